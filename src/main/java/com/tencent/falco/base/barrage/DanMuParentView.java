/*
 * Extends RelativeLayout so that, on every intercepted touch, each BarrageView child whose
 * hasCanTouchDanMus is true is brought to the front and every other BarrageView is moved to the
 * back. Interception is then left to RelativeLayout.
 */
package com.tencent.falco.base.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.falco.base.barrage.view.BarrageView;

public class DanMuParentView extends RelativeLayout {
    public DanMuParentView(Context context) {
        super(context);
    }

    public DanMuParentView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int count = getChildCount();
        // The children are copied first because bringToFront and moveChildToBack change child
        // indices, and looping over getChildAt directly would skip or repeat views.
        View[] children = new View[count];
        for (int i = 0; i < count; i++) {
            children[i] = getChildAt(i);
        }
        for (View view : children) {
            if (view instanceof BarrageView) {
                if (((BarrageView) view).hasCanTouchDanMus()) {
                    view.bringToFront();
                } else {
                    moveChildToBack(view);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void moveChildToBack(View view) {
        int index = indexOfChild(view);
        // Index 0 is already the back, and -1 means the view is not a child, so both are left
        // alone.
        if (index > 0) {
            // Detach and attach move the view to index 0 while keeping its layout params.
            detachViewFromParent(index);
            attachViewToParent(view, 0, view.getLayoutParams());
        }
    }
}
