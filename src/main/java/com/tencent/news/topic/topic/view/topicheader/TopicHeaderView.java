/*
 * Topic page header view that extends AbsTopicHeaderView, adding a creator-and-member-count line,
 * a swappable top mask for video topics and layout rules that pin the background image and masks
 * to different anchors. Callers drive layout through adaptView, which runs updateBottomHead, then
 * resetTypeBar, then repositions the description and current top mask. Because adaptView reads
 * mMaskTop, calling updateMask first decides which mask gets the new rule. onLayout then pushes
 * the type bar below the extend wrapper after each pass, and the setExtendWrapper methods size the
 * strip under the background image.
 */
package com.tencent.news.topic.topic.view.topicheader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.DrawableResIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.BlurAsyncImageView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TopicHeaderView extends AbsTopicHeaderView {
    /**
     * Read once when the class loads and shared as the default strip height in setExtendWrapperBg
     * and as the wrapper minimum in setExtendWrapperMinHeight.
     */
    private static int BOTTOM_HEAD_BOTTOM_MIN_HEIGHT = DimenUtils.getDimenPixelSize(ResourceIds.resId285);
    private View mBottomHeadBottom;
    private View mMaskMiddle;
    private TextView mOwnerNameSeparator;
    private View mSearchExpandSpace;
    private TextView mV8JoinCount;
    private IconFontView mV8JoinImage;
    private TextView mV8OwnerName;
    /**
     * Alternative top mask for video topics, swapped into mMaskTop by updateMask.
     */
    public ImageView mVideoMaskTop;

    public TopicHeaderView(Context context) {
        this(context, null);
    }

    public TopicHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The shorter constructors chain here, so skin attributes are applied once after the parent
     * has set up the view.
     */
    public TopicHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        SkinHelper.applySkinAttrs(this, attributeSet);
    }

    @Override
    public int getExtendMarginTop() {
        // Uses the wrapper's top when it has been laid out below the header (for example a top of
        // 120 returns 120); a null wrapper or a top of 0 falls back to a fixed dimension.
        int marginTop;
        View view = this.mExtendWrapper;
        if (view != null && view.getTop() > 0) {
            marginTop = this.mExtendWrapper.getTop() + 0;
        } else {
            marginTop = 0;
        }
        return marginTop > 0 ? marginTop : AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(DrawableResIds.drawable18);
    }

    @Override
    public int getLayoutResID() {
        return TopicLayouts.TOPIC_LAYOUT_48;
    }

    @Override
    public void initView() {
        super.initView();
        this.mV8OwnerName = (TextView) findViewById(TopicIds.TOPIC_ID_03);
        this.mOwnerNameSeparator = (TextView) findViewById(TopicIds.TOPIC_ID_04);
        this.mV8JoinImage = (IconFontView) findViewById(TopicIds.TOPIC_ID_45);
        this.mV8JoinCount = (TextView) findViewById(TopicIds.TOPIC_ID_44);
        this.mMaskMiddle = findViewById(TopicIds.TOPIC_ID_74);
        this.mBottomHeadBottom = findViewById(TopicIds.TOPIC_ID_61);
        ImageView imageView = (ImageView) findViewById(TopicIds.TOPIC_ID_78);
        this.mVideoMaskTop = imageView;
        // Starts fully transparent, so showing it in updateMask does not make it visible until its
        // alpha is raised.
        imageView.setAlpha(0.0f);
        this.mSearchExpandSpace = findViewById(TopicIds.TOPIC_ID_27);
    }

    @Override
    public void setBgImageMaskVisibility(int visibility) {
        ViewUtils.setVisibilityValue(this.mMaskMiddle, visibility);
    }

    @Override
    public void setBgImageBlurDegree(int degree) {
        AsyncImageView asyncImageView = this.mBottomHead;
        // Only a blurring image view supports a radius; any other image type ignores the degree.
        if (asyncImageView instanceof BlurAsyncImageView) {
            ((BlurAsyncImageView) asyncImageView).setBlurRadius(degree);
        }
    }

    /**
     * Replaces the plain count (8 is GONE, 0 is VISIBLE) with the creator name and member count.
     * The separator and icon appear only when both parts exist: ("abc", 0) shows "abc 创建" with an
     * empty count and no separator.
     */
    public void setV8Count(String ownerName, long memberCount) {
        ViewUtils.setVisibilityValue(this.mCount, 8);
        ViewUtils.setVisibilityValue(this.mV8OwnerName, 0);
        ViewUtils.setVisibilityValue(this.mV8JoinCount, 0);
        if (TextUtils.isEmpty(ownerName) || memberCount <= 0) {
            ViewUtils.setVisibilityValue(this.mOwnerNameSeparator, 8);
            ViewUtils.setVisibilityValue(this.mV8JoinImage, 8);
        } else {
            ViewUtils.setVisibilityValue(this.mOwnerNameSeparator, 0);
            ViewUtils.setVisibilityValue(this.mV8JoinImage, 0);
        }
        if (!TextUtils.isEmpty(ownerName)) {
            ViewUtils.setTextValue(this.mV8OwnerName, ownerName + " 创建");
        } else {
            ViewUtils.setTextValue(this.mV8OwnerName, "");
        }
        if (memberCount > 0) {
            ViewUtils.setTextValue(this.mV8JoinCount, memberCount + "成员");
            return;
        }
        ViewUtils.setTextValue(this.mV8JoinCount, "");
    }

    public void hideV8Count() {
        ViewUtils.setVisibilityValue(this.mV8OwnerName, 8);
        ViewUtils.setVisibilityValue(this.mOwnerNameSeparator, 8);
        ViewUtils.setVisibilityValue(this.mV8JoinImage, 8);
        ViewUtils.setVisibilityValue(this.mV8JoinCount, 8);
    }

    /**
     * Does nothing unless both masks exist; otherwise shows one, hides the other and makes it
     * mMaskTop, which adaptView then aligns.
     */
    public void updateMask(boolean isVideo) {
        ImageView imageView;
        if (this.mVideoMaskTop != null && (imageView = this.mNormalMaskTop) != null) {
            if (isVideo) {
                ViewUtils.setVisibilityValue(imageView, 8);
                ViewUtils.setVisibilityValue(this.mVideoMaskTop, 0);
                this.mMaskTop = this.mVideoMaskTop;
                return;
            }
            ViewUtils.setVisibilityValue(imageView, 0);
            ViewUtils.setVisibilityValue(this.mVideoMaskTop, 8);
            this.mMaskTop = this.mNormalMaskTop;
        }
    }

    /**
     * Clears any margin onLayout added earlier, so onLayout can recompute it from the current
     * wrapper height.
     */
    public void resetTypeBar(boolean alignToHeader, boolean extended) {
        ((RelativeLayout.LayoutParams) this.mTypeBar.getLayoutParams()).topMargin = 0;
    }

    /**
     * Rule 8 is ALIGN_BOTTOM, and addRule replaces that rule's earlier anchor, so repeated calls
     * switch the image and middle mask between the type bar, TOPIC_ID_73 and the bottom strip
     * (TOPIC_ID_61).
     */
    public void updateBottomHead(boolean alignToHeader) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mBottomHead.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.mMaskMiddle.getLayoutParams();
        if (alignToHeader) {
            if (this.mTypeBar.getVisibility() == 0) {
                layoutParams.addRule(8, ResIds.typeBarId);
                layoutParams2.addRule(8, ResIds.typeBarId);
                return;
            }
            layoutParams.addRule(8, TopicIds.TOPIC_ID_73);
            layoutParams2.addRule(8, TopicIds.TOPIC_ID_73);
            return;
        }
        layoutParams.addRule(8, TopicIds.TOPIC_ID_61);
        layoutParams2.addRule(8, TopicIds.TOPIC_ID_61);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The margin is measured after layout, when real positions are known: a wrapper 300 px
        // tall with the bar ending at 260 gives a top margin of 40.
        if (this.mTypeBar.getVisibility() == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mTypeBar.getLayoutParams();
            View view = this.mExtendWrapper;
            // Push the type bar down so it does not end above the extend wrapper
            if (view != null && this.mTypeBar.getBottom() < this.mExtendWrapper.getHeight()) {
                layoutParams.topMargin = this.mExtendWrapper.getHeight() - this.mTypeBar.getBottom();
            }
        }
    }

    public void adaptView(boolean alignToHeader, boolean extended) {
        updateBottomHead(alignToHeader);
        resetTypeBar(alignToHeader, extended);
        // The description margin and top mask anchor follow the same choice as the background
        // image: aligned to the header, or offset and pinned to the bottom strip.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mDesc.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.mMaskTop.getLayoutParams();
        if (alignToHeader) {
            layoutParams.topMargin = 0;
            layoutParams2.addRule(8, TopicIds.TOPIC_ID_73);
            return;
        }
        layoutParams.topMargin = getResources().getDimensionPixelOffset(DrawableResIds.drawable17);
        layoutParams2.addRule(8, TopicIds.TOPIC_ID_61);
    }

    /**
     * Hiding the bottom collapses the strip to zero height; otherwise it returns to the shared
     * minimum height, and each case gives the wrapper its own background.
     */
    public void setExtendWrapperBg(boolean hideBottom) {
        if (hideBottom) {
            setBottomHeadBottomHeight(0);
            SkinHelper.setViewBackgroundRes(this.mExtendWrapper, AttrRes2.attrGroup4Sub16);
            return;
        }
        setBottomHeadBottomHeight(BOTTOM_HEAD_BOTTOM_MIN_HEIGHT);
        SkinHelper.setViewBackgroundRes(this.mExtendWrapper, LayoutIds.LAYOUT_30);
    }

    public void setExtendWrapperMinHeight(boolean alignToHeader, boolean extended) {
        View view = this.mExtendWrapper;
        if (view != null) {
            int minHeight = 0;
            // Only the (false, false) case reserves the strip height; either flag set drops the
            // minimum to 0.
            if (!alignToHeader && !extended) {
                minHeight = BOTTOM_HEAD_BOTTOM_MIN_HEIGHT;
            }
            view.setMinimumHeight(minHeight);
        }
    }

    public void setBottomHeadBottomHeight(int height) {
        // The background is set again on every resize, together with the new height.
        ViewUtils.setHeightValueLp(this.mBottomHeadBottom, height);
        SkinHelper.setViewBackgroundRes(this.mBottomHeadBottom, ResIdsPrimary.resId2130903177);
    }

    public void setSearchExpandSpace(int visibility) {
        ViewUtils.setVisibilityValue(this.mSearchExpandSpace, visibility);
    }
}
