package com.tencent.ams.mosaic.jsengine.component;

import android.content.Context;
import android.view.View;

/**
 * Stands in for the base of the dynamic ad engine's components as a container lays them out: the
 * size, the margins, the z-index, the position type (3: fixed) with its offsets (-99198 marks an
 * unset one) and the parent alignment a template script gives them. No script runs here, so the
 * layout values stay at their defaults: no margins, z-index 0, normal position, no offsets.
 */
public abstract class ComponentBase implements Component {

    /** The value of an offset that is not set. */
    public static final float UNSET = -99198.0F;

    private final Context context;
    private final String id;
    private final float width;
    private final float height;

    public ComponentBase(Context context, String id, float width, float height) {
        this.context = context;
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public Context getContext() {
        return context;
    }

    public String getId() {
        return id;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getZIndex() {
        return 0;
    }

    public int getPositionType() {
        return 0;
    }

    public int getLeftMargin() {
        return 0;
    }

    public int getRightMargin() {
        return 0;
    }

    public int getTopMargin() {
        return 0;
    }

    public int getBottomMargin() {
        return 0;
    }

    public String getAlignParent() {
        return null;
    }

    public float getLeft() {
        return UNSET;
    }

    public float getRight() {
        return UNSET;
    }

    public float getTop() {
        return UNSET;
    }

    public float getBottom() {
        return UNSET;
    }

    public abstract View getView();

    public abstract String tag();
}
