/*
 * Contract used by the list to request pre-binding of items keyed by position and to drop
 * everything pre-bound.
 */
package com.tencent.news.framework.list.prebind.api;

import android.content.Context;

import com.tencent.news.list.framework.ListItemHolder;

import java.util.Map;

/**
 * 预绑定
 */
public interface PreBinder {

    void preBind(Context context, Map<Integer, ListItemHolder> itemsByPosition, PreBindHost host);

    void reset();

}
