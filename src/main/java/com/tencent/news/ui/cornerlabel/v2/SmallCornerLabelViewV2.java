/*
 * Small corner label view that inflates its own layout. It shows a right text with an icon glyph,
 * an optional left text with its own icon, and a shadow mask behind them. Callers such as
 * AudioCornerLabelBinder call updateType first, which picks the right icon glyph from a numeric
 * type and shows the right text and mask. They then call updateData, which fills the right and
 * left texts and hides whichever pair is empty. Text size and multi-label data are handled by
 * CornerLabelViewHelper, with this view as the target.
 */
package com.tencent.news.ui.cornerlabel.v2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.ui.cornerlabel.CornerLabelMask;
import com.tencent.news.ui.cornerlabel.common.CornerLabelData;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;

public class SmallCornerLabelViewV2 extends RelativeLayout implements CornerLabelView {
    public IconFontView mRightView;
    public TextView mLeftView;
    public TextView mLeftIcon;
    public IconFontView mRightIcon;

    public CornerLabelMask mShadowBg;

    public SmallCornerLabelViewV2(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SmallCornerLabelViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallCornerLabelViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from init inside every constructor, so it is read before any subclass constructor
     * body runs.
     */
    public int getLayoutId() {
        return ListResourceIds.N_CORNER_LABEL_SMALL_V3;
    }

    public void hideBackgroundShadow() {
        ViewUtils.setVisibilityValue(mShadowBg, GONE);
    }

    public void init(Context context) {
        // The layout is inflated with this view as its parent, and the child views are looked up
        // in it; a missing id leaves that field null.
        View root = LayoutInflaterUtils.inflate5(context, getLayoutId(), this);

        mRightView = root.findViewById(NewsListResourceIds.corner_label_text_small);
        mLeftView = root.findViewById(NewsListResourceIds.label_left);

        mRightIcon = root.findViewById(NewsListResourceIds.corner_label_text_small_icon);
        mLeftIcon = root.findViewById(NewsListResourceIds.label_left_icon);

        mShadowBg = root.findViewById(com.tencent.news.res.ResIds.shadow_bg);
    }

    @Override
    public void resetData() {
        ViewUtils.setTextValue(mRightView, "");
        ViewUtils.setTextValue(mRightIcon, "");
        ViewUtils.setTextValue(mLeftView, "");
        ViewUtils.setTextValue(mLeftIcon, "");

        // Only the left pair is hidden here; the right text keeps its visibility until
        // setRightText or updateType changes it.
        ViewUtils.setVisibilityValue(mLeftView, GONE);
        ViewUtils.setVisibilityValue(mLeftIcon, GONE);

        ViewUtils.setVisibleOrGone(mShadowBg, false);
        // Reset also makes the whole label visible again, undoing an earlier setVisibility(false).
        ViewUtils.setVisibleOrGone(this, true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setCornerRadius(int radius) {
        if (mShadowBg != null) mShadowBg.setCornerRadius(radius);
    }

    /**
     * Text and icon share one visibility, so the icon never shows without its text; empty text
     * hides both.
     */
    public void setLeftText(CharSequence text) {
        boolean shouldShow = !TextUtils.isEmpty(text);
        ViewUtils.setVisibilityValue(mLeftView, shouldShow ? VISIBLE : GONE);
        ViewUtils.setVisibilityValue(mLeftIcon, shouldShow ? VISIBLE : GONE);
        ViewUtils.setTextValue(mLeftView, text);
    }

    public void setRightText(CharSequence text) {
        boolean shouldShow = !TextUtils.isEmpty(text);
        ViewUtils.setVisibilityValue(mRightView, shouldShow ? VISIBLE : GONE);
        ViewUtils.setVisibilityValue(mRightIcon, shouldShow ? VISIBLE : GONE);
        ViewUtils.setTextValue(mRightView, text);
        // The font is reapplied on every update, and only to the right text.
        FontRenderApplyKt.applyTextFont(mRightView);
    }

    @Override
    public void setVisibility(boolean visible) {
        ViewUtils.setVisibleOrGone(this, visible);
    }

    @Override
    public void updateData(CharSequence[] data) {
        CharSequence num = "", word = "";
        // One entry fills only the right text, and two entries fill right then left. Any other
        // length leaves both empty, which hides both pairs.
        if (CollectionUtils.lengthOf(data) == 1) {
            num = data[0];
        } else if (CollectionUtils.lengthOf(data) == 2) {
            num = data[0];
            word = data[1];
        }
        setRightText(num);
        setLeftText(word);
    }

    @Override
    public void updateType(int type) {
        // Only mRightView is checked; mRightIcon and mLeftIcon are used directly, so the layout
        // must provide them.
        if (mRightView == null) return;

        switch (type) {
            case 1:
                mRightIcon.setText(IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.start_play_icon)));
                break;
            case 3:
                mRightIcon.setText(IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.corner_label_icon_type3)));
                break;
            case 5:
                mRightIcon.setText(IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.audio_play_label_icon)));
                break;
            case 10:
                mRightIcon.setText(IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.play_count_icon)));
                break;
            case 34:
                mRightIcon.setText(IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.corner_label_icon_type34)));
                break;
            case 35:
                mRightIcon.setText(IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.start_play_icon)));
                // Type 35 is the only case that sets the left icon. The other listed types leave
                // its previous glyph in place, while an unlisted type clears both icons.
                mLeftIcon.setText(IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.duration_icon)));
                break;
            default:
                mRightIcon.setText("");
                mLeftIcon.setText("");
                break;
        }
        // The right text and mask are forced visible here; a following updateData whose first
        // entry is empty hides the right text again.
        ViewUtils.setVisibleOrGone(mRightView, true);
        ViewUtils.setVisibleOrGone(mShadowBg, true);
    }

    @Override
    public void setLabelTextSize(int sizeSp) {
        CornerLabelViewHelper.setLabelTextSize(this, sizeSp);
    }

    @Override
    public boolean updateLabelData(CornerLabelData[] labels) {
        return CornerLabelViewHelper.updateLabelData(this, labels);
    }
}
