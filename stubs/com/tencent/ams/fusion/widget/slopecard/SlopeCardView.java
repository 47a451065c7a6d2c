package com.tencent.ams.fusion.widget.slopecard;

import android.content.Context;
import android.graphics.Bitmap;
import com.tencent.ams.fusion.widget.slopeslide.SlopeSlideView;

/**
 * Stands in for the ad SDK's tilt-to-flip card widget (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class SlopeCardView extends SlopeSlideView {

    public SlopeCardView(Context context) {
        super(context);
    }

    public void setIconBackBitmap(Bitmap bitmap) {
    }

    public void setJumpTipsText(String text) {
    }

    public void setEndCardClickListener(OnEndCardClickListener listener) {
    }

    public interface OnEndCardClickListener {
        void onClick(float x, float y);
    }
}
