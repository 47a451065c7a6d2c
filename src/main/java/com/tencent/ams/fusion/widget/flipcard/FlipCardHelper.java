package com.tencent.ams.fusion.widget.flipcard;

import android.graphics.Color;

/**
 * 翻卡组件的公共取值：主题色、样式类型、倒计时拆分和数字图片。
 */
public final class FlipCardHelper {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The count-down digits 0 to 9 (index = digit) as base64 PNG. The widget's own digit pictures
     * are not in this tree: each is a plain placeholder, one solid white block (tinted with the
     * card's colour where it is drawn), more opaque for each higher digit so that they differ.
     */
    public static final String[] base64Images = new String[]{
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAK0lEQVR42u3NIQEAAAgDsEelf4mTAtTE9NJ2PkUoFAqFQqFQKBQKhULhhQX/Kz70svC0PAAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAKklEQVR42u3NoQEAAAgDoL3s/2FeoYlAJm3nU4RCoVAoFAqFQqFQKBReWJDPgeR4pWhkAAAAAElFTkSuQmCC",
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAKklEQVR42u3NoQEAAAgDoN3u4/MKTQQyaTufIhQKhUKhUCgUCoVCofDCAiJzxNStkF2SAAAAAElFTkSuQmCC",
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAKklEQVR42u3NoQEAAAgDoP1fPXheoYlAJm3nU4RCoVAoFAqFQqFQKBReWLQIB9O35spQAAAAAElFTkSuQmCC",
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAK0lEQVR42u3NIQEAAAgDsPfPQc+TAtTE9NJ2PkUoFAqFQqFQKBQKhULhhQVFrErDvz+HuQAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAK0lEQVR42u3NIQEAAAgDsPfvQ76TAtTE9NJ2PkUoFAqFQqFQKBQKhULhhQXXQY2z5yFxHAAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAK0lEQVR42u3NIQEAAAgDsPcPRq2TAtTE9NJ2PkUoFAqFQqFQKBQKhULhhQVo5dCjlmQ1dwAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAK0lEQVR42u3NIQEAAAgDsPcvSJyTAtTE9NJ2PkUoFAqFQqFQKBQKhULhhQX6ehOiZSVXtAAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAK0lEQVR42u3NIQEAAAgDsPdPSouTAtTE9NJ2PkUoFAqFQqFQKBQKhULhhQWMHlaSy4Mm7wAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAABwAAAAkCAYAAACaJFpUAAAAKklEQVR42u3NoQEAAAgDoP3/sWleoYlAJm3nU4RCoVAoFAqFQqFQKBReWB3CmYI2cis5AAAAAElFTkSuQmCC"
    };

    private FlipCardHelper() {
    }

    /** The card's tint: the guide colour the host set on the card info (white by default). */
    public static int getColor(FlipCardInfo info) {
        return info != null ? info.getGuideColor() : Color.WHITE;
    }

    public static boolean isType2(FlipCardInfo info) {
        return info != null && info.getStyleType() == 2;
    }

    public static boolean isType3(FlipCardInfo info) {
        return info != null && info.getStyleType() == 3;
    }

    /**
     * The time left until startTime (ms since the epoch) as {days, hours, minutes, seconds}; all
     * zero once it has passed.
     */
    public static long[] getCountdown(long startTime) {
        long left = Math.max(0L, startTime - System.currentTimeMillis());
        return new long[]{left / DAY, (left % DAY) / HOUR, (left % HOUR) / MINUTE, (left % MINUTE) / SECOND};
    }
}
