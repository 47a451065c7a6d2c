package com.tencent.mtt.hippy.uimanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;

/**
 * Stand-in for the Hippy renderer's view controller: the base of the classes that make the native
 * view for one kind of script-side node. The renderer itself is not rebuilt here; a controller
 * says how its view is made, and the base adds and removes children and handles no script call.
 */
public abstract class HippyViewController<T extends View> {

    /** Makes the native view for a node of this controller's kind. */
    protected abstract View createViewImpl(Context context);

    /** Makes the view with the creation parameters the script passed; the base ignores them. */
    protected View createViewImpl(Context context, HippyMap initProps) {
        return createViewImpl(context);
    }

    /** A call from the script side on a view; the base knows no function. */
    public void dispatchFunction(T view, String functionName, HippyArray params) {
    }

    /** Called once the children of a view have been added or removed. */
    public void onManageChildComplete(T view) {
    }

    public void addView(ViewGroup parentView, View view, int index) {
        if (view.getParent() != null) {
            return;
        }
        parentView.addView(view, Math.min(Math.max(index, -1), parentView.getChildCount()));
    }

    public void deleteChild(ViewGroup parentView, View childView) {
        parentView.removeView(childView);
    }
}
