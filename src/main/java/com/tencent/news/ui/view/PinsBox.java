/*
 * Builds a vertical box that holds a themed PinsItemTitleBar on top and an inner vertical
 * LinearLayout below it for content. Both constructors store the context and then call initBar
 * before initView, and that order fixes the child order: the bar first, the inner layout second.
 * Callers fill the inner layout through getLinearLayout, and the setTitle listener methods forward
 * click handlers to parts of the bar. Every method first offers the call to a PatchRedirectCenter
 * redirector and skips its own body if one is returned.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListDrawables;
import com.tencent.news.utils.view.DimenUtils;

public class PinsBox extends LinearLayout {
    public LinearLayout linearLayout;
    private Context mContext;
    private PinsItemTitleBar pinsItemBar;

    public PinsBox(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // mContext must be set before initBar and initView, since both create their views with it.
        this.mContext = context;
        initBar();
        initView();
    }

    public PinsBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.mContext = context;
        initBar();
        initView();
    }

    private void initBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // 1 is LinearLayout.VERTICAL. The top and bottom padding of 8 is converted through
        // DimenUtils.dpToPx and surrounds both the bar and the content.
        super.setOrientation(1);
        super.setPadding(0, DimenUtils.dpToPx(8), 0, DimenUtils.dpToPx(8));
        this.pinsItemBar = new PinsItemTitleBar(this.mContext);
        // The skin background, text colour and head icon are set before the bar is added, so it is
        // themed from its first draw.
        this.pinsItemBar.applyTheme();
        this.pinsItemBar.setHeadIcon(NewsListDrawables.pins_head_icon);
        super.addView(this.pinsItemBar);
    }

    public LinearLayout getLinearLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 7);
        if (redirector != null) {
            return (LinearLayout) redirector.redirect((short) 7, this);
        }
        // Returns whichever layout the field currently holds, which may be one supplied through
        // setLinearLayout rather than the one added in initView.
        return this.linearLayout;
    }

    public PinsItemTitleBar getPinsItemBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 6);
        if (redirector != null) {
            return (PinsItemTitleBar) redirector.redirect((short) 6, this);
        }
        return this.pinsItemBar;
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        this.linearLayout = new LinearLayout(this.mContext);
        this.linearLayout.setOrientation(1);
        // Only the content gets the horizontal inset of 17, so the title bar above it spans the
        // full width.
        this.linearLayout.setPadding(DimenUtils.dpToPx(17), 0, DimenUtils.dpToPx(17), 0);
        super.addView(this.linearLayout);
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, linearLayout);
            return;
        }
        // Only the reference changes. The layout added by initView stays on screen, and
        // getLinearLayout returns the new one from now on.
        this.linearLayout = linearLayout;
    }

    public void setPinsItemBar(PinsItemTitleBar pinsItemBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, pinsItemBar);
            return;
        }
        // Only the reference changes. The listener setters below then act on this bar, not on the
        // one added in initBar.
        this.pinsItemBar = pinsItemBar;
    }

    public void setTitleBarListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, listener);
            return;
        }
        // Sets a listener on the whole bar; the three methods below target its head icon, left
        // title and right title separately.
        this.pinsItemBar.setOnClickListener(listener);
    }

    public void setTitleHeadIconListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, listener);
            return;
        }
        this.pinsItemBar.setHeadIconListener(listener);
    }

    public void setTitleHeadLeftListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listener);
            return;
        }
        this.pinsItemBar.setHeadLeftListener(listener);
    }

    public void setTitleHeadRightListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28105, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, listener);
            return;
        }
        this.pinsItemBar.setHeadRightListener(listener);
    }
}
