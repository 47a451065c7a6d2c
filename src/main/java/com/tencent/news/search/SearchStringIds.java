/*
 * Holds the string resource id that SugSearchBoxView sets as its hint when the experiment check
 * passes.
 */
package com.tencent.news.search;

public final class SearchStringIds {

  public static final int searchHintId = 2131756528;
}
