/*
 * Overlay placed over a live player whose retry button runs a caller-supplied listener and then
 * removes the overlay from its parent. attach adds it to a container, first removing it from any
 * current parent, and detach removes it. The listener set through setOnRetryListener is read only
 * at click time, so it may be set before or after attach. Methods first ask PatchRedirectCenter
 * for a redirector and delegate to it when one exists.
 */
package com.tencent.news.video.view.coverview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.qnplayer.PlayerLayoutIds;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class LiveErrorView extends LinearLayout {

    /**
     * Held until the next click; when it is null, a click only detaches the overlay.
     */
    private View.OnClickListener onRetryListener;

    /**
     * Chains down to the three-argument constructor, so the layout is built there before this
     * redirector check, which does not return early.
     */
    public LiveErrorView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18248, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public LiveErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18248, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public LiveErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18248, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    /**
     * Inflates the layout into this view itself, so the retry button is found among its own
     * children.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18248, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.liveErrorView, this);
        // Parsed in #AARRGGBB form: black with partial alpha, so the player stays visible beneath.
        setBackgroundColor(Color.parseColor("#d8000000"));
        // Being clickable, the overlay consumes taps so they do not reach views underneath it.
        setClickable(true);
        setGravity(Gravity.CENTER);
        findViewById(ResIds.retryButtonId).setOnClickListener(new OnClickListener() {
            {
                // Instance initializer of the anonymous listener, run when init creates it; it
                // checks a redirector of its own.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(18247, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, LiveErrorView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18247, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The event collector is told before and after the click handling, bracketing both
                // the listener and the detach.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (onRetryListener != null) {
                    onRetryListener.onClick(v);
                }
                // Detach runs after the listener, so the listener still sees the overlay attached.
                // If the listener attaches it to another root, it is removed again here.
                detach();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void attach(ViewGroup root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18248, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, root);
            return;
        }
        if (root == null) {
            return;
        }
        // A view with a parent cannot be added to another ViewGroup, so any current parent is
        // dropped first; calling attach twice with the same root leaves a single copy.
        if (getParent() != null) {
            detach();
        }
        root.addView(this);
    }

    public void detach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18248, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // No-op when not attached, so detach may be called repeatedly.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18248, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        // Replaces any earlier listener; null leaves the button only hiding the overlay.
        this.onRetryListener = listener;
    }

    public void setErrorCode(int mainErrorCode, int subErrorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18248, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(mainErrorCode), Integer.valueOf(subErrorCode)});
        }
    }

}
