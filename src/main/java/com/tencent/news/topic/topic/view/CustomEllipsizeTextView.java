/*
 * Shows text cut to a set number of lines, with the end of the last line replaced by "..." plus a
 * coloured suffix, and lets callers expand it to the full text and fold it back. onMeasure sees
 * when the layout has ellipsized the last allowed line, removes characters until the shortened
 * line with its suffix fits the width, and shows the result through the private setText, which
 * keeps originalText intact. It then sets canExtend and tells the listener. doExtend removes the
 * line limit and shows originalText again, and doFold goes back to mCustomMaxLine so the next
 * measure truncates again. The public setText records each new text as originalText and clears
 * canExtend.
 */
package com.tencent.news.topic.topic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.text.FontTextView;

@SuppressLint({"AppCompatCustomView"})
public class CustomEllipsizeTextView extends FontTextView {
    // True only while onMeasure's truncated text is on screen; the public setText resets it to
    // false.
    private boolean canExtend;
    // Set by doExtend only if the text was truncated when it was expanded; cleared by doFold and
    // by each new truncation.
    private boolean mCanFold;
    private CharSequence mCustomEllipsize;
    // The collapsed line limit; mMaxLine is the limit currently used by onMeasure and becomes
    // Integer.MAX_VALUE while expanded.
    private int mCustomMaxLine;
    private int mMaxLine;
    // Custom suffix colours; 0 means unset, and both must be non-zero for either to replace the
    // theme colour.
    private int mMoreColor;
    private int mMoreColorNight;
    // When true, isCanFold always returns false, so an expanded view never offers to fold.
    private boolean mOnlyExtend;
    private ShowEllipsizeListener mSHowEllipsizeListener;
    // Both builders are reused on every truncation; onMeasure clears them before each use.
    private SpannableStringBuilder mTmpSpanStr;
    private SpannableStringBuilder mResultSpan;
    // Stored as a String, so spans in the text set by callers are lost when doExtend or doFold
    // shows it again.
    private String originalText;

    public interface ShowEllipsizeListener {
        void onEllipsizeChanged(boolean showEllipsize);
    }

    public CustomEllipsizeTextView(Context context) {
        // Each constructor chains to the three-argument one, so its own redirector is looked up
        // only after the defaults there are set.
        this(context, (AttributeSet) null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public CustomEllipsizeTextView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public CustomEllipsizeTextView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        // Two lines collapsed by default, with the text shown in the field as the default suffix.
        this.mCustomMaxLine = 2;
        this.mMaxLine = 2;
        this.mCustomEllipsize = "展开";
        this.originalText = "";
        this.mMoreColor = 0;
        this.mMoreColorNight = 0;
        this.mOnlyExtend = false;
        this.mTmpSpanStr = new SpannableStringBuilder();
        this.mResultSpan = new SpannableStringBuilder();
        SkinHelper.applySkinAttrs(this, attributeSet);
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    // Updates both limits but does not call setMaxLines, so the new limit takes effect at the next
    // onMeasure or doFold.
    public void setCustomMaxLine(int customMaxLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, customMaxLine);
            return;
        }
        this.mCustomMaxLine = customMaxLine;
        this.mMaxLine = customMaxLine;
    }

