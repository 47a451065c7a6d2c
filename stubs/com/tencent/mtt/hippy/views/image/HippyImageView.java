package com.tencent.mtt.hippy.views.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.supportui.adapters.image.IDrawableTarget;

/**
 * Stand-in for the Hippy renderer's image view. Image requests report their state here; a
 * finished request shows its drawable.
 */
public class HippyImageView extends ImageView {

    public static final int IMAGE_STATE_UNLOAD = 0;
    public static final int IMAGE_STATE_LOADING = 1;
    public static final int IMAGE_STATE_LOADED = 2;

    /** State of this view's own url fetch. */
    protected int mUrlFetchState = IMAGE_STATE_UNLOAD;

    public HippyImageView(Context context) {
        super(context);
    }

    /**
     * The props the node was made with (src, resizeMode ...). The stand-in has no image pipeline
     * of its own: images reach it through handleImageRequest.
     */
    public void setInitProps(HippyMap props) {
    }

    protected void handleImageRequest(IDrawableTarget target, int state, Object arg) {
        mUrlFetchState = state;
        if (state == IMAGE_STATE_LOADED && target != null) {
            Drawable drawable = target.getDrawable();
            if (drawable != null) {
                setImageDrawable(drawable);
            }
        }
    }
}
