/*
 * Splits fullText during layout between a first-line TextView, tvLine1, and this view. The break
 * point moves back one character so that an opening bracket never ends the first line and
 * punctuation or a closing bracket never starts the second. onLayout() runs handleBreak(), which
 * acts only when needHandleBreak is set. It may then shrink both views and break again. The skin
 * overrides pass this view to SkinNotifier.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.text.FontTextView;

public class TextViewEx extends FontTextView {

    private boolean needHandleBreak = false;
    private String fullText;
    private float mDefaultTextSize = 0f;
    private TextView tvLine1;

    public TextViewEx(Context context)
    {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31757, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
    }

    public TextViewEx(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31757, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
    }

    @Override
    public void applySkin(){
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextSize(){
        SkinNotifier.notifyListener(this);
    }

    private void handleBreak()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31757, (short) 4);
        if (redirector != null)
        {
            redirector.redirect((short) 4, this);
            return;
        }
        if (!needHandleBreak)
            return;
        // The flag is cleared before the work, so a layout pass set off by the setText() calls
        // below does not split again.
        needHandleBreak = false;
        // Counts how many characters of fullText fit in tvLine1's width, measured forward with
        // this view's paint.
        int pos = getPaint().breakText(fullText, true, tvLine1.getWidth(), null);
        // Splits only when some but not all characters fit; when all or none fit, tvLine1 gets the
        // whole text and this view is emptied.
        if ((pos > 0) && (pos != fullText.length()))
        {
            if (pos < fullText.length()) {
                handleTextBreak(pos);
            }
        }
        else
        {
            tvLine1.setText(fullText);
            super.setText("");
        }
    }

    /**
     * The caller ensures 0 < pos < length, so both charAt() calls stay in range.
     */
    private void handleTextBreak(int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31757, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, pos);
            return;
        }
        char curChar = fullText.charAt(pos - 1);
        char dealChar = fullText.charAt(pos);
        // An opening bracket at the end of the fitting part moves to the second line: "abc(de"
        // with pos 4 gives "abc" and "(de".
        if ((curChar == '(') || (curChar == '（') || (curChar == '[') || (curChar == '【')) {
            tvLine1.setText(fullText.substring(0, pos - 1));
            setText(fullText.substring(pos - 1));
            return;
        }
        // Punctuation or a closing bracket at the break pulls the last fitting character down with
        // it: "abcd,e" with pos 4 gives "abc" and "d,e".
        if ((dealChar == '，') || (dealChar == '。') || (dealChar == '！') || (dealChar == '；') || (dealChar == ',') || (dealChar == '、') || (dealChar == '.') || (dealChar == '!') || (dealChar == ';') || (dealChar == ')') || (dealChar == '）') || (dealChar == ']') || (dealChar == '】')) {
            tvLine1.setText(fullText.substring(0, pos - 1));
            setText(fullText.substring(pos - 1));
            return;
        }
        tvLine1.setText(fullText.substring(0, pos));
        setText(fullText.substring(pos));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31757, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, this, Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top),
                    Integer.valueOf(right), Integer.valueOf(bottom));
            return;
        }
        handleBreak();
        // For text of 12 or more characters, both views drop 1 below the default size and the
        // break is redone at the smaller size.
        if ((mDefaultTextSize > 0f) && (tvLine1 != null) && (getText().length() >= 12))
        {
            tvLine1.setTextSize(mDefaultTextSize - 1f);
            setTextSize(mDefaultTextSize - 1f);
            needHandleBreak = true;
            handleBreak();
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
