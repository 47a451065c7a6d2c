/*
 * Hosts an embedded player that previews one album item muted and looping, with a cover image
 * shown over it. Each constructor builds the config and the player through initPlayer. bindItem
 * stores the item and sets the cover: a URL for images, otherwise a cached bitmap or one loaded in
 * the background. showVideo then plays the item's file path. releaseVideo stops the player and
 * drops it, and bindItem or showVideo rebuild it whenever the player is null.
 */
package com.tencent.news.album.album.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.album.album.model.AlbumItem;
import com.tencent.news.album.utils.AlbumImageCache;
import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.res.ResColors;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.ui.VideoPlayerFactory;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

class AlbumVideoContainer extends FrameLayout {

    /**
     * Flags set by initViewConfig and passed into the data source that playFile builds.
     */
    public VideoViewConfig viewConfig;

    /**
     * The bound item; while it is null, showVideo hides the container instead of playing.
     */
    public AlbumItem albumItem;
    /**
     * Player taken from playerController; null after releaseVideo, which bindItem and showVideo
     * treat as the cue to call initPlayer again.
     */
    public PlayController videoPlayer;
    public VideoPlayerWrapper playerController;
    public com.tencent.news.video.TNVideoView videoView;

    public AlbumVideoContainer(@NonNull Context context) {
        super(context);
        viewConfig = new VideoViewConfig();
        initPlayer();
    }

    public AlbumVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewConfig = new VideoViewConfig();
        initPlayer();
    }

    public AlbumVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewConfig = new VideoViewConfig();
        initPlayer();
    }

    public void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    /**
     * Runs from initPlayer so every rebuilt player gets the same preview flags before playFile
     * binds viewConfig.
     */
    public final void initViewConfig() {
        viewConfig.adEnabled = false;
        viewConfig.controlsVisible = true;
        viewConfig.commentEnabled = true;
        viewConfig.muted = true;
        viewConfig.speedEnabled = false;
        viewConfig.hasPreview = false;
        viewConfig.medalEnabled = false;
        viewConfig.coverShown = false;
        viewConfig.tipsShown = false;
        viewConfig.autoPlayEnabled = true;
        viewConfig.bottomBarVisible = false;
        viewConfig.nextEnabled = false;
    }

    /**
     * Builds a new wrapper, player and video view, hands the UI manager to the wrapper, then makes
     * the player's view the only child, sized -1 by -1 (MATCH_PARENT) in both directions.
     */
    public void initPlayer() {
        initViewConfig();
        playerController = new VideoPlayerWrapper(getContext(), true);
        videoPlayer = playerController.getPlayer();
        videoView = new com.tencent.news.video.TNVideoView(getContext());

        // Uses the same theme color as the cover's dark block below, so the frame looks the same
        // with or without the cover.
        videoView.setPlayerBackground(AppUtil.getGlobalApplication().getResources().getColor(ResColors.attrGroup6Sub1));

        VideoUiManager view = VideoPlayerFactory.createPlayer(getContext(), 3, videoView);

        playerController.setVideoView(view);

        CoverView coverView = view.getCoverView();
        if (coverView != null) {
            coverView.setCoverScaleType(ImageView.ScaleType.FIT_CENTER);
            coverView.setDarkBgBlock(ResColors.attrGroup6Sub1);
            coverView.setCoverImageDarkColor(true, true);
        }

        // Clearing first leaves a single player view when initPlayer runs again after
        // releaseVideo.
        removeAllViews();
        addView(videoPlayer.getPlayerView(), -1, -1);
    }

    /**
     * True only when an item is bound, a player exists and is playing, and both paths are equal
     * and non-empty; an empty path never matches.
     */
    public boolean isPlayingFile(String filePath) {
        if (albumItem != null
                && videoPlayer != null
                && videoPlayer.isPlaying()
                && StringUtil.isEqualNonEmpty(albumItem.getFilePath(), filePath)
        ) {
            return true;
        }
        return false;
    }

    /**
     * Reads albumItem directly, so an item must already be bound; the callback never reports
     * cancellation.
     */
    public final void loadCoverImage() {
        AlbumImageCache.getInstance().loadBitmap(albumItem.getFilePath(), new AlbumImageCache.LoadCallback() {
            @Override
            public String getFilePath() {
                return albumItem == null ? "" : albumItem.getFilePath();
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void onLoaded(String path, Bitmap bitmap) {
                // Drops a bitmap that arrives after bindItem has switched to an item with a
                // different path.
                if (albumItem != null && StringUtil.isEqualNonEmpty(albumItem.getFilePath(), path)) {
                    playerController.getVideoView().setCoverBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Binds a data source with no vid, ads off and the logo disabled, together with viewConfig,
     * then opens the path as a URL and starts looping playback.
     */
    public final void playFile(String path) {
        VideoParams videoParams = new VideoParams.Builder()
                .setVid(null)
                .setAdOn(false)
                .disableLogo(true)
                .create();
        playerController.bindDataSource(VideoDataSource.getBuilder()
                .setVideoParams(videoParams)
                .setVideoViewConfig(viewConfig).build());
        videoPlayer.setLoopback(true);
        videoPlayer.openByUrl(path, -1L);
        videoPlayer.start();
        videoPlayer.setState(3002);
    }

    /**
     * Plays the bound item, rebuilding the player first if releaseVideo dropped it.
     */
    public void showVideo() {
        if (albumItem == null) {
            setVisibility(GONE);
            return;
        }

        if (videoPlayer == null) {
            initPlayer();
        }
        setVisibility(VISIBLE);
        playFile(albumItem.getFilePath());
    }

    /**
     * Nulling the player is what makes later bindItem or showVideo calls build a fresh one.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    /**
     * The item is stored before the empty-path check, so an item with no path stays bound but gets
     * no cover.
     */
    public void bindItem(AlbumItem item) {
        albumItem = item;
        if (videoPlayer == null) {
            initPlayer();
        }

        if (StringUtil.isEmpty(item.getFilePath())) {
            return;
        }

        // Shows the cover again with its dark tint before the new cover image is applied.
        if (videoPlayer.getCoverView() != null) {
            videoPlayer.getCoverView().setVisibility(View.VISIBLE);
            videoPlayer.getCoverView().setCoverImageDarkColor(true, true);
        }
        // Images use their own path as the cover URL; other items use the bitmap cached in memory,
        // or else start loadCoverImage.
        if (item.isImage()) {
            playerController.getVideoView().setCoverUrl(item.getFilePath());
        } else {
            Bitmap bitmap = AlbumImageCache.getInstance().getBitmap(item.getFilePath());
            if (bitmap != null) {
                playerController.getVideoView().setCoverBitmap(bitmap);
            } else {
                loadCoverImage();
            }
        }
    }
}
