/*
 * Fills ServiceMap with the message module's four bindings after checking for a patch redirector
 * for init; if one is returned, it takes the call and no registration happens. The first entry
 * adds MsgPreloadModule as a PreloadableFeature under "L5_msg" with a false flag. The other three
 * use "_default_impl_" and true.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.msg.MsgPreloadModule;
import com.tencent.news.msg.api.MsgRouteLauncher;
import com.tencent.news.msg.api.MsgSwitchApi;
import com.tencent.news.msg.api.MsgSwitchApiImpl;
import com.tencent.news.msg.api.ui.MsgUiApi;
import com.tencent.news.ui.my.chat.ChatEntryService;
import com.tencent.news.ui.my.msg.util.CopyTextDialog;

/**
 * Registers the message module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5msg {
    public ServiceMapGenL5msg() {
        // The first argument 150 is passed by both the constructor and init, which differ only in
        // the index, 1 or 2.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(150, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(150, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_msg",
                new APIMeta(PreloadableFeature.class, MsgPreloadModule.class, false));
        // MsgRouteLauncher is served by ChatEntryService from ui.my.chat, and MsgUiApi below by
        // CopyTextDialog from ui.my.msg.util.
        ServiceMap.autoRegister(MsgRouteLauncher.class, "_default_impl_",
                new APIMeta(MsgRouteLauncher.class, ChatEntryService.class, true));
        ServiceMap.autoRegister(MsgSwitchApi.class, "_default_impl_",
                new APIMeta(MsgSwitchApi.class, MsgSwitchApiImpl.class, true));
        ServiceMap.autoRegister(MsgUiApi.class, "_default_impl_",
                new APIMeta(MsgUiApi.class, CopyTextDialog.class, true));
    }
}
