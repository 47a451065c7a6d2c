package com.tencent.ams.fusion.widget.animatorview.layer;

import android.graphics.Paint;

/**
 * Stands in for the text layer of the ad SDK's layer animation engine: its text, colour and size.
 */
public class TextLayer extends AnimatorLayer {

    private String text;
    private int textColor;
    private float textSize;

    /** An empty layer; its text, colour and size are set afterwards. */
    public TextLayer() {
    }

    public TextLayer(String text, int textColor, float textSize) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
    }

    public void setTextAlign(Paint.Align align) {
    }

    public void setTextBold(boolean bold) {
    }

    @Override
    public String toString() {
        return "TextLayer{text=" + text + ", color=" + textColor + ", size=" + textSize + "}";
    }
}
