package com.tencent.mtt.hippy.views.image;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "Image" nodes: makes an image view and gives it
 * the node's initial props.
 */
public class HippyImageViewController extends HippyViewController<HippyImageView> {

    @Override
    protected View createViewImpl(Context context) {
        return new HippyImageView(context);
    }

    @Override
    protected View createViewImpl(Context context, HippyMap initProps) {
        HippyImageView view = new HippyImageView(context);
        if (initProps != null) {
            view.setInitProps(initProps);
        }
        return view;
    }
}
