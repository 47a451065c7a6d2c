/*
 * Builds the end screen shown after a TL video finishes: a replay control, WeChat friend and
 * moments share buttons, and an optional "more video" area shown either as a button or as a
 * banner. The three-argument constructor inflates the layout, caches child views and attaches the
 * share listeners; the caller then passes the item and channel through setData. setData sets the
 * share button visibility, then setMoreInfo decides the button style before the banner style. The
 * banner path may fetch a related video asynchronously and hand it to the banner view. Every
 * method and listener first checks PatchRedirectCenter (ids 11211–11214), and a returned
 * redirector takes over the call.
 */
package com.tencent.news.kkvideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.biz.video.VideoLayoutIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.sharedialog.ShareSheetDialog;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.TlVideoMatchInfoViewController;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.VideoEndCover;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

/**
 * TL 视频播放完后的结束页
 */

public class TLVideoCompleteView extends FrameLayout implements VideoEndCover {

    private static final String TAG = "TLVideoCompleteView";
    private TextView descIcon;
    private ImageView icon;
    private TextView matchInfoText;
    /**
     * Hidden at the start of each banner pass and filled only when a related item arrives.
     */
    private VideoMoreBannerView mBannerMoreView;


    /**
     * Starts true in the constructor, is overwritten by setData from the item's disable-share
     * flag, and is read by checkWx.
     */
    public boolean isItemCanShare;
    /**
     * One ShareSheetDialog created in init and reused by every share click.
     */
    public ShareDialogController mShareDialog;
    public Context mContext;
    public IconFontView mReplayIcon;
    public IconFontView mWXFriendIcon;
    public IconFontView mFriendCircleIcon;
    public View mWXFriendWrapper;
    public View mFriendCircleWrapper;
    public Item mItem;
    public String mChannel;
    private View mReplayLine;
    private View mMoreVideoBar;
    private View mCompleteMoreArea;

