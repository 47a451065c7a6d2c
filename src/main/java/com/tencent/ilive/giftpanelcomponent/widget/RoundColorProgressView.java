/*
 * A fixed-size square button that paints a color fill into an offscreen bitmap, then uses a bitmap
 * mask with DST_IN so the color shows only where the mask is opaque. The color comes from
 * mDrawMode: default, pressed, or progress. In progress mode mPercent is driven by a linear
 * ValueAnimator started by startVerticalAnim or startCircleAnim, and each animation frame calls
 * invalidate. A touch down or up ends any running animation and switches back to a solid color. A
 * touch up also calls the registered ActionUpListener.
 */
package com.tencent.ilive.giftpanelcomponent.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.giftpanelcomponent.GiftPanelDrawables;

public class RoundColorProgressView extends View {
    private static final int DRAW_MODE_DEFAULT = 1001;
    private static final int DRAW_MODE_PRESSED = 1002;
    private static final int DRAW_MODE_PROGRESS = 1003;
    private static final int PROGRESS_MODE_VERTICAL = 1;
    private static final int PROGRESS_MODE_CIRCLE = 2;
    private float mPercent = 0;
    private int mColor = 0xFFFF534A;
    private int mColor2 = 0xFFFF6B63;
    /**
     * Packs to 0x57FFFFFF, a white with alpha 0x57 that lightens the sector already covered in
     * circle progress mode.
     */
    private int mColor3 = (0x57 << 24 | 0xFF << 16 | 0xFF << 8 | 0xFF);
    private Paint paint = new Paint();
    private Paint paint2 = new Paint();
    private Paint paint3 = new Paint();
    private Paint emptyPaint = new Paint();

    private int mWidth;
    private int mHeight;
    /**
     * Picks which branch onDraw takes. Touch events and the two start methods write it, and onDraw
     * only reads it.
     */
    private int mDrawMode = DRAW_MODE_DEFAULT;
    private int mProgressMode = PROGRESS_MODE_VERTICAL;
    public ActionUpListener mActionUpListener;
    private Bitmap mMask;

    /**
     * Computed in a field initializer, which runs after the View constructor has set the context.
     * onMeasure always uses this value.
     */
    public int size = DisplayUtils.dp2px(getContext(), 80f);

    public interface ActionUpListener {
        void onActionUp();
    }


    public RoundColorProgressView(Context context) {
        super(context);
        init();
    }

