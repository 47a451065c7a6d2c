/*
 * A Hippy view that supplies a LinePath as its SVG implementation, so it draws that path's
 * segment.
 */
package com.tencent.mtt.svg.line;

import android.content.Context;

import com.tencent.mtt.svg.BaseView;
import com.tencent.mtt.svg.SvgViewImp;

public class Line extends BaseView {

    public Line(Context context) {
        super(context);
    }

    @Override
    public SvgViewImp initViewImp() {
        return new LinePath();
    }
}
