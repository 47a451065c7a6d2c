/*
 * Bottom share bar of the Weibo detail page, a LinearLayout that inflates its layout, decides
 * which share buttons show and routes taps to WeChat, Moments, QQ or the poster card flow. The
 * WeChat, Moments and QQ buttons show only when ShareDialogController allows them, and spacing and
 * margins depend on whether all are present and on screen width. setItemData stores the item and
 * channel, then hides the whole bar for unshareable items and hides the card button when a Weibo
 * link is needed. Each tap builds fresh ShareData from the stored item through generateShareData.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.news.DrawableResIds;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.entry.QqShareEntry;
import com.tencent.news.share.entry.WeixinShareEntry;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.superbutton.operator.report.SuperButtonReporter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.weibo.detail.util.WeiboItemUtils;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 微博详情页底部分享
 */
public class WeiboDetailShareView extends LinearLayout {
    /**
     * Package-private because ScreenshotTask and SharePosterTask read it directly to load the
     * plugin and launch the poster.
     */
    Context mContext;
    private View mShareCard;
    private View mSharedCardSpace;
    private View mShareWx;
    private View mShareFriends;
    private View mShareQq;
    private Item mItem;
    private String mChannelId;
    //微博手机小屏分享Button右侧距离
    private int mSmallScreenRm = 0;
    public WeiboDetailShareView(Context context) {
        super(context);
        init(context);
    }
    public WeiboDetailShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeiboDetailShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here; initView must find the buttons before initListener attaches
     * handlers, or the button fields would still be null.
     */
    private void init(Context context) {
        mContext = context;
        initView();
        initListener();
    }