    public RoundColorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundColorProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Returns null if decoding runs out of memory, because the error is caught and only printed.
     */
    private Bitmap createMaskBitmap() {
        Bitmap bitmap = null;
        try {
            bitmap = ((BitmapDrawable)getResources().getDrawable(GiftPanelDrawables.giftIcon)).getBitmap();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void init() {
        mMask = createMaskBitmap();
        // The null check keeps paintD from being built a second time. The DST_IN mode keeps the
        // pixels already in the offscreen bitmap only where the mask is opaque, scaled by the
        // mask's alpha.
        if (paintD == null) {
            paintD = new Paint();
            paintD.setFilterBitmap(false);
            paintD.setAntiAlias(true);
            paintD.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        paint2.setColor(mColor2);
        paint2.setAntiAlias(true);
        paint3.setColor(mColor3);
        paint3.setAntiAlias(true);
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Decodes a new bitmap from the resource on every call, separate from the cached mMask.
     */
    public Bitmap getDefaultIcon() {
        return BitmapFactory.decodeResource(getResources(), GiftPanelDrawables.giftIcon);
    }

    private Bitmap bkg;
    private Paint clearPaint;
    private Canvas tmpCanvas;
    private Paint paintD;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and height are read once, at the first draw where the layout gives a nonzero size,
        // and are kept after that.
        if (mHeight == 0 || mWidth == 0) {
            mHeight = getHeight();
            mWidth = getWidth();
        }
        // The offscreen bitmap and its canvas are allocated only once, at the first draw with a
        // nonzero size, and every later frame reuses them. With a zero size nothing is drawn.
        if (bkg == null) {
            if (mWidth == 0) {
                return;
            }
            if (mHeight == 0) {
                return;
            }
            bkg = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            tmpCanvas = new Canvas(bkg);
        }
        // CLEAR wipes the pixels left from the previous frame, and an opaque white fill follows.
        // Any part the color does not cover, such as the top of a partial vertical fill, therefore
        // stays white under the mask.
        tmpCanvas.drawPaint(clearPaint);
        tmpCanvas.drawARGB(255, 255, 255, 255);

        switch (mDrawMode) {
            case DRAW_MODE_DEFAULT: {
                tmpCanvas.drawRect(0, 0, mWidth, mHeight, paint);
                break;
            }

            case DRAW_MODE_PRESSED: {
                tmpCanvas.drawRect(0, 0, mWidth, mHeight, paint2);
                break;
            }

            case DRAW_MODE_PROGRESS: {
                switch (mProgressMode) {
                    case PROGRESS_MODE_VERTICAL: {
                        // Fills from the bottom up. For example, with mPercent 0.25 and a height
                        // of 80, the top is 80 * 0.75 = 60, so the bottom 20 pixels are colored.
                        tmpCanvas.drawRect(0, mHeight * (1 - mPercent), mWidth, mHeight, paint);
                        break;
                    }

                    case PROGRESS_MODE_CIRCLE: {
                        // Circle mode first fills everything, then draws a translucent wedge from
                        // the center, starting at twelve o'clock and turning clockwise to the
                        // angle mPercent * 360. Each branch below handles one 90-degree span, in
                        // which the ray meets a single edge of the square.
                        tmpCanvas.drawRect(0, 0, mWidth, mHeight, paint);
                        Path path = new Path();
                        path.moveTo(mWidth / 2, mHeight / 2);
                        // The ray meets the top edge right of center. For example, 0.1 gives 36
                        // degrees, and tan 36 is about 0.727, so in an 80-pixel square x = 40 +
                        // 0.727 * 40, which is about 69.
                        if (mPercent < 0.125) {
                            path.lineTo(mWidth / 2, 0);
                            path.lineTo(
                                    mWidth / 2 + (float) Math.tan(Math.toRadians(mPercent * 360)) * mHeight / 2,
                                    0);
                            path.close();
                            tmpCanvas.drawPath(path, paint3);

                        } else if (mPercent < 0.375) {
                            path.lineTo(mWidth / 2, 0);
                            path.lineTo(mWidth, 0);
                            path.lineTo(
                                    mWidth,
                                    mHeight / 2 + (float) Math.tan(Math.toRadians(mPercent * 360 - 90)) * mWidth / 2);
                            path.close();
                            tmpCanvas.drawPath(path, paint3);

                        } else if (mPercent < 0.625) {
                            path.lineTo(mWidth / 2, 0);
                            path.lineTo(mWidth, 0);
                            path.lineTo(mWidth, mHeight);
                            path.lineTo(
                                    mWidth / 2 + (float) Math.tan(Math.toRadians(180 - mPercent * 360)) * mHeight / 2,
                                    mHeight);
                            path.close();
                            tmpCanvas.drawPath(path, paint3);

                        } else if (mPercent < 0.875) {
                            path.lineTo(mWidth / 2, 0);
                            path.lineTo(mWidth, 0);
                            path.lineTo(mWidth, mHeight);
                            path.lineTo(0, mHeight);
                            path.lineTo(
                                    0,
                                    mHeight / 2 + (float) Math.tan(Math.toRadians(270 - mPercent * 360)) * mWidth / 2);
                            path.close();
                            tmpCanvas.drawPath(path, paint3);

                        } else if (mPercent <= 1) {
                            path.lineTo(mWidth / 2, 0);
                            path.lineTo(mWidth, 0);
                            path.lineTo(mWidth, mHeight);
                            path.lineTo(0, mHeight);
                            path.lineTo(0, 0);
                            path.lineTo(
                                    mWidth / 2 + (float) Math.tan(Math.toRadians(mPercent * 360 - 360)) * mHeight / 2,
                                    0);
                            path.close();
                            tmpCanvas.drawPath(path, paint3);

                        }
                    }
                }
            }

        }
        // The mask is drawn at its own pixel size at the origin, not scaled to the view.
        tmpCanvas.drawBitmap(mMask, 0, 0, paintD);
        canvas.drawBitmap(bkg, 0, 0, emptyPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always asks for size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared directly with ACTION_UP and ACTION_DOWN, so other actions,
        // including pointer actions, go to the default branch.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP: {
                // end jumps the animator to its final value before the mode changes, so no later
                // update overwrites mPercent.
                if (mProgressAnim != null && mProgressAnim.isStarted()) {
                    mProgressAnim.end();
                }
                if (mDrawMode != DRAW_MODE_DEFAULT) {
                    mDrawMode = DRAW_MODE_DEFAULT;
                    invalidate();
                }

                if (mActionUpListener != null) {
                    mActionUpListener.onActionUp();
                }
                break;
            }

            // Returning true for the down event makes the view keep receiving the rest of the
            // gesture, including the up event that calls the listener.
            case MotionEvent.ACTION_DOWN: {
                if (mProgressAnim != null && mProgressAnim.isStarted()) {
                    mProgressAnim.end();
                }
                if (mDrawMode != DRAW_MODE_PRESSED) {
                    mDrawMode = DRAW_MODE_PRESSED;
                    invalidate();
                }
                break;
            }

            default: {
                return super.onTouchEvent(event);
            }
        }

        return true;
    }

    public ValueAnimator mProgressAnim;

    public void setActionUpListener(ActionUpListener listener) {
        mActionUpListener = listener;
    }


    /**
     * Scales each axis on its own, so the aspect ratio is not kept. For example, a 100 by 50 image
     * resized to 80 by 80 uses scale factors 0.8 and 1.6. A null input falls back to the default
     * icon.
     */
    public Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        if (bgimage == null) {
            bgimage = getDefaultIcon();
        }
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0,
                (int) width, (int) height, matrix, true);
        return bitmap;
    }

