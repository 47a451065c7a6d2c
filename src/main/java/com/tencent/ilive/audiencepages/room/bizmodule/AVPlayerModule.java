/*
 * Declares a room business module with no behavior of its own; its constructor only lets a patch
 * redirector, when one is registered, run a hook on the new instance.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * DESC :视频播放器
 */
public class AVPlayerModule extends RoomBizModule {

    public AVPlayerModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13827, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
