package com.airbnb.lottie;

/**
 * The lottie fork's text delegate: lottie's TextDelegate for one animation view, plus a tag that
 * callers set to say which text layers (slot set) their texts go to.
 */
public class o2 extends TextDelegate {

    private Object tag;

    public o2(LottieAnimationView animationView) {
        super(animationView);
    }

    /**
     * The tag set with ʿ, or null.
     */
    public Object ʻ() {
        return tag;
    }

    public void ʿ(Object tag) {
        this.tag = tag;
    }

    /**
     * Shows text in place of the layer text input (by layer name).
     */
    public void ˆ(String input, String text) {
        setText(input, text);
    }
}
