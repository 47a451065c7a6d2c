/*
 * Contract for a pendant UI component: a host supplies services through PendantHost, listeners
 * receive action and shown/hidden callbacks, and PendantBean carries the content to display or
 * update.
 */
package com.tencent.ilive.pendantcomponent_interface;

import com.tencent.ilive.pendantcomponent_interface.model.PendantBean;
import com.tencent.ilive.uicomponent.UIOuter;

public interface PendantComponent extends UIOuter {

    interface PendantStateListener {
        void onStateChanged(boolean isShow);
    }

    void setPendantHost(PendantHost impl);

    void setPendantActionListener(PendantActionListener actionListener);

    void release();

    void setPendantStateListener(PendantStateListener stateListener);

    void setPendantVisible(boolean visible);

    boolean isPendantVisible();

    void setPendantData(PendantBean pendantBean);

    void updatePendantData(PendantBean pendantBean);

    void setPendantSize(int width, int height);

    /**
     * Takes both playback position and total duration as ints, so callers must pass them in the
     * same unit.
     */
    void updateProgress(int currentPosition, int duration);

    void setPicVisible(boolean visible, int type);

    void hidePendant();

    void showPendant();
}
