/*
 * Hosts a single FocusTabPubWeiBoContentView inside a RelativeLayout, pinned to the right edge,
 * and forwards arrow position, vertical placement and theme calls to it. The constructor stores
 * the context and then runs init, which runs initView to build and add the child. Each method
 * first checks for a registered redirector under its own id; if one is found, the call is handed
 * to it and the body is skipped. If construction is redirected this way, mContentView can stay
 * null, so the forwarding methods check it before use.
 */
package com.tencent.news.topic.recommend.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 我关注子频道的发布微博按钮
 */
public class FocusTabPubWeiBoView extends RelativeLayout {

    /**
     * Kept only so initView can build the child with the same context this layout was created
     * with.
     */
    private Context mContext;
    private FocusTabPubWeiBoContentView mContentView;

    public FocusTabPubWeiBoView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5329, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5329, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5329, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // WRAP_CONTENT with ALIGN_PARENT_RIGHT keeps the child at its natural size against the
        // right edge. The right margin insets it by the child class's MARGIN_RIGHT.
        mContentView = new FocusTabPubWeiBoContentView(mContext);
        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
        p.rightMargin = FocusTabPubWeiBoContentView.MARGIN_RIGHT;
        mContentView.setLayoutParams(p);
        addView(mContentView);
    }

    /**
     * Silently does nothing when the child was never built.
     */
    public void setContentArrowPosition(int offsetX) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5329, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(offsetX));
            return;
        }
        if (mContentView != null) {
            mContentView.setArrowPosition(offsetX);
        }
    }

    /**
     * View.setY places the child relative to this layout's top by adjusting its translation, so
     * the right-aligned layout rule still governs the horizontal position.
     */
    public void setContentY(int offsetY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5329, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(offsetY));
            return;
        }
        if (mContentView != null) {
            mContentView.setY(offsetY);
        }
    }

    /**
     * Returns null if initView did not run because a redirector took over construction.
     */
    public FocusTabPubWeiBoContentView getContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5329, (short) 6);
        if (redirector != null) {
            return (FocusTabPubWeiBoContentView) redirector.redirect((short) 6, this);
        }
        return this.mContentView;
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5329, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (mContentView != null) {
            mContentView.applyTheme();
        }
    }
}
