package com.tencent.tinker.lib.patch;

import android.content.Context;

import com.tencent.tinker.lib.tinker.AttachmentMatch;
import com.tencent.tinker.loader.shareutil.ShareSecurityCheck;

import java.io.File;

/**
 * The upgrade patch process, with the step that recovers the app's own customised patch items.
 */
public abstract class PushClickParser {

    /**
     * Recovers the customised items of the patch into its version folder; false stops the patch.
     */
    public abstract boolean recoverCustomPatch(AttachmentMatch currentMatch, ShareSecurityCheck manager,
            Context context, String patchVersionDirectory, File patchResultZip);
}
