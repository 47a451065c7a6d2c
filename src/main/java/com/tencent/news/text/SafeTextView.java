package com.tencent.news.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * A FontTextView whose typeface setters never throw to the caller (some devices fail inside the
 * framework for custom fonts): the failure is logged and the previous typeface stays.
 */
public class SafeTextView extends FontTextView {

    private static final String TAG = "SafeTextView";

    public SafeTextView(Context context) {
        super(context);
    }

    public SafeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        try {
            super.setTypeface(tf);
        } catch (Throwable throwable) {
            Log.e(TAG, "set typeface error.", throwable);
        }
    }

    @Override
    public void setTypeface(@Nullable Typeface tf, int style) {
        try {
            super.setTypeface(tf, style);
        } catch (Throwable throwable) {
            Log.e(TAG, "set typeface error.", throwable);
        }
    }
}
