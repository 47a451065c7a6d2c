/*
 * Single entry point for setting a DraweeView's controller: when PatchRedirectCenter returns a
 * redirector for id 8737, index 2, the call is handed to it and the view is not touched; otherwise
 * the controller is set directly.
 */
package com.tencent.news.frescohook;

import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.interfaces.DraweeController;
import com.tencent.fresco.drawee.view.DraweeView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Fresco setController 的统一入口, 可被补丁重定向
 */
public class FrescoControllerHook {

    public static void setViewController(DraweeView draweeView, @Nullable DraweeController draweeController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8737, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, draweeView, draweeController);
            return;
        }
        draweeView.setController(draweeController);
    }
}
