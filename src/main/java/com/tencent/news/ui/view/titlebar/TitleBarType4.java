/*
 * Extends the title-text-and-divider bar with a text item on the right whose text, color, size,
 * right padding, visibility and click listener callers can set. The color resource is kept in a
 * field from construction on, so addContentView applies it when it creates the text item. A later
 * setRightTextColorRes both updates the field and recolors the view. Most setters null-check the
 * text view and do nothing before addContentView has run, but initView does not check, so content
 * must be added first. Each method defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizColor;
import com.tencent.news.skin.SkinHelper;

public class TitleBarType4 extends TitleBarType1 {

    /**
     * Null until addContentView creates it; the setters below check for that.
     */
    private TextView mRightTextV;

    /**
     * Color resource applied to the right text. It starts as the default right-text color in every
     * constructor that runs its own body.
     */
    @ColorRes
    private int mRightTextColorRes;

    public TitleBarType4(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            // Set after super returns, and only when the constructor is not redirected.
            this.mRightTextColorRes = BaseBizColor.defaultRightTextColor;
        }
    }

    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.addContentView();
        // Created after the base content, then colored with the stored resource through
        // SkinHelper so it follows skin changes.
        TextView createRightText = this.mCreateViewHelper.addTextItem("");
        this.mRightTextV = createRightText;
        SkinHelper.setTextColorRes(createRightText, this.mRightTextColorRes);
    }

    public TextView getRightText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 8);
        return redirector != null ? (TextView) redirector.redirect((short) 8, this) : this.mRightTextV;
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            super.init();
        }
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.initView();
        // 0 is View.VISIBLE, so the right text is shown once the parent's view setup is done. The
        // text view is used without a check, so addContentView must have run.
        this.mRightTextV.setVisibility(0);
    }

    public void setRightBtnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, onClickListener);
            return;
        }
        TextView textView = this.mRightTextV;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    public void setRightText(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i);
        } else {
            // Resolves the string resource through the context and hands it to the String
            // overload, so the null check there applies. An unknown id makes getString throw.
            setRightText(this.mContext.getString(i));
        }
    }

    public void setRightTextColorRes(@ColorRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, i);
            return;
        }
        // Stored first so that a content view built later uses this color instead of the default.
        this.mRightTextColorRes = i;
        SkinHelper.setTextColorRes(this.mRightTextV, i);
    }

    public void setRightTextPaddingRight(@DimenRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, i);
            return;
        }
        TextView textView = this.mRightTextV;
        if (textView != null) {
            // Left, top and bottom padding are kept and only the right edge changes. The dimension
            // is converted to whole pixels by truncation, so 12.7px becomes 12.
            textView.setPadding(textView.getPaddingLeft(), this.mRightTextV.getPaddingTop(), this.mContext.getResources().getDimensionPixelOffset(i), this.mRightTextV.getPaddingBottom());
        }
    }

    public void setRightTextSize(@DimenRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, i);
            return;
        }
        TextView textView = this.mRightTextV;
        if (textView != null) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the resolved pixel size is used as is and
            // is not scaled again as sp.
            textView.setTextSize(0, this.mContext.getResources().getDimensionPixelSize(i));
        }
    }

    public void setRightTextVisible(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, z);
            return;
        }
        TextView textView = this.mRightTextV;
        if (textView != null) {
            // Hiding uses GONE (8), so the text also stops taking space in the layout; showing
            // uses VISIBLE (0).
            textView.setVisibility(z ? 0 : 8);
        }
    }

    public TitleBarType4(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        } else {
            // Same default color as the one-argument constructor.
            this.mRightTextColorRes = BaseBizColor.defaultRightTextColor;
        }
    }

    public TitleBarType4(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            this.mRightTextColorRes = BaseBizColor.defaultRightTextColor;
        }
    }

    public void setRightText(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24652, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
            return;
        }
        TextView textView = this.mRightTextV;
        if (textView != null) {
            textView.setText(str);
        }
    }
}
