/*
 * Holds one animation resource id, assigned once in a static block.
 */
package com.tencent.news.animation;

public final class AnimationResIds {

    /**
     * 动画使用的资源id
     */
    public static final int animationResId;

    static {

        animationResId = 2131301521;
    }
}
