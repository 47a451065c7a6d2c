package com.tencent.tinker.lib.patch;

import android.content.Context;

import com.tencent.tinker.lib.tinker.AttachmentMatch;
import com.tencent.tinker.loader.shareutil.ShareSecurityCheck;

import java.io.File;

/**
 * The app's own diff patcher (named in CustomClassConfig, with a public no-argument constructor).
 */
public abstract class AbsCustomDiffPatcher {

    public abstract boolean recover(AttachmentMatch currentMatch, ShareSecurityCheck manager, Context context,
            String patchVersionDirectory, File patchResultZip);
}
