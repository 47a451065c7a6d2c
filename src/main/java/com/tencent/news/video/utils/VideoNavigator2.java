/*
 * Routes taps on video cards either into in-list playback driven by a PlayLogicExtension or into
 * full-screen and detail-page activities. List taps enter through tryPlayListItem, which unwraps
 * the NewsListItem and hands off to tryPlayInPage. tryPlayInPage checks the list mode and the
 * item's conditions and, if all pass, calls playVideoFromList. playVideoFromList starts inline
 * play through playVideoInView and playVideoInHolder when the item isn't already playing. It then
 * builds a detail bundle in openDetailPage and passes it to the extension's handleIntent. When no
 * play logic is supplied, playVideoInHolder launches the full-screen player activity instead.
 */
package com.tencent.news.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.experiment.albumvideo.AlbumVideoUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.serivces.ListModeApi;
import com.tencent.news.tad.business.data.AdItemChecksKt;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.listitem.type.BigVideoListItem;
import com.tencent.news.ui.page.component.StatusBarStyle;
import com.tencent.news.ui.view.player.FullPlayVideoActivity;
import com.tencent.news.utils.platform.AndroidVersions;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.video.playlogic.PlayLogicExtension;
import com.tencent.news.video.playlogic.PlayLogicHost;

public class VideoNavigator2 {
    /**
     * Rapid repeat taps and missing inputs return silently. Inline playback is requested only for
     * an item that isn't already playing, so tapping the playing card just opens its detail page.
     * Inline play is requested with isFromList false and isFromPage true. The detail style comes
     * from getDetailJumpType, which consumes the item's comment flag.
     */
    public static void playVideoFromList(Context context, AbsPullRefreshRecyclerView recyclerView, PlayLogicExtension videoTabLogic, View videoView, Item item, String channelId, int pos) {
        if (ClickThrottleUtils.isRapidClick()) {
            return;
        }
        if (videoTabLogic == null) {
            return;
        }
        if (item == null || videoView == null) {
            return;
        }

        if (!videoTabLogic.isPlayingItem(item)) {
            playVideoInView(context, videoTabLogic, videoView, item, channelId, pos, false, true);
        }

        openDetailPage(context, recyclerView, videoTabLogic, item, channelId, getDetailJumpType(item), pos);
    }

