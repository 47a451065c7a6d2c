/*
 * Replaces TextView's own text drawing with custom line breaking and ellipsis: onDraw never calls
 * super, and instead hands the canvas to an EllipsizeHelper that splits the text into lines by
 * per-character widths and draws them. getHelper builds the helper lazily from the view's paint,
 * measured width, line height and max lines, and getLineCount reports the helper's lines rather
 * than TextView's layout. onTextChanged and setMaxLines only mark the view dirty, and the next
 * onDraw copies the current text and max-line limit into the helper, re-splitting only when the
 * text differs. Each method first defers to a PatchRedirectCenter redirector when one is
 * registered.
 */
package com.tencent.news.kkvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.text.SafeTextView;
import com.tencent.news.utils.SLog;

import java.util.ArrayList;

public class EllipsizingTextView extends SafeTextView {
    /**
     * Created on the first getHelper call and then kept; it holds the view's own TextPaint.
     */
    public EllipsizeHelper mHelper;
    /**
     * Set by onTextChanged and setMaxLines, and cleared by the next onDraw after it syncs the
     * helper.
     */
    public boolean mIsDirty;
    /**
     * Max-line fallback used below SDK 16 or when getMaxLines throws; set to 1 by the
     * constructors.
     */
    private int mMaxLen;

    /**
     * Holds the split lines and draws them. measureLines must run after any change to text or
     * availableWidth, and both the constructor and setText do this.
     */
    public class EllipsizeHelper {
        /**
         * Measured width plus 1: a line's summed character widths may reach this value but not
         * exceed it.
         */
        public int availableWidth;
        public ArrayList<String> lines;
        public int lineHeight;
        /**
         * Largest width recorded by measureLines; ellipsizeLine uses it to check whether "..."
         * fits in the spare space.
         */
        public int maxLineWidth;
        public int maxLines;
        public TextPaint paint;
        public String text;

