/*
 * Adds a view with layout params read from the root tag of a layout resource. The parser is
 * advanced to its first start tag, and the group turns that tag's attributes into params. Params
 * of the group's own layout type, sized width by height, are used only when that call returns
 * null.
 */
package com.tencent.news.extension

import android.util.Xml
import android.view.InflateException
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

inline fun ViewGroup.addViewFromLayout(
	view : View,
	layoutId : Int,
	width : Int = ViewGroup.LayoutParams.MATCH_PARENT,
	height: Int = ViewGroup.LayoutParams.MATCH_PARENT)
{
	val parser = context.resources.getLayout(layoutId)
	val layoutParams = try
	{
		generateLayoutParams(
			Xml.asAttributeSet(
				parser.advanceToStartTagOrNull()
			)
		)
	}
	finally
	{
		// The finally block closes the resource parser whether or not generateLayoutParams throws.
		parser.close()
	}
	when
	{
		layoutParams != null                      -> addView(view, layoutParams)
		this@addViewFromLayout is RelativeLayout  -> addView(view, RelativeLayout.LayoutParams(width, height))
		this@addViewFromLayout is LinearLayout    -> addView(view, LinearLayout.LayoutParams(width, height))
		this@addViewFromLayout is FrameLayout     -> addView(view, FrameLayout.LayoutParams(width, height))
		else                                      -> addView(view)
	}
}

@Throws(InflateException::class, IOException::class, XmlPullParserException::class)
inline fun XmlPullParser.advanceToStartTag(): XmlPullParser
{
	var type : Int
	do type = next()
	// Skips text, comments and other events until the first START_TAG, and reaching END_DOCUMENT
	// first means the resource has no element, which raises InflateException.
	while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
	if (type != XmlPullParser.START_TAG)
	{
		throw InflateException("$positionDescription: No start tag found!")
	}
	return this
}

inline fun XmlPullParser.advanceToStartTagOrNull(): XmlPullParser?
{
	// Any exception thrown while advancing becomes null, not just the declared ones.
	return runCatching { advanceToStartTag() }.getOrNull()
}
