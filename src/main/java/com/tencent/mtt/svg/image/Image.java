/*
 * A Hippy view whose SVG implementation is an ImageViewImp bound to this view, so it can load and
 * draw a bitmap.
 */
package com.tencent.mtt.svg.image;

import android.content.Context;

import com.tencent.mtt.svg.BaseView;
import com.tencent.mtt.svg.SvgViewImp;

public class Image extends BaseView {
    public Image(Context context) {
        super(context);
    }

    @Override
    public SvgViewImp initViewImp() {
        return new ImageViewImp(this);
    }
}
