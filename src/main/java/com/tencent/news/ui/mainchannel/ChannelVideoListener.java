/*
 * Routes play actions from video items in a channel list either to the in-list player or, when no
 * play logic is attached, to a full-screen play activity. onItemAction decides between starting a
 * new item and resuming a paused one. playLiveOrFullVideo builds the launch intent from the item's
 * video data and the owning content view. notifyPlaylist passes list data on to the player, and
 * the listener only receives actions after bindListener has registered it on the content view.
 */
package com.tencent.news.ui.mainchannel;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.view.player.FullPlayVideoActivity;
import com.tencent.news.utils.platform.AndroidVersions;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.playlogic.PlayLogicExtension;

import java.util.List;

/**
 * 处理频道列表中视频条目动作的监听。
 */
public class ChannelVideoListener implements VideoItemActionListener {

    /**
     * May be null; then every item action falls back to the full-screen activity and playlist
     * updates are dropped.
     */
    public PlayLogicExtension videoPlayLogic;
    public AbsChannelContentView contentView;

    public ChannelVideoListener(AbsChannelContentView contentView, PlayLogicExtension videoPlayLogic) {
        this.contentView = contentView;
        this.videoPlayLogic = videoPlayLogic;
    }

    public void bindListener() {
        contentView.setVideoHolderViewListener(this);
    }

    /**
     * 视频条目的播放动作
     */
    @Override
    public void onItemAction(final VideoTabPlayer videoTab, final Item data, int position, boolean isByUser, boolean userTrigger, boolean isAutoStatuChanged) {
        if (data == null) {
            return;
        }
        if (videoPlayLogic == null) {
            playLiveOrFullVideo(data);
            return;
        }

        // 尚未播放该条目时切换播放
        if (!videoPlayLogic.isPlayable(data)) {
            // The tab listener is set before playing so the new playback reports to this tab; play
            // is requested only when a player view already exists, otherwise the action does
            // nothing.
            videoPlayLogic.setVideoTabListener(videoTab);
            if (null != videoPlayLogic.getVideoPageLogic() && videoPlayLogic.getVideoPageLogic().getPlayerView() != null) {
                videoPlayLogic.playWithOptions(data, position, userTrigger, isAutoStatuChanged);
            }
        } else {
            // 同一视频处于暂停时恢复播放
            VideoPlayer player = videoPlayLogic.getVideoPageLogic();
            // Resume only when the player is paused on the same video, matched by vid; a playable
            // item that is already playing, or a paused player holding another vid, leaves
            // playback unchanged.
            if (player != null && player.isPaused()
                    && player.getCurrentItem() != null
                    && TextUtils.equals(player.getCurrentItem().getVideoVid(), data.getVideoVid())) {
                player.setAutoPlay(true);
                player.resume();
            }
        }
    }


    public final void playLiveOrFullVideo(Item item) {
        if (item == null) {
            return;
        }
        final VideoValue video = item.getPhotoGalleryInfo().getVideo();
        if (video == null) {
            return;
        }
        // A video source type of "2" is handled as live: on systems before Honeycomb live playback
        // is refused with a toast, while other videos still open.
        final boolean liveType = "2".equals(video.getVideoSourceType());
        if (!AndroidVersions.isHoneycombOrLater() && liveType) {
            ToastHelper2.getInstance().showQuiet("抱歉，您的手机暂不支持\n播放该直播视频");
        } else {
            final Intent playIntent = new Intent();
            playIntent.putExtra("is_play_live", liveType);
            if (liveType) {
                // Live streams are identified by the broadcast programme id and other videos by
                // their vid, both under the same extra key.
                playIntent.putExtra("com.tencent.news.play_video", video.getBroadCast().getProgid());
            } else {
                playIntent.putExtra("com.tencent.news.play_video", video.getVid());
            }
            playIntent.putExtra("com.tencent.news.detail", (Parcelable) item);
            playIntent.putExtra("com.tencent_news_detail_chlid", contentView.getChannel());
            playIntent.putExtra("com.tencent.news.play.video.copyright", true);
            playIntent.setClass(contentView.getContext(), FullPlayVideoActivity.class);
            // Set true only for IStreamItem items whose sub type is 12, false for everything else.
            playIntent.putExtra("is_stream_ad_video", item instanceof IStreamItem && ((IStreamItem)item).getSubType() == 12);
            contentView.getActivity().startActivity(playIntent);
        }
    }

    /**
     * 更新视频播放器的播放列表
     */
    public void notifyPlaylist(List<Item> dataList, String channelKey) {
        if (videoPlayLogic != null) {
            videoPlayLogic.setPlayList(dataList, channelKey);
        }
    }
}
