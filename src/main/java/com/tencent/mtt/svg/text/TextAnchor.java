package com.tencent.mtt.svg.text;

/**
 * Where a text run sits against its x position: its start, its middle or its end.
 */
public enum TextAnchor {
  start,
  middle,
  end
}
