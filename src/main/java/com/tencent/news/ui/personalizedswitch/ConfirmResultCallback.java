/*
 * Handles the result of turning personalized recommendation on from the open prompt. On success it
 * publishes a list refresh request for the channel the prompt was shown for. It then has the
 * ChannelManager service request channels, clears the refresh times held by ChannelRefreshHelper,
 * shows the enabled toast if toasts are enabled, and sends an action report. The channel key comes
 * through the click listener's owner view, which is the only state this callback keeps.
 */
package com.tencent.news.ui.personalizedswitch;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.api.ActionCallback;
import com.tencent.news.news.list.api.ListRefreshRequest;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;

public class ConfirmResultCallback implements ActionCallback {
    public final ConfirmClickListener clickListener;

    public ConfirmResultCallback(ConfirmClickListener clickListener) {
        this.clickListener = clickListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11998, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, clickListener);
        }
    }

    /**
     * In the normal path this calls requestChannels and returns null. The Object return type only
     * lets a redirector's result be passed back. It is static so the lambda in onSuccess can call
     * it with just the service instance.
     */
    public static Object requestChannelRefresh(ChannelManager channelManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11998, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, channelManager);
        }
        channelManager.requestChannels(4);
        return null;
    }

    @Override
    public void onSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11998, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The key is whatever setChannel stored on the prompt when tryShow added it. A prompt that
        // tryShow reused keeps the key from when it was first added.
        RxBus.getDefault().publish(new ListRefreshRequest(PersonalizedSwitchOpenEnsureView.access$000(this.clickListener.owner), 9));
        Services.getMayNull(ChannelManager.class, channelManager -> requestChannelRefresh(channelManager));
        ChannelRefreshHelper.clearRefreshTimes();
        ToastHelper2.getInstance().showIfEnabled("已开启个性化推荐");
        // The cancel button of PersonalizedSwitchOpenEnsureView reports the same subtype with
        // isOpen set to "1", so only this map value tells the two answers apart.
        new ReportBuilder("boss_user_center_action").withSubType("tuijianToastClick2").withMap(CollectionUtils.mapOf("isOpen", "0")).report();
    }

    @Override
    public void onFail(@Nullable String errInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11998, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, errInfo);
        }
    }
}
