/*
 * Receives record-load results and passes each one to the inherited post, which calls a single
 * settable listener. A null listener drops the result both when it arrives and when the posted
 * task runs.
 */
package com.tencent.qqlive.offlinedownloader.core;

import com.tencent.qqlive.offlinedownloader.api.ITDLoadRecordDataListener;

public class RecordDataDispatcher extends MainThreadPoster implements ITDLoadRecordDataListener {

    public ITDLoadRecordDataListener listener;

    public RecordDataDispatcher() {
        super();
    }

    public void setListener(ITDLoadRecordDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadRecordDataSuccess(final String saveId) {

        // Checking before posting avoids queueing work when nobody is listening.
        if (listener == null) {
            return;
        }
        post(() -> notifySuccess(saveId));
    }

    @Override
    public void onLoadRecordDataFailed(final String saveId, final int errorCode) {

        if (listener == null) {
            return;
        }

        post(() -> notifyFailed(saveId, errorCode));
    }

    private void notifyFailed(final String saveId, final int errorCode) {
        // Checked again because setListener may have replaced or cleared the listener between
        // posting and running.
        if (listener != null) {
            listener.onLoadRecordDataFailed(saveId, errorCode);
        }
    }

    private void notifySuccess(String saveId) {
        if (listener != null) {
            listener.onLoadRecordDataSuccess(saveId);
        }
    }
}
