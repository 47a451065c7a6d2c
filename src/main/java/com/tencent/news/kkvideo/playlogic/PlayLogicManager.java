/*
 * Static factory that maps an integer play type to a concrete play logic. createPlayLogic covers
 * page-based modes built from a VideoPage, and createDarkModePlayLogic covers detail modes built
 * from a VideoPlayerViewContainer. For an unknown type, both throw NullPointerException in debug
 * builds. Otherwise they log an error and return null, which the caller must handle. isPlaying
 * wraps isPlayingVideo so that a null logic is tolerated.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.kkvideo.detail.mixed.MixedLandingVideoLogic;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.playlogic.VideoPlayLogic;

public class PlayLogicManager {
    public static final String TAG = PlayLogicManager.class.getSimpleName();

    /**
     * 不同展示类型的播放逻辑
     */
    public static PlayLogic createPlayLogic(int playType, PlayerHost host, VideoPage videoPage) {
        PlayLogic playLogic = null;
        // Each call builds a fresh instance. Keys 4 and 5, 100, or any other unlisted value fall
        // to default and leave playLogic null. Case order has no effect, as the out-of-order 11
        // and 13 show.
        switch (playType) {
            case 1:
                playLogic = new ListVideoPlayLogic(host, videoPage);
                break;
            case 2:
                playLogic = new ListVideoPlayLogic2(host, videoPage);
                break;
            case 3:
                playLogic = new ListPlayLogic(host, videoPage);
                break;
            case 6:
                playLogic = new FullScreenPlayLogic(host, videoPage);
                break;
            case 7:
                playLogic = new FullscreenVideoPlayLogic(host, videoPage);
                break;
            case 8:
                playLogic = new TopVideoPlayLogic(host, videoPage);
                break;
            case 9:
                playLogic = new TopicVideoPlayLogic(host, videoPage);
                break;
            case 10:
                playLogic = new NextTipVideoPlayLogic(host, videoPage);
                break;
            case 12:
                playLogic = new SmallVideoPlayLogic(host, videoPage);
                break;
            case 14:
                playLogic = new ChannelVideoLogic(host, videoPage);
                break;
            case 15:
                playLogic = new FeedVideoPlayLogic(host, videoPage);
                break;
            case 11:
                playLogic = new AutoPlayLogic(host, videoPage);
                break;
            case 16:
                playLogic = new CompactVideoPlayLogic(host, videoPage);
                break;
            case 17:
                playLogic = new VideoTabPlayLogic(host, videoPage);
                break;
            case 18:
                playLogic = new VideoProgressLogic(host, videoPage);
                break;
            case 13:
                playLogic = new VideoProgressPlayLogic(host, videoPage);
                break;
            case 19:
                playLogic = new PipPlayLogic(host, videoPage);
                break;
            case 110:
                playLogic = new SimpleDetailPlayLogic(host, videoPage);
                break;
            default:
                break;
        }
        // Reached on every path, so an unmatched type is reported here before the null is
        // returned.
        checkPlayLogic(playType, playLogic);

        return playLogic;
    }

    /**
     * Does nothing for a non-null logic. For null it throws in debug mode, so the error log below
     * is reached only in non-debug builds.
     */
    public static void checkPlayLogic(int playType, PlayLogic playLogic) {
        if (null == playLogic) {
            if (AppUtil.isDebugMode()) {
                throw new NullPointerException("PlayLogicManager createPlayLogic: playLogic = null!!!,  mode = " + playType);
            }
            LogFacade.error(TAG, "PlayLogicManager createPlayLogic: playLogic = null!!!,  mode = " + playType);
        }
    }

    /**
     * 详情页（含暗黑模式）的播放逻辑
     */
    public static VideoDetailPlayLogic createDarkModePlayLogic(int playType, PlayerHost host, VideoPlayerViewContainer container) {
        VideoDetailPlayLogic playLogic = null;
        // There is no default branch, so any type other than 100, 101, 102, 103 or 111 leaves
        // playLogic null. For example, 110 yields null here because only createPlayLogic maps it.
        switch (playType) {
            case 100:
                playLogic = new VideoDetailPlayLogic(host, container);
                break;
            case 101:
                playLogic = new DarkDetailPlayLogic(host, container);
                break;
            case 111:
                playLogic = new MixedLandingVideoLogic(host, container);
                break;
            case 102:
                playLogic = new AlbumPlayLogic(host, container);
                break;
            case 103:
                playLogic = new TopBarPlayLogic(host, container);
                break;
        }

        // Same handling as checkPlayLogic, repeated inline so that the message names this method.
        if (null == playLogic) {
            if (AppUtil.isDebugMode()) {
                throw new NullPointerException("PlayLogicManager createDarkModePlayLogic: playLogic = null!!!,  mode = " + playType);
            }
            LogFacade.error(TAG, "PlayLogicManager createDarkModePlayLogic: playLogic = null!!!,  mode = " + playType);
        }
        return playLogic;
    }

    /**
     * Returns false for a null logic instead of throwing. Otherwise it defers to isPlayingVideo,
     * which VideoProgressPlayLogic answers with true unconditionally.
     */
    public static boolean isPlaying(VideoPlayLogic playLogic) {
        return playLogic != null && playLogic.isPlayingVideo();
    }
}
