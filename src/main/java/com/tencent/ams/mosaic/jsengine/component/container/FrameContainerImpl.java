/*
 * Hosts child components in an Android FrameLayout, placing each by margins, alignment or
 * fixed-position offsets. addChild first defers to the base container and, when that returns
 * false, builds FrameLayout.LayoutParams from the child's size, margins and position before
 * attaching it to the view. getChildIndex picks an insertion slot by z-index so that higher
 * z-index children end up later in the list. The wrapper view sends drawing back to the owning
 * component.
 */
package com.tencent.ams.mosaic.jsengine.component.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.mosaic.jsengine.component.ComponentBase;

import java.util.List;

public class FrameContainerImpl extends ContainerComponent implements Frame {
    private static final String TAG = "FrameContainerImpl";
    private static final int INDEX_END = -1;
    public FrameLayout mView;

    public FrameContainerImpl(Context context, String name, float width,
                              float height) {
        super(context, name, width, height);
        mView = new FrameLayoutWrapper(context, this);
    }

    /**
     * Returns the first position whose child has a strictly greater z-index than cur, or INDEX_END
     * for a null or empty list or when none is greater; for z-indexes 0, 2, 5 and cur at 3 the
     * result is 2, and equal z-indexes fall after existing ones.
     */
    private int searchIndex(List<ComponentBase> components,
                            ComponentBase cur) {
        if (components != null) {
            if (components.size() > 0) {
                for (int i = 0; i <= components.size() - 1; i++) {
                    ComponentBase base = components.get(i);
                    if (cur.getZIndex() < base.getZIndex()) {
                        return i;
                    }
                }
            }
        }
        return INDEX_END;
    }

    @Override
    public boolean addChild(ComponentBase base) {
        // When the base container's addChild returns true, no layout params are built here.
        if (super.addChild(base)) {
            return true;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getChildWidth(
                base), getChildHeight(base));

        // position type 3: fixed positioning
        if (base.getPositionType() == 3) {
            updateFixedComponentLayoutParams(base, lp);
        } else {
            lp.leftMargin = base.getLeftMargin();
            lp.rightMargin = base.getRightMargin();
            lp.topMargin = base.getTopMargin();
            lp.bottomMargin = base.getBottomMargin();

            // Gravity is only set from the alignment string when it is non-empty; otherwise the
            // FrameLayout default stays.
            if (!TextUtils.isEmpty(base.getAlignParent())) {
                lp.gravity = covertAlignSplice(base.getAlignParent());
            }
        }

        safeAddChild(base, getView(), lp);
        return true;
    }

    @Override
    public int getChildIndex(ComponentBase base) {
        // Only a z-index of zero or more triggers the ordered search; negative values give -1.
        if (base.getZIndex() > INDEX_END) {
            return searchIndex(mChildren, base);
        }
        return -1;
    }

    public void updateFixedComponentLayoutParams(ComponentBase child,
                                                 FrameLayout.LayoutParams lp) {

        if (child == null) {
            return;
        }
        if (lp == null) {
            return;
        }

        // -99198 marks an unset position value
        int gravity = Gravity.NO_GRAVITY;
        // Left wins over right and top over bottom when both are set; each margin is the position
        // plus the child's margin, cast to int, so left 10.6 with margin 4 gives 14.
        if (child.getLeft() != -99198.0F) {
            lp.leftMargin = (int) (child.getLeft() + child.getLeftMargin());
            gravity = Gravity.LEFT;
        } else if (child.getRight() != -99198.0F) {
            lp.rightMargin = (int) (child.getRight() + child.getRightMargin());
            gravity = Gravity.RIGHT;
        }

        if (child.getTop() != -99198.0F) {
            lp.topMargin = (int) (child.getTop() + child.getTopMargin());
            gravity |= Gravity.TOP;
        } else if (child.getBottom() != -99198.0F) {
            lp.bottomMargin = (int) (child.getBottom() + child.getBottomMargin());
            gravity |= Gravity.BOTTOM;
        }
        // If no side is set, the existing gravity on lp is left unchanged.
        if (gravity != Gravity.NO_GRAVITY) {
            lp.gravity = gravity;
        }
    }

    @NonNull
    @Override
    public ViewGroup getView() {
        return mView;
    }

    @Override
    public String tag() {
        return TAG;
    }

    @SuppressLint("ViewConstructor")
    public static class FrameLayoutWrapper
            extends FrameLayout {
        private ContainerComponent mComponent;

        public FrameLayoutWrapper(@NonNull Context context,
                                  ContainerComponent component) {
            super(context);
            this.mComponent = component;
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            // The shadow is drawn before super.dispatchDraw, so it lies beneath the children.
            if (mComponent != null) {
                mComponent.drawBoxShadow(canvas);
            }
            super.dispatchDraw(canvas);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The component draws after the layout's own onDraw, on top of it.
            super.onDraw(canvas);
            if (mComponent != null) {
                mComponent.onDraw(canvas);
            }
        }
    }
}
