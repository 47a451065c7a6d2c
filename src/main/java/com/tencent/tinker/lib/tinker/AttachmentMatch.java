package com.tencent.tinker.lib.tinker;

import android.content.Context;

/**
 * The patch run in progress: the context it runs in, handed to the patch steps.
 */
public class AttachmentMatch {

    public final Context context;

    public AttachmentMatch(Context context) {
        this.context = context;
    }
}
