/*
 * A vertical index bar that draws a list of letters evenly spaced between a top and bottom padding
 * and reports the letter under the finger. setLetters stores the list and its count. onDraw
 * recomputes the drawable height that dispatchTouchEvent later uses to map a touch y-position to
 * an index, so touch mapping relies on a prior draw. Touches are consumed here and notify the
 * listener only when the touched index changes. Lifting the finger clears the selection and hides
 * the optional dialog.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.util.List;

/**
 * 字母栏
 */
public class BladeView extends View {
    /**
     * Callback that receives the string of the touched entry; performItemClicked is its only
     * caller.
     */
    public interface OnItemClickListener {
        public void onLetterClick(String str);
    }

    private float scaledDensity;
    private Paint paint;
    private TextView dialog;
    /**
     * Cached number of letters; it is 0 when the list is null or empty, which turns off drawing
     * and touch handling.
     */
    private int size;
    /**
     * Index of the currently selected entry, or -1 when none; DOWN and MOVE compare against it so
     * the same index is not reported twice in a row.
     */
    private int choose = -1;
    private List<String> mLetters;
    /**
     * Vertical inset in pixels, left above the first letter and below the last.
     */
    private int padding;
    /**
     * Height of the letter area; onDraw sets it to the view height minus both paddings, and
     * dispatchTouchEvent divides by it.
     */
    private int height;
    private int width;
    private int singleHeight;
    private OnItemClickListener mOnItemClickListener;
    // 主题切换
    private ThemeSettingsHelper themeSettingsHelper;

    private Context mContext;
    private int textColor = Color.parseColor("#ff168eff");

    public BladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BladeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        this.scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
        // Converts 18dp to pixels, e.g. 54px at density 3.0.
        this.padding = (int) (18 * mContext.getResources().getDisplayMetrics().density);
        height = getHeight();
        paint = new Paint();
        float textsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(textsize);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Replaces the field's default color with the color from the theme resource.
        textColor = getResources().getColor(AttrRes2.attrGroup4Sub13);
    }

    /**
     * mLetters.get needs a position in 0..size-1; dispatchTouchEvent clamps its index to that
     * range before calling.
     */
    private void performItemClicked(int position) {
        if (mOnItemClickListener != null && size > 0) {
            mOnItemClickListener.onLetterClick(mLetters.get(position));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Still returns true, so the event is consumed even when there is nothing to pick.
        if (size <= 0) {
            return true;
        }
        final int action = event.getAction();
        // Makes y relative to the first letter; clamping at 0 maps touches in the top padding to
        // index 0.
        final float y = Math.max(0, event.getY() - padding);
        final int oldChoose = choose;
        // Proportional mapping, e.g. height 520, size 26, y 100 gives 100/520*26 = 5; touches in
        // the bottom padding clamp to size-1.
        final int c = Math.min(size - 1, (int) (y / height * size));
        switch (action) {
            case MotionEvent.ACTION_UP:
                this.setBackgroundColor(Color.parseColor("#01000000"));
                choose = -1;
                if (dialog != null) {
                    dialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                if (oldChoose != c && c >= 0 && c < size) {
                    performItemClicked(c);
                    choose = c;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Same rule as DOWN, so a drag fires the listener once each time it enters a new
                // letter.
                if (oldChoose != c && c >= 0 && c < size) {
                    performItemClicked(c);
                    choose = c;
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (size <= 0) {
            return;
        }
        height = getHeight() - (padding * 2);
        width = getWidth();


        // Integer slot height, e.g. 520/26 = 20px per letter.
        singleHeight = height / size;
        for (int i = 0; i < size; i++) {
            paint.setColor(textColor);
            // Centers each letter horizontally by subtracting half its measured width.
            float xPos = width / 2 - paint.measureText(mLetters.get(i)) / 2.0f;
            // Baseline sits at the bottom of slot i, e.g. i=0 with slot 20 and padding 54 gives y
            // 74.
            float yPos = singleHeight * i + singleHeight + padding;
            canvas.drawText(mLetters.get(i), xPos, yPos, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dispatchTouchEvent never calls super, so normal dispatch does not reach this method.
        return super.onTouchEvent(event);
    }

    public void setDialog(TextView dialog) {
        this.dialog = dialog;
    }


    /**
     * The list is kept as passed, and size is recomputed only here.
     */
    public void setLetters(List<String> letters) {
        mLetters = letters;
        if (letters != null && letters.size() > 0) {
            size = mLetters.size();
        } else {
            size = 0;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
