/*
 * A TextView that wraps one string into lines by measured pixel width and can append a bitmap icon
 * after the text. setTextLine posts its work so the view's width is known. It inserts a newline
 * wherever the next character would overflow, then sets either plain text or a spannable whose
 * last character is covered by an image span. If the resulting layout ellipsizes its last line,
 * setTextEndIcon shortens the text and re-adds the ellipsis and icon. The color is kept as a
 * resource id and reapplied through SkinHelper on skin changes.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.text.SafeTextView;

public class TextLineView extends SafeTextView implements Skinnable {

    /**
     * Appended by setTextEndIcon when the text is cut short.
     */
    private static final String ELLIPSIS_TEXT = "…";
    /**
     * A space plus one character that the image span covers; the space keeps the icon apart from
     * the text.
     */
    private static final String ICON_PLACEHOLDER_TEXT = " $";

    /**
     * Text color resource id; 0 means none has been set, and applySkin then does nothing.
     */
    public int mColor;

    public TextLineView(Context context) {
        // Delegates to the three-argument constructor, which does the setup; the redirector check
        // runs after it.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28159, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TextLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28159, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public TextLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28159, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.mColor = 0;
        // Registers for skin changes from construction onward, not on attach.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void applyTextFont() {
        // Responds to a font change by removing this view from SkinNotifier's listeners.
        SkinNotifier.removeListener(this);
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28159, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (mColor == 0) {
            return;
        }
        // Resolves the resource against the current skin each time, so a theme switch updates the
        // color.
        SkinHelper.setTextColorRes(this, mColor);
    }

    public void setTextColorRes(int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28159, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, colorRes);
            return;
        }
        mColor = colorRes;
        // Applied at once as well as on later skin changes.
        applySkin();
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    public void setTextLine(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28159, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, text);
            return;
        }
        setTextLine(text, null);
    }

    public void setTextLine(String text, @Nullable Bitmap iconBitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28159, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, text, iconBitmap);
            return;
        }
        // Null or empty text returns early and leaves the current text unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //等布局完成、宽度可用后再按宽度手动换行
        post(() -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(28159, (short) 10);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 10, this, text, iconBitmap);
                return;
            }
            StringBuilder sb = new StringBuilder();
            TextPaint textPaint = getPaint();
            float textWidth = textPaint.measureText(text);
            // If the view still has no width when the runnable runs, nothing is set.
            int viewWidth = getWidth();
            if (viewWidth <= 0) {
                return;
            }
            // Text that fits is used unchanged, with no newline added.
            if (textWidth <= viewWidth) {
                sb.append(text);
            } else {
                String subTempStr = "";
                // j marks where the current line starts, and subTempStr holds the longest fitting
                // part of it. Breaks fall between characters, not words. For "abcde" with room for
                // two characters, "abc" overflows at i=2, so "ab\n" is written and the line
                // restarts at "c". At i=4, "cde" gives "cd\n", and the final append adds "e", so
                // the result is "ab\ncd\ne".
                for (int i = 0, j = 0; i < text.length(); i++) {
                    if (textPaint.measureText(text.substring(j, i + 1)) > viewWidth) {
                        sb.append(subTempStr).append("\n");
                        j = i;
                        subTempStr = text.substring(j, i + 1);
                    } else {
                        subTempStr = text.substring(j, i + 1);
                    }
                }
                // Flushes the last partial line, which the loop itself never appends.
                sb.append(subTempStr);
            }

            if (iconBitmap != null) {
                setText(setSpanIconWithTextView(sb.toString(), iconBitmap));
                // Runs right after setText so it can inspect the new layout for an ellipsized last
                // line.
                setTextEndIcon(iconBitmap);
            } else {
                setText(sb);
            }
        });
    }

    private SpannableStringBuilder setSpanIconWithTextView(String text, Bitmap icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28159, (short) 9);
        if (redirector != null) {
            return (SpannableStringBuilder) redirector.redirect((short) 9, this, text, icon);
        }
        if (icon == null) {
            return new SpannableStringBuilder(text);
        }
        // For "abc" the builder holds "abc $", and the span covers only index 4, the "$".
        String holderText = text + ICON_PLACEHOLDER_TEXT;
        SpannableStringBuilder builder = new SpannableStringBuilder(holderText);
        Drawable drawable = new BitmapDrawable(getResources(), icon);
        // Bounds are set to the bitmap's intrinsic size, since a drawable's default bounds are
        // empty and it would draw nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        OffsetImageSpan imageSpan = new OffsetImageSpan(drawable);
        builder.setSpan(imageSpan, holderText.length() - 1, holderText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void setTextEndIcon(@NonNull Bitmap iconBitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28159, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, iconBitmap);
            return;
        }
        Layout layout = getLayout();
        // Only the last line is checked for ellipsis.
        int lineCount = layout.getLineCount();
        int endLineIndex = lineCount - 1;
        int ellipsisCount = layout.getEllipsisCount(endLineIndex);
        if (ellipsisCount > 0) {
            int endLineEnd = layout.getLineEnd(endLineIndex);
            // Backs off from the end of the last line by the hidden characters, the ellipsis
            // length and two more. For example, line end 20 with 3 ellipsized characters gives 20
            // - 3 - 1 - 1 - 1 = 14.
            int replaceIndex = endLineEnd - ellipsisCount - 1 - ELLIPSIS_TEXT.length() - 1;
            CharSequence text = getText();
            // getText still carries the placeholder and span from the first pass; only its first
            // replaceIndex characters are kept before a fresh ellipsis and icon are added.
            String replaceText = text.subSequence(0, replaceIndex) + ELLIPSIS_TEXT;
            setText(setSpanIconWithTextView(replaceText, iconBitmap));
        }
    }

}
