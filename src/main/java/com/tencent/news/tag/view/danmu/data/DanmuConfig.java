/*
 * Holds the settings for a danmu display (lane count, speed, duration and gap), built through the
 * nested DanmuConfigBuilder, whose build method passes itself to the DanmuConfig constructor. The
 * constructor starts from fixed defaults and copies a builder value only when it is greater than
 * zero, so an unset or non-positive value never replaces a default. Every constructor and method
 * first asks PatchRedirectCenter for a redirector under its own numeric key. When one is returned,
 * it hands the call and its arguments to that redirector and returns its result instead of running
 * its own body. DanmuLayout reads rowCount to size its lanes, speed when testing whether a lane
 * can take a view, duration when attaching a view, and gap as the offset of the first lane.
 */
package com.tencent.news.tag.view.danmu.data;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DanmuConfig {
    /**
     * Number of lanes DanmuLayout creates; default 2.
     */
    public int rowCount;
    /**
     * Passed by DanmuLayout to DanmuViewUtils.isBlockedAtEnd when deciding whether a lane can
     * accept another view; default 20.
     */
    public int speed;
    /**
     * Passed to AbstractDanmuView.attachToContainer for each placed view; default 2000.
     */
    public int duration;
    /**
     * Added to every lane's top offset in DanmuLayout.measureLaneHeight; default 0.
     */
    public int gap;

    /**
     * When a redirector handles construction, the default assignments below are skipped.
     */
    public DanmuConfig(@NonNull DanmuConfigBuilder danmuConfigBuilder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21238, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, danmuConfigBuilder);
            return;
        }
        // Defaults are assigned first so that a null builder, or a builder with zero or negative
        // values, still gives a usable config. For example, a builder with rowCount 3 and speed 0
        // produces rowCount 3, speed 20, duration 2000 and gap 0.
        rowCount = 2;
        speed = 20;
        duration = 2000;
        gap = 0;
        if (null != danmuConfigBuilder) {
            if (DanmuConfigBuilder.getRowCount(danmuConfigBuilder) > 0) {
                rowCount = DanmuConfigBuilder.getRowCount(danmuConfigBuilder);
            }

            if (DanmuConfigBuilder.getSpeed(danmuConfigBuilder) > 0) {
                speed = DanmuConfigBuilder.getSpeed(danmuConfigBuilder);
            }
            if (DanmuConfigBuilder.getDuration(danmuConfigBuilder) > 0) {
                duration = DanmuConfigBuilder.getDuration(danmuConfigBuilder);
            }
            // A negative gap is ignored in the same way and leaves the default of 0.
            if (DanmuConfigBuilder.getGap(danmuConfigBuilder) > 0) {
                gap = DanmuConfigBuilder.getGap(danmuConfigBuilder);
            }

            DanmuConfigBuilder.isEnabled(danmuConfigBuilder);
        }
    }

    public int getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21238, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return duration;
    }

    public int getSpeed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21238, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return speed;
    }

    public int getRowCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21238, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return rowCount;
    }

    public int getGap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21238, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return gap;
    }

    /**
     * Collects raw values through chained setters that each return the same builder; nothing is
     * checked here, so zero or negative values are filtered out only in the DanmuConfig
     * constructor.
     */
    public static class DanmuConfigBuilder {
        public int rowCount;
        public int speed;
        public int duration;
        public boolean enabled;
        public int gap;

        public DanmuConfigBuilder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public DanmuConfigBuilder setRowCount(int rowCount) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 2);
            if (redirector != null) {
                return (DanmuConfigBuilder) redirector.redirect((short) 2, this, rowCount);
            }
            this.rowCount = rowCount;
            return this;
        }

        public DanmuConfigBuilder setSpeed(int speed) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 3);
            if (redirector != null) {
                return (DanmuConfigBuilder) redirector.redirect((short) 3, this, speed);
            }
            this.speed = speed;
            return this;
        }

        public DanmuConfigBuilder setDuration(int duration) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 4);
            if (redirector != null) {
                return (DanmuConfigBuilder) redirector.redirect((short) 4, this, duration);
            }
            this.duration = duration;
            return this;
        }

        public DanmuConfigBuilder setGap(int gap) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 6);
            if (redirector != null) {
                return (DanmuConfigBuilder) redirector.redirect((short) 6, this, gap);
            }
            this.gap = gap;
            return this;
        }

        public DanmuConfig build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 7);
            if (redirector != null) {
                return (DanmuConfig) redirector.redirect((short) 7, this);
            }
            return new DanmuConfig(this);
        }

        /**
         * Static accessors the DanmuConfig constructor uses to read the builder's fields; each one
         * is also routed through the redirector first.
         */
        public static int getRowCount(DanmuConfigBuilder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 8);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 8, builder);
            }
            return builder.rowCount;
        }

        public static int getSpeed(DanmuConfigBuilder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 9);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 9, builder);
            }
            return builder.speed;
        }

        public static int getDuration(DanmuConfigBuilder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 10);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 10, builder);
            }
            return builder.duration;
        }

        public static int getGap(DanmuConfigBuilder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 11);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 11, builder);
            }
            return builder.gap;
        }

        public static boolean isEnabled(DanmuConfigBuilder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21237, (short) 12);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 12, builder);
            }
            return builder.enabled;
        }
    }
}
