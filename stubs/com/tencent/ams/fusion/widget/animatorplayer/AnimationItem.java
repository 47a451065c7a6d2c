package com.tencent.ams.fusion.widget.animatorplayer;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for an item of the ad SDK's animation player engine (an image that moves through
 * keyframe nodes or falls under physics, or a fixed "broken" area it collides with). Keeps what
 * the caller sets; the stand-in player draws nothing.
 */
public class AnimationItem {
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final Rect brokenRect;
    private Boolean clickable;
    private final List<AnimationNode> animationNodes = new ArrayList<>();
    private PhysicalNode physicalNode;

    private AnimationItem(Bitmap bitmap, int width, int height, Rect brokenRect) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.brokenRect = brokenRect;
    }

    public static AnimationItem createImageItem(Bitmap bitmap, int width, int height) {
        return new AnimationItem(bitmap, width, height, null);
    }

    public static AnimationItem createBrokenItem(Rect rect) {
        return new AnimationItem(null, rect == null ? 0 : rect.width(), rect == null ? 0 : rect.height(),
                rect == null ? null : new Rect(rect));
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Null when the item was never made clickable. */
    public Boolean getClickable() {
        return clickable;
    }

    public void addAnimationNode(AnimationNode node) {
        if (node != null) {
            animationNodes.add(node);
        }
    }

    public void setPhysicalNode(PhysicalNode node) {
        this.physicalNode = node;
    }

    @Override
    public String toString() {
        return "AnimationItem{width=" + width + ", height=" + height + ", broken=" + brokenRect
                + ", clickable=" + clickable + ", nodes=" + animationNodes.size()
                + ", physical=" + (physicalNode != null) + ", bitmap=" + (bitmap != null) + "}";
    }

    /** A keyframe: where, how turned, scaled and opaque the item is at the end of its duration. */
    public static class AnimationNode {
        private float alpha;
        private PointF point;
        private long duration;
        private float rotation;
        private float scale;
        private boolean enableBezier;
        private PointF bezierControlPoint1;
        private PointF bezierControlPoint2;

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public void setPoint(PointF point) {
            this.point = point;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public void setEnableBezier(boolean enableBezier) {
            this.enableBezier = enableBezier;
        }

        public void setBezierControlPoint1(PointF point) {
            this.bezierControlPoint1 = point;
        }

        public void setBezierControlPoint2(PointF point) {
            this.bezierControlPoint2 = point;
        }
    }

    /** The start of an item that falls under the physics of the play info. */
    public static class PhysicalNode {
        private float x;
        private float y;
        private float scale;
        private long startTime;

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
