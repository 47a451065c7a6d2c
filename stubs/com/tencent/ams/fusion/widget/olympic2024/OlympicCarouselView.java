package com.tencent.ams.fusion.widget.olympic2024;

import android.content.Context;
import android.widget.FrameLayout;
import java.util.List;

/**
 * Stands in for the ad SDK's carousel widget of the 2024 games style (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class OlympicCarouselView extends FrameLayout {

    public OlympicCarouselView(Context context, int mode) {
        super(context);
    }

    public void setItems(List<BuilderAccessTag> items) {
    }

    public void setMovableImagePath(String path) {
    }

    public void setUnMovableImagePaths(String[] paths) {
    }

    public void setOlympicGalleryListener(AnimEndCallback callback) {
    }
}
