/*
 * Renders a text label for a list item. setData takes a ListItemLeftBottomLabel and applies its
 * text, day and night colours, optional icon-font glyph, background frame, padding, left margin
 * and weight to the inflated mContentText and mLeftIcon. Composed labels take a shorter path that
 * only sets prebuilt spannable text on the default background. A view forced into day or night
 * mode collapses each day/night colour pair to one side. Static helpers derive the icon-font width
 * and the text margin from the same label model, and font-size previews rescale the content text.
 */
package com.tencent.news.ui.view.label;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.extension.StringExtKt;
import com.tencent.news.font.api.service.PaintFontMetricsApplyKt;
import com.tencent.news.framework.FeatureGate;
import com.tencent.news.model.pojo.ComposedListItemLeftBottomLabel;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinGradientDrawable;
import com.tencent.news.skin.core.ViewForceModeUtils;
import com.tencent.news.textsize.FontSizePreviewListener;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TLTextLabelView extends LinearLayout implements LabelItemView, FontSizePreviewListener {
    /**
     * These are dimension pixel sizes read once at class load; resetPadding uses the two paddings
     * to frame bordered or filled labels.
     */
    public static final int BORDER_HOR_PADDING;
    private static final int BORDER_VER_PADDING;
    public static final int STROKE_WIDTH;
    /**
     * mContentText and mLeftIcon are looked up in initView, so they are null until the constructor
     * has inflated the layout.
     */
    public TextView mContentText;
    public Context mContext;
    public TextView mLeftIcon;

    static {
        // On the redirected path all three dimensions stay 0, so framed labels get zero padding.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            // Final fields need a value on the patched path too.
            BORDER_VER_PADDING = 0;
            BORDER_HOR_PADDING = 0;
            STROKE_WIDTH = 0;
        } else {
            BORDER_VER_PADDING = DimenUtils.getDimenPixelSize(ResourceIds.labelBorderVerticalPadding);
            BORDER_HOR_PADDING = DimenUtils.getDimenPixelSize(ResourceIds.labelBorderHorizontalPadding);
            STROKE_WIDTH = DimenUtils.getDimenPixelSize(ResourceIds.labelStrokeWidth);
        }
    }

    public TLTextLabelView(Context context) {
        // Chains to the three-argument constructor, which does the inflation; this method's
        // redirector is only consulted after that has run.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TLTextLabelView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TLTextLabelView(Context context, @Nullable AttributeSet attributeSet, int i11) {
        super(context, attributeSet, i11);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i11)});
            return;
        }
        // mContext must be set before initView, because the layout is inflated through it.
        this.mContext = context;
        initView();
    }

    private void adaptDebug(@NonNull ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, listItemLeftBottomLabel);
            return;
        }
        // The line limit only changes while FeatureGate is enabled: labels typed rssDebug may wrap
        // to three lines and all others are held to one. When the gate is off, the previous max
        // lines stay in place.
        if (FeatureGate.isEnabled()) {
            if ("rssDebug".equals(listItemLeftBottomLabel.getTypeName())) {
                this.mContentText.setMaxLines(3);
            } else {
                this.mContentText.setMaxLines(1);
            }
        }
    }

    private String getContent(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, listItemLeftBottomLabel);
        }
        String word = listItemLeftBottomLabel.getWord();
        // A label with isCpCertification true and a non-blank word gets a separator prefix, so
        // "Sports" becomes " · Sports". Otherwise the word is returned unchanged, even when it is
        // blank or null.
        if (listItemLeftBottomLabel.isCpCertification() && StringExtKt.isNotNullOrBlank(word)) {
            return " · " + word;
        }
        return word;
    }

    public static int getIconFontTextWidth(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 13);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 13, listItemLeftBottomLabel)).intValue();
        }
        // This is the width reserved before the text. With a 2-character icon-font string it is 2
        // × ICON_FONT_WIDTH plus the extra icon-font width. With no icon string it falls back to
        // the text left margin, and a null label gives 0.
        if (listItemLeftBottomLabel == null) {
            return 0;
        }
        if (!StringUtil.isEmpty(listItemLeftBottomLabel.getLeftIconFontStr())) {
            return (listItemLeftBottomLabel.getLeftIconFontStr().length() * LabelItemView.ICON_FONT_WIDTH) + DimenUtils.getDimenPixelSize(ResourceIds.iconFontTextExtraWidth);
        }
        return getTextMarginLeftInPx(listItemLeftBottomLabel);
    }

    private static int getTextMarginLeftInPx(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 14);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 14, listItemLeftBottomLabel)).intValue();
        }
        // The margin is stored in dp. A missing, zero or negative margin yields 0; otherwise a
        // value such as 4 is converted to pixels for the current density.
        if (listItemLeftBottomLabel == null || listItemLeftBottomLabel.getTextLeftMargin() <= 0) {
            return 0;
        }
        return AdaptStrategy.DensityUtils.dpToPx(listItemLeftBottomLabel.getTextLeftMargin());
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Inflates with this view as the attached root. Gravity 16 is Gravity.CENTER_VERTICAL,
        // which centres the icon and the text vertically in the row.
        LayoutInflater.from(this.mContext).inflate(NewsListResourceIds.tlTextLabelView, this, true);
        setGravity(16);
        this.mContentText = (TextView) findViewById(ResIds.labelContentText);
        this.mLeftIcon = (TextView) findViewById(ResIds.labelLeftIcon);
    }

    private void resetPadding(boolean z11) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, z11);
            return;
        }
        // An unframed label sits flush with no padding. A framed label gets the horizontal border
        // padding on the left and right and the vertical border padding on the top and bottom.
        if (!z11) {
            ViewUtils.setPaddingAll(this.mContentText, 0);
        } else {
            TextView textView = this.mContentText;
            int i11 = BORDER_HOR_PADDING;
            textView.setPadding(i11, BORDER_VER_PADDING, i11, BORDER_VER_PADDING);
        }
    }

    private void setBack(ListItemLeftBottomLabel listItemLeftBottomLabel, boolean z11, boolean z12) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, listItemLeftBottomLabel, Boolean.valueOf(z11), Boolean.valueOf(z12)});
            return;
        }
        int bgColorInt = listItemLeftBottomLabel.getBgColorInt();
        int border = listItemLeftBottomLabel.getBorder();
        int bgDayColorInt = listItemLeftBottomLabel.getBgDayColorInt();
        int bgNightColorInt = listItemLeftBottomLabel.getBgNightColorInt();
        // setData passes z11 as the forced-night flag and z12 as the forced-day flag. Forced day
        // wins and copies the day colour into the night slot, while forced night copies the night
        // colour into the day slot, so the frame does not switch with the skin.
        if (z12) {
            bgNightColorInt = bgDayColorInt;
        } else if (z11) {
            bgDayColorInt = bgNightColorInt;
        }
        // A frame is drawn when either the background colour or the border is non-zero. With both
        // at 0, the text gets the default label background and no padding.
        boolean z13 = (bgColorInt == 0 && border == 0) ? false : true;
        resetPadding(z13);
        if (!z13) {
            SkinHelper.setViewBackgroundRes(this.mContentText, AttrRes2.defaultLabelBackground);
        } else {
            // A non-zero border produces a stroke-only outline in the chosen colours at the label
            // stroke width; otherwise the same colours fill the shape. Both shapes share the label
            // corner radius, and the skin listener lets the drawable follow day/night changes.
            SkinHelper.setViewSkinListener(this.mContentText, border != 0 ? new SkinGradientDrawable.DrawableBuilder().strokeDayColor(bgDayColorInt).strokeNightColor(bgNightColorInt).strokeWidthRes(ResourceIds.labelStrokeWidth).cornerRadius(ResourceIds.labelCornerRadius).build() : new SkinGradientDrawable.DrawableBuilder().fillDayColor(bgDayColorInt).fillNightColor(bgNightColorInt).cornerRadius(ResourceIds.labelCornerRadius).build());
        }
    }

    private void updateTextSize(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, listItemLeftBottomLabel);
            return;
        }
        int textSize = listItemLeftBottomLabel.getTextSize();
        // A text size of -1 or below counts as unset and falls back to
        // ListItemUtils.getTimelineWidthPx().
        if (textSize <= -1) {
            textSize = ListItemUtils.getTimelineWidthPx();
        }
        TextView textView = this.mContentText;
        // The appearance is reapplied only when the current pixel size differs, so rebinding the
        // same label does not restyle the text.
        if (textView != null && textView.getTextSize() != textSize) {
            SkinHelper.setTextAppearanceRes(this.mContentText, textSize);
        }
    }

    @Override // com.tencent.news.textsize.FontSizePreviewListener
    public void refreshFontSizePreview(float f11, float f12) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, Float.valueOf(f11), Float.valueOf(f12)});
            return;
        }
        // Only the first argument is used. It is converted through ListItemUtils.calcWidthFromDp
        // and applied as a pixel size to the content text; the icon glyph keeps its size.
        ViewUtils.setTextSizePx(this.mContentText, ListItemUtils.calcWidthFromDp(f11));
    }

    public void setContentTextMaxWidth(int i11) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, i11);
            return;
        }
        // Acts only when the view's tag holds a ComposedListItemLeftBottomLabel; with any other
        // tag, or none, the call does nothing.
        if (getTag() instanceof ComposedListItemLeftBottomLabel) {
            this.mContentText.setMaxWidth(i11);
        }
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public void setData(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        SpannableStringBuilder composedWords;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listItemLeftBottomLabel);
            return;
        }
        // A null label leaves the view showing whatever it was last bound to.
        if (listItemLeftBottomLabel == null) {
            return;
        }
        PaintFontMetricsApplyKt.applyTextFont(this.mContentText);
        // Composed labels bring their own styled text. The day slot gets
        // getComposedWords(isForceNightMode) and the night slot gets
        // getComposedWords(!isForceDayMode), so either forced mode makes both slots request the
        // same variant. The icon is hidden, and the return skips sizing, colours, framing, margin
        // and bold.
        if (listItemLeftBottomLabel instanceof ComposedListItemLeftBottomLabel) {
            ComposedListItemLeftBottomLabel composedListItemLeftBottomLabel = (ComposedListItemLeftBottomLabel) listItemLeftBottomLabel;
            SpannableStringBuilder composedWords2 = composedListItemLeftBottomLabel.getComposedWords(ViewForceModeUtils.isForceNightMode(this));
            composedWords = composedListItemLeftBottomLabel.getComposedWords(!ViewForceModeUtils.isForceDayMode(this));
            SkinHelper.setViewBackgroundRes(this.mContentText, AttrRes2.defaultLabelBackground);
            SkinHelper.setTextBuilder(this.mContentText, composedWords2, composedWords);
            TextView textView = this.mLeftIcon;
            if (textView != null) {
                textView.setVisibility(8);
                return;
            }
            return;
        }
        adaptDebug(listItemLeftBottomLabel);
        updateTextSize(listItemLeftBottomLabel);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getContent(listItemLeftBottomLabel));
        // The same text goes to both skin modes; any day/night difference comes only from the
        // colours set below.
        SkinHelper.setTextBuilder(this.mContentText, spannableStringBuilder, spannableStringBuilder);
        boolean isForceDayMode = ViewForceModeUtils.isForceDayMode(this);
        boolean isForceNightMode2 = ViewForceModeUtils.isForceNightMode(this);
        int textDayColorInt = listItemLeftBottomLabel.getTextDayColorInt();
        int textNightColorInt = listItemLeftBottomLabel.getTextNightColorInt();
        // Forced day wins over forced night. For example, day 0xFF000000 and night 0xFFFFFFFF
        // under forced day both become 0xFF000000.
        if (isForceDayMode) {
            textNightColorInt = textDayColorInt;
        } else if (isForceNightMode2) {
            textDayColorInt = textNightColorInt;
        }
        SkinHelper.setTextColors(this.mContentText, textDayColorInt, textNightColorInt);
        // The icon glyph shares the text's resolved colours, and its size is taken from the label
        // as pixels.
        if (!StringUtil.isEmpty(listItemLeftBottomLabel.getLeftIconFontStr())) {
            this.mLeftIcon.setVisibility(0);
            this.mLeftIcon.setText(listItemLeftBottomLabel.getLeftIconFontStr());
            ViewUtils.setTextSizePx(this.mLeftIcon, listItemLeftBottomLabel.getLeftIconFontSize());
            SkinHelper.setTextColors(this.mLeftIcon, textDayColorInt, textNightColorInt);
        } else {
            this.mLeftIcon.setVisibility(8);
        }
        // The night flag goes first and the day flag second, matching setBack's z11 and z12.
        setBack(listItemLeftBottomLabel, isForceNightMode2, isForceDayMode);
        // The left margin follows the same dp-to-pixel rule as the fallback in
        // getIconFontTextWidth. The text is bold only for text style 1.
        ViewUtils.setLeftMargin(this.mContentText, getTextMarginLeftInPx(listItemLeftBottomLabel));
        ViewUtils.setFontBold(this.mContentText, listItemLeftBottomLabel.getTextStyle() == 1);
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public View getView() {
        return LabelViewHelper.asView(this);
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28235, (short) 12);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 12, this)).intValue();
        }
        return 0;
    }
}
