/*
 * Detail-page variant of WeiboUserTopView that changes header behaviour for items ItemClassifier
 * marks as flash-news-manual, reported by isQuicklyPost from the inherited mItem. For those items
 * it hides the focus button, returns an empty portrait URL, disables the text portrait, removes
 * the header's left padding and ignores media icon clicks; other items fall through to the parent.
 * It also never offers the dislike option and shows only the formatted publish time as the
 * description.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.news.DrawableResIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.view.WeiboUserTopView;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class WeiboDetailUserTopView extends WeiboUserTopView {
    public WeiboDetailUserTopView(Context context) {
        super(context);
    }

    public WeiboDetailUserTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiboDetailUserTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(Item item, String channelId, ListItemHost mHost, int position, boolean isInCarousel, boolean isGraphicNews) {
        super.setData(item, channelId, mHost, position, isInCarousel, isGraphicNews);
        // Padding is recomputed on every bind, so a reused view switches between zero and the
        // normal padding as items change.
        setHeaderLinePadding();
    }

    @Override
    public boolean canShowWeiboDislike() {
        return false;
    }

    @Override
    public void setPubTimeStr(Item item) {
        // Replaces the parent's description with only the formatted timestamp; starting from an
        // empty string, the text is just the formatter's output.
        String pubTime = "";
        pubTime += TimeFormatUtil.formatSquareTime(item.getTimestamp());
        mRecommendFocusTopDescPart.setText(pubTime);
    }

    @Override
    public void setSubscribe(Item item, String channelId, int position) {
        // Flash-news-manual items hide the focus button instead of running the parent's subscribe
        // setup.
        if (isQuicklyPost()) {
            getCardFocusBehavior().hideFocusButton();
        } else {
            super.setSubscribe(item, channelId, position);
        }
    }

    public boolean isQuicklyPost() {
        return ItemClassifier.isFlashNewsManual(mItem);
    }

    @Override
    public String getPortraitUrl(GuestInfo imageInfo) {
        if (isQuicklyPost()) {
            return "";
        }
        return super.getPortraitUrl(imageInfo);
    }

    @Override
    public boolean getTextPortraitDisable() {
        if (isQuicklyPost()) {
            return true;
        }
        return super.getTextPortraitDisable();
    }

    /**
     * Both branches set the padding explicitly, so a recycled view never keeps the value from the
     * other case.
     */
    private void setHeaderLinePadding() {
        if (isQuicklyPost()) {
            ViewUtils.setPaddingLeft(mHeaderLineLayout, 0);
        } else {
            ViewUtils.setPaddingLeft(mHeaderLineLayout, DimenUtils.getDimensionPixelSize(DrawableResIds.headerLinePaddingLeft));
        }
    }

    @Override
    public void onMediaIconClick(String mediaId) {
        // Returning early means flash-news-manual items give no response to media icon taps.
        if (isQuicklyPost()) {
            return;
        }
        super.onMediaIconClick(mediaId);
    }
}
