package com.tencent.news.ui.my.profile.scissors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.tencent.news.ui.my.interfaces.PositionChangeListener;
import com.tencent.news.ui.my.interfaces.ScaleChangeListener;

/**
 * 裁剪图片的控件
 * <p>
 * Shows a bitmap under a viewport (a rectangle of the given width-to-height ratio, centred and
 * inset by the style's paddingStart); the area outside the viewport is masked with the style's
 * border colour and the viewport is outlined with its fill colour. The bitmap is moved with one
 * finger and scaled with two, and always covers the viewport. crop() returns the part of the
 * bitmap inside the viewport.
 */
public class CropView extends ImageView {

    private final ScissorsStyle style;
    private final Matrix imageMatrix = new Matrix();
    private final RectF viewport = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private ScaleGestureDetector scaleDetector;

    private Bitmap imageBitmap;
    private float viewportRatio = 1f;
    private float minScale = 1f;
    private float scale = 1f;
    private ScaleChangeListener scaleChangeListener;
    private PositionChangeListener positionChangeListener;
    private float translateX;
    private float translateY;
    private float lastX;
    private float lastY;
    private int activePointerId = -1;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style = ScissorsStyle.fromAttributes(context, attrs);
        maskPaint.setColor(style.getBorderColor());
        maskPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(style.getFillColor());
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetTouchManager();
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /**
     * The viewport's width divided by its height; values of 0 or less keep the square viewport.
     */
    public void setViewportRatio(float ratio) {
        viewportRatio = ratio > 0 ? ratio : 1f;
        updateViewport(getWidth(), getHeight());
        resetTouchManager();
    }

    public float getMinScale() {
        return minScale;
    }

    /** Told of the new scale each time a pinch changes it. */
    public void setScaleChangeListener(ScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    /** Told of the picture's new offset (x, y) each time a drag moves it. */
    public void setPositionChangeListener(PositionChangeListener listener) {
        positionChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateViewport(w, h);
        resetTouchManager();
    }

    private void updateViewport(int w, int h) {
        if (w <= 0 || h <= 0) {
            viewport.setEmpty();
            return;
        }
        float padding = style.getPaddingStart();
        float availableW = Math.max(0f, w - padding * 2);
        float availableH = Math.max(0f, h - padding * 2);
        float vw = availableW;
        float vh = vw / viewportRatio;
        if (vh > availableH) {
            vh = availableH;
            vw = vh * viewportRatio;
        }
        float left = (w - vw) / 2f;
        float top = (h - vh) / 2f;
        viewport.set(left, top, left + vw, top + vh);
    }

    /**
     * Scales the bitmap to the smallest size that covers the viewport and centres it there.
     */
    public void resetTouchManager() {
        if (imageBitmap == null || viewport.isEmpty()) {
            return;
        }
        float bw = imageBitmap.getWidth();
        float bh = imageBitmap.getHeight();
        if (bw <= 0 || bh <= 0) {
            return;
        }
        minScale = Math.max(viewport.width() / bw, viewport.height() / bh);
        scale = minScale;
        translateX = viewport.centerX() - bw * scale / 2f;
        translateY = viewport.centerY() - bh * scale / 2f;
        applyMatrix();
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        if (imageBitmap == null) {
            return;
        }
        float newScale = Math.max(minScale, Math.min(scale * factor, minScale * 8f));
        float realFactor = newScale / scale;
        translateX = focusX - (focusX - translateX) * realFactor;
        translateY = focusY - (focusY - translateY) * realFactor;
        scale = newScale;
        applyMatrix();
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(scale);
        }
    }

    private void applyMatrix() {
        if (imageBitmap != null) {
            // The bitmap always covers the viewport: no edge may move inside it.
            float bw = imageBitmap.getWidth() * scale;
            float bh = imageBitmap.getHeight() * scale;
            translateX = Math.min(viewport.left, Math.max(translateX, viewport.right - bw));
            translateY = Math.min(viewport.top, Math.max(translateY, viewport.bottom - bh));
        }
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(translateX, translateY);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageBitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When the tracked finger lifts, the other one takes over the drag.
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                if (!scaleDetector.isInProgress()) {
                    translateX += x - lastX;
                    translateY += y - lastY;
                    applyMatrix();
                    if (positionChangeListener != null) {
                        positionChangeListener.onPositionChange(translateX, translateY);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewport.isEmpty()) {
            return;
        }
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(viewport, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(viewport, framePaint);
    }

    /**
     * The part of the bitmap inside the viewport, at the size it has on screen; null without a
     * bitmap or before the view is laid out.
     */
    public Bitmap crop() {
        if (imageBitmap == null || viewport.isEmpty()) {
            return null;
        }
        int width = Math.round(viewport.width());
        int height = Math.round(viewport.height());
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate(-viewport.left, -viewport.top);
        canvas.concat(imageMatrix);
        canvas.drawBitmap(imageBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
