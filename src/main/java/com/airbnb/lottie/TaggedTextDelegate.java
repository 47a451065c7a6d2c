package com.airbnb.lottie;

/**
 * The lottie fork's text delegate: lottie's TextDelegate for one animation view, plus a tag that
 * callers set to say which text layers (slot set) their texts go to.
 */
public class TaggedTextDelegate extends TextDelegate {

    private Object tag;

    public TaggedTextDelegate(LottieAnimationView animationView) {
        super(animationView);
    }

    /**
     * The tag set with setTag, or null.
     */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
