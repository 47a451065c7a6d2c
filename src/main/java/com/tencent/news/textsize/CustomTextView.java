/*
 * A FontTextView that reads emoji, full-text truncation and emoji autoplay flags from XML
 * attributes and applies skin attributes. On measure, it rewrites its own text so that an
 * end-ellipsized DynamicLayout shows at most maxLines lines ending in "...". Most methods first
 * ask PatchRedirectCenter for a redirector under class id 31523 and their own short index; when
 * one is returned, the call is handed to it and the local body is skipped. The static helpers read
 * boolean attributes, compare sizes, find a line limit across platform versions and apply text
 * sizes through SkinHelper.
 */
package com.tencent.news.textsize;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.service.MeasureService;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.text.FontTextView;
import com.tencent.news.ui.component.ComponentAttrs;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.reflect.Field;

public class CustomTextView extends FontTextView implements FontSizePreviewListener {
    private static final String TAG = "CustomTextView";
    public boolean mEnableEmoji;
    public boolean mEnableFullTextTruncation;
    public boolean mAutoPlayEmoji;

    private SpannableStringBuilder mSpannableStringBuilder;

    /**
     * 判断两个textsize是否相等
     *
     * @param textSize1
     * @param textSize2
     * @return true : 相等当前FontSize相等
     * false : 不相等
     */
    public static boolean isEqualTextSize(final float textSize1, final float textSize2) {
        // Sizes are compared with an absolute tolerance of 0.00001 instead of ==; e.g. 14.0 and
        // 14.000001 count as equal, but 14.0 and 14.001 do not.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, new Object[]{Float.valueOf(textSize1), Float.valueOf(textSize2)});
        }
        boolean bRet = false;
        final double minDiff = 0.00001;
        if (Math.abs(textSize1 - textSize2) < minDiff) {
            bRet = true;
        } else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Returns defValue when attrs or context is null or when reading throws; otherwise returns the
     * attribute at index in ComponentAttrs.customTextViewAttrs, with defValue used when it is
     * unset.
     */
    private static boolean getBooleanAttrValue(Context context, AttributeSet attrs,
                                               @StyleableRes int index, boolean defValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18,
                    new Object[]{context, attrs, Integer.valueOf(index), Boolean.valueOf(defValue)});
        }
        if (attrs != null && context != null) {
            try {
                final TypedArray styled = context.obtainStyledAttributes(attrs,
                        ComponentAttrs.customTextViewAttrs);
                defValue = styled.getBoolean(index, defValue);
                // Recycling hands the TypedArray back to the framework, so it must not be read
                // after this line.
                styled.recycle();
            } catch (Exception ignore) {

            }
        }
        return defValue;
    }

    /**
     * Re-applies the view's current pixel size to itself, only for CustomTextView instances; other
     * TextViews are left untouched.
     */
    @Deprecated
    public static void refreshTextSize(@NonNull TextView textView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, textView);
            return;
        }
        if (textView instanceof CustomTextView) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
        }
    }

    /**
     * Returns the line limit set in lines mode, or 0 for a null view or when no limit can be read;
     * onMeasure treats anything below 1 as no limit.
     */
    public static int getMaxLinesIgnoreVersion(TextView textView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, textView);
        }
        if (textView == null) {
            return 0;
        }
        // getMaxLines exists from API 16, so above ICE_CREAM_SANDWICH_MR1 the public call is used;
        // it returns -1 when the maximum is set in pixels.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return textView.getMaxLines();
        }
        // Older platforms have no getMaxLines(), read TextView's private fields instead
        Field mMaximum = null;
        Field mMaxMode = null;
        try {
            mMaximum = TextView.class.getDeclaredField("mMaximum");
            mMaxMode = TextView.class.getDeclaredField("mMaxMode");
        } catch (NoSuchFieldException ignore) {
        }
        if (mMaximum != null && mMaxMode != null) {
            mMaximum.setAccessible(true);
            mMaxMode.setAccessible(true);
            try {
                Integer tempMaximum = mMaximum.getInt(textView);
                Integer tempMaxMode = mMaxMode.getInt(textView);
                // Only mode 1 holds a line count; a pixel-based maximum falls through to the final
                // 0.
                if (tempMaxMode == 1) {
                    //LINES
                    return tempMaximum;
                }
            } catch (IllegalArgumentException ignore) {
            } catch (IllegalAccessException ignore) {
            }
        }
        return 0;
    }

    /**
     * The emoji, truncation and custom-font flags all default to false when the attribute is
     * absent or cannot be read.
     */
    public static boolean isEnableEmoji(final Context context, AttributeSet attribute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, context, attribute);
        }
        return getBooleanAttrValue(context, attribute, ComponentAttrs.enableEmoji, false);
    }

    public static boolean isEnableFullTextTruncation(final Context context, AttributeSet attribute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, context, attribute);
        }
        return getBooleanAttrValue(context, attribute, ComponentAttrs.enableFullTextTruncation, false);
    }

    public static boolean isForceSelfCustomFont(final Context context, AttributeSet attribute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, context, attribute);
        }
        return getBooleanAttrValue(context, attribute, ComponentAttrs.forceSelfCustomFont, false);
    }

    @Deprecated
    public static void refreshTextSize(Context context, @NonNull TextView textView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context, textView);
            return;
        }
        // Passing 0 makes the three-argument overload fall back to the default text size.
        refreshTextSize(context, textView, 0);
    }

    @Deprecated
    public static void refreshTextSize(@NonNull Context context, @NonNull TextView textView, @DimenRes int textSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, context, textView, textSize);
            return;
        }
        // A textSize of 0 selects ResourceIds.defaultTextSize; the dimension is resolved to whole
        // pixels before it goes to SkinHelper.
        if (textView != null && context != null) {
            SkinHelper.setTextAppearanceRes(textView, context.getResources().getDimensionPixelSize(
                    textSize == 0 ? ResourceIds.defaultTextSize : textSize));
        }
    }

    @Deprecated
    public static void refreshTextSizePx(@NonNull Context context, @NonNull TextView textView, int textSizePx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, context, textView, textSizePx);
            return;
        }
        if (textView != null && context != null) {
            // 0 means no explicit size, so the default dimension in pixels is used instead.
            if (textSizePx == 0) {
                textSizePx = context.getResources().getDimensionPixelSize(ResourceIds.defaultTextSize);
            }
            SkinHelper.setTextAppearanceRes(textView, textSizePx);
        }
    }

    public CustomTextView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Set before init runs. When the constructor is redirected, none of these fields are set
        // here, and mSpannableStringBuilder stays null.
        mAutoPlayEmoji = true;
        // onMeasure reuses this single builder for every truncation pass, clearing it each time.
        mSpannableStringBuilder = new SpannableStringBuilder();
        init(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mAutoPlayEmoji = true;
        mSpannableStringBuilder = new SpannableStringBuilder();
        init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mAutoPlayEmoji = true;
        mSpannableStringBuilder = new SpannableStringBuilder();
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes));
            return;
        }
        mAutoPlayEmoji = true;
        mSpannableStringBuilder = new SpannableStringBuilder();
        init(attrs);
    }

    /**
     * Reads the emoji and truncation flags and the autoplay flag from attrs, then applies skin
     * attributes; with null attrs the three flags fall back to false, false and true.
     */
    public void init(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, attrs);
            return;
        }
        mEnableEmoji = isEnableEmoji(getContext(), attrs);
        mEnableFullTextTruncation = isEnableFullTextTruncation(getContext(), attrs);
        mAutoPlayEmoji = getBooleanAttrValue(getContext(), attrs, ComponentAttrs.autoPlayEmoji, true);
        SkinHelper.applySkinAttrs(this, attrs);
    }

    /**
     * Apart from the redirect hook, this and onDraw simply defer to the superclass.
     */
    @Override
    public void invalidate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, canvas);
            return;
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // The parent measures first so that getLayout reflects the current text and width before
        // truncation is decided.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        System.currentTimeMillis();
        Layout layout = getLayout();
        // Truncation runs only for a DynamicLayout, when shouldParseEllipsizeEnd allows it and
        // ellipsize is END, and only when the layout has more lines than a positive limit.
        if (layout instanceof DynamicLayout && shouldParseEllipsizeEnd()) {

            if (getEllipsize() == TextUtils.TruncateAt.END) {
                final int maxLines = CustomTextView.getMaxLinesIgnoreVersion(this);
                final int linesCount = layout.getLineCount();
                if (maxLines >= 1 && linesCount > maxLines) {
                    final int parentPSize = View.MeasureSpec.getSize(widthMeasureSpec);
                    final int totalPadding = this.getPaddingRight() + this.getPaddingLeft();
                    // The available width is the measure spec size minus horizontal padding; e.g.
                    // a spec of 300 with 12 padding on each side gives 276.
                    int lineWidth = parentPSize - totalPadding;
                    final int lastLine = maxLines - 1;
                    final int lineStartPosition = layout.getLineStart(lastLine);
                    final int lineEndPosition = layout.getLineEnd(lastLine);
                    CharSequence text = layout.getText();
                    // Shorten the last visible line until it fits together with the ellipsis
                    String tempLastLine = StringUtil.subSequenceSafe(text, lineStartPosition,
                            lineEndPosition).toString().trim() + "...";
                    float width = layout.getPaint().measureText(tempLastLine.toString());
                    int lineEndPositionNew = lineEndPosition;
                    // Drops one character at a time from the line end until the line plus "..." is
                    // narrower than lineWidth; e.g. if "abcdef..." measures 290 against 276,
                    // "abcde..." is tried next. Only the first candidate is trimmed.
                    while (width >= lineWidth && lineEndPositionNew >= lineStartPosition) {
                        lineEndPositionNew--;
                        tempLastLine = StringUtil.subSequenceSafe(text, lineStartPosition,
                                lineEndPositionNew) + "...";
                        width = layout.getPaint().measureText(tempLastLine.toString());
                    }
                    mSpannableStringBuilder.clear();
                    // Rebuilds the text as everything before the last visible line plus the
                    // shortened line, then sets it, so the view from then on holds the truncated
                    // text instead of the original.
                    mSpannableStringBuilder.append(StringUtil.subSequenceSafe(text, 0, lineStartPosition)).append(tempLastLine.toString());
                    setText(mSpannableStringBuilder);
                }
            }
        }
    }

    /**
     * Returns true here; a subclass can override it to keep onMeasure from rewriting the text.
     */
    public boolean shouldParseEllipsizeEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return true;
    }

    /**
     * Registers this view as a SkinNotifier listener; this method and applyTextSize have no
     * redirect hook.
     */
    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    /**
     * Changes only the flag; text that is already shown is formatted again only on a later setText
     * in CustomTextViewExtend.
     */
    public void setAutoPlayEmoji(boolean autoPlayEmoji) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, autoPlayEmoji);
            return;
        }
        mAutoPlayEmoji = autoPlayEmoji;
    }

    public void setEnableEmoji(boolean enableEmoji) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, enableEmoji);
            return;
        }
        this.mEnableEmoji = enableEmoji;
    }

    /**
     * The size is converted by MeasureService.toPixelSize and applied in pixels; the lookup goes
     * through Services.callMayNull, so nothing is applied unless a MeasureService is provided.
     */
    @Override
    public void refreshFontSizePreview(float textSizePx, float textLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31523, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, new Object[]{this, Float.valueOf(textSizePx), Float.valueOf(textLine)});
            return;
        }
        Services.callMayNull(MeasureService.class, measureService -> ViewUtils.setTextSizePx(this, measureService.toPixelSize(textSizePx)));
    }
}
