package com.tencent.fresco.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.fresco.drawee.generic.GenericDraweeHierarchyBuilder;

/**
 * A drawee view that starts with a default hierarchy (no placeholder, centre-crop image).
 */
public class GenericDraweeView extends DraweeView {

    public GenericDraweeView(Context context) {
        super(context);
        inflateHierarchy(context);
    }

    public GenericDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateHierarchy(context);
    }

    public GenericDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateHierarchy(context);
    }

    protected void inflateHierarchy(Context context) {
        setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources()).build());
    }
}
