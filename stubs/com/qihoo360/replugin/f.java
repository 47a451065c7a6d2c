// Stand-in for RePlugin (outside code, not served): the host callbacks that build a plug-in's class loader from its dex file.
package com.qihoo360.replugin;

import android.content.Context;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;

public class f extends RePluginCallbacks {

    public f(Context context) {
        super(context);
    }

    /** Builds the class loader of the plug-in whose dex lies at sourceDir, optimised into targetDir. */
    public d ʽ(PluginInfo info, String pluginName, String sourceDir, String targetDir, ClassLoader loader) {
        File libs = info != null ? info.getNativeLibsDir() : null;
        return new d(sourceDir, targetDir, libs != null ? libs.getAbsolutePath() : null, loader);
    }
}
