/*
 * Carries a follow-status query result from the follow service to the mini-card UI, logging it
 * under the processor's logger first.
 */
package com.tencent.ilive.components.minicardcomponent;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UIOnQueryFollowCallback;
import com.tencent.ilivesdk.minicardservice_interface.QueryFollowStatusCallback;
import com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 *  查询关注状态的请求回调
 */
public class QueryFollowCallback implements QueryFollowStatusCallback {
    public final MiniCardAdapterImpl adapter;
    public final UIOnQueryFollowCallback callback;

    /**
     * Built by MiniCardAdapterImpl.queryFollowStatus for one query; the fields are assigned before
     * the redirector lookup, so a registered redirector sees them set.
     */
    public QueryFollowCallback(MiniCardAdapterImpl adapter, UIOnQueryFollowCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14271, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adapter, callback);
        }
    }

    @Override
    public void onQueryResult(MiniCardFollowResult data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14271, (short) 2);
        // When a redirector exists for index 2, the result is handed to it, and neither the log
        // nor the UI callback runs here.
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
            return;
        }
        // The whole result is logged through its toString. The UI gets only followed, and data
        // must be non-null.
        adapter.processor.logger.i("MiniCardCreateProcessor", "onQueryFollowSuccess: " + data);
        callback.onQueryFollowSuccess(data.followed);
    }
}
