/*
 * Title bar for event timeline videos. It reuses NormalVideoTitleBar but hides the inherited share
 * button once construction finishes. It also reports its own view type so it is told apart from
 * other title bars.
 */
package com.tencent.news.video.view.titlebarview;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;

/**
 * 事件时间线视频标题栏，不显示分享按钮
 */
public class EventTimelineVideoTitleBar extends NormalVideoTitleBar {

    public EventTimelineVideoTitleBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18068, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // Returning here skips hiding the share button and leaves that to the redirector.
            return;
        }
        // shareBtn comes from the superclass and is checked for null before it is hidden.
        if (this.shareBtn != null) {
            this.shareBtn.setVisibility(GONE);
        }
    }

    @Override
    public ViewType getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18068, (short) 2);
        if (redirector != null) {
            return (ViewType) redirector.redirect((short) 2, this);
        }
        return ViewType.VIDEO_TITLE_EVENT;
    }

    @Override
    public void clearReference() {
        ViewPoolUtils.recycle(this);
    }
}
