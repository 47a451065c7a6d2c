/*
 * Describes a clickable region as rates stored in strings, mapped by Gson from snake_case keys,
 * plus an enable flag. Each getter parses its string to a float and falls back to a default when
 * the value is missing or not a number: 100 for height and 0 for each of the three margins. If
 * PatchRedirectCenter returns a redirector under the getter's own index, it replaces this parsing.
 */
package com.tencent.news.tad.common.data;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ClickHotArea implements Serializable {

    /**
     * This field is public and read directly. It is false when the enable key is missing, so the
     * area stays off unless the JSON turns it on.
     */
    @SerializedName("enable")
    public boolean enable;

    @SerializedName("height_rate")
    private String heightRate;

    @SerializedName("margin_bottom_rate")
    private String marginBottomRate;

    @SerializedName("margin_left_rate")
    private String marginLeftRate;

    @SerializedName("margin_right_rate")
    private String marginRightRate;

    public ClickHotArea() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36173, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A null heightRate makes parseFloat throw NullPointerException, and text like "abc" throws
     * NumberFormatException; both give 100. A value like "45.5" comes back as 45.5 with no range
     * check.
     */
    public float getHeightRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36173, (short) 2);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 2, this);
        }
        try {
            return Float.parseFloat(heightRate);
        } catch (NumberFormatException | NullPointerException e) {
            return 100f;
        }
    }

    /**
     * Margins default to 0 rather than 100 on null or unparsable text; for example, a
     * margin_bottom_rate of "x" gives 0f.
     */
    public float getMarginBottomRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36173, (short) 3);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 3, this);
        }
        try {
            return Float.parseFloat(marginBottomRate);
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    public float getMarginLeftRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36173, (short) 4);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 4, this);
        }
        try {
            return Float.parseFloat(marginLeftRate);
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    public float getMarginRightRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36173, (short) 5);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 5, this);
        }
        try {
            return Float.parseFloat(marginRightRate);
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }
}
