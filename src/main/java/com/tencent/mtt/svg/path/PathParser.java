package com.tencent.mtt.svg.path;

import android.graphics.Path;

/**
 * Turns the d attribute of an svg path (move, line, curve, arc and close commands) into a Path.
 */
public class PathParser {

  private final Path path;

  public PathParser(String d) {
    Path parsed = null;
    if (d != null && d.trim().length() > 0) {
      try {
        parsed = androidx.core.graphics.PathParser.createPathFromPathData(d);
      } catch (RuntimeException e) {
        // Malformed path data draws nothing.
        parsed = null;
      }
    }
    this.path = parsed != null ? parsed : new Path();
  }

  public Path getPath() {
    return path;
  }
}
