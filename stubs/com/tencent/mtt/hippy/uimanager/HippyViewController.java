package com.tencent.mtt.hippy.uimanager;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Hippy renderer's view controller: the base of the classes that make the native
 * view for one kind of script-side node. The renderer itself is not rebuilt here; a controller
 * only has to say how its view is made.
 */
public abstract class HippyViewController<T extends View> {

    /** Makes the native view for a node of this controller's kind. */
    protected abstract View createViewImpl(Context context);
}
