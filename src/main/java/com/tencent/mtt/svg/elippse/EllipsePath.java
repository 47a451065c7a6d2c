/*
 * Stores an ellipse's centre and radii in pixels and adds the matching oval to the shared path
 * when the base class prepares its fill.
 */
package com.tencent.mtt.svg.elippse;

import android.graphics.Path;
import android.graphics.RectF;

import com.tencent.mtt.svg.DefaultSvgViewImp;

public class EllipsePath extends DefaultSvgViewImp {

    public float cx = 0f;
    public float cy = 0f;
    public float rx = 0f;
    public float ry = 0f;


    @Override
    public void prepareFill() {
        super.prepareFill();
        // The bounding box reaches one radius each way from the centre. With cx 50 and rx 20 it
        // runs from 30 to 70, and a zero radius gives it no width.
        RectF rectF = new RectF(cx - rx, cy - ry, cx + rx, cy + ry);
        path.addOval(rectF, Path.Direction.CW);
    }


    public void setCx(float cx) {
        this.cx = cx;
    }

    public void setCy(float cy) {
        this.cy = cy;
    }

    public void setRx(float rx) {
        this.rx = rx;
    }

    public void setRy(float ry) {
        this.ry = ry;
    }
}
