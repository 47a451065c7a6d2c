package com.tencent.ams.mosaic.jsengine.component;

import android.content.Context;

import com.tencent.ams.mosaic.jsengine.JSEngine;

/**
 * Stands in for the base of the dynamic ad engine's view components (a native view a template
 * script creates by name, with its id and size). It keeps its context, id, size and the engine it
 * is attached to; no script engine runs here, so none is attached unless set.
 */
public abstract class BasicComponent extends ComponentBase {
    private JSEngine jsEngine;

    public BasicComponent(Context context, String id, float width, float height) {
        super(context, id, width, height);
    }

    public JSEngine getJSEngine() {
        return jsEngine;
    }
}
