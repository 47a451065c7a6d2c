package com.tencent.ams.fusion.widget.animatorplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the play settings of the ad SDK's animation player engine: the animation type,
 * the items, and for physics play the pile-up area, friction, gravity and restitution. Keeps and
 * hands back what the caller sets.
 */
public class AnimationPlayInfo {
    private int animationType;
    private List<AnimationItem> animationItemList = new ArrayList<>();
    private int pileUpAreaLeft;
    private int pileUpAreaRight;
    private int pileUpAreaY;
    private float friction;
    private float gravityMagnitude;
    private float gravityDirection;
    private float restitution;
    private boolean fixedRotation;

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setAnimationItemList(List<AnimationItem> list) {
        this.animationItemList = list == null ? new ArrayList<AnimationItem>() : list;
    }

    public void setPileUpAreaLeft(int left) {
        this.pileUpAreaLeft = left;
    }

    public int getPileUpAreaLeft() {
        return pileUpAreaLeft;
    }

    public void setPileUpAreaRight(int right) {
        this.pileUpAreaRight = right;
    }

    public int getPileUpAreaRight() {
        return pileUpAreaRight;
    }

    public void setPileUpAreaY(int y) {
        this.pileUpAreaY = y;
    }

    public int getPileUpAreaY() {
        return pileUpAreaY;
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    public float getFriction() {
        return friction;
    }

    public void setGravityMagnitude(float magnitude) {
        this.gravityMagnitude = magnitude;
    }

    public void setGravityDirection(float direction) {
        this.gravityDirection = direction;
    }

    /** The gravity's magnitude (its direction is kept apart). */
    public float getGravity() {
        return gravityMagnitude;
    }

    public void setRestitution(float restitution) {
        this.restitution = restitution;
    }

    public float getRestitution() {
        return restitution;
    }

    public void setFixedRotation(boolean fixedRotation) {
        this.fixedRotation = fixedRotation;
    }

    public boolean isFixedRotation() {
        return fixedRotation;
    }

    @Override
    public String toString() {
        return "AnimationPlayInfo{type=" + animationType + ", items=" + animationItemList + "}";
    }
}