    public void setCustomEllipsize(CharSequence charSequence) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, charSequence);
            return;
        }
        this.mCustomEllipsize = charSequence;
    }

    public void setCustomeMoreColor(int moreColor, int moreColorNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(moreColor), Integer.valueOf(moreColorNight)});
            return;
        }
        this.mMoreColor = moreColor;
        this.mMoreColorNight = moreColorNight;
    }

    public void setOnlyExtend(boolean onlyExtend) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, onlyExtend);
            return;
        }
        this.mOnlyExtend = onlyExtend;
    }

    public boolean isCanExtend() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return this.canExtend;
    }

    public boolean isCanFold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        // Folding is offered only when the full text is showing, it was expanded from a truncated
        // state, and mOnlyExtend is off.
        if (this.canExtend) {
            return false;
        }
        if (!this.mCanFold || this.mOnlyExtend) {
            return false;
        }
        return true;
    }

    public void doExtend() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Text that already fitted is never marked as foldable after expanding.
        if (isCanExtend()) {
            this.mCanFold = true;
        }
        // With mMaxLine at Integer.MAX_VALUE, onMeasure's line-count check always passes, so the
        // expanded text is not truncated again.
        this.mMaxLine = Integer.MAX_VALUE;
        setMaxLines(Integer.MAX_VALUE);
        // Goes through the public setText, which resets canExtend to false, so the following check
        // lets the listener hear that the ellipsis is gone.
        setText(this.originalText);
        if (this.mSHowEllipsizeListener != null && !this.canExtend) {
            this.mSHowEllipsizeListener.onEllipsizeChanged(false);
        }
    }

    public void doFold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Only restores the limit and the full text; the shortened line and suffix are rebuilt by
        // the next onMeasure.
        this.mMaxLine = this.mCustomMaxLine;
        this.mCanFold = false;
        setMaxLines(this.mMaxLine);
        setText(this.originalText);
    }

    public void setSHowEllipsizeListener(ShowEllipsizeListener showEllipsizeListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, showEllipsizeListener);
            return;
        }
        this.mSHowEllipsizeListener = showEllipsizeListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        Layout layout = getLayout();
        // Truncation is skipped when the text has fewer lines than the limit or the last allowed
        // line has no ellipsis (a start of 0 or less). The || short-circuits, so getEllipsisStart
        // is read only when that line exists. The listener is told false only if no truncated text
        // is being shown.
        if (layout.getLineCount() < this.mMaxLine || layout.getEllipsisStart(this.mMaxLine - 1) <= 0) {
            if (this.mSHowEllipsizeListener != null && !this.canExtend) {
                this.mSHowEllipsizeListener.onEllipsizeChanged(false);
            }
            return;
        }
        int lineStart = layout.getLineStart(this.mMaxLine - 1);
        // getEllipsisStart is an offset within the line, so it is added to lineStart to locate the
        // cut in the full text.
        int ellipsisStart = layout.getEllipsisStart(this.mMaxLine - 1);
        CharSequence text = layout.getText();
        CharSequence subSequence = text.subSequence(lineStart, lineStart + ellipsisStart);
        this.mTmpSpanStr.clear();
        this.mTmpSpanStr.append(subSequence).append("...").append(this.mCustomEllipsize);
        float measureText = layout.getPaint().measureText(this.mTmpSpanStr.toString());
        // Drop characters from the last visible line until "..." plus the custom suffix fits the width.
        while (true) {
            float f = (float) size;
            // The loop also stops when ellipsisStart reaches 0, in which case the line holds only
            // "..." plus the suffix even if that is still too wide.
            if (measureText < f || ellipsisStart <= 0) {
                break;
            } else {
                ellipsisStart--;
                this.mTmpSpanStr.clear();
                this.mTmpSpanStr.append(text.subSequence(lineStart, lineStart + ellipsisStart)).append("...").append(this.mCustomEllipsize);
                measureText = layout.getPaint().measureText(this.mTmpSpanStr.toString());
            }
        }
        this.mResultSpan.clear();
        // Keeps every line before the last in full and appends the shortened last line with its
        // suffix.
        this.mResultSpan.append(text.subSequence(0, lineStart)).append(this.mTmpSpanStr);
        // The suffix uses the theme colour unless both custom colours are set; then isDefaultTheme
        // picks between the pair.
        int themeColor = SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub13);
        if (this.mMoreColor != 0 && this.mMoreColorNight != 0) {
            themeColor = SkinHelper.isDefaultTheme() ? this.mMoreColorNight : this.mMoreColor;
        }
        // Colours only the last mCustomEllipsize.length() characters, which is the suffix; 17 is
        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        this.mResultSpan.setSpan(new ForegroundColorSpan(themeColor), this.mResultSpan.length() - this.mCustomEllipsize.length(), this.mResultSpan.length(), 17);
        // Passing false keeps originalText as the full text, so doExtend and doFold can still show
        // it after truncation.
        setText(this.mResultSpan, false);
        this.canExtend = true;
        this.mCanFold = false;
        if (this.mSHowEllipsizeListener != null) {
            this.mSHowEllipsizeListener.onEllipsizeChanged(true);
        }
    }

    private void setText(CharSequence charSequence, boolean replaceOriginal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, charSequence, Boolean.valueOf(replaceOriginal)});
            return;
        }
        // The public setText below overwrites originalText and canExtend, so both are saved and,
        // when replaceOriginal is false, put back afterwards.
        String savedOriginalText = this.originalText;
        boolean savedCanExtend = this.canExtend;
        setText(charSequence);
        if (!replaceOriginal) {
            this.originalText = savedOriginalText;
            this.canExtend = savedCanExtend;
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31107, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, charSequence, bufferType);
            return;
        }
        super.setText(charSequence, bufferType);
        // A null text is stored as an empty string, and spans are dropped by toString.
        this.originalText = charSequence != null ? charSequence.toString() : "";
        this.canExtend = false;
    }
}
