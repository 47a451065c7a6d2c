/*
 * Turns style and geometry props from the Hippy layer into calls on the view's SvgViewImp, with
 * one annotated method for each prop name. Stroke width, dash offset, origins, gradient
 * coordinates and the sX/sY/sWidth/sHeight geometry go through PixelUtil.dp2px before they are
 * stored. Opacity, scale and rotation pass through unchanged. A fill is either a plain color or a
 * gradient shader built here from a parameter map and a list of color stops. The view type must be
 * both an Android View and an SvgViewImpHolder, so that every setter can reach the implementation.
 */
package com.tencent.mtt.svg;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.mtt.hippy.utils.PixelUtil;

abstract public class BaseViewController<T extends View & SvgViewImpHolder> extends HippyViewController
{
	/**
	 * Only "evenodd" changes the fill rule. Any other value, including the declared default
	 * "nonzero", is logged and leaves the implementation's current rule in place, which is WINDING
	 * in DefaultSvgViewImp.
	 */
	@HippyControllerProps(defaultType = HippyControllerProps.STRING, defaultString = "nonzero", name = "fillRule")
	public void strokeOpacity(T view, String fillRule)
	{
		switch (fillRule)
		{
		case "evenodd":
			view.getViewImp().setFillRule(Path.FillType.EVEN_ODD);
			break;
		default:
			Log.e("SVG", "fillRule not support");
		}
	}

	@HippyControllerProps(defaultNumber = 1.0D, defaultType = HippyControllerProps.NUMBER, name = "fillOpacity")
	public void fillOpacity(T view, float opacity)
	{
		view.getViewImp().setFillOpacity(opacity);
	}

	/**
	 * A "color" key takes priority over "shader". A map with neither key leaves the fill
	 * untouched.
	 */
	@HippyControllerProps(defaultType = HippyControllerProps.MAP, name = "fill")
	public void setFill(T view, HippyMap value)
	{
		if (value.containsKey("color"))
		{
			int color = value.getInt("color");
			view.getViewImp().setFillColor(color);
		}
		else if (value.containsKey("shader"))
		{
			Shader shader = null;
			switch (value.getString("shader"))
			{
			case "LinearGradient":
				HippyMap param = value.getMap("param");
				float x1 = PixelUtil.dp2px(param.getDouble("x1"));
				float y1 = PixelUtil.dp2px(param.getDouble("y1"));
				float x2 = PixelUtil.dp2px(param.getDouble("x2"));
				float y2 = PixelUtil.dp2px(param.getDouble("y2"));
				// Stops are read from the top-level map, not from param. colors[i] and offsets[i]
				// come from the same stop, so the two arrays stay index-aligned and keep the order
				// in which they were sent.
				HippyArray stop = value.getArray("stop");
				int[] colors = new int[stop.size()];
				float[] offsets = new float[stop.size()];
				for (int i = 0; i < stop.size(); ++i)
				{
					HippyMap colorStop = stop.getMap(i);
					float offset = (float) colorStop.getDouble("offset");
					int color = colorStop.getInt("stopColor");
					offsets[i] = offset;
					colors[i] = color;
				}
				// CLAMP extends the first and last stop colors beyond the ends of the gradient.
				shader = new LinearGradient(x1, y1, x2, y2, colors, offsets, Shader.TileMode.CLAMP);
				break;
			case "RadialGradient":
				param = value.getMap("param");
				float cx = PixelUtil.dp2px(param.getDouble("cx"));
				float cy = PixelUtil.dp2px(param.getDouble("cy"));
				// The radius is taken from "rx" alone, so the gradient is a circle around (cx,
				// cy).
				float radius = PixelUtil.dp2px(param.getDouble("rx"));
				stop = value.getArray("stop");
				colors = new int[stop.size()];
				offsets = new float[stop.size()];
				for (int i = 0; i < stop.size(); ++i)
				{
					HippyMap colorStop = stop.getMap(i);
					float offset = (float) colorStop.getDouble("offset");
					int color = colorStop.getInt("stopColor");
					offsets[i] = offset;
					colors[i] = color;
				}
				shader = new RadialGradient(cx, cy, radius, colors, offsets, Shader.TileMode.CLAMP);
				break;
			}
			// The shader is passed even when it is still null, as happens with an unrecognised
			// shader name. That replaces any earlier gradient, and DefaultSvgViewImp then falls
			// back to the fill color.
			view.getViewImp().setFillShader(shader);
		}
	}

	@HippyControllerProps(defaultType = HippyControllerProps.MAP, name = "stroke")
	public void setStroke(T view, HippyMap value)
	{
		// Only a plain color is read for the stroke. Setting it is also what turns stroking on in
		// DefaultSvgViewImp, whose shouldStroke reports whether a stroke color was ever set.
		if (value.containsKey("color"))
		{
			int color = value.getInt("color");
			view.getViewImp().setStrokeColor(color);
		}
	}

	@HippyControllerProps(defaultNumber = 1.0D, defaultType = HippyControllerProps.NUMBER, name = "strokeOpacity")
	public void strokeOpacity(T view, float opacity)
	{
		view.getViewImp().setStrokeOpacity(opacity);
	}

