/*
 * Holds the view ids SugSearchBoxView looks up for its dismiss, back and clear buttons.
 */
package com.tencent.news.search;

public final class SearchViewIds {

  public static final int dismissBtnId = 2131297986;
  public static final int backBtnId = 2131298952;
  public static final int clearBtnId = 2131301352;
}
