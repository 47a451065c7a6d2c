/*
 * Holds the fill, stroke and transform state written by the controller setters and replays it onto
 * a Canvas in draw. Each draw saves the canvas and applies translation, rotation and scale. It
 * then runs a fill pass and an optional stroke pass that share one Path and one Paint, calls the
 * drawExtras hook, and restores the canvas. The fill pass resets the path, while the stroke pass
 * does not, so the stroke draws whatever the path holds after the fill step.
 */
package com.tencent.mtt.svg;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.utils.PixelUtil;

public class DefaultSvgViewImp implements SvgViewImp
{
	public Shader shader;
	/**
	 * Opaque black in ARGB. It is applied only once fillColorSet is true.
	 */
	public int fillColor = -16777216;
	public boolean fillColorSet = false;
	public Path.FillType fillRule = Path.FillType.WINDING;
	public int strokeColor = 0;
	public boolean strokeSet = false;
	/**
	 * -1 marks an unset miter limit, which leaves the Paint's own default in place.
	 */
	public float strokeMiterLimit = -1;
	public float strokeWidth = 1.0f;
	public Paint.Cap strokeCap = Paint.Cap.BUTT;
	public Paint.Join strokeJoin = Paint.Join.MITER;
	/**
	 * Dash lengths in dp, converted on each draw. Null means a solid stroke.
	 */
	public HippyArray dashArray = null;
	public float dashOffset = 0.0f;

	public float x = 0;
	public float y = 0;
	public float width = 0;
	public float height = 0;
	public float rotation = 0;
	public float scale = 1;
	/**
	 * Pivot for rotation and scale, in pixels relative to the translated (x, y).
	 */
	public float originX = 0;
	public float originY = 0;

	/**
	 * Reused by both passes and by every draw. Each pass resets the paint before configuring it.
	 */
	public Path path = new Path();
	public Paint paint = new Paint();

	@Override
	public void setFillRule(Path.FillType fillType)
	{
		fillRule = fillType;
	}

	@Override
	public void setFillColor(int color)
	{
		fillColor = color;
		fillColorSet = true;
	}

	@Override
	public void setFillShader(Shader s)
	{
		shader = s;
	}

	@Override
	public void setFillOpacity(float opacity)
	{
	}

	@Override
	public void setStrokeColor(int color)
	{
		strokeSet = true;
		strokeColor = color;
	}

	@Override
	public void setStrokeOpacity(float opacity)
	{
	}

	@Override
	public void setStrokeWidth(float width)
	{
		strokeWidth = width;
	}

	@Override
	public void setStrokeMiterLimit(float miterLimit)
	{
		strokeMiterLimit = miterLimit;
	}

	@Override
	public void setStrokeCap(Paint.Cap cap)
	{
		strokeCap = cap;
	}

	@Override
	public void setStrokeJoin(Paint.Join join)
	{
		strokeJoin = join;
	}

	@Override
	public void setStrokeDashOffset(float dashOffset)
	{
		this.dashOffset = dashOffset;
	}

	@Override
	public void setDashArray(HippyArray dash)
	{
		this.dashArray = dash;
	}

	@Override
	public void setScale(float scale)
	{
		this.scale = scale;
	}

	@Override
	public void setRotation(float rotate)
	{
		this.rotation = rotate;
	}

	@Override
	public void setOriginX(float originX)
	{
		this.originX = originX;
	}

	@Override
	public void setOriginY(float originY)
	{
		this.originY = originY;
	}

	@Override
	public void setX(float x)
	{
		this.x = x;
	}

	@Override
	public void setY(float y)
	{
		this.y = y;
	}

	@Override
	public void setWidth(float width)
	{
		this.width = width;
	}

	@Override
	public void setHeight(float height)
	{
		this.height = height;
	}

	/**
	 * Stroking starts only once setStrokeColor has been called. Before that, the stroke settings
	 * are stored but never drawn.
	 */
	public boolean shouldStroke()
	{
		return strokeSet;
	}

	/**
	 * Always true here, so the fill pass, which also resets the path, runs on every draw unless a
	 * subclass overrides this.
	 */
	public boolean shouldFill()
	{
		return true;
	}

	/**
	 * SVGView overrides this to true so that its declared size is mapped onto the real view size.
	 */
	public boolean needsViewBox()
	{
		return false;
	}

	/**
	 * A shader wins over a color. With neither, the paint keeps the color it has after reset.
	 */
	public void applyFillPaint()
	{
		if (shader != null)
		{
			paint.setShader(shader);
		}
		else if (fillColorSet)
		{
			paint.setColor(fillColor);
		}
	}

	public void prepareFill()
	{
		path.reset();
		path.setFillType(fillRule);
		// Reset clears the stroke style and dash effect left in the shared paint by the previous
		// stroke pass.
		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setStyle(Paint.Style.FILL);
		applyFillPaint();
	}

	public void applyStrokeStyle()
	{
		paint.setStrokeCap(strokeCap);
		paint.setStrokeJoin(strokeJoin);
		// The call is skipped while the limit is unset, so the Paint keeps its default miter.
		if (strokeMiterLimit != -1)
		{
			paint.setStrokeMiter(strokeMiterLimit);
		}
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(strokeColor);
		if (dashArray != null)
		{
			// Each dp entry is converted on every draw; DashPathEffect needs an even count of at
			// least two.
			// An odd-length list is repeated once to give an even count, as SVG specifies.
			int n = dashArray.size();
			float[] arr = new float[n % 2 == 0 ? n : n * 2];
			for (int i = 0; i < arr.length; ++i)
			{
				arr[i] = PixelUtil.dp2px(dashArray.getDouble(i % n));
			}
			paint.setPathEffect(new DashPathEffect(arr, dashOffset));
		}
	}

	public void prepareStroke()
	{
		// Reset drops the fill shader, so the stroke paints in strokeColor only.
		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		applyStrokeStyle();
	}

	/**
	 * Hook for subclasses, called after fill and stroke while the shape transform is still
	 * applied.
	 */
	public void drawExtras(Canvas canvas){}

	@Override
	public void draw(Canvas canvas, int width, int height)
	{
		// Map the declared width/height onto the actual view size
		if (needsViewBox() && this.width > 0 & this.height > 0)
		{
			Matrix m = ViewBoxHelper.getTransform(new RectF(0, 0, this.width, this.height),
									   new RectF(0, 0, width, height),
									   "none", 2);
			canvas.concat(m);
		}
		canvas.save();
		// Translating first puts the pivot in shape coordinates. With x = 10 and originX = 5,
		// rotation turns around canvas x = 15, and scale 2 moves a point 5 px right of that pivot
		// to 10 px right of it.
		canvas.translate(x, y);
		canvas.rotate(rotation, originX, originY);
		canvas.scale(scale, scale, originX, originY);
		if (shouldFill())
		{
			prepareFill();
			canvas.drawPath(path, paint);
		}
		if (shouldStroke())
		{
			prepareStroke();
			canvas.drawPath(path, paint);
		}
		drawExtras(canvas);
		canvas.restore();
	}

}