        public EllipsizeHelper(String text, TextPaint textPaint, int width, int height) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31323, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, EllipsizingTextView.this, text, textPaint, Integer.valueOf(width), Integer.valueOf(height));
                return;
            }
            this.lines = new ArrayList<>();
            this.maxLines = 1;
            this.text = text;
            this.paint = textPaint;
            this.availableWidth = width + 1;
            this.lineHeight = height;
            // Splitting happens here, so lines are ready before the first draw. A width of 0, from
            // a view not yet measured, gives availableWidth 1 and puts each visible character on
            // its own line.
            this.maxLineWidth = measureLines();
        }

        /**
         * Picks the cheapest way to append "..." using rounded-up pixel widths. Example:
         * availableWidth 21, maxLineWidth 16, '.' 2 px so the ellipsis is 6 px, and a last
         * character of 8 px. Since 6 is more than the 5 px spare but no more than 8, the last
         * character is swapped for "...". Otherwise two characters are dropped, and a line of two
         * characters or fewer comes back unchanged.
         */
        public final String ellipsizeLine(String line) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31323, (short) 9);
            if (redirector != null) {
                return (String) redirector.redirect((short) 9, this, line);
            }
            if (line == null || line.length() < 1) {
                return line;
            }
            char lastChar = line.charAt(line.length() - 1);
            float[] charWidth = new float[1];
            this.paint.getTextWidths(String.valueOf(lastChar), charWidth);
            int lastCharWidth = (int) Math.ceil((double) charWidth[0]);
            this.paint.getTextWidths(String.valueOf('.'), charWidth);
            int ellipsisWidth = ((int) Math.ceil((double) charWidth[0])) * 3;
            if (ellipsisWidth <= this.availableWidth - this.maxLineWidth) {
                return line + "...";
            }
            if (ellipsisWidth <= lastCharWidth) {
                return line.substring(0, line.length() - 1) + "...";
            }
            if (line.length() > 2) {
                return line.substring(0, line.length() - 2) + "...";
            }
            return line;
        }

        public void draw(Canvas canvas) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31323, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, canvas);
                return;
            }
            // A limit of 0 or less, or one beyond the line count, draws every line.
            int max = (this.maxLines <= 0 || this.maxLines > this.lines.size()) ? this.lines.size() : this.maxLines;
            for (int i = 0; i < max; i++) {
                String line = this.lines.get(i);
                // Single-line mode ellipsizes the first line whenever more lines exist. Multi-line
                // mode ellipsizes only the last drawn line, and only when lines follow it and it
                // has more than three characters.
                if (this.maxLines == 1) {
                    if (this.lines.size() > 1) {
                        line = ellipsizeLine(line);
                    }
                } else if (i == max - 1 && i < this.lines.size() - 1 && line.length() > 3) {
                    line = ellipsizeLine(line);
                }
                canvas.drawText(line, 0.0f, this.paint.getTextSize() + this.lineHeight * i + 1.0f, this.paint);
            }
        }

        /**
         * Splits text into lines and returns the widest width seen. Widths are summed as the
         * ceiling of each character's width, and a newline (char 10) ends a line without being
         * included. Example: with availableWidth 21, 8 px characters and "abcd", a gives 8, b
         * gives 16, and c gives 24 and overflows. So "ab" is stored, c is reprocessed on a fresh
         * line to give "cd", and 16 is returned.
         */
        public final int measureLines() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31323, (short) 4);
            if (redirector != null) {
                return ((Integer) redirector.redirect((short) 4, this)).intValue();
            }
            this.lines.clear();
            int maxWidth = 0;
            int width = 0;
            float[] charWidth = new float[1];
            int i = 0;
            int previousChar = 0;
            while (true) {
                int index = i;
                if (index >= this.text.length()) {
                    break;
                }
                char currentChar = this.text.charAt(index);
                this.paint.getTextWidths(String.valueOf(currentChar), charWidth);
                if (currentChar == 10) {
                    this.lines.add(this.text.substring(previousChar, index));
                    previousChar = index + 1;
                    width = 0;
                } else {
                    // maxWidth is sampled before the current character's width is added, so it
                    // tracks the width reached by the earlier characters.
                    if (width > maxWidth) {
                        maxWidth = width;
                    }
                    width += (int) Math.ceil((double) charWidth[0]);
                    if (width <= this.availableWidth) {
                        // The tail is stored here only when the last character fits; the overflow
                        // branches store their own pieces.
                        if (index == this.text.length() - 1) {
                            this.lines.add(this.text.substring(previousChar, this.text.length()));
                        }
                    } else if (index == previousChar) {
                        this.lines.add(this.text.substring(previousChar, previousChar + 1));
                        previousChar++;
                        width = 0;
                    } else {
                        this.lines.add(this.text.substring(previousChar, index));
                        previousChar = index;
                        width = 0;
                        // 重新处理当前字符
                        index--;
                    }
                }
                // After the index-- above, this lands on the same character again.
                i = index + 1;
            }
            return maxWidth;
        }

        public int getLineCount() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31323, (short) 5);
            return redirector != null ? ((Integer) redirector.redirect((short) 5, this)).intValue() : this.lines.size();
        }

        public int getMaxLines() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31323, (short) 8);
            return redirector != null ? ((Integer) redirector.redirect((short) 8, this)).intValue() : this.maxLines;
        }

        public String getText() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31323, (short) 3);
            return redirector != null ? (String) redirector.redirect((short) 3, this) : this.text;
        }

        public void setMaxLines(int maxLines) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31323, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, maxLines);
            } else {
                this.maxLines = maxLines;
            }
        }

        public void setText(String text) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31323, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, text);
                return;
            }
            this.text = text;
            // The width is re-read from the view only here; changing the helper's maxLines does
            // not re-split the lines.
            this.availableWidth = EllipsizingTextView.this.getMeasuredWidth() + 1;
            this.maxLineWidth = measureLines();
        }
    }

    public EllipsizingTextView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31324, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // These assignments run after super() returns, so dirty marks and max lines set while
        // TextView's constructor applies XML attributes are overwritten. getHelper later reads the
        // text and, on SDK 16 and up, the max lines directly.
        this.mIsDirty = false;
        this.mMaxLen = 1;
        init();
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31324, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
            return;
        }
        this.mIsDirty = false;
        this.mMaxLen = 1;
        init();
    }

    /**
     * The helper shares the TextView's own TextPaint, so the color and drawable state set here
     * also change that paint. The helper keeps the width it was built with until its text changes.
     */
    private EllipsizeHelper getHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31324, (short) 7);
        if (redirector != null) {
            return (EllipsizeHelper) redirector.redirect((short) 7, this);
        }
        if (this.mHelper == null) {
            TextPaint paint = getPaint();
            paint.setColor(getCurrentTextColor());
            paint.drawableState = getDrawableState();
            this.mHelper = new EllipsizeHelper(getText().toString(), paint, getMeasuredWidth(), getLineHeight());
            int maxLine = this.mMaxLen;
            try {
                // TextView.getMaxLines is used from SDK 16. Older devices use mMaxLen, and any
                // throw is logged and also falls back to mMaxLen.
                if (Build.VERSION.SDK_INT >= 16) {
                    maxLine = getMaxLines();
                }
            } catch (Throwable e) {
                SLog.logThrowable(e);
            }
            this.mHelper.setMaxLines(maxLine);
        }
        return this.mHelper;
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31324, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    @Override
    public int getLineCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31324, (short) 4);
        // Reports the helper's own line split and builds the helper if it does not exist yet.
        return redirector != null ? ((Integer) redirector.redirect((short) 4, this)).intValue() : getHelper().getLineCount();
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31324, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, canvas);
            return;
        }
        EllipsizeHelper helper = getHelper();
        // Only what changed is resynced: a different text re-splits with the current measured
        // width, while a new max-line count only changes how many lines are drawn.
        if (this.mIsDirty) {
            this.mIsDirty = false;
            String text = getText().toString();
            int maxLines = this.mMaxLen;
            try {
                if (Build.VERSION.SDK_INT >= 16) {
                    maxLines = getMaxLines();
                }
            } catch (Throwable e) {
                SLog.logThrowable(e);
            }
            if (!helper.getText().equals(text)) {
                helper.setText(text);
            }
            if (helper.getMaxLines() != maxLines) {
                helper.setMaxLines(maxLines);
            }
        }
        // super.onDraw is not called, so this is the only drawing of the text.
        helper.draw(canvas);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31324, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, text, Integer.valueOf(start), Integer.valueOf(lengthBefore), Integer.valueOf(lengthAfter));
            return;
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only marks the view dirty; the helper catches up on the next onDraw.
        this.mIsDirty = true;
    }

    @Override
    public void setMaxLines(int maxLines) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31324, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, maxLines);
            return;
        }
        // Also stored in mMaxLen, the value used when getMaxLines is unavailable.
        super.setMaxLines(maxLines);
        this.mIsDirty = true;
        this.mMaxLen = maxLines;
    }
}