    /**
     * 判断响应是否走自播放
     */
    public static boolean tryPlayInPage(Context context, AbsPullRefreshRecyclerView list, PlayLogicHost videoLogic, View root, Item item, String channelId, int pos) {
        // True only when the item's page jump type is exactly "5", because the expected value is
        // non-empty; such items are not played in the list.
        boolean isVideoPgType = StringUtil.isSameOrBothEmpty("5", item.getPageJumpType());
        // Contexts implementing StatusBarStyle also opt out of in-list playback.
        boolean isStatusBarContext = context instanceof StatusBarStyle;

        // Every condition must hold: a PlayLogicExtension host, the list not in text mode, the
        // item in big-video mode, not a video weibo and not a special album video. A true return
        // means the tap was consumed here; false means nothing was started.
        if (videoLogic instanceof PlayLogicExtension &&
                !isTextMode() &&
                BigVideoListItem.isBigVideoMode(item) &&
                !item.isVideoWeiBo() &&
                !AlbumVideoUtils.isSpecialAlbumVideo(item) &&
                !isVideoPgType &&
                !isStatusBarContext) {
            playVideoFromList(context, list, (PlayLogicExtension) videoLogic, root, item, channelId, pos);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only NewsListItem specs are handled; any other spec, or a null holder, returns false with no
     * side effects. The whole card, holder.itemView, becomes the root view, so getVideoHolder
     * later looks for the player on that view or on its tag.
     */
    public static boolean tryPlayListItem(Context context, AbsPullRefreshRecyclerView list, PlayLogicHost videoLogic, BaseViewHolder holder, ListItemHolder holderSpec) {
        if (holder == null) {
            return false;
        }

        if (!(holderSpec instanceof NewsListItem)) {
            return false;
        }

        NewsListItem newsListItem = (NewsListItem) holderSpec;
        Item item = newsListItem.getItem();

        return tryPlayInPage(context, list, videoLogic, holder.itemView, item, newsListItem.getChannel(), holderSpec.getPosition());
    }

    /**
     * Does nothing unless a play logic is present and the context is an Activity, since
     * handleIntent takes an Activity; jumpToGroup is forwarded unchanged.
     */
    public static void startDetailActivity(Context context, PlayLogicExtension videoTabLogic, Bundle bundle, Item item, String channelId, boolean jumpToGroup) {
        if (videoTabLogic != null && context instanceof Activity) {
            videoTabLogic.handleIntent((Activity) context, bundle, channelId, item, jumpToGroup);
        }
    }

    /**
     * Accepts a view that is itself a VideoTabPlayer or one carrying a VideoTabPlayer as its tag.
     * Otherwise it returns null, which makes playVideoInHolder return false without playing.
     */
    public static VideoTabPlayer getVideoHolder(View videoView) {
        if (videoView instanceof VideoTabPlayer) {
            return (VideoTabPlayer) videoView;
        }

        final Object tagObj = videoView.getTag();
        if (tagObj instanceof VideoTabPlayer) {
            return (VideoTabPlayer) tagObj;
        }
        return null;
    }

    /**
     * 从标签信息获取详情页跳转页
     */
    public static int getDetailJumpType(Item item) {
        // The default style is 1; the comment flag wins over the group flag when both are set.
        int pageType = 1;
        if (item.hasSigValue("goto_video_detail_comment")) {
            pageType = 2;
        } else if (item.hasSigValue("goto_video_detail_group")) {
            pageType = 3;
        }

        // Only the comment flag is removed, so it applies once. An item with both flags yields 2
        // on the first call and 3 on the next, while the group flag keeps yielding 3.
        item.removeSigValue("goto_video_detail_comment");

        return pageType;
    }

    /**
     * 跳转详情页
     *
     * @param pageType   跳转到详情页的位置
     * @param pos        列表原pos
     */
    public static void openDetailPage(Context context,
                                      AbsPullRefreshRecyclerView list,
                                      PlayLogicExtension videoLogic,
                                      Item item,
                                      String channelId,
                                      int pageType,
                                      int pos) {
        Bundle bundle = new Bundle();
        // page_type is 6 for article type "4" and 5 for every other value, including a null
        // article type.
        if ("4".equals(item.getArticletype())) {
            bundle.putInt("page_type", 6);
        } else {
            bundle.putInt("page_type", 5);
        }

        bundle.putInt("page_style", pageType);
        bundle.putParcelable("com.tencent.news.detail", item);
        bundle.putString("com.tencent_news_detail_chlid", channelId);
        bundle.putString("com.tencent.news.newsdetail", item.getTitle());
        // The list position is stored as a string, so pos 7 becomes "7".
        bundle.putString("com.tencent_news_list_item", "" + pos);

        // The channel is passed to startDetailActivity as well as inside the bundle.
        startDetailActivity(context, videoLogic, bundle, item, channelId, false);
    }

    /**
     * 是否文字模式
     */
    public static boolean isTextMode() {
        // Falls back to false, meaning normal mode, when no ListModeApi service is registered.
        ListModeApi service = Services.get(ListModeApi.class);
        if (service != null) {
            return service.isTextMode();
        }
        return false;
    }

    /**
     * 全屏播放
     */
    public static void playFullScreenVideo(Context context, Item item, String channelId) {
        // Returns quietly when there is no item or when the gallery info carries no video.
        if (item == null) {
            return;
        }
        final VideoValue videoValue = item.getPhotoGalleryInfo().getVideo();
        if (videoValue == null) {
            return;
        }
        // A video source type of "2" is treated as live. Live streams are identified by their
        // broadcast program id and other videos by vid, both in the same play_video extra.
        final boolean isLive = "2".equals(videoValue.getVideoSourceType());

        // On systems older than Honeycomb, live playback is refused with a toast and no activity
        // starts; non-live videos still open.
        if (!AndroidVersions.isHoneycombOrLater() && isLive) {
            ToastHelper2.getInstance().showQuiet("\u62b1\u6b49\uff0c\u60a8\u7684\u624b\u673a\u6682\u4e0d\u652f\u6301\n\u64ad\u653e\u8be5\u76f4\u64ad\u89c6\u9891");
        } else {
            Intent intent = new Intent();
            intent.putExtra("is_play_live", isLive);
            if (isLive) {
                intent.putExtra("com.tencent.news.play_video", videoValue.getBroadCast().getProgid());
            } else {
                intent.putExtra("com.tencent.news.play_video", videoValue.getVid());
            }
            intent.putExtra("com.tencent.news.detail", (Parcelable) item);
            intent.putExtra("com.tencent_news_detail_chlid", channelId);

            intent.putExtra("com.tencent.news.play.video.copyright", true);
            intent.setClass(context, FullPlayVideoActivity.class);
            // Flags the launch as an ad video when the item is a stream item with sub type 12, or
            // when it passes the take-4 video check.
            intent.putExtra("is_stream_ad_video", (item instanceof IStreamItem && ((IStreamItem) item).getSubType() == 12) || AdItemChecksKt.isTake4Video(item));
            context.startActivity(intent);
        }
    }

    /**
     * 播放统一入口
     *
     * @param context   上下文环境
     * @param videoPage 自播放引擎，为null无自播放
     * @param holder    播放载体
     * @param item      视频Item数据
     * @param channelId 播放视频所在列表页频道
     * @param pos       视频在所在列表页位置
     * @param isFromList 是否来源于列表页入口
     * @param isFromPage 是否来源于列表页以外入口
     */
    public static boolean playVideoInHolder(Context context,
                                            PlayLogicExtension videoPage,
                                            VideoTabPlayer holder,
                                            Item item,
                                            String channelId,
                                            int pos,
                                            boolean isFromList,
                                            boolean isFromPage) {
        // Returns false only for a missing item or holder. Every other path returns true,
        // including the case where the play logic has no video view and nothing starts.
        if (item == null) {
            return false;
        }

        if (holder == null) {
            return false;
        }

        // A null play logic means there is no in-list engine, so the video opens full screen
        // instead.
        if (videoPage != null) {
            if (!videoPage.isPlayingItem(item)) {
                // The holder is swapped in before playFromPage so the new item renders in the tapped
                // card.
                videoPage.setVideoTabListener(holder);

                // setVideoTabListener has already run even if this check fails, so the holder is
                // attached although playFromPage is skipped.
                if (videoPage.getVideoPageLogic() != null && videoPage.getVideoPageLogic().getVideoView() != null) {
                    videoPage.playFromPage(holder, item, pos, isFromList);
                }
            } else {
                // 同一视频处于暂停状态时恢复播放
                VideoPlayer vGallery = videoPage.getVideoPageLogic();
                // Resume needs a paused player whose current item has the same vid as the tapped
                // item. The user-resumed flag is set before resume is called.
                if (vGallery != null && vGallery.isPaused() && vGallery.getCurrentItem() != null) {
                    if (TextUtils.equals(vGallery.getCurrentItem().getVideoVid(), item.getVideoVid())) {
                        vGallery.setUserResumed(true);
                        vGallery.resume();
                    }
                }
            }
        } else {
            playFullScreenVideo(context, item, channelId);
        }

        return true;
    }

    /**
     * 播放快速入口
     *
     * @param context   上下文环境
     * @param videoPage 自播放引擎，为null无自播放
     * @param view      播放View载体
     * @param item      视频Item数据
     * @param channelId 播放视频所在列表页频道
     * @param pos       视频在所在列表页位置
     * @param isFromList 是否来源于列表页入口
     * @param isFromPage 是否来源于列表页以外入口
     */
    public static void playVideoInView(Context context,
                                       PlayLogicExtension videoPage,
                                       View view,
                                       Item item,
                                       String channelId,
                                       int pos,
                                       boolean isFromList,
                                       boolean isFromPage) {
        // The holder is resolved from the view via getVideoHolder, and the boolean result is
        // discarded, so callers cannot tell whether playback started.
        playVideoInHolder(context, videoPage, getVideoHolder(view), item, channelId, pos, isFromList, isFromPage);
    }

}
