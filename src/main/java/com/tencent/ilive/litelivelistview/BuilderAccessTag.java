package com.tencent.ilive.litelivelistview;

import android.widget.AbsListView;

/**
 * One of the lite live list's added scroll listeners (besides the single OnScrollListener).
 */
public interface BuilderAccessTag extends AbsListView.OnScrollListener {
}
