// Stand-in for RePlugin (outside code, not served): the base context of a plug-in's components.
package com.qihoo360.loader2;

import android.content.Context;
import android.content.ContextWrapper;

public class PluginContext extends ContextWrapper {

    public PluginContext(Context base) {
        super(base);
    }
}
