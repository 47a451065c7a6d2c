/*
 * Router-exposed contract to query whether search is shown, and to set or read an expand-at-splash
 * flag for a given Context.
 */
package com.tencent.news.tab.news;

import android.content.Context;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface NewsTabProvider {

    boolean isSearchShown();

    void setExpandAtSplash(Context context, boolean expand);

    boolean isExpandAtSplash(Context context);
}
