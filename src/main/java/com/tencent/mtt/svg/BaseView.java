/*
 * Hosts one SvgViewImp inside a plain Android view. The constructor creates it through
 * initViewImp, controllers reach it through getViewImp, and onDraw hands it the canvas and the
 * view's current pixel size.
 */
package com.tencent.mtt.svg;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;

abstract public class BaseView extends View implements HippyViewBase, SvgViewImpHolder
{
	public SvgViewImp mBase;

	public BaseView(Context context)
	{
		super(context);
		// initViewImp runs inside this constructor, so an override must not rely on subclass
		// fields, which are not yet initialized here.
		mBase = initViewImp();
	}

	@Override
	public SvgViewImp getViewImp()
	{
		return mBase;
	}

	public SvgViewImp initViewImp()
	{
		return new DefaultSvgViewImp();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		mBase.draw(canvas, getWidth(), getHeight());
	}

	@Override
	public NativeGestureDispatcher getGestureDispatcher()
	{
		return null;
	}

	@Override
	public void setGestureDispatcher(NativeGestureDispatcher dispatcher)
	{

	}
}