	@HippyControllerProps(defaultNumber = 1.0D, defaultType = HippyControllerProps.NUMBER, name = "strokeWidth")
	public void strokeWidth(T view, float width)
	{
		view.getViewImp().setStrokeWidth(PixelUtil.dp2px(width));
	}

	@HippyControllerProps(defaultString = "square", defaultType = HippyControllerProps.STRING, name = "strokeLinecap")
	public void setStrokeLinecap(T view, String cap)
	{
		// Starting from BUTT means an unknown value still applies a defined cap after being
		// logged. An absent prop uses the declared default "square".
		Paint.Cap strokeLinecap = Paint.Cap.BUTT;
		switch (cap)
		{
		case "square": strokeLinecap = Paint.Cap.SQUARE; break;
		case "butt": strokeLinecap = Paint.Cap.BUTT; break;
		case "round": strokeLinecap = Paint.Cap.ROUND; break;
		default:
			Log.e("SVG", "strokeLinecap not support");
		}
		view.getViewImp().setStrokeCap(strokeLinecap);
	}

	@HippyControllerProps(defaultString = "miter", defaultType = HippyControllerProps.STRING, name = "strokeLinejoin")
	public void setStrokeLinejoin(T view, String join)
	{
		// Unknown join names are logged and fall back to MITER.
		Paint.Join strokeLinejoin = Paint.Join.MITER;
		switch (join)
		{
		case "bevel": strokeLinejoin = Paint.Join.BEVEL; break;
		case "miter": strokeLinejoin = Paint.Join.MITER; break;
		case "round": strokeLinejoin = Paint.Join.ROUND; break;
		default:
			Log.e("SVG", "strokeLinejoin not support");
		}
		view.getViewImp().setStrokeJoin(strokeLinejoin);
	}

	@HippyControllerProps(defaultNumber = 0.0, defaultType = HippyControllerProps.NUMBER, name = "strokeMiterlimit")
	public void setStrokeMiterlimit(T view, float miterlimit)
	{
		view.getViewImp().setStrokeMiterLimit(PixelUtil.dp2px(miterlimit));
	}

	@HippyControllerProps(defaultType = HippyControllerProps.ARRAY, name = "strokeDasharray")
	public void setStrokeDashArray(T view, HippyArray dash)
	{
		// The dash list is stored as received, in dp. DefaultSvgViewImp converts each entry to
		// pixels when it draws.
		view.getViewImp().setDashArray(dash);
	}

	@HippyControllerProps(defaultNumber = 0.0, defaultType = HippyControllerProps.NUMBER, name = "strokeDashoffset")
	public void setStrokeDashArray(T view, float dashOffset)
	{
		// The offset is converted here, unlike the dash entries, so both are in pixels by the time
		// the DashPathEffect is built.
		view.getViewImp().setStrokeDashOffset(PixelUtil.dp2px(dashOffset));
	}

	@HippyControllerProps(defaultNumber = 0, defaultType = HippyControllerProps.NUMBER, name = "scale")
	public void scale(T view, float scale)
	{
		// Scale and rotation are unitless and skip dp conversion. Rotation ends up in
		// Canvas.rotate, which takes degrees.
		view.getViewImp().setScale(scale);
	}

	@HippyControllerProps(defaultNumber = 0, defaultType = HippyControllerProps.NUMBER, name = "rotation")
	public void rotation(T view, float rotate)
	{
		view.getViewImp().setRotation(rotate);
	}

	@HippyControllerProps(defaultNumber = 0, defaultType = HippyControllerProps.NUMBER, name = "originX")
	public void originX(T view, float value)
	{
		// The origin is the pivot for both rotation and scale in DefaultSvgViewImp.draw, measured
		// after the x/y translation.
		view.getViewImp().setOriginX(PixelUtil.dp2px(value));
	}

	@HippyControllerProps(defaultNumber = 0, defaultType = HippyControllerProps.NUMBER, name = "originY")
	public void originY(T view, float value)
	{
		view.getViewImp().setOriginY(PixelUtil.dp2px(value));
	}

	@HippyControllerProps(defaultNumber = 0, defaultType = HippyControllerProps.NUMBER, name = "sX")
	public void setX(T view, float x)
	{
		// sX, sY, sWidth and sHeight set the shape's own offset and declared size, separate from
		// the Android view's layout. In SVGView, sWidth and sHeight drive the view-box mapping.
		view.getViewImp().setX(PixelUtil.dp2px(x));
	}

	@HippyControllerProps(defaultNumber = 0, defaultType = HippyControllerProps.NUMBER, name = "sY")
	public void setY(T view, float y)
	{
		view.getViewImp().setY(PixelUtil.dp2px(y));
	}

	@HippyControllerProps(defaultNumber = 0, defaultType = HippyControllerProps.NUMBER, name = "sWidth")
	public void setWidth(T view, float width)
	{
		view.getViewImp().setWidth(PixelUtil.dp2px(width));
	}

	@HippyControllerProps(defaultNumber = 0, defaultType = HippyControllerProps.NUMBER, name = "sHeight")
	public void setHeight(T view, float height)
	{
		view.getViewImp().setHeight(PixelUtil.dp2px(height));
	}

}
