package com.tencent.mtt.hippy.views.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;

/**
 * Stand-in for the Hippy renderer's plain container view ("View" nodes). Without the renderer's
 * layout engine the children are laid out as in a frame.
 */
public class HippyViewGroup extends FrameLayout implements HippyViewBase {

    private NativeGestureDispatcher mGestureDispatcher;

    public HippyViewGroup(Context context) {
        super(context);
    }

    @Override
    public NativeGestureDispatcher getGestureDispatcher() {
        return mGestureDispatcher;
    }

    @Override
    public void setGestureDispatcher(NativeGestureDispatcher dispatcher) {
        mGestureDispatcher = dispatcher;
    }
}
