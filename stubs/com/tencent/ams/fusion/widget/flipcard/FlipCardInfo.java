package com.tencent.ams.fusion.widget.flipcard;

import android.graphics.Bitmap;

/**
 * Stands in for the settings of the ad SDK's flip card widget, built with its Builder. The widget
 * stand-in draws nothing; the card's own layers (src, flipcard) read the guide text and colour,
 * jump address, style, start time (count-down), texts and pictures kept here.
 */
public class FlipCardInfo {

    private final String guideText;
    private final String jumpUrl;
    private int guideColor = 0xFFFFFFFF;
    private int styleType;
    private long startTime;
    private String title;
    private String subtitle;
    private String endLabel;
    private String fallbackLabel;
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap thumbBitmap;

    private FlipCardInfo(String guideText, String jumpUrl) {
        this.guideText = guideText;
        this.jumpUrl = jumpUrl;
    }

    /** The guide colour (setAnimationType of the Builder), white by default. */
    public int getGuideColor() {
        return guideColor;
    }

    public int getStyleType() {
        return styleType;
    }

    /** When the event starts (ms since the epoch); 0 when the card has no count-down. */
    public long getStartTime() {
        return startTime;
    }

    /** Whether the card counts down: a start time that is still ahead. */
    public boolean hasTiming() {
        return startTime > System.currentTimeMillis();
    }

    /** The time left until the start as {days, hours, minutes, seconds}; all zero once passed. */
    public long[] getTimingArray() {
        long left = Math.max(0L, startTime - System.currentTimeMillis());
        long day = 24L * 60 * 60 * 1000;
        long hour = 60L * 60 * 1000;
        long minute = 60L * 1000;
        return new long[]{left / day, (left % day) / hour, (left % hour) / minute, (left % minute) / 1000};
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /** The label of a card without a count-down: the end label once a start time has passed, else the fallback label. */
    public String getStatusText() {
        return startTime > 0 && endLabel != null ? endLabel : fallbackLabel;
    }

    public Bitmap getFrontBitmap() {
        return frontBitmap;
    }

    public Bitmap getBackBitmap() {
        return backBitmap;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    /** The small picture of the card's brand (setThumbBitmap of the Builder). */
    public Bitmap getThumbBitmap() {
        return thumbBitmap;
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
        private int guideColor = 0xFFFFFFFF;
        private int styleType;
        private long startTime;
        private String title;
        private String subtitle;
        private String endLabel;
        private String fallbackLabel;
        private Bitmap frontBitmap;
        private Bitmap backBitmap;
        private Bitmap backgroundBitmap;
        private Bitmap thumbBitmap;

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
            this.guideColor = color;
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
            this.subtitle = subtitle;
            return this;
        }

        public Builder setStyleType(int styleType) {
            this.styleType = styleType;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndLabel(String label) {
            this.endLabel = label;
            return this;
        }

        public Builder setFallbackLabel(String label) {
            this.fallbackLabel = label;
            return this;
        }

        public Builder setJumpUrl(String url) {
            this.jumpUrl = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFrontBitmap(Bitmap bitmap) {
            this.frontBitmap = bitmap;
            return this;
        }

        public Builder setBackBitmap(Bitmap bitmap) {
            this.backBitmap = bitmap;
            return this;
        }

        public Builder setInteractEnabled(boolean enabled) {
            return this;
        }

        public Builder setJumpingHint(String hint) {
            return this;
        }

        public Builder setBackgroundBitmap(Bitmap bitmap) {
            this.backgroundBitmap = bitmap;
            return this;
        }

        public Builder setThumbBitmap(Bitmap bitmap) {
            this.thumbBitmap = bitmap;
            return this;
        }

        public FlipCardInfo build() {
            FlipCardInfo info = new FlipCardInfo(guideText, jumpUrl);
            info.guideColor = guideColor;
            info.styleType = styleType;
            info.startTime = startTime;
            info.title = title;
            info.subtitle = subtitle;
            info.endLabel = endLabel;
            info.fallbackLabel = fallbackLabel;
            info.frontBitmap = frontBitmap;
            info.backBitmap = backBitmap;
            info.backgroundBitmap = backgroundBitmap;
            info.thumbBitmap = thumbBitmap;
            return info;
        }
    }
}
