/*
 * Shows a video detail list item that can carry a header above the video: a fixed logo-and-text
 * line inserted at the top of the header, plus a title line filled from the item's
 * "show_video_title" extra. setData stores that extra in showVideoTitle before binding the base
 * class, then shows or hides the header. determineToShowSpace and getRelativeTopMargin read the
 * same field to drop the top spacer and to add the header's height to the top margin.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.Layouts;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 带有【专辑标题】或者【视频标题】的详情 ItemView
 */
public class WithHeadKkVideoDetailDarkModeItemViewV8 extends KkVideoDetailDarkModeItemViewV8 {
    /**
     * Set on every setData call to the item's show_video_title extra, or to "" when that extra is
     * absent or not a String; an empty value means no header.
     */
    public String showVideoTitle;

    public View mHeaderParent;
    public TextView mAlbumHeadTitle;
    public TextView mDefTitle;

    public WithHeadKkVideoDetailDarkModeItemViewV8(Context context) {
        super(context);
    }

    public WithHeadKkVideoDetailDarkModeItemViewV8(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return Layouts.with_head_kk_video_detail_dark_mode_item_view_v8;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        mHeaderParent = findViewById(ResIds.header_parent);
        mAlbumHeadTitle = (TextView) mHeaderParent.findViewById(ResIds.album_head_title);
        // Created in code rather than taken from the layout; it is attached only when the header
        // parent is a LinearLayout, though its text is set either way.
        mDefTitle = new TextView(context);

        if (mHeaderParent instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getDimenPixels(ResourceIds.D29) );
            // Pushes the line below the status bar; index 0 in addView places it above the
            // existing album title.
            lp.topMargin = PlayerLayoutHelper.getStatusBarHeight(getContext());
            mDefTitle.setGravity(Gravity.CENTER);
            ((LinearLayout) mHeaderParent).addView(mDefTitle, 0, lp);

            SkinUtil.setTextSize(mDefTitle, DimenUtils.getDimenPixels(ResourceIds.title_text_size));
            SkinUtil.setTextColorRes(mDefTitle, ResColors.textColor14VI);
        }
        ViewUtils.setTextValue(mDefTitle, getDefTitle());
    }

    /**
     * Builds the fixed header text: the span on index 0 replaces the first of the three leading
     * spaces with the logo drawable, and the other two spaces leave a gap before the text.
     */
    private CharSequence getDefTitle(){
        // 前面留出的空格用于放置 logo 图标
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("   示例资讯");

        Drawable drawable = SkinUtil.getDrawableRes(ResDrawables.video_white_logo);
        // Bounds must be set because the image span draws the drawable at its bounds; here it is a
        // square D8 pixels on each side.
        drawable.setBounds(0, 0, DimenUtils.getDimenPixels(ResourceIds.D8),DimenUtils.getDimenPixels(ResourceIds.D8));
        OffsetImageSpan what = new OffsetImageSpan(drawable, 1);
        spannableStringBuilder.setSpan(what, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE  );
        return spannableStringBuilder;
    }

    @Override
    public void determineToShowSpace() {
        super.determineToShowSpace();
        // Runs after the base class so that, whenever a header title is present, the top spacer is
        // hidden whatever the base decided.
        if (!StringUtil.isEmpty(showVideoTitle)) {
            ViewUtils.setVisibleOrGone(topSpace, false);
        }
    }

    @Override
    public int getRelativeTopMargin() {
        int topMargin = super.getRelativeTopMargin();
        if (!StringUtil.isEmpty(showVideoTitle) && null != mHeaderParent) {
            int height = mHeaderParent.getLayoutParams().height;
            // The layout height can be a constant such as MATCH_PARENT (-1) or WRAP_CONTENT (-2),
            // or 0, none of which is a pixel size, so those fall back to D26; for example, a base
            // margin of 40 with such a header returns 40 plus the D26 pixel value.
            if (height <= 0) {
                height = DimenUtils.getDimenPixels(ResourceIds.D26);
            }
            return topMargin + height;
        }
        return topMargin;
    }

    @Override
    public void setData(Item item, int seq) {
        // The field is reset on every call, including for a null item, so a reused view never
        // keeps the previous item's title.
        Object extraData = item == null ? null : item.getExtraData("show_video_title");
        if (extraData != null) {
            // A non-String extra makes the cast throw ClassCastException, which is caught, logged
            // and treated as no title.
            try {
                this.showVideoTitle = (String) extraData;
            } catch (Exception e) {
                this.showVideoTitle = "";
                LogUtil.logError("WithHeadKkVideoDetailDarkModeItemViewV8","convert error", e);
            }
        } else {
            this.showVideoTitle = "";
        }

        // The field is assigned before this call, so it already holds this item's value while the
        // base class binds.
        super.setData(item, seq);

        // With an empty title the whole header, including the logo line, is hidden.
        if (StringUtil.isEmpty(showVideoTitle)) {
            ViewUtils.setVisibilityValue(mHeaderParent, View.GONE);
            return;
        }

        ViewUtils.setVisibilityValue(mHeaderParent, View.VISIBLE);
        ViewUtils.setTextValue(mAlbumHeadTitle, showVideoTitle);
    }

}
