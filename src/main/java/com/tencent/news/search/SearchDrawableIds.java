/*
 * Holds one fixed drawable resource id as a constant for the search code.
 */
package com.tencent.news.search;

public final class SearchDrawableIds {

  public static final int searchDrawableId = 2130903959;
}
