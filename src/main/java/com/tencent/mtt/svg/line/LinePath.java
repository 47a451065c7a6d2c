/*
 * Keeps a line's two endpoints in pixels. When the base class prepares its path, it draws a single
 * straight segment from the first point to the second.
 */
package com.tencent.mtt.svg.line;

import com.tencent.mtt.svg.DefaultSvgViewImp;

public class LinePath extends DefaultSvgViewImp {

    public float x1;
    public float y1;
    public float x2;
    public float y2;


    @Override
    public void prepareFill() {
        super.prepareFill();
        // Starting with moveTo stops the segment from joining any earlier point in the path. If
        // both endpoints are at 0, the segment has zero length.
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public void setY2(float y2) {
        this.y2 = y2;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }
}
