/*
 * A Hippy view that supplies a CirclePath as its SVG implementation, so it draws the circle that
 * path holds.
 */
package com.tencent.mtt.svg.circle;

import android.content.Context;

import com.tencent.mtt.svg.BaseView;
import com.tencent.mtt.svg.SvgViewImp;

public class Circle extends BaseView {

    public Circle(Context context) {
        super(context);
    }

    @Override
    public SvgViewImp initViewImp() {
        return new CirclePath();
    }
}
