/*
 * Patch class that hands custom-patch recovery to an optional AbsCustomDiffPatcher. That patcher
 * is created once, in the constructor, by reflectively loading the class name returned by
 * CustomClassConfig. When no patcher could be created, recovery does nothing and reports success.
 */
package com.tencent.tinker.lib.patch;

import android.content.Context;

import com.tencent.tinker.lib.tinker.AttachmentMatch;
import com.tencent.tinker.lib.tinker.CustomClassConfig;
import com.tencent.tinker.loader.shareutil.ShareSecurityCheck;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.io.File;
import java.lang.reflect.Constructor;

/**
 * Encapsulate the extend upgrade patch logic in this class.
 */
public class ExtendUpgradePatch extends PushClickParser {

    private static final String TAG = "Tinker.ExtendUpgradePatch";

    // could be null
    public final AbsCustomDiffPatcher customPatcher;

    public ExtendUpgradePatch() {
        super();
        // Runs after super() and fills the final field a single time; createCustomPatcher is
        // final, so subclasses cannot change how this happens during construction.
        customPatcher = createCustomPatcher();
    }

    /**
     * customized diff patcher.
     */
    @Override
    public boolean recoverCustomPatch(AttachmentMatch currentMatch, ShareSecurityCheck manager, Context context,
                                      String patchVersionDirectory, File patchResultZip) {
        // With a null patcher this returns true, so a missing custom class never makes recovery
        // fail.
        if (null != customPatcher) {
            return customPatcher.recover(currentMatch, manager, context, patchVersionDirectory, patchResultZip);
        }
        // We can safely return true if no customized patcher is supplied.
        return true;
    }

    public final AbsCustomDiffPatcher createCustomPatcher() {
        AbsCustomDiffPatcher customPatcher = null;
        try {
            // Requires the configured class to have a public no-argument constructor and to be
            // assignable to AbsCustomDiffPatcher; anything else throws and is caught below.
            final Class<?> customPatcherClassType = Class.forName(CustomClassConfig.getPatcherClassName());
            final Constructor<?> customPatcherDefaultConstructor = customPatcherClassType.getConstructor();
            customPatcher = (AbsCustomDiffPatcher) customPatcherDefaultConstructor.newInstance();
        } catch (Exception e) {
            // The failure is only logged, and null is returned, which leaves customPatcher null
            // for the object's whole lifetime.
            ShareTinkerLog.e(TAG, "create custom diff patcher fail.", e);
        }
        return customPatcher;
    }

}
