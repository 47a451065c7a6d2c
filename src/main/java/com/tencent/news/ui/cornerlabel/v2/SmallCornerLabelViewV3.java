/*
 * Variant of the small corner label that wraps the right text and icon in their own container,
 * mRightViewLayout, and shows or hides it together with them. It is driven the same way:
 * updateType picks an icon glyph by numeric type and shows the right side and mask, then
 * updateData splits its array into right and left texts. It differs in two ways. setRightText
 * always writes the start_play_icon glyph to the right icon. When SingleImageOptimizeHelper
 * reports BETTER_TIME_AND_PLAY, updateType skips choosing a glyph and only makes the right side
 * visible.
 */
package com.tencent.news.ui.cornerlabel.v2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SingleImageOptimize;
import com.tencent.news.utilshelper.SingleImageOptimizeHelper;

public class SmallCornerLabelViewV3 extends RelativeLayout implements CornerLabelView {
    public IconFontView mRightView;
    public TextView mLeftView;
    public TextView mLeftIcon;
    public IconFontView mRightIcon;

    public CornerLabelMask mShadowBg;
    public ViewGroup mRightViewLayout;

    public SmallCornerLabelViewV3(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SmallCornerLabelViewV3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallCornerLabelViewV3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from init inside every constructor, so it is read before any subclass constructor
     * body runs.
     */
    public int getLayoutId() {
        return ListResourceIds.N_CORNER_LABEL_SMALL_V4;
    }

    public void hideBackgroundShadow() {
        ViewUtils.setVisibilityValue(mShadowBg, GONE);
    }

    public void init(Context context) {
        // The layout is inflated with this view as its parent; mRightViewLayout must be present,
        // since it is used right after the lookups.
        View root = LayoutInflaterUtils.inflate5(context, getLayoutId(), this);

        mRightView = root.findViewById(NewsListResourceIds.corner_label_text_small);
        mRightViewLayout = root.findViewById(NewsListResourceIds.corner_label_text_small_layout);
        mLeftView = root.findViewById(NewsListResourceIds.label_left);

        mRightIcon = root.findViewById(NewsListResourceIds.corner_label_text_small_icon);
        mLeftIcon = root.findViewById(NewsListResourceIds.label_left_icon);

        mShadowBg = root.findViewById(com.tencent.news.res.ResIds.shadow_bg);
        // post defers the scaling of the three right-side views to a later pass on the container's
        // message queue, rather than running it during construction.
        mRightViewLayout.post(() -> {
            ViewScaleKt.scaleViews(ImmutableLists.of(mRightView, mRightIcon, mRightViewLayout), 1f);
        });
    }

    @Override
    public void resetData() {
        ViewUtils.setTextValue(mRightView, "");
        ViewUtils.setTextValue(mRightIcon, "");
        ViewUtils.setTextValue(mLeftView, "");
        ViewUtils.setTextValue(mLeftIcon, "");

        ViewUtils.setVisibilityValue(mLeftView, GONE);
        ViewUtils.setVisibilityValue(mLeftIcon, GONE);

        // Unlike the plain reset of the text views, this also hides the right container, so the
        // right side stays hidden until a later update shows it.
        ViewUtils.setVisibilityValue(mRightViewLayout, GONE);
        ViewUtils.setVisibleOrGone(mShadowBg, false);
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

    public void setLeftText(CharSequence text) {
        // Text and icon share one visibility; empty text hides both.
        boolean shouldShow = !TextUtils.isEmpty(text);
        ViewUtils.setVisibilityValue(mLeftView, shouldShow ? VISIBLE : GONE);
        ViewUtils.setVisibilityValue(mLeftIcon, shouldShow ? VISIBLE : GONE);
        ViewUtils.setTextValue(mLeftView, text);
    }

    public void setRightText(CharSequence text) {
        boolean shouldShow = !TextUtils.isEmpty(text);
        ViewUtils.setVisibilityValue(mRightView, shouldShow ? VISIBLE : GONE);
        ViewUtils.setVisibilityValue(mRightIcon, shouldShow ? VISIBLE : GONE);
        // The container follows the same visibility as its text and icon, so an empty right text
        // hides the whole right block.
        ViewUtils.setVisibilityValue(mRightViewLayout, shouldShow ? VISIBLE : GONE);
        ViewUtils.setTextValue(mRightView, text);
        // This glyph is written on every call, so it replaces any icon that updateType set before
        // updateData runs.
        ViewUtils.setTextValue(mRightIcon, IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.start_play_icon)));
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
        // length leaves both empty, which hides both sides.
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
        // Only mRightView is checked; the icon views and container are used directly.
        if (mRightView == null) return;

        // In this mode the switch below is skipped: the right icon keeps the glyph from the last
        // setRightText, and the left icon is not touched.
        if (SingleImageOptimizeHelper.getSingleImageOptimize() == SingleImageOptimize.BETTER_TIME_AND_PLAY) {
            ViewUtils.setVisibleOrGone(mRightView, true);
            ViewUtils.setVisibleOrGone(mRightViewLayout, true);
            ViewUtils.setVisibleOrGone(mShadowBg, true);
            return;
        }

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
                // Type 35 is the only case that sets the left icon; an unlisted type clears both
                // icons.
                mLeftIcon.setText(IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.duration_icon)));
                break;
            default:
                mRightIcon.setText("");
                mLeftIcon.setText("");
                break;
        }
        // Right text, its container and the mask are forced visible; a later updateData whose
        // first entry is empty hides the right side again.
        ViewUtils.setVisibleOrGone(mRightView, true);
        ViewUtils.setVisibleOrGone(mRightViewLayout, true);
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
