/*
 * Five fixed string labels for pages and the background, grouped on an annotation type and matched
 * as exact, case-sensitive text.
 */
package com.tencent.news.config;

public @interface AudioFromPage
{
  public static final String BACKGROUND = "background";
  public static final String CHANNEL_LIST_PAGE = "channelListPage";
  public static final String DETAIL_PAGE = "detailPage";
  public static final String OTHERS = "others";
  public static final String PLAY_LIST_PAGE = "playListPage";
}
