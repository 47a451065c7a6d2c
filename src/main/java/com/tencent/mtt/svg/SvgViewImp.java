/*
 * Contract between the prop controllers and the drawing code. Setters record fill, stroke,
 * transform and geometry values, and draw renders them on a canvas, given the host view's pixel
 * size. BaseView and SVGView each own one instance and call draw from their drawing callbacks.
 */
package com.tencent.mtt.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.tencent.mtt.hippy.common.HippyArray;

public interface SvgViewImp
{
	void setFillRule(Path.FillType fillType);

	void setFillColor(int color);

	void setFillShader(Shader shader);

	void setFillOpacity(float opacity);

	void setStrokeColor(int color);

	void setStrokeOpacity(float opacity);

	void setStrokeWidth(float width);

	void setStrokeMiterLimit(float miterLimit);

	void setStrokeCap(Paint.Cap cap);

	void setStrokeJoin(Paint.Join join);

	void setStrokeDashOffset(float dashOffset);

	void setDashArray(HippyArray dash);

	void setScale(float scale);

	void setRotation(float rotate);

	void setOriginX(float originX);

	void setOriginY(float originY);

	void setX(float x);

	void setY(float y);

	void setWidth(float width);

	void setHeight(float height);

	void draw(Canvas canvas, int viewWidth, int viewHeight);
}