    public TLVideoCompleteView(@NonNull Context context) {
        // Chains down to the three-argument constructor, which runs init before this constructor's
        // redirector index 1 is consulted.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TLVideoCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public TLVideoCompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            // Returning here skips the field setup and init, so a redirector at index 3 must
            // perform initialization itself.
            return;
        }
        isItemCanShare = true;
        mContext = context;
        init();
    }

    private boolean canShowMoreBanner(String channelId, boolean needKk, boolean detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9,
                    new Object[]{this, channelId, Boolean.valueOf(needKk), Boolean.valueOf(detail)});
        }
        // A debug switch in VideoMoreBannerView bypasses all the later checks.
        if (VideoMoreBannerView.isNextVideoDebugging()) {
            return true;
        }

        // The detail flag comes from mItem.isVideoEnterDetail(), so items that open a detail page
        // never get the banner.
        if (detail) {
            return false;
        }

        if (StringUtil.isEmpty(channelId)) {
            return false;
        }

        // The test is whether the fixed string ends with the channel id, so "news_news_top",
        // "news_top" or "top" all pass, while "news_news_top_x" fails.
        if (!("news_news_top".endsWith(channelId))) {
            return false;
        }
        // needKk receives the button-style result from setMoreInfo, so the banner and the button
        // style never both apply; if the button is shown, this returns false.
        if (needKk) {
            return false;
        }

        if (!ClientExpHelper.isTlVideoLikeMoreShowStyle()) {
            return false;
        }
        return true;
    }

    public boolean checkWx() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }

        //可以添加微信分享按钮，且当前 item 允许分享

        boolean shouldShow = ShareDialogController.canAddWeChatBtn() && isItemCanShare;
        // A single flag controls three views (the replay divider and both share wrappers), so they
        // are always shown or hidden together.
        int visibility = shouldShow ? VISIBLE : GONE;
        mReplayLine.setVisibility(visibility);
        mWXFriendWrapper.setVisibility(visibility);
        mFriendCircleWrapper.setVisibility(visibility);
        return shouldShow;

    }

    @SuppressLint("SetTextI18n")
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Attaches the inflated layout to this view, so the findViewById calls below look up its
        // children.
        LayoutInflater.from(mContext).inflate(VideoLayoutIds.tlVideoCompleteView, this, true);
        mReplayIcon = findViewById(VideoViewIds.replayIcon);
        mWXFriendIcon = findViewById(VideoViewIds.wxFriendIcon);
        mFriendCircleIcon = findViewById(VideoViewIds.friendCircleIcon);
        mMoreVideoBar = findViewById(VideoViewIds.moreVideoBar);
        // The dialog is built once here and reused by doShare for both share types.
        mShareDialog = new ShareSheetDialog(mContext);
        mWXFriendWrapper = findViewById(VideoViewIds.wxFriendWrapper);
        mFriendCircleWrapper = findViewById(VideoViewIds.friendCircleWrapper);
        mReplayLine = findViewById(VideoViewIds.replayLine);

        mCompleteMoreArea = findViewById(VideoViewIds.completeMoreArea);
        icon = findViewById(ResIds.icon);
        descIcon = findViewById(VideoViewIds.descIcon);
        matchInfoText = findViewById(VideoViewIds.matchInfoText);

        mBannerMoreView = findViewById(VideoViewIds.bannerMoreView);

        // Must run after the icons are looked up, since it sets listeners on them.
        initListener();
    }

    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }

        mWXFriendIcon.setOnClickListener(new View.OnClickListener() {
            {
                // An instance initializer of the anonymous listener, run once when the listener is
                // created, that lets a redirector under id 11212 observe the creation.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(11212, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TLVideoCompleteView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(11212, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                // The share call is bracketed by the EventCollector before and after hooks, so
                // click reporting wraps the share action.
                EventCollector.getInstance().onViewClickedBefore(v);
                doShare(3);   //wx
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        mFriendCircleIcon.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(11213, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TLVideoCompleteView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(11213, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Same bracketing as the friend button, passing dialog type 4 instead of 3.
                doShare(4);   //wx circle
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void initReplayClickListener(OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, listener);
            return;
        }
        // The replay action comes from the caller through the VideoEndCover interface; this view
        // only forwards the listener.
        mReplayIcon.setOnClickListener(listener);
    }

    @Override
    public void initMoreVideoBarClickListener(OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, listener);
            return;
        }
        mMoreVideoBar.setOnClickListener(listener);
    }

    @Override
    @NonNull
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 18);
        if (redirector != null) {
            return (View) redirector.redirect((short) 18, this);
        }
        return this;
    }

    @Override
    public void setData(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item, channel);
            return;
        }
        mItem = item;
        mChannel = channel;

        // With a null item, isItemCanShare keeps its previous value, which is true on a fresh
        // view.
        if (mItem != null) {
            isItemCanShare = !item.isDisableShare();
        }
        // Share visibility is applied first, then the more-video area; both read the mItem and
        // mChannel just stored.
        checkWx();
        setMoreInfo();
    }

    private void doShare(int dialogType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, dialogType);
            return;
        }
        // Reads the vid through getVideoChannel().getVideo(), so it expects setData to have
        // supplied an item carrying video channel data.
        mShareDialog.showShareWithCallback(mItem.getVideoChannel().getVideo().getVid(), null, mItem, mItem.getPageJumpType(), mChannel, null);

        // The action subtype, isOut flag, page area and dialog type are set on the same dialog
        // object after the share call, marking the share as started from the play-end area.
        mShareDialog.setActionSubType("shareWeixinClick");
        mShareDialog.shareData.isOut = true;
        mShareDialog.setPageArea("videoPlayEnd");
        mShareDialog.setDialogType(dialogType);
    }


    private void setMoreInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The button decision must come first because its result is passed on as the needKk gate
        // for the banner.
        boolean styleButton = showMoreVideoButtonStyle();
        showMoreVideoBannerStyle(styleButton);
    }

    private void showMoreVideoBannerStyle(boolean styleButton) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, styleButton);
            return;
        }
        // Hiding the banner first means it stays hidden unless a new related item arrives for the
        // current data.
        ViewUtils.setVisibilityValue(mBannerMoreView, GONE);
        if (mItem == null) {
            return;
        }
        // For example, with channel "news_news_top", no button style, not entering detail and the
        // experiment enabled, a related video is requested.
        if (canShowMoreBanner(mChannel, styleButton, mItem.isVideoEnterDetail())) {

            // The request completes through the callback, which calls the Item overload of
            // showMoreVideoBannerStyle to fill the banner.
            TlVideoMatchInfoViewController
                    .requestRelatedVideo(mItem, mChannel,
                            new Action1<Item>() {
                                {
                                    // Instance initializer of the anonymous callback, letting a
                                    // redirector under id 11211 observe its creation.
                                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(11211, (short) 1);
                                    if (initRedirector != null) {
                                        initRedirector.redirect((short) 1, this, TLVideoCompleteView.this);
                                    }
                                }

                                @Override
                                public void call(Item o) {
                                    IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(11211, (short) 3);
                                    if (callRedirector != null) {
                                        callRedirector.redirect((short) 3, this, o);
                                        return;
                                    }
                                    onMatchItemReady(o);
                                }

                                /**
                                 * 拿到关联视频 item 后展示更多视频横幅
                                 * @param item 视频item
                                 */
                                public void onMatchItemReady(Item item) {
                                    IPatchRedirector readyRedirector = PatchRedirectCenter.getRedirector(11211, (short) 2);
                                    if (readyRedirector != null) {
                                        readyRedirector.redirect((short) 2, this, item);
                                        return;
                                    }
                                    showMoreVideoBannerStyle(item);
                                }
                            });
        }
    }

    /**
     * 存在 TlVideoRelate 时，在视频结束页以按钮形式展示更多区域，否则隐藏该区域
     *
     * @return 是否以按钮形式展示
     */
    private boolean showMoreVideoButtonStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        boolean styleButton = false;
        // The button style needs all four conditions: an item, related-video info, the remote
        // style switch, and no related collection entrance to show.
        if (mItem != null && mItem.getTlVideoRelate() != null && RemoteValues.isTlVideoRelateShowStyle1()
                && !mItem.needShowRelateVideoCollectionEntrance()
                ) {
            styleButton = true;

            // The more area is shown or hidden here as a side effect, in addition to the boolean
            // that is returned.
            ViewUtils.setVisibilityValue(mCompleteMoreArea, VISIBLE);

        } else {
            ViewUtils.setVisibilityValue(mCompleteMoreArea, GONE);
        }
        if (styleButton) {
            // Non-null here because styleButton is only true after getTlVideoRelate() was checked
            // above.
            VideoMatchInfo vmi = mItem.getTlVideoRelate();
            String lable = VideoMatchInfo.getLabel(vmi);
            CharSequence text = VideoMatchInfo.getContent(vmi);
            updateMessage(lable, text);
            // The content type picks the icon drawable; see updateIcon.
            updateIcon(vmi.getContentType());
        }
        return styleButton;
    }

    private void showMoreVideoBannerStyle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item);
            return;
        }
        // Passes the related item together with the current screen's channel, not a channel taken
        // from the related item.
        mBannerMoreView.setData(item, mChannel);
    }

    /**
     * 根据内容类型设置icon
     */
    public void updateIcon(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, type);
            return;
        }
        // Only the exact string "theme" selects the theme icon; null or any other type falls back
        // to the default icon.
        if ("theme".equals(type)) {
            icon.setImageResource(VideoDrawableIds.themeIcon);
        } else {
            icon.setImageResource(VideoDrawableIds.defaultIcon);
        }
    }

    /**
     * 更新标题与内容
     */
    public void updateMessage(String descIconText, CharSequence descText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11214, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, descIconText, descText);
            return;
        }
        // The label goes into the descIcon text view, and the content goes into the match info
        // text beside it.
        ViewUtils.setTextValue(descIcon, descIconText);
        ViewUtils.setTextValue(matchInfoText, descText);
    }
}
