/*
 * Footer for a load-more list: initView inflates a layout holding a content area, a hint text and
 * a no-more text, and the owning list then switches among them. show, hide, setBottomMargin and
 * getBottomMargin change the content area's height or bottom margin through its
 * LinearLayout.LayoutParams. setState, normal and loading drive the hint view, while setNoMore and
 * setEnableLoadMore swap between the hint and the no-more text. The three hint strings load from
 * resources and can be replaced with setHint. Each method defers to a patch redirector when one is
 * returned.
 */
package com.tencent.ilive.litelivelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;

public class LiteLiveListViewFooter extends LinearLayout {
    /**
     * State codes for setState, where any value other than READY or LOADING is handled as NORMAL.
     */
    public static final int STATE_LOADING = 2;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;

    private View mContentView;
    private Context mContext;
    private CharSequence mHintLoading;
    private CharSequence mHintNormal;
    private CharSequence mHintReady;
    private TextView mHintView;
    /**
     * Text shown by setNoMore, so setNoMoreHint has to be called first for custom text to appear.
     */
    private String mNoMoreHint;
    private TextView mNoMoreView;
    /**
     * Assigned only in the constructors; setState does not write it, and updateText reads it.
     */
    private int mState;

    public LiteLiveListViewFooter(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }

        mNoMoreHint = "";
        mState = STATE_NORMAL;
        initView(context);
    }

    public LiteLiveListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }

        mNoMoreHint = "";
        mState = STATE_NORMAL;
        initView(context);
    }

    public int getBottomMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // The cast assumes the content view's params are LinearLayout.LayoutParams; any other type
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        return params.bottomMargin;
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, context);
            return;
        }
        mContext = context;
        // Inflates with this view as the parent, so the children are attached here and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(ButtonBinder.FOOTER_LAYOUT, this);
        this.mContentView = findViewById(ResIds.footer_content);
        this.mHintView = (TextView) findViewById(ResIds.footer_hint_text);
        this.mNoMoreView = (TextView) findViewById(ResIds.footer_no_more_text);
        this.mHintLoading = getResources().getText(MiniSdkStrings.FOOTER_LOADING_HINT);
        this.mHintNormal = getResources().getText(MiniSdkStrings.FOOTER_NORMAL_HINT);
        this.mHintReady = getResources().getText(MiniSdkStrings.FOOTER_READY_HINT);
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        // A height of 0 collapses the content area while the footer itself stays in the layout.
        params.height = 0;
        mContentView.setLayoutParams(params);
    }

    public void loading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        mHintView.setVisibility(View.GONE);
    }

    public void normal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        mHintView.setVisibility(View.VISIBLE);
    }

    public void setBottomMargin(int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, height);
            return;
        }
        // A negative height is ignored and the current margin stays; 0 is accepted and removes the
        // margin.
        if (height < 0) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.bottomMargin = height;
        mContentView.setLayoutParams(params);
    }

    public void setEnableLoadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Reverses setNoMore by hiding the no-more text and showing the hint again.
        mNoMoreView.setVisibility(View.GONE);
        mHintView.setVisibility(View.VISIBLE);
    }

    public void setHint(CharSequence hintLoading, CharSequence hintNomal, CharSequence hintReady) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, hintLoading, hintNomal, hintReady);
            return;
        }
        // Null arguments keep the current hint, so setHint(null, "x", null) replaces only the
        // normal hint before updateText refreshes the view.
        if (hintLoading != null) {
            mHintLoading = hintLoading;
        }
        if (hintNomal != null) {
            mHintNormal = hintNomal;
        }
        if (hintReady != null) {
            mHintReady = hintReady;
        }
        updateText();
    }

    public void setNoMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        mNoMoreView.setVisibility(View.VISIBLE);
        mHintView.setVisibility(View.GONE);
        mNoMoreView.setText(mNoMoreHint);
    }

    public void setNoMoreHint(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, s);
            return;
        }
        mNoMoreHint = s;
    }

    public void setNormalHint(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, text);
            return;
        }
        // Writes the view directly without storing the text in mHintNormal, so a later setState,
        // setHint or updateText overwrites it.
        mHintView.setText(text);
    }

    public void setState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, state);
            return;
        }
        // Hides the hint first so that only READY and NORMAL make it visible again. LOADING sets
        // the loading text while the hint stays gone, so setState(2) followed by normal() shows
        // the loading text.
        mHintView.setVisibility(View.GONE);
        if (state == STATE_READY) {
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText(mHintReady);
        } else if (state == STATE_LOADING) {
            mHintView.setText(mHintLoading);
        } else {
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText(mHintNormal);
        }
    }

    public void setTextColor(int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, color);
            return;
        }
        mHintView.setTextColor(color);
    }

    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        // -2 is LayoutParams.WRAP_CONTENT, which restores the natural height after hide.
        params.height = -2;
        mContentView.setLayoutParams(params);
    }

    public void updateText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34181, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Picks the text from mState: 0 gives the normal hint, 1 the ready hint, and any other
        // value leaves the text as it is.
        if (mState == 0) {
            mHintView.setText(mHintNormal);
        } else if (mState == 1) {
            mHintView.setText(mHintReady);
        }
    }
}