    public void startVerticalAnim(float startY, float endY, long duration) {
        // If either bound is outside 0 to 1, both are reset to the full range. For example, (0.5,
        // 1.2) becomes (0, 1).
        if (startY < 0 || startY > 1 || endY < 0 || endY > 1) {
            startY = 0;
            endY = 1;
        }
        // Ends the previous animator before its reference is replaced, so it stops updating
        // mPercent and calling invalidate.
        if (mProgressAnim != null && mProgressAnim.isStarted()) {
            mProgressAnim.end();
        }
        mDrawMode = DRAW_MODE_PROGRESS;
        mProgressMode = PROGRESS_MODE_VERTICAL;
        mProgressAnim = ValueAnimator.ofFloat(startY, endY);
        mProgressAnim.setDuration(duration);
        mProgressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // A linear interpolator makes mPercent grow evenly with time. For example, a 0 to 1 run
        // over 1000 ms is at 0.5 after 500 ms.
        mProgressAnim.setInterpolator(new LinearInterpolator());
        mProgressAnim.start();
    }

    public void startCircleAnim(float startY, float endY, long duration) {
        // Uses the same clamp rule as the vertical animation, so onDraw's circle branches see
        // values from 0 to 1.
        if (startY < 0 || startY > 1 || endY < 0 || endY > 1) {
            startY = 0;
            endY = 1;
        }
        if (mProgressAnim != null && mProgressAnim.isStarted()) {
            mProgressAnim.end();
        }
        mDrawMode = DRAW_MODE_PROGRESS;
        // Circle mode starts with a fully colored fill, and the translucent wedge covers more of
        // it as mPercent rises.
        mProgressMode = PROGRESS_MODE_CIRCLE;
        mProgressAnim = ValueAnimator.ofFloat(startY, endY);
        mProgressAnim.setDuration(duration);
        mProgressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mProgressAnim.setInterpolator(new LinearInterpolator());
        mProgressAnim.start();
    }

}
