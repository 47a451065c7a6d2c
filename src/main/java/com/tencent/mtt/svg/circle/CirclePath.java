/*
 * Holds a circle's centre and radius in pixels and adds that circle, clockwise, to the shared path
 * each time the base class prepares its fill.
 */
package com.tencent.mtt.svg.circle;

import android.graphics.Path;

import com.tencent.mtt.svg.DefaultSvgViewImp;

public class CirclePath extends DefaultSvgViewImp {

    public float cx;
    public float radius;
    public float cy;

    @Override
    public void prepareFill() {
        super.prepareFill();
        path.addCircle(cx, cy, radius, Path.Direction.CW);
    }


    public void setCy(float cy) {
        this.cy = cy;
    }

    public void setCx(float cx) {
        this.cx = cx;
    }

    public void setR(float r) {
        this.radius = r;
    }
}
