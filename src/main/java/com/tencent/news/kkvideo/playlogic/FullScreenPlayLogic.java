/*
 * Full-screen variant of PlayLogic, built for play type 6, which keeps the inherited setup and
 * only changes the view configuration.
 */
package com.tencent.news.kkvideo.playlogic;

import androidx.annotation.NonNull;

import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

public class FullScreenPlayLogic extends PlayLogic {

    public FullScreenPlayLogic(PlayerHost host, VideoPage videoPage) {
        super(host, videoPage);
    }

    @Override
    public int getSeekPosition() {
        return 6;
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
    }

    @Override
    public void applyViewConfig(@NonNull VideoViewConfig config) {
        super.applyViewConfig(config);
        // Set after the inherited config is applied, so it overrides any value super chose.
        config.hdEnabled = true;
    }
}
