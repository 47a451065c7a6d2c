/*
 * Describes an auto-play player layout whose visible area is the usable screen height below the
 * title bar and the status bar. The top offset and the visible height are built from the same two
 * dimensions, so together they add up to the usable height.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.ui.view.TitleBarDimens;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;

public class MethodInvoker extends PlayerBizTLAutoPlay {
    public MethodInvoker(VideoPlayer videoContext, AbstractVideoPlayLogic playLogic) {
        super(videoContext, playLogic);
        // Hot-patch hook: an installed patch may take over this call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11058, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, videoContext, playLogic);
        }
    }

    @Override
    public int getScreenVisibleHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11058, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // For example, a usable height of 2000 with a title bar of 150 and a status bar of 80
        // gives 1770 here, while getTopOffset gives 230.
        return ScreenUtils.getUsableHeight() - TitleBarDimens.height
                - ScreenUtils.getStatusBarHeight(AppUtil.getAppContext());
    }

    @Override
    public int getTopOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11058, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // This adds the same two heights that getScreenVisibleHeight subtracts, so change both
        // together or the offset and the height stop matching.
        return TitleBarDimens.height + ScreenUtils.getStatusBarHeight(AppUtil.getAppContext());
    }
}
