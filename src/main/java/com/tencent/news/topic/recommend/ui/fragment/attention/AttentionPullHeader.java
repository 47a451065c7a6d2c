/*
 * Pull-to-refresh tips controller for the attention channel. Its only local change is when tips
 * count as showable: with no redirector, shouldShowTips accepts empty tips or the single fixed
 * "already up to date" message and rejects every other text.
 */
package com.tencent.news.topic.recommend.ui.fragment.attention;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.ui.view.PullHeader.PullHeaderTipsController;
import com.tencent.news.utils.text.StringUtil;

public class AttentionPullHeader extends PullHeaderTipsController {

    public AttentionPullHeader(Context context, String channelKey, String channelName, ListPageView contentView) {
        // Java requires the super call first, so the redirector is consulted only after the base
        // controller is built.
        super(context, channelKey, channelName, contentView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5872, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, channelKey, channelName, contentView);
        }
    }

    @Override
    public boolean shouldShowTips(String tipsContent, boolean enableBtnClick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5872, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, tipsContent, Boolean.valueOf(enableBtnClick)});
        }
        // enableBtnClick is not used here; the answer depends only on the tips text.
        return StringUtil.isEmpty(tipsContent) || "已更新到最新".equals(tipsContent);
    }
}
