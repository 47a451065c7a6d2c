package com.tencent.ams.fusion.widget.animatorplayer;

/**
 * Stands in for the click info of the ad SDK's animation player engine: where the tap landed and
 * the item under it (null for blank space).
 */
public class BuilderAccessTag {
    public final float x;
    public final float y;
    public final AnimationItem animationItem;

    public BuilderAccessTag(float x, float y, AnimationItem animationItem) {
        this.x = x;
        this.y = y;
        this.animationItem = animationItem;
    }

    @Override
    public String toString() {
        return "BuilderAccessTag{x=" + x + ", y=" + y + ", item=" + animationItem + "}";
    }
}
