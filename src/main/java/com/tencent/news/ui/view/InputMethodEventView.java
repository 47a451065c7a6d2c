package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page root that tells its listener when the soft keyboard opens or closes. The window resizes
 * when the keyboard shows, so a height loss of more than a quarter of the old height is read as
 * the keyboard opening (the lost height is its height) and the height coming back as it closing.
 */
public class InputMethodEventView extends FrameLayout {

    /**
     * Told when the soft keyboard opens, with its height in pixels (0 when unknown), and when it
     * closes.
     */
    public interface InputMethodChangeListener {
        void onInputMethodOpen(int height);

        void onInputMethodClose();
    }

    private InputMethodChangeListener mListener;
    private boolean mInputMethodOpen;

    public InputMethodEventView(Context context) {
        super(context);
    }

    public InputMethodEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInputMethodChangeListener(InputMethodChangeListener listener) {
        mListener = listener;
    }

    public boolean isInputMethodOpen() {
        return mInputMethodOpen;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) and width changes (rotation) say nothing of the keyboard.
        if (oldh <= 0 || w != oldw) {
            return;
        }
        int threshold = oldh / 4;
        if (!mInputMethodOpen && oldh - h > threshold) {
            mInputMethodOpen = true;
            if (mListener != null) {
                mListener.onInputMethodOpen(oldh - h);
            }
        } else if (mInputMethodOpen && h - oldh > threshold) {
            mInputMethodOpen = false;
            if (mListener != null) {
                mListener.onInputMethodClose();
            }
        }
    }
}
