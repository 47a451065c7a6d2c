/*
 * A transparent `TextureView` that wraps the framework's detach handling in a try/catch. Any
 * exception thrown there is printed and reported to an optional listener instead of propagating.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.engine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

/**
 * 透明的 TextureView，在 onDetachedFromWindow 时通过 try catch 捕获抛出的异常，
 * 并通知监听器
 *
 */
public class MyTextureView extends TextureView {

    private static final String TAG = "MyTextureView";
    private TextureExceptionListener mListener;

    public MyTextureView(Context context) {
        this(context, null, 0);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drawing is enabled, and the view is marked non-opaque, so whatever lies behind the view
        // shows through areas the content leaves clear.
        setWillNotDraw(false);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // On API level M and below, a transparent background drawable is set as well.
            setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        setOpaque(false);
    }

    @Override
    public void onDetachedFromWindow() {
        Log.i(TAG, "onDetachedFromWindow");
        //使用try catch机制捕获 detach 时抛出的异常
        try {
            // The listener is called only when this throws; a normal detach does not notify it.
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onTextureException();
            }
        }
    }

    /**
     * A null listener is allowed; exceptions are then only printed.
     */
    public void setListener(TextureExceptionListener listener) {
        this.mListener = listener;
    }

    public interface TextureExceptionListener {
        /**
         * 捕获到异常时通知
         */
        void onTextureException();
    }
}
