/*
 * Room business module whose constructor and lifecycle callbacks consult a redirector under class
 * id 14140 and otherwise only defer to RoomBizModule.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;

import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GiftPlayerModule extends RoomBizModule {

    public GiftPlayerModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14140, (short) 1);
        if (redirector != null) {
            // No early return is needed here, since nothing follows the redirect call in the
            // constructor.
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14140, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        // When a redirector is returned, onCreate and onDestroy skip the superclass call, so
        // base-class setup and teardown then rest with the redirector.
        super.onCreate(context);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14140, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onDestroy();
    }
}
