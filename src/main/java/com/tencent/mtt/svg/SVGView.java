/*
 * A Hippy view group that draws its own SVG root shape before its children, so child elements
 * paint on top. Its implementation turns on view-box mapping, so the declared sWidth/sHeight scale
 * to the group's laid-out size.
 */
package com.tencent.mtt.svg;

import android.content.Context;
import android.graphics.Canvas;

import com.tencent.mtt.hippy.views.view.HippyViewGroup;

public class SVGView extends HippyViewGroup implements SvgViewImpHolder
{
	public SvgViewImp mBase;

	public SVGView(Context context)
	{
		super(context);
		mBase = initViewImp();
	}

	@Override
	public void dispatchDraw(Canvas canvas)
	{
		mBase.draw(canvas, getWidth(), getHeight());
		super.dispatchDraw(canvas);
	}

	@Override
	public SvgViewImp getViewImp()
	{
		return mBase;
	}

	public SvgViewImp initViewImp()
	{
		return new DefaultSvgViewImp()
		{
			@Override
			public boolean needsViewBox()
			{
				return true;
			}
		};
	}
}
