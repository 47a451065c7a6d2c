package com.tencent.ams.fusion.widget.animatorplayer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stands in for the ad SDK's animation player engine (keyframe and physics animation of image
 * items). The stand-in renders nothing: it keeps the play info, tells the play listener of start,
 * pause, resume and stop (a started play completes at once, there being nothing to animate), and
 * reports each tap as a tap on blank space.
 */
public class AnimationPlayerView extends View {
    private AnimationPlayInfo playInfo;
    private AttachmentMatch.ShakeScrollCallback clickListener;
    private AttachmentMatch.AnimationPlayListener playListener;
    private boolean playing;

    public AnimationPlayerView(Context context, int animationType) {
        super(context);
    }

    public void setAnimationPlayInfo(AnimationPlayInfo info) {
        this.playInfo = info;
    }

    public void setAnimationClickListener(AttachmentMatch.ShakeScrollCallback listener) {
        this.clickListener = listener;
    }

    public void setAnimationPlayListener(AttachmentMatch.AnimationPlayListener listener) {
        this.playListener = listener;
    }

    public void start() {
        if (playInfo == null || playing) {
            return;
        }
        playing = true;
        AttachmentMatch.AnimationPlayListener listener = playListener;
        if (listener != null) {
            listener.onStart();
            listener.onComplete();
        }
        playing = false;
    }

    public void pause() {
        AttachmentMatch.AnimationPlayListener listener = playListener;
        if (listener != null) {
            listener.onPause();
        }
    }

    public void resume() {
    }

    public void stop() {
        playing = false;
        AttachmentMatch.AnimationPlayListener listener = playListener;
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            AttachmentMatch.ShakeScrollCallback listener = clickListener;
            if (listener != null) {
                listener.onAnimationClick(new BuilderAccessTag(event.getX(), event.getY(), null));
            }
            return true;
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
