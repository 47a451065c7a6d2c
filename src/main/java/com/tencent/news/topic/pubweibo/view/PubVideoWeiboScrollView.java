/*
 * A ScrollView that ignores the user's drags and scrolls only in code. When its height shrinks, it
 * scrolls so that a child view marked as the catcher ends at the new bottom edge.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.news.publish.PublishViewIds;

public class PubVideoWeiboScrollView extends ScrollView
{
	private static final String TAG = "PubVideoWeiboScrollView";

	public PubVideoWeiboScrollView(Context context)
	{
		super(context);
	}

	public PubVideoWeiboScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PubVideoWeiboScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false consumes no touch, so a drag never scrolls this view.
		return false;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{

		super.onSizeChanged(w, h, oldw, oldh);
		// Only a shrinking height triggers the scroll; growth or equal sizes are left alone.
		if(oldh > h)
		{
			View catcher = this.findViewById(PublishViewIds.catchTouch);
			Rect rect = new Rect();
			catcher.getDrawingRect(rect);
			// Converts the catcher's bounds into this view's coordinates, so rect.top and
			// rect.height() are measured from the top of this view.
			this.offsetDescendantRectToMyCoords(catcher, rect);
			// Scrolls by the catcher's bottom minus the new height. For example, a bottom at 900
			// with a new height of 600 scrolls down 300.
			this.smoothScrollBy(0, rect.top - h + rect.height());
		}
	}



}
