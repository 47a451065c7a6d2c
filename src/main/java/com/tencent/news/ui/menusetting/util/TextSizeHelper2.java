/*
 * Chooses a pixel font size for a TextView from a weighted length of its text, and cuts the text
 * when it reaches an upper limit. The entry points differ only in the limits they pass:
 * setCompactText (4) and setBriefText (3) go through setLimitedText, which reads the upper limit
 * from getMaxTextLength; setTextFit passes both limits itself, and all of them end in
 * applyTextFit. Each method first asks PatchRedirectCenter for a redirector and, if it gets one,
 * hands the call over and skips its own body. The three sizes are read once at class load and
 * shared by every call.
 */
package com.tencent.news.ui.menusetting.util;

import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

public class TextSizeHelper2 {
    /**
     * Pixel size used while the weighted length is at most maxContinueCount.
     */
    public static final int normalTextSize;
    /**
     * Pixel size for a weighted length above maxContinueCount but below maxLength.
     */
    public static final int mediumTextSize;
    /**
     * Pixel size that always goes with cutting the text to maxLength characters.
     */
    public static final int smallTextSize;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 11);
        if (redirector != null) {
            // the patch takes over; the sizes keep their default of zero
            normalTextSize = 0;
            mediumTextSize = 0;
            smallTextSize = 0;
            redirector.redirect((short) 11);
        } else {
            // Read from dimension resources once at class load; being static final, the values
            // never change afterwards.
            normalTextSize = DimenUtils.getDimenPixels(ResourceIds.textSizeNormal);
            mediumTextSize = DimenUtils.getDimenPixels(ResourceIds.textSizeMedium);
            smallTextSize = DimenUtils.getDimenPixels(ResourceIds.textSizeSmall);
        }
    }

    /**
     * Fixed threshold of 4: text weighing more than 4 gets the medium size.
     */
    public static void setCompactText(TextView textView, String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, textView, text);
            return;
        }
        setLimitedTextWithThreshold(textView, text, 4);
    }

    public static void setLimitedTextWithThreshold(TextView textView, String text, int maxContinueCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, textView, text, maxContinueCount);
            return;
        }
        setLimitedText(textView, text, maxContinueCount);
    }

    /**
     * Caller supplies the upper limit directly, so the remote value from getMaxTextLength is not
     * consulted.
     */
    public static void setTextFit(TextView textView, String text, int maxContinueCount, int maxLength) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{textView, text, Integer.valueOf(maxContinueCount), Integer.valueOf(maxLength)});
            return;
        }
        applyTextFit(textView, text, maxContinueCount, maxLength);
    }

    /**
     * Same as setCompactText but with a threshold of 3.
     */
    public static void setBriefText(TextView textView, String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, textView, text);
            return;
        }
        setLimitedText(textView, text, 3);
    }

    public static void setLimitedText(TextView textView, String text, int maxContinueCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, textView, text, maxContinueCount);
            return;
        }
        // The upper limit comes from remote config, clamped by getMaxTextLength.
        int maxLength = getMaxTextLength();
        applyTextFit(textView, text, maxContinueCount, maxLength);
    }

    /**
     * A null TextView is ignored and null text is treated as empty. Example with maxContinueCount
     * 4 and maxLength 8: six characters each weighing 1 give 6, above 4 and below 8, so medium
     * size; eight such characters give 8, which meets the limit, so the text keeps its first 8
     * characters and gets the small size.
     */
    public static void applyTextFit(TextView textView, String text, int maxContinueCount, int maxLength) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{textView, text, Integer.valueOf(maxContinueCount), Integer.valueOf(maxLength)});
            return;
        }
        if (textView == null) {
            return;
        }

        String safeText = StringUtil.nullToEmpty(text);
        float fontSize = normalTextSize;

        if (measureTextLength(safeText) >= maxLength) {
            safeText = safeText.substring(0, maxLength);
            fontSize = smallTextSize;
        } else if (measureTextLength(safeText) > maxContinueCount) {
            fontSize = mediumTextSize;
        }

        textView.setText(safeText);
        // COMPLEX_UNIT_PX because the sizes are already pixels from getDimenPixels; the
        // one-argument setTextSize would read them as sp and scale them again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * Never below 3: a remote value of 0 or a negative one yields 3, while 10 yields 10.
     */
    public static int getMaxTextLength() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9);
        }
        return Math.max(3, RemoteValueConfig.getChannelMaxTextCount());
    }

    /**
     * Characters whose StringUtil type is 1 or 2 count 0.6, all others count 1, so five type-1
     * characters weigh 3.0. Empty input weighs 0.
     */
    public static float measureTextLength(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 8);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 8, text);
        }
        if (StringUtil.isEmpty(text)) {
            return 0;
        }
        float length = 0;
        char[] chars = text.toCharArray();
        for (char c : chars) {
            int charType = StringUtil.getCharType(c);
            if (charType == 1 || charType == 2) {
                length += 0.6f;
            } else {
                ++length;
            }
        }
        return length;
    }

    public static boolean isLocalChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11903, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, channelId);
        }
        // Exact, case-sensitive match; equals on the literal makes a null channelId return false.
        return "news_local_channel".equals(channelId);
    }
}
