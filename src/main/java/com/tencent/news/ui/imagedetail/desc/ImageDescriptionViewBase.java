/*
 * Holds the caption state shared with subclasses and builds the index-prefixed caption text.
 * getIndexTextSpan writes "index/total text" into a SpannableStringBuilder and sizes the index and
 * content parts with pixel sizes from dimension resources. The space between them is drawn as a
 * transparent bitmap shared by all instances. setHaveInputView passes real changes on to the
 * subclass's setBottomPadding, and the abstract methods leave orientation and text handling to
 * subclasses. Each concrete method defers to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.ui.imagedetail.desc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DimenResIds;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

public abstract class ImageDescriptionViewBase extends RelativeLayout {
    public boolean isLandscape;
    public boolean haveInputView;
    public boolean descWithIndex;
    public boolean isExpended;
    public int textDescriptionStatus;
    public Context mContext;
    /**
     * Last caption text stored by the subclass, null until the first setText. It is used to skip
     * repeated work when the same text arrives again.
     */
    public String showText;
    /**
     * Created lazily by getSpaceBitmap and shared by every instance.
     */
    private static Bitmap SPACE_BITMAP;

    /**
     * Default state is portrait, no input view, no index and expanded, unless a redirector takes
     * over.
     */
    public ImageDescriptionViewBase(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        isLandscape = false;
        haveInputView = false;
        descWithIndex = false;
        isExpended = true;
        textDescriptionStatus = -1;
        showText = null;
    }

    public ImageDescriptionViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
            return;
        }
        isLandscape = false;
        haveInputView = false;
        descWithIndex = false;
        isExpended = true;
        textDescriptionStatus = -1;
        showText = null;
    }

    public ImageDescriptionViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        isLandscape = false;
        haveInputView = false;
        descWithIndex = false;
        isExpended = true;
        textDescriptionStatus = -1;
        showText = null;
    }

    /**
     * Builds an AbsoluteSizeSpan with dip set to false, so the size is read as pixels, matching
     * getDimensionPixelSize.
     */
    private AbsoluteSizeSpan getContentSpan() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 8);
        if (redirector != null) {
            return (AbsoluteSizeSpan) redirector.redirect((short) 8, this);
        }
        return new AbsoluteSizeSpan(this.getContentTextSize(), false);
    }

    private AbsoluteSizeSpan getIndexSpan() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 7);
        if (redirector != null) {
            return (AbsoluteSizeSpan) redirector.redirect((short) 7, this);
        }
        return new AbsoluteSizeSpan(this.getIndexTextSize(), false);
    }

    /**
     * Creates, only once, a bitmap 12 dp wide and 1 px tall filled with fully transparent color.
     * It is used through an ImageSpan to draw a gap of fixed width in place of a text space.
     */
    public static Bitmap getSpaceBitmap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 1);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 1);
        }
        if (SPACE_BITMAP == null) {
            Bitmap bitmap = Bitmap.createBitmap(DimenUtils.dp(12), 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(0, 0, 0, 0);
            SPACE_BITMAP = bitmap;
        }

        return SPACE_BITMAP;
    }

    public int getContentTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 10);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 10, this)).intValue();
        }
        return this.mContext.getResources().getDimensionPixelSize(DimenResIds.descContentTextSize);
    }

    public int getIndexTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 9);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 9, this)).intValue();
        }
        return this.mContext.getResources().getDimensionPixelSize(DimenResIds.descIndexTextSize);
    }

    /**
     * For example, index 2, total 10 and text "abc" give "2/10 abc". The index span covers 0 to 4,
     * the image span replaces the space at 4 to 5, and the content span covers 5 to 8. The content
     * offsets are taken from the string returned by StringUtil.toHalfWidth.
     */
    public SpannableStringBuilder getIndexTextSpan(int index, int total, String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 6);
        if (redirector != null) {
            return (SpannableStringBuilder) redirector.redirect((short) 6,
                    new Object[]{this, Integer.valueOf(index), Integer.valueOf(total), text});
        }
        String strIndex = String.valueOf(index);
        String strTotal = String.valueOf(total);
        String strContent = StringUtil.toHalfWidth(text);
        SpannableStringBuilder style = new SpannableStringBuilder();
        String strText = String.format("%s/%s %s", strIndex, strTotal, strContent);
        style.append(strText);
        style.setSpan(this.getIndexSpan(), 0, strIndex.length() + 1 + strTotal.length(), 0);
        ImageSpan span = new ImageSpan(this.mContext, getSpaceBitmap());
        style.setSpan(span, strIndex.length() + 1 + strTotal.length(), strIndex.length() + 2 + strTotal.length(), 0);
        // With empty content the text is "2/10 " and no content span is set, because its range
        // would be empty.
        if (strContent.length() > 0) {
            style.setSpan(this.getContentSpan(), strIndex.length() + 2 + strTotal.length(), strText.length(), 0);
        }
        return style;
    }

    /**
     * Does nothing in this class beyond the redirect; the subclass overrides it to hide its
     * button.
     */
    public void hideFolderBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    /**
     * Calls setBottomPadding only when the value changes, so repeated calls with the same value do
     * nothing.
     */
    public final void setHaveInputView(boolean value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6953, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, value);
            return;
        }
        if (this.haveInputView != value) {
            this.haveInputView = value;
            this.setBottomPadding();
        }
    }

    /**
     * Each subclass shows or hides its bottom padding according to haveInputView.
     */
    public abstract void setBottomPadding();

    public abstract void setOrientation(boolean isLandscape);

    public abstract void setText(int index, int total, String text);

    public abstract void setText(String text);
}
