/*
 * Plays one video on the /video/preview landing page, either from a file on the device or by vid,
 * looping and muted. onCreate reads the intent in parseIntent and closes the page if neither a vid
 * nor a path was found. It then finds the container in initView and builds the player in
 * initPlayer. Finally it calls playLocal if localPath exists on disk, otherwise playByVid.
 * initPlayer must run after initView, because it adds the player view to container, and before
 * either play method, because both use layerManager and player. onPause and onResume share
 * wasPlayingBeforePause, so playback restarts only if it was running when the page paused.
 */
package com.tencent.news.video.js;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.kkvideo.player.PlayerViewUtil;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.ui.VideoPlayerFactory;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

@LandingPage(path = "/video/preview")
public class VideoPreviewActivity extends BaseActivity {
    /**
     * Taken from the "video_vid" extra; playLocal also puts it into VideoParams even though the
     * media comes from the path.
     */
    public String videoVid;
    /**
     * Taken from the "video_local_path" extra. When that is empty and a vid exists, it is the path
     * PlayerViewUtil derives from the vid, which may name a file that does not exist yet.
     */
    public String localPath;

    /**
     * Created in initPlayer; it receives the data source and the video view, and player is taken
     * from it.
     */
    public VideoPlayerWrapper layerManager;
    public PlayController player;
    public FrameLayout container;

    /**
     * Created in the constructor, filled in configureViewConfig, and then placed into the data
     * source by either play method.
     */
    public VideoViewConfig viewConfig;
    /**
     * Set in onPause from player.isPlaying() and cleared in onResume after restarting, so a video
     * that was already stopped stays stopped.
     */
    public boolean wasPlayingBeforePause;

    public VideoPreviewActivity() {
        // Each method in this class first asks PatchRedirectCenter for a redirector under its own
        // index. When one is returned, the call is passed to it and the rest of the body is
        // skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        viewConfig = new VideoViewConfig();
        wasPlayingBeforePause = false;
    }

    /**
     * Set as viewConfig.videoInterface in configureViewConfig; it closes the page.
     */
    private void onBackClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, view);
            return;
        }
        quitActivity();
    }

    /**
     * Set as viewConfig.onMoreClick in configureViewConfig. The page is closed between the
     * EventCollector before and after click hooks, so the click is reported around the quit.
     */
    private void onQuitClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        quitActivity();
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        // Interceptors are registered in SlideInterceptorRegistry under this activity;
        // removeSlideCaller undoes the registration the same way.
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor);
    }

    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // If the layout has no view with this id, container is null and initPlayer does not add
        // the player view.
        container = (FrameLayout) findViewById(ResIds.js_video_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the container.
        setContentView(VideoDrawableIds.activity_js_video);

        disableHorizontalSlide(true);

        // With neither a vid nor a path there is nothing to play, so the page closes before any
        // player is built. player then stays null, which onPause and onDestroy check for.
        if (!parseIntent()) {
            quitActivity();
            return;
        }

        initView();
        initPlayer();

        // A local file is preferred. The path may come from the intent or be derived from the vid,
        // and it is used only if it exists; otherwise the vid is played.
        if (FileUtil2.pathExists(localPath)) {
            playLocal(localPath);
        } else {
            playByVid(videoVid);
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onDestroy();
        // player is null when onCreate closed the page early.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onPause();
        if (player != null) {
            // The playing state is read before pause() so that onResume can decide whether to
            // restart.
            wasPlayingBeforePause = player.isPlaying();
            player.pause();
        }
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onResume();
        // Restarts only when playback was running at the last onPause. The flag is then cleared,
        // so a later resume without a pause does nothing.
        if (wasPlayingBeforePause) {
            player.start();
            wasPlayingBeforePause = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, ev);
        }
        // EventCollector is told about the event both before and after the normal dispatch, the
        // second time together with its result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    public final boolean parseIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Example: with video_vid set and no video_local_path, localPath becomes the path
        // PlayerViewUtil gives for that vid and the method returns true. With both extras missing
        // or empty it returns false.
        videoVid = getIntent().getStringExtra("video_vid");
        localPath = getIntent().getStringExtra("video_local_path");
        getIntent().getBooleanExtra("video_mute_btn", false);
        // A path is derived only when none was passed and a vid is present.
        if (StringUtil.isEmpty(localPath) && !StringUtil.isEmpty(videoVid)) {
            localPath = PlayerViewUtil.getLocalVideoPath(videoVid);
        }
        // Returns true when at least one of the two strings is non-empty.
        return !StringUtil.isEmpty(videoVid) || !StringUtil.isEmpty(localPath);
    }

    public final void playByVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, vid);
            return;
        }
        // Ads are turned off and the logo is disabled, the same as in playLocal.
        VideoParams params = new VideoParams.Builder()
                .setVid(vid)
                .setAdOn(false)
                .disableLogo(true)
                .create();

        VideoDataSource dataSource = VideoDataSource.getBuilder()
                .setVideoParams(params)
                .setVideoViewConfig(viewConfig)
                .build();

        // Bind the data source first, then set looping, open, start and set state 3002; playLocal
        // follows the same order but opens with openByUrl.
        layerManager.bindDataSource(dataSource);
        player.setLoopback(true);
        player.openVideo(false);
        player.start();
        player.setState(3002);
    }

    public final void playLocal(String path) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, path);
            return;
        }
        // The vid still comes from videoVid, while the media itself comes from the path given to
        // openByUrl below, with -1L as its second argument.
        VideoParams params = new VideoParams.Builder()
                .setVid(videoVid)
                .setAdOn(false)
                .disableLogo(true)
                .create();

        VideoDataSource dataSource = VideoDataSource.getBuilder()
                .setVideoParams(params)
                .setVideoViewConfig(viewConfig)
                .build();

        layerManager.bindDataSource(dataSource);
        player.setLoopback(true);
        player.openByUrl(path, -1L);
        player.start();
        player.setState(3002);
    }

    public final void configureViewConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Rotation, buffering and seeking are off, the controls are shown and the sound is muted.
        // Both click callbacks end in quitActivity.
        viewConfig.rotateEnabled = false;
        viewConfig.controlsVisible = true;
        viewConfig.bufferEnabled = false;
        viewConfig.seekEnabled = false;
        viewConfig.muted = true;
        viewConfig.onMoreClick = view -> onQuitClicked(view);
        viewConfig.videoInterface = view -> onBackClicked(view);
    }

    public final void initPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11417, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // viewConfig is filled here, before either play method puts it into a data source.
        configureViewConfig();

        layerManager = new VideoPlayerWrapper(this);
        // player is taken from the wrapper rather than built separately, so both refer to the same
        // playback.
        player = layerManager.getPlayer();
        player.setSecureStrategy(2, null);

        // A TNVideoView is passed through VideoPlayerFactory, and the result is set as the
        // wrapper's view.
        VideoUiManager tnVideoView = VideoPlayerFactory.createPlayer(this, 1, new TNVideoView(this));
        layerManager.setVideoView(tnVideoView);

        // Relies on initView having run; without a container the player is built but its view is
        // never added to the screen.
        if (container != null) {
            container.addView(player.getPlayerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
