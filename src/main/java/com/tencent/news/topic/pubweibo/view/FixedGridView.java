/*
 * A GridView whose measured height covers all of its rows.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class FixedGridView extends GridView
{
	public FixedGridView(Context context)
	{
		super(context);
	}

	public FixedGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FixedGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// A huge AT_MOST height lets GridView size itself to its full content instead of a bounded
		// viewport. Only the height is changed; the width spec passes through.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(0X1FFFFFFF,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