    private void initListener() {
        mShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doShareCard();
            }
        });
        mShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeixinShareEntry.shareToFriend(v.getContext(), generateShareData());
            }
        });
        mShareFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeixinShareEntry.shareToMoments(v.getContext(), generateShareData());
            }
        });
        mShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QqShareEntry.shareNews(v.getContext(), generateShareData());
            }
        });

    }

    /**
     * The poster flow starts only for an Activity context; any other context makes the tap do
     * nothing. The work goes through TaskBridge's dispatcher rather than running inline.
     */
    private void doShareCard() {
        Context ctx = getCtx();
        if (ctx != null) {
            if (ctx instanceof Activity) {
                TaskBridge.getDispatcher().execute(new ScreenshotTask(this));
            }
        }
    }

    /**
     * Package-private so SharePosterTask can call it. Before setItemData the item is null, so
     * pageJumpType falls back to an empty string; the same thumb array fills both image URL slots.
     */
    final ShareData generateShareData() {
        ShareData shareData = new ShareData();
        String[] thumbArray = ShareThumbUtils.buildThumbArray(mItem, null);
        shareData.newsItem = mItem;
        String pageJumpType = mItem == null ? "" : mItem.getPageJumpType();
        shareData.pageJumpType = pageJumpType;
        shareData.channelId = mChannelId;
        shareData.setImageWeiBoQZoneUrls(thumbArray);
        shareData.setImageWeiXinQQUrls(thumbArray);
        return shareData;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(WeiboLayoutIds.weiboDetailShareView, this, true);
        mShareCard = findViewById(WeiboViewIds.shareCard);
        mSharedCardSpace = findViewById(WeiboViewIds.shareCardSpace);
        // Each button is registered with SuperButtonReporter under its own element id, so taps are
        // reported per share target.
        SuperButtonReporter.reportEvent(mShareCard, "em_share_cardpanel", null);
        mShareWx = findViewById(WeiboViewIds.shareWx);
        View mShareWxSpace = findViewById(WeiboViewIds.shareWxSpace);
        SuperButtonReporter.reportEvent(mShareWx, "em_share_friends", null);
        mShareFriends = findViewById(WeiboViewIds.shareFriends);
        View mShareFriendSpace = findViewById(WeiboViewIds.shareFriendsSpace);
        SuperButtonReporter.reportEvent(mShareFriends, "em_share_moment", null);
        mShareQq = findViewById(WeiboViewIds.shareQq);
        SuperButtonReporter.reportEvent(mShareQq, "em_share_qq", null);

        // allVisible turns false as soon as any optional button is hidden; lastView ends on the
        // last visible button in card, WeChat, Moments, QQ order, which in the all-visible branch
        // below is the QQ button.
        boolean allVisible = true;
        View lastView = mShareCard;
        if (ShareDialogController.canAddWeChatBtn()) {
            ViewUtils.setVisibilityValue(mShareWx, View.VISIBLE);
            lastView = mShareWx;
        } else {
            ViewUtils.setVisibilityValue(mShareWx, View.GONE);
            allVisible = false;
        }
        if (ShareDialogController.canAddWeChatMomentsBtn()) {
            ViewUtils.setVisibilityValue(mShareFriends, View.VISIBLE);
            lastView = mShareFriends;
        } else {
            ViewUtils.setVisibilityValue(mShareFriends, View.GONE);
            allVisible = false;
        }
        if (ShareDialogController.canAddQqBtn()) {
            ViewUtils.setVisibilityValue(mShareQq, View.VISIBLE);
            lastView = mShareQq;
        } else {
            ViewUtils.setVisibilityValue(mShareQq, View.GONE);
            allVisible = false;
        }
        if (!allVisible) {

            //有分享按钮缺失的话将space也隐藏
            ViewUtils.setVisibilityValue(mSharedCardSpace, View.GONE);
            ViewUtils.setVisibilityValue(mShareWxSpace, View.GONE);
            ViewUtils.setVisibilityValue(mShareFriendSpace, View.GONE);
        } else {
            //小屏幕(320)所有分享Button右侧distance设置为小屏幕; 大屏幕设置原配置
            if (ScreenUtils.pxToDp() <= 320) {
                // On narrow screens (320 dp or less) all four buttons take the cached small-screen
                // right margin.
                initRightMargin(mShareCard);
                initRightMargin(mShareWx);
                initRightMargin(mShareFriends);
                initRightMargin(mShareQq);
            }
            // Runs for any screen width once all buttons show, so on small screens it overrides
            // the small margin just set on the last button with shareBtnRightMargin.
            ViewUtils.setRightMarginFromDimen(lastView, DrawableResIds.shareBtnRightMargin);
        }
    }

    /**
     * Reads the small-screen margin once and caches it in mSmallScreenRm, with 0 meaning not yet
     * read; a button without layout params is left unchanged. The cast is to this LinearLayout's
     * own LayoutParams type.
     */
    private void initRightMargin(View shareBtn) {
        if (mSmallScreenRm == 0) {
            mSmallScreenRm = shareBtn.getResources().getDimensionPixelSize(ResourceIds.smallScreenShareBtnRightMargin);
        }
        LayoutParams lp = (LayoutParams) shareBtn.getLayoutParams();
        if (lp != null) {
            lp.rightMargin = mSmallScreenRm;
        }
    }


    public Context getCtx() {
        return mContext;

    }

    /**
     * Order matters: the item and channel must be stored before updateInteractionState and
     * checkAndSetBtnShow read mItem.
     */
    public void setItemData(Item item, String channelId) {
        this.mItem = item;
        this.mChannelId = channelId;
        updateInteractionState();
        checkAndSetBtnShow(item);
    }

    /**
     * Public so callers can recompute visibility after the item's state changes; the bar is gone
     * for pending items, items that cannot be shared, or non-interactive items, and visible
     * otherwise.
     */
    public void updateInteractionState() {
        if (WeiboItemUtils.isPendingWeibo(mItem)
                || !ListItemUtils.canShare(mItem)
                || ListItemUtils.isWeiboNonInteraction(mItem)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * This only hides: the card button and its space stay hidden for later items once an item
     * needing a Weibo link has been set.
     */
    private void checkAndSetBtnShow(Item item) {
        if (ShareDialogController.needsWeiboLink(item)) {
            ViewUtils.setVisibleOrGone(mShareCard, false);
            ViewUtils.setVisibleOrGone(mSharedCardSpace, false);
        }
    }
}
