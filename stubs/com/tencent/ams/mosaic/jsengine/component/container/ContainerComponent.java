package com.tencent.ams.mosaic.jsengine.component.container;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ams.mosaic.jsengine.component.BasicComponent;
import com.tencent.ams.mosaic.jsengine.component.ComponentBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the dynamic ad engine's container component (a renderer): it keeps its children in
 * the order getChildIndex gives and adds their views to its own view group; box shadows and custom
 * drawing are not rendered.
 */
public abstract class ContainerComponent extends BasicComponent {

    protected final List<ComponentBase> mChildren = new ArrayList<>();

    public ContainerComponent(Context context, String id, float width, float height) {
        super(context, id, width, height);
    }

    @Override
    public abstract ViewGroup getView();

    /**
     * Records the child; true when there is nothing left for the subclass to place (no child, or
     * one already added), false when the subclass is to lay the new child out.
     */
    public boolean addChild(ComponentBase child) {
        if (child == null || mChildren.contains(child)) {
            return true;
        }
        int index = getChildIndex(child);
        if (index < 0 || index > mChildren.size()) {
            mChildren.add(child);
        } else {
            mChildren.add(index, child);
        }
        return false;
    }

    /** Where a new child goes among the children; -1 for the end. */
    public int getChildIndex(ComponentBase child) {
        return -1;
    }

    public int getChildWidth(ComponentBase child) {
        return child == null ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.round(child.getWidth());
    }

    public int getChildHeight(ComponentBase child) {
        return child == null ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.round(child.getHeight());
    }

    /**
     * The gravity of an alignment such as "left|top" or "center" (parts joined with '|').
     */
    public int covertAlignSplice(String align) {
        if (TextUtils.isEmpty(align)) {
            return Gravity.NO_GRAVITY;
        }
        int gravity = Gravity.NO_GRAVITY;
        for (String part : align.split("\\|")) {
            switch (part.trim()) {
                case "left":
                    gravity |= Gravity.LEFT;
                    break;
                case "right":
                    gravity |= Gravity.RIGHT;
                    break;
                case "top":
                    gravity |= Gravity.TOP;
                    break;
                case "bottom":
                    gravity |= Gravity.BOTTOM;
                    break;
                case "center":
                    gravity |= Gravity.CENTER;
                    break;
                case "centerHorizontal":
                    gravity |= Gravity.CENTER_HORIZONTAL;
                    break;
                case "centerVertical":
                    gravity |= Gravity.CENTER_VERTICAL;
                    break;
                default:
                    break;
            }
        }
        return gravity;
    }

    /**
     * Adds the child's view to the parent at the child's place among the children, taking it from
     * any parent it had.
     */
    public void safeAddChild(ComponentBase child, ViewGroup parent, ViewGroup.LayoutParams lp) {
        if (child == null || parent == null) {
            return;
        }
        View view = child.getView();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int index = mChildren.indexOf(child);
        if (index < 0 || index > parent.getChildCount()) {
            index = -1;
        }
        parent.addView(view, index, lp);
    }

    /** The renderer draws no box shadow here. */
    public void drawBoxShadow(Canvas canvas) {
    }

    /** The renderer draws nothing of its own here. */
    public void onDraw(Canvas canvas) {
    }
}
