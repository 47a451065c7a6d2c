/*
 * An @Api interface deciding, given a Context, whether a View is filtered.
 */
package com.tencent.news.tad.list;

import android.content.Context;
import android.view.View;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AdViewFilter {
    boolean filterView(Context context, View view);
}
