/*
 * A Hippy view that supplies an EllipsePath as its SVG implementation, so it draws the oval that
 * path holds.
 */
package com.tencent.mtt.svg.elippse;

import android.content.Context;

import com.tencent.mtt.svg.BaseView;
import com.tencent.mtt.svg.SvgViewImp;

public class Ellipse extends BaseView {

    public Ellipse(Context context) {
        super(context);
    }

    @Override
    public SvgViewImp initViewImp() {
        return new EllipsePath();
    }
}
