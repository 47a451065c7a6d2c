package com.tencent.news.kkvideo.player;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.PlayLogic;
import com.tencent.news.ui.view.TitleBarDimens;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;

/**
 * List player layout whose visible area sits under a header owned by its PlayLogic.
 */
public class ListPlayerLayout extends PlayerBizTLAutoPlay {
    public ListPlayerLayout(VideoPlayer videoContext, AbstractVideoPlayLogic playLogic) {
        super(videoContext, playLogic);
        // Hot-patch hook: an installed patch may take over this call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11059, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, videoContext, playLogic);
        }
    }

    @Override
    public int getAutoPlayOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11059, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Auto-play offset is the whole visible list height.
        return getListVisibleHeight();
    }

    @Override
    public int getScreenVisibleHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11059, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Screen height minus status bar minus the header height; playLogic must be a
        // PlayLogic or this cast throws.
        return (ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(AppUtil.getAppContext())) - ((PlayLogic) this.playLogic).getTopHeaderHeight();
    }

    @Override
    public int getTopOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11059, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Same offset as MethodInvoker.getTopOffset: title bar plus status bar.
        return TitleBarDimens.height + ScreenUtils.getStatusBarHeight(AppUtil.getAppContext());
    }
}
