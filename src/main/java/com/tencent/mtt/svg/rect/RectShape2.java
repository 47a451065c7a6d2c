package com.tencent.mtt.svg.rect;

import android.graphics.Path;
import android.graphics.RectF;

import com.tencent.mtt.svg.DefaultSvgViewImp;

public class RectShape2 extends DefaultSvgViewImp {

  public float posX = 0;
  public float posY = 0;
  public float radiusX = 0;
  public float radiusY = 0;

  public RectShape2() {
  }

  @Override
  public void setY(float y) {
    posY = y;
  }

  @Override
  public void setX(float x) {
    posX = x;
  }

  public void setRadiusX(float x) {
    radiusX = x;
  }

  public void setRadiusY(float y) {
    radiusY = y;
  }

  @Override
  public void prepareFill() {
    super.prepareFill();
    // With both radii at zero a plain rectangle is added, so no rounding is done.
    if (radiusX == 0 && radiusY == 0) {
      path.addRect(posX, posY, posX + width, posY + height, Path.Direction.CW);
    } else {
      float rx = radiusX;
      float ry = radiusY;
      // A single given radius applies to both axes, so rx=8 with ry=0 draws 8x8 corners.
      if (rx == 0) {
        rx = ry;
      } else if (ry == 0) {
        ry = rx;
      }
      // Radii are clamped to half the size; width 20 with rx 30 gives rx 10. The clamped values
      // are used for this call only and the fields keep the given radii.
      if (rx > width / 2) {
        rx = width / 2;
      }
      if (ry > height / 2) {
        ry = height / 2;
      }

      path.addRoundRect(new RectF(posX, posY, posX + width, posY + height), rx, ry, Path.Direction.CW);
    }
  }
}
