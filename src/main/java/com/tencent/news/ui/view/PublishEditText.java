/*
 * An edit text that sets a larger text size in one app mode, re-applies a height cap only when the
 * requested value changes, and lets a listener take over the back key before the input method
 * handles it. Each method first asks the redirect center for a handler under its own index; when
 * one is returned, the call is handed to it and the local body is skipped. The back key is claimed
 * on its first down press and tracked, so the listener runs only on the matching up event.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.pubweibo.view.TopicEditText;
import com.tencent.news.utils.AppEnv;

public class PublishEditText extends TopicEditText {
    /**
     * Text size in density-independent pixels, applied by init only when AppEnv.isPlusVersion() is
     * true.
     */
    private static final int PLUS_SIZE = 15;
    private BackPreImeListener mPreImeListener;
    /**
     * Last height passed to setMaxHeight; it is only meaningful once mIsSetMaxHeight is true, so a
     * stored 0 is not mistaken for a real cap.
     */
    private int mEditTextMaxHeight;
    private boolean mIsSetMaxHeight;

    public interface BackPreImeListener {
        boolean onBackPressed();
    }

    public PublishEditText(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19656, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mIsSetMaxHeight = false;
        init();
    }

    public PublishEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19656, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mIsSetMaxHeight = false;
        init();
    }

    public PublishEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19656, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        mIsSetMaxHeight = false;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19656, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (AppEnv.isPlusVersion()) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, PLUS_SIZE);
        }
    }

    public void setEditTextMaxHeight(int maxHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19656, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, maxHeight);
            return;
        }
        // Repeat calls are skipped: after setEditTextMaxHeight(300), another 300 returns here,
        // while 400 updates both fields and re-applies the cap.
        if (mIsSetMaxHeight && mEditTextMaxHeight == maxHeight) {
            return;
        }
        mIsSetMaxHeight = true;
        mEditTextMaxHeight = maxHeight;
        this.setMaxHeight(maxHeight);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19656, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, keyCode, event);
        }
        // Back is intercepted only when the superclass did not consume the key and a listener is
        // set; otherwise the superclass result is returned unchanged.
        boolean preRst = super.onKeyPreIme(keyCode, event);
        if (!preRst) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mPreImeListener != null) {
                    // Returning true on the first down press keeps the input method from acting on
                    // it, and startTracking marks the event so the later up can be matched;
                    // repeated downs fall through to preRst.
                    if (event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getRepeatCount() == 0) {
                        KeyEvent.DispatcherState state = getKeyDispatcherState();
                        if (state != null) {
                            state.startTracking(event, this);
                        }
                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        KeyEvent.DispatcherState state = getKeyDispatcherState();
                        if (state != null) {
                            state.handleUpEvent(event);
                        }
                        // A tracked, uncanceled up passes control to the listener, whose return
                        // value becomes the result; other ups return preRst.
                        if (event.isTracking() && !event.isCanceled()) {
                            return mPreImeListener.onBackPressed();
                        }
                    }
                }
            }
        }
        return preRst;
    }

    public void setOnBackPreImeListener(BackPreImeListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19656, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
            return;
        }
        // Passing null turns interception off, because onKeyPreIme then returns the superclass
        // result.
        this.mPreImeListener = listener;
    }
}
