/*
 * Renders one card of a channel module: a title block, a cover image, overlay labels for the video
 * icon, a top-right tag, the play count and the duration, plus guest info. Construction inflates
 * the layout, caches the child views, applies the optional fixed image size and applies the video
 * styling. setItemData then binds an item, refreshes every overlay, installs a click handler and
 * reports exposure. Items of pic-show type 392 take a separate path: no video icon or play count,
 * a duration text taken from the item's position-3 label, and an extra ref_source on navigation.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.LayoutIds;
import com.tencent.news.ViewIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.kkvideo.utils.VideoItemUtils;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.auto.ListExposureReporter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.common.ListItemCommonPart;
import com.tencent.news.ui.listitem.dataholder.Channel1068ModelSubViewTitle;
import com.tencent.news.ui.view.label.TLTextLabelView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class Channel1068ModuleSubView extends RelativeLayout {

    public Channel1068ModuleSubView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Stores the image size before init, so the fixImageSize call inside init can apply it. The
     * other constructors leave both values at zero, which keeps the layout's own image size.
     */
    public Channel1068ModuleSubView(@NonNull Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
        init();
    }

    public Channel1068ModuleSubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Channel1068ModuleSubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Channel1068ModelSubViewTitle title;
    private RoundedAsyncImageView mImageView;
    private ImageView mImageVideoIcon;
    private TextView mVideoDuration;
    private TLTextLabelView mVideoLabelView;
    private LinearLayout mVideoViewCountContainer;
    private TextView mVideoViewCount;
    private IconFontView mFontVideoCount;
    /**
     * Target image size in pixels; zero or less in either value means the inflated layout size is
     * kept. setItemData also uses these values to size the placeholder bitmap.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Last bound item, channel and position; the click handler reads mChannel and mPos at click
     * time.
     */
    private Item mItem;
    private String mChannel;
    private int mPos;
    private GuestInfoHolder specialCpInfo;

    /**
     * Inflates into this view itself, so every id looked up below must exist in the layout from
     * getLayoutId. Because init runs from the constructor, a subclass override of getLayoutId runs
     * before that subclass's own fields are assigned.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        title = findViewById(ViewIds.subViewTitle);
        mImageView = findViewById(ResIds.image);
        mImageVideoIcon = findViewById(ResIds.videoIcon);
        mVideoDuration = findViewById(ResIds.videoDuration);
        mVideoLabelView = findViewById(ViewIds.videoLabel);
        mVideoViewCountContainer = findViewById(ResIds.videoViewCountContainer);
        mVideoViewCount = findViewById(ViewIds.videoViewCount);
        mFontVideoCount = findViewById(ViewIds.videoCountIcon);
        specialCpInfo = new GuestInfoHolder(getContext(), this);

        fixImageSize();
        applyStyle();
    }
    
    public int getLayoutId() {
        return LayoutIds.channel1068ModuleSubView;
    }

    private void applyStyle() {
        new VideoStyleApplier(mFontVideoCount, mVideoViewCount, mVideoDuration, mImageVideoIcon).apply();
    }

    /**
     * Resizes only when both values are positive; for example 300 by 0 is ignored and the layout
     * size stays.
     */
    private void fixImageSize() {
        if (mWidth > 0 && mHeight > 0) {
            ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
            lp.width = mWidth;
            lp.height = mHeight;
            mImageView.setLayoutParams(lp);
        }
    }

    /**
     * Expects a non-null item. The placeholder is built from the current mWidth and mHeight, so
     * call setSize first when the size changes. Each call replaces the click listener and reports
     * exposure again for the new item.
     */
    public void setItemData(Item item, String channel, int pos) {
        mItem = item;
        mChannel = channel;
        mPos = pos;
        title.setTitleAndSubTitle(mItem);
        String imageUrl = mItem.getSingleImageUrl();
        mImageView.setUrl(
                imageUrl, ImageType.SMALL_IMAGE, ListItemUtils.getPlaceholderBitmap(false, mWidth, mHeight));
        // 视频条目显示视频图标
        if (ListItemUtils.isVideoTypeItem(item) && !ItemClassifier.isPicShowType392(item)) {
            mImageVideoIcon.setVisibility(VISIBLE);
        } else {
            mImageVideoIcon.setVisibility(GONE);
        }
        setRightTopLabel(mItem);
        setLeftBottomLabel(mItem);
        setRightBottomLabel(mItem);
        setJump(item);
        setReportData(item);

        if (specialCpInfo != null) {
            specialCpInfo.bind(item, mChannel);
        }
    }

    /**
     * Resizes the image at once. The placeholder picks up the new size only on a later
     * setItemData.
     */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        fixImageSize();
    }

    private void setJump(Item item) {
        // The item is the one captured in this call, while channel and position are read from the
        // fields when the click happens. The bundle stays empty except for type 392 items.
        setOnClickListener(v -> {
            // The collector is notified before and after navigation, so the report wraps the jump.
            EventCollector.getInstance().onViewClickedBefore(v);
            Bundle bundle = new Bundle();
            if (ItemClassifier.isPicShowType392(item)) {
                bundle.putString("ref_source", "40004");
            }
            RouterFacade
                    .buildItemRequest(getContext(), item, mChannel, item.getTitle(), mPos)
                    .withBundle(bundle)
                    .navigate();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    private void setReportData(Item item) {
        new ListExposureReporter().reportExposure(this, item);
    }

    private void setRightTopLabel(@NonNull Item item) {
        // The tag is shown only when the up label exists and has a non-empty word; a null label
        // gives empty text and hides the view.
        ListItemLeftBottomLabel label = item.getUpLabel("");
        String recText = label != null ? label.getWord() : "";
        if (TextUtils.isEmpty(recText)) {
            ViewUtils.setVisibleOrGone(mVideoLabelView, false);
        } else {
            ViewUtils.setVisibleOrGone(mVideoLabelView, true);
            mVideoLabelView.setData(label);
        }
    }

    private void setLeftBottomLabel(@NonNull Item item) {
        if (ItemClassifier.isPicShowType392(item)) {
            ViewUtils.setVisibleOrGone(mVideoViewCountContainer, false);
            return;
        }
        // Formatted first by formatPlayCount, then by formatCount. An empty result hides the whole
        // container, icon included. mItem is the same item, because setItemData assigns it first.
        String viewCount = StringUtil.formatCount(VideoItemUtils.formatPlayCount(mItem, false));
        if (!StringUtil.isEmpty(viewCount)) {
            ViewUtils.setVisibleOrGone(mVideoViewCountContainer, true);
            ViewUtils.setTextValue(mVideoViewCount, viewCount);
        } else {
            ViewUtils.setVisibleOrGone(mVideoViewCountContainer, false);
        }
    }

    /**
     * Type 392 takes its text and its day and night colors from the label at position 3. Other
     * items use their video duration with the theme duration color. A missing label or an empty
     * duration leaves the text empty and hides the view; with a missing label the text color is
     * left as it was.
     */
    private void setRightBottomLabel(@NonNull Item item) {
        String videoDuration = "";
        if (ItemClassifier.isPicShowType392(item)) {
            ListItemLeftBottomLabel label =
                    ListItemCommonPart.findLabelByPosition(item, 3);
            if (label != null) {
                videoDuration = label.getWord();
            }
            if (label != null) {
                SkinHelper.setTextColors(mVideoDuration, label.getTextDayColorInt(), label.getTextNightColorInt());
            }
        } else if (!TextUtils.isEmpty(item.getVideoDuration())) {
            videoDuration = item.getVideoDuration();
            SkinHelper.setTextColorRes(mVideoDuration, AttrRes2.videoDurationTextColor);
        }
        if (TextUtils.isEmpty(videoDuration)) {
            ViewUtils.setVisibleOrGone(mVideoDuration, false);
        } else {
            ViewUtils.setVisibleOrGone(mVideoDuration, true);
            mVideoDuration.setText(videoDuration);
        }
    }

    /**
     * Holds the four overlay views a style applier works on. The constructor takes the view count
     * before the duration, unlike the field order.
     */
    public static class StyleTargets {
        public IconFontView fontVideoCount;
        public TextView videoDuration;
        public TextView videoViewCount;
        public ImageView imageVideoIcon;

        public StyleTargets(IconFontView fontVideoCount, TextView videoViewCount, TextView videoDuration, ImageView imageVideoIcon) {
            this.fontVideoCount = fontVideoCount;
            this.videoDuration = videoDuration;
            this.videoViewCount = videoViewCount;
            this.imageVideoIcon = imageVideoIcon;
        }

        public void apply() {
            throw null;
        }

    }


    public static class VideoStyleApplier extends StyleTargets {


        public VideoStyleApplier(IconFontView fontVideoCount, TextView videoViewCount, TextView videoDuration, ImageView imageVideoIcon) {
            super(fontVideoCount, videoViewCount, videoDuration, imageVideoIcon);
        }

        /**
         * Sets the video icon image, applies the app font to the duration and count texts, and
         * sets the icon-font glyph of the count icon.
         */
        @Override
        public void apply() {
            SkinHelper.setImageViewRes(imageVideoIcon, NewsListLayouts.videoIcon);
            FontRenderApplyKt.applyTextFont(videoDuration);
            FontRenderApplyKt.applyTextFont(videoViewCount);
            ViewUtils.setTextResource(fontVideoCount, ResourceIdTable.videoCountIcon);
        }
    }

}
