package com.tencent.mtt.svg.path;

import com.tencent.mtt.svg.DefaultSvgViewImp;

/**
 * Draws the shape of an svg path's d attribute.
 */
public class PathViewImp extends DefaultSvgViewImp {

  public PathParser pathParser;

  @Override
  public void prepareFill() {
    super.prepareFill();
    // Without a d value nothing is added to the cleared path.
    if (pathParser != null) {
      path.addPath(pathParser.getPath());
    }
  }

  public void setD(String d) {
    this.pathParser = new PathParser(d);
  }
}
