/*
 * Paints a channel tab's text with a colour blended between the config's default text colour and
 * its per-key colour, so a tab can fade between states as a fraction moves. applyTextColor guards
 * against a missing config or item and hands off to interpolateColor. interpolateColor reads both
 * end colours from the shared channelBarConfig on each call. Both methods first ask
 * PatchRedirectCenter for a redirector and return its result instead when one exists.
 */
package com.tencent.news.channelbar.behavior;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelItem;
import com.tencent.news.channelbar.config.ChannelBarConfig;

public class ChannelBarTextColor {
    /**
     * Source of both end colours; when it is null, applyTextColor does nothing.
     */
    public ChannelBarConfig channelBarConfig;

    public ChannelBarTextColor(ChannelBarConfig channelBarConfig) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31231, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, channelBarConfig);
            return;
        }
        this.channelBarConfig = channelBarConfig;
    }

    // Blends between the default text colour and the key colour by fraction; reverse swaps the start and end.
    @ColorInt
    public final int interpolateColor(@NonNull ChannelItem channelItem, boolean reverse, float fraction) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31231, (short) 3);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 3, new Object[]{this, channelItem, Boolean.valueOf(reverse), Float.valueOf(fraction)})).intValue();
        }
        String channelKey = channelItem.getChannelKey();
        int defaultTextColor = this.channelBarConfig.getDefaultTextColor(channelKey);
        int colorForKey = this.channelBarConfig.getColorForKey(channelKey);
        // The per-channel differences, default minus key, are computed once; for example, default
        // red 200 and key red 100 give red = 100.
        int alpha = Color.alpha(defaultTextColor) - Color.alpha(colorForKey);
        int red = Color.red(defaultTextColor) - Color.red(colorForKey);
        int green = Color.green(defaultTextColor) - Color.green(colorForKey);
        int blue = Color.blue(defaultTextColor) - Color.blue(colorForKey);
        // Reverse runs from the key colour to the default: fraction 0.25 gives 100 + 25 = 125,
        // while the forward branch gives 200 - 25 = 175. The casts truncate toward zero, and for a
        // fraction in 0..1 each channel stays between its two end values.
        if (reverse) {
            return Color.argb(Color.alpha(colorForKey) + ((int) (alpha * fraction)), Color.red(colorForKey) + ((int) (red * fraction)), Color.green(colorForKey) + ((int) (green * fraction)), Color.blue(colorForKey) + ((int) (blue * fraction)));
        }
        return Color.argb(Color.alpha(defaultTextColor) - ((int) (alpha * fraction)), Color.red(defaultTextColor) - ((int) (red * fraction)), Color.green(defaultTextColor) - ((int) (green * fraction)), Color.blue(defaultTextColor) - ((int) (blue * fraction)));
    }

    public void applyTextColor(TextView textView, ChannelItem channelItem, boolean reverse, float fraction) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31231, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, this, textView, channelItem, Boolean.valueOf(reverse), Float.valueOf(fraction));
            return;
        }
        // Silently skips when the config or the item is null; textView itself is not checked and
        // must be non-null.
        if (this.channelBarConfig != null && channelItem != null) {
            textView.setTextColor(interpolateColor(channelItem, reverse, fraction));
        }
    }
}
