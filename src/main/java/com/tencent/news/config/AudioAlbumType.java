/*
 * Three int codes for audio album list kinds, held as annotation constants.
 */
package com.tencent.news.config;

public @interface AudioAlbumType
{
  public static final int MY_FOCUS = 2;
  public static final int RECENT_LISTEN = 1;
  public static final int RECOMMEND = 3;
}
