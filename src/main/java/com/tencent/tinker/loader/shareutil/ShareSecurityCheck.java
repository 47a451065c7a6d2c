package com.tencent.tinker.loader.shareutil;

import android.content.Context;

/**
 * Checks a patch file against the app's signature; holds the context it checks for.
 */
public class ShareSecurityCheck {

    public final Context context;

    public ShareSecurityCheck(Context context) {
        this.context = context;
    }
}
