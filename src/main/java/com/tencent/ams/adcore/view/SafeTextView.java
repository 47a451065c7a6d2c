/*
 * Wraps TextView so that both setTypeface overloads catch anything the platform call throws,
 * including Errors, and log it through SLog under one tag instead of crashing the caller.
 */
package com.tencent.ams.adcore.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.ams.adcore.utility.SLog;

public class SafeTextView extends TextView {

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
            SLog.e(TAG, "set typeface error.", throwable);
        }
    }

    @Override
    public void setTypeface(@Nullable Typeface tf, int style) {
        try {
            super.setTypeface(tf, style);
        } catch (Throwable throwable) {
            SLog.e(TAG, "set typeface error.", throwable);
        }
    }
}
