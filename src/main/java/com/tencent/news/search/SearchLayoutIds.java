/*
 * Holds the fixed layout resource id that SugSearchBoxView inflates as its content.
 */
package com.tencent.news.search;

public final class SearchLayoutIds {

  public static final int searchLayoutId = 2131495193;
}
