package com.tencent.ams.fusion.widget.animatorplayer;

/**
 * Stands in for the callback types of the ad SDK's animation player engine.
 */
public class AttachmentMatch {

    /** Told of a tap on the player. */
    public interface ShakeScrollCallback {
        void onAnimationClick(BuilderAccessTag builderAccessTag);
    }

    /** Told of the play's progress. */
    public interface AnimationPlayListener {
        void onStart();

        void onComplete();

        void onPause();

        void onStop();

        void onError(AnimationItem animationItem, int errorType);
    }
}
