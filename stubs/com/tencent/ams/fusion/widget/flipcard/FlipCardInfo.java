package com.tencent.ams.fusion.widget.flipcard;

import android.graphics.Bitmap;

/**
 * Stands in for the settings of the ad SDK's flip card widget, built with its Builder. The widget
 * stand-in draws nothing, so the settings are only carried.
 */
public class FlipCardInfo {

    private final String guideText;
    private final String jumpUrl;

    private FlipCardInfo(String guideText, String jumpUrl) {
        this.guideText = guideText;
        this.jumpUrl = jumpUrl;
    }

    /** The address the card opens (setJumpUrl of the Builder); its title layer shows it. */
    public String getJumpUrl() {
        return jumpUrl;
    }

    /** The guide text the card shows (setGuideText of the Builder). */
    public String getGuideText() {
        return guideText;
    }

    public static class Builder {

        private String guideText;
        private String jumpUrl;

        public Builder setFirstRotation(float rotation) {
            return this;
        }

        public Builder setSecondRotation(float rotation) {
            return this;
        }

        public Builder setCornerRadius(int radius) {
            return this;
        }

        public Builder setAnimationType(int color) {
            return this;
        }

        public Builder setGuideText(String text) {
            this.guideText = text;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            return this;
        }

        public Builder setFrameColors(int[] colors) {
            return this;
        }

        public Builder setRect(int left, int right, int bottom, int height) {
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            return this;
        }

        public Builder setStyleType(int styleType) {
            return this;
        }

        public Builder setStartTime(long startTime) {
            return this;
        }

        public Builder setEndLabel(String label) {
            return this;
        }

        public Builder setFallbackLabel(String label) {
            return this;
        }

        public Builder setJumpUrl(String url) {
            this.jumpUrl = url;
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setFrontBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setBackBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setInteractEnabled(boolean enabled) {
            return this;
        }

        public Builder setJumpingHint(String hint) {
            return this;
        }

        public Builder setBackgroundBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setThumbBitmap(Bitmap bitmap) {
            return this;
        }

        public FlipCardInfo build() {
            return new FlipCardInfo(guideText, jumpUrl);
        }
    }
}
