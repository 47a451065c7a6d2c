/*
 * Adds access to the TextView that shows the rank text.
 */
package com.tencent.news.rank.layout;

import android.widget.TextView;

import com.tencent.news.rank.api.RankView;

/**
 * 带有排名文本控件的排名视图
 */
public interface RankTextView extends RankView
{
	TextView getTextView();
}
