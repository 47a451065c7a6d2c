/*
 * Draws a horizontal progress bar that also works as a download button. Its fill is a two-layer
 * drawable built from style properties, and onDraw paints a centred label on top. Renderer events
 * are posted to the main thread, where setState picks the label and progress for a STATE_ code,
 * and setProgress updates the fill and, while loading, the percentage label. In the loading and
 * resume states the label is drawn a second time through a mask, so the part over the filled width
 * takes the text colour and the rest keeps the background colour. applyProperties should run
 * before the first draw, because until then both colours are 0.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.service.AppInfo;
import com.tencent.ads.legonative.utils.Log;

import java.util.List;

public class LNProgressbar extends ProgressBar implements LNWidget {

    private final String TAG = LNProgressbar.class.getSimpleName();
    private static final float TEXT_SIZE_SP = 17;
    /**
     * Spacing in dp passed to getOffsetX, which shifts the label's x position.
     */
    private static final float ICON_TEXT_SPACING_DP = 5;

    /**
     * State codes read by setState, usually delivered through event 30021. STATE_REMAIN and codes
     * outside this set have no case in setState, so they only store the state and keep the current
     * label and progress.
     */
    public static final int STATE_OPEN = 10;
    public static final int STATE_INSTALL = 11;
    public static final int STATE_DOWNLOAD = 12;
    public static final int STATE_LOADING = 13;
    public static final int STATE_RESUME = 14;
    public static final int STATE_SCAN = 15;
    public static final int STATE_WAIT = 16;
    public static final int STATE_REMAIN = 17;
    public static final int STATE_WAIT_WIFI = 18;
    public static final int STATE_UPDATE = 19;

    private Paint mPaint;
    private Paint mStrokePaint;
    private PorterDuffXfermode mPorterDuffXfermode;
    /**
     * Unclamped copy of the last value given to setProgress, read by onDraw for the tinted width
     * and by the loading label.
     */
    private int mProgress;

    /**
     * Bound to the main looper so onEvent can be called from any thread, with view updates posted
     * here.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Progress saved while in STATE_LOADING and restored when switching to loading or resume.
     */
    private int mLastProgress = 0;
    /**
     * Starts in the download state; applyProperties replaces the label only while the state is
     * still download.
     */
    private int state = STATE_DOWNLOAD;
    private String text = "下载";
    /**
     * Read only by getTag for key 2001.
     */
    private int gravity = Gravity.BOTTOM;

    private Context mContext;
    /**
     * Text colour, also used to tint the filled part of the label in onDraw.
     */
    private int color = 0;
    /**
     * Background colour: the fill of the clipped progress layer, the label colour while loading or
     * resuming, and the border stroke.
     */
    private int bgcolor = 0;
    /**
     * Label for STATE_DOWNLOAD, set by the String constructor or by the text property.
     */
    private String defaultText = "下载";
    /**
     * Corner radius in pixels from borderRadius, reset to 0 on each applyProperties call.
     */
    public int radius;

    private AppInfo appInfo;

    /**
     * Uses the platform horizontal style so the bar shows determinate progress instead of a
     * spinner.
     */
    public LNProgressbar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        mContext = context;
        init();
    }

    /**
     * Uses the default style or the one given in attrs, unlike the other two constructors.
     */
    public LNProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        radius = 0;
        // The default of 17sp is converted to pixels; a fontSize property replaces it and is used
        // as raw pixels.
        int textSize = sp2px(mContext, TEXT_SIZE_SP);
        for (LNProperty property : properties) {
            if ("backgroundColor".equals(property.getName())) {
                bgcolor = property.getValueColor();
            } else if ("textColor".equals(property.getName())) {
                color = property.getValueColor();
            } else if ("borderRadius".equals(property.getName())) {
                radius = property.getValueInt();
            } else if ("text".equals(property.getName())) {
                defaultText = property.getValueString();
            } else if ("fontSize".equals(property.getName())) {
                textSize = property.getValueInt();
            }
        }
        // Layer 0 is the track: a GradientDrawable with no fill and a fully transparent 2px
        // stroke.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(radius);
        gd.setStroke(2, 0x00000000);
        // RoundRectShape takes x and y radii for each of the four corners, so eight equal values
        // give uniform rounding.
        float[] outerRadiis = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape rr = new RoundRectShape(outerRadiis, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
        shapeDrawable.getPaint().setColor(bgcolor);
        // Layer 1 is clipped from the left by the level ProgressBar sets from progress, so at 40
        // of max 100 the bgcolor fill covers the left 40% of the width.
        Drawable[] drawables = new Drawable[]{gd, new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        setProgressDrawable(layerDrawable);

        if (mPaint != null) {
            mPaint.setTextSize(textSize);
        }

        // Other states keep their own label; setState(STATE_DOWNLOAD) reads defaultText later.
        if (state == STATE_DOWNLOAD) {
            text = defaultText;
        }
    }

    @Override
    public boolean interceptProperty(String styleName) {
        return false;
    }

    @Override
    public String getWidgetId() {
        return null;
    }

    @Override
    public boolean onEvent(EventMessage eventMessage) {
        // Event 30021 carries an Integer state code, and any other payload type is ignored.
        if (eventMessage.getId() == 30021) {
            Object msg = eventMessage.getMessage();
            if (msg instanceof Integer) {
                final int status = eventMessage.getMessageInteger();
                // Posted to the main-thread handler because setState changes text and invalidates
                // the view.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        setState(status);
                    }
                });
            }
        } else if (eventMessage.getId() == 30022) {
            // Event 30022 carries a Float progress, which the cast truncates toward zero, so 42.9
            // becomes 42.
            Object msg = eventMessage.getMessage();
            if (msg instanceof Float) {
                final float progress = (Float) eventMessage.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setProgress((int) progress);
                    }
                });
            }
        }
        // Returns false for every event, including the two that are handled.
        return false;
    }

    @Override
    public int getWidgetWidth() {
        // The width and height accessors report 0, and the setters store nothing.
        return 0;
    }

    @Override
    public void setWidgetWidth(int width) {

    }

    @Override
    public int getWidgetHeight() {
        return 0;
    }

    @Override
    public void setWidgetHeight(int height) {

    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * For key 2001, returns 10004 when gravity is BOTTOM and 10002 when it is TOP. Any other
     * gravity or key falls back to the stored view tag.
     */
    @Override
    public Object getTag(int key) {
        if (key == 2001) {
            if (gravity == Gravity.BOTTOM) {
                return 10004;
            }
            if (gravity == Gravity.TOP) {
                return 10002;
            }
        }
        return super.getTag(key);
    }

    private void init() {
        // Determinate mode with max 100. Both the (width * progress) / 100 mask in onDraw and the
        // ClipDrawable fraction depend on this.
        this.setIndeterminate(false);
        this.setMax(100);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTypeface(Typeface.MONOSPACE);
        // A separate paint for the rounded border, so its stroke settings never change the label
        // paint.
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStrokeWidth(4);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // With SRC_IN, a later draw shows only where pixels already exist. onDraw uses this to
        // recolour just the glyphs under the filled part.
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * Passes the value to ProgressBar, which clamps it to 0..max for the drawable. In
     * STATE_LOADING it also rebuilds the percentage label and saves the value for a later resume.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        mProgress = progress;
        if (state == STATE_LOADING) {
            text = "已下载" + mProgress + "%";
            mLastProgress = mProgress;
        }
        Log.w(TAG, "setProgress: " + progress + "---" + this);
        invalidate();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest by adding 0.5 before truncating: 5dp at density 2.75 is 13.75 + 0.5 =
        // 14.25, giving 14.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding, but with scaledDensity, which follows the user's font scale: 17sp at 3.0
        // gives 51.
        return (int) (spValue * scaleDensity + 0.5f);
    }

    private float getOffsetX(float startX, float iconHalfWidth, float paddingDp, boolean isLeft) {
        float padding = dip2px(mContext, paddingDp);
        float totalWidth = startX + 2 * iconHalfWidth + padding;
        if (isLeft) {
            return totalWidth / 2 - startX - paddingDp;
        }
        return totalWidth / 2 - startX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super draws the layered progress drawable first, so the label lies on top.
        super.onDraw(canvas);
        // While loading or resuming, the label is first drawn in bgcolor, so it shows on the empty
        // track but blends into the fill. The masked copy below repaints the filled part in the
        // text colour.
        if (state == STATE_LOADING || STATE_RESUME == state) {
            mPaint.setColor(bgcolor);
        } else {
            mPaint.setColor(color);
        }

        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);


        float startX = getWidth() / 2 - getOffsetX(0, bounds.centerX(), ICON_TEXT_SPACING_DP, true);


        // Text bounds are measured from the baseline, so their centre y is negative. For a view
        // height of 100 with bounds top -30 and bottom 6, centerY is -12 and the baseline lands at
        // 62, which centres the glyphs.
        float startY = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, startX, startY, mPaint);

        // Other states stop here with one solid label.
        if (state != STATE_LOADING && state != STATE_RESUME) {
            return;
        }

        // Off-screen ARGB bitmap that holds only the label, so the SRC_IN rect tints glyph pixels
        // without touching the progress drawable underneath.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bitmap);
        mCanvas.drawText(text, startX, startY, mPaint);

        mPaint.setXfermode(mPorterDuffXfermode);
        mPaint.setColor(color);
        // Integer arithmetic: a width of 300 at progress 42 gives 12600 / 100 = 126 px tinted from
        // the left.
        mCanvas.drawRect(new RectF(0, 0, (getWidth() * mProgress) / 100, getHeight()), mPaint);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The mode is cleared so the next frame's plain label draw is not masked.
        mPaint.setXfermode(null);
        // A new bitmap is made each frame and released once it has been copied to the canvas.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        // Draws a 4px border in bgcolor around the whole view, only in the loading and resume
        // states.
        mStrokePaint.setColor(bgcolor);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius - 1, radius - 1, mStrokePaint);
    }

    /**
     * The state is stored before any setProgress call so setProgress sees the new state. Finished
     * states set progress to 100 so the bgcolor fill covers the whole bar, while SCAN and
     * WAIT_WIFI keep the current progress.
     */
    public synchronized void setState(int state) {
        this.state = state;

        switch (state) {
            case STATE_OPEN:
                text = "打开";
                setProgress(100);
                break;

            case STATE_INSTALL:
                text = "安装";
                setProgress(100);
                break;

            case STATE_DOWNLOAD:
                text = defaultText;
                setProgress(100);
                break;

            case STATE_LOADING:
                // Restores the saved progress. Because the state is already LOADING, setProgress
                // also saves it again in mLastProgress and builds the label.
                setProgress(mLastProgress);
                text = "已下载" + mProgress + "%";
                break;

            case STATE_RESUME:
                // Resume shows the saved fraction without changing mLastProgress, since
                // setProgress saves it only while loading.
                setProgress(mLastProgress);
                text = "继续";
                break;

            case STATE_SCAN:
                text = "查看";
                break;

            case STATE_WAIT:
                setProgress(100);
                text = "等待";
                break;

            case STATE_WAIT_WIFI:
                text = "等待wifi";
                break;

            case STATE_UPDATE:
                setProgress(100);
                text = "更新";
                break;
        }
        Log.w(TAG, "setStatus: " + state + "---" + this);
        invalidate();
    }


    /**
     * Presets the download label; a text property in applyProperties can still replace it.
     */
    public LNProgressbar(Context context, String defaultText) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        this.defaultText = defaultText;
        mContext = context;
        init();
    }
}
