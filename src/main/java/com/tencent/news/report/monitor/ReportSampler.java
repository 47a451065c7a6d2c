/*
 * Decides once per process whether this client falls into the report sample, and keeps per-service
 * start times only for sampled clients. The single instance comes from the nested Holder, whose
 * static initializer runs the constructor on first use; the constructor seeds default rate strings
 * and then draws the main sample through initSampling and checkSampled. Rates are re-read from
 * PrefsHelper on each formatRate call and cached as strings in rate and secondaryRate. Every
 * method first asks PatchRedirectCenter for a redirector and, if one is returned, lets it supply
 * the result instead of running its own body.
 */
package com.tencent.news.report.monitor;

import android.os.SystemClock;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.text.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class ReportSampler {
    public boolean initialized;
    public boolean sampled;
    /**
     * Keyed by service id, with elapsedRealtime milliseconds as values; entries are added only
     * while sampled is true.
     */
    public HashMap<String, Long> timestamps;
    /**
     * Probabilities held as decimal strings with a '.' separator and compared against a uniform
     * draw, so "0.003" admits about 3 draws in 1000.
     */
    public String rate;
    public String secondaryRate;

    public static ReportSampler getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 1);
        if (redirector != null) {
            return (ReportSampler) redirector.redirect((short) 1);
        }
        return Holder.getInstance();
    }

    public ReportSampler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        timestamps = new HashMap<>();
        initialized = false;
        sampled = false;
        rate = "0.003";
        secondaryRate = "0.0003";
        // initialized is only set to true after this first draw completes, so a true value means
        // sampled holds a real result.
        initSampling();
        initialized = true;
    }

    public final void initSampling() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        checkSampled();
    }

    public boolean isSecondarySampled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        try {
            // A report switch of 0 disables secondary sampling outright, before any rate is read.
            if (PrefsHelper.getReportSwitch() == 0) {
                return false;
            }

            // A fresh draw on every call with nothing stored: nextFloat is uniform in [0,1), so
            // with secondaryRate "0.0003" roughly 3 calls in 10000 return true. formatRate(true)
            // also refreshes secondaryRate from the image report rate.
            float s = new Random().nextFloat();
            if (s < Float.parseFloat(formatRate(true))) {
                return true;
            }

            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean checkSampled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        try {
            if (PrefsHelper.getReportSwitch() == 0) {
                sampled = false;
            } else {
                // With the default rate "0.003", a draw of 0.0021 samples the client and 0.0042
                // does not; the result overwrites sampled, so calling this method again redraws.
                float s = new Random().nextFloat();
                sampled = s < Float.parseFloat(getRate());
            }
        } catch (Throwable th) {
            sampled = false;
        }

        return sampled;
    }

    public boolean isSampled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return sampled;
    }

    public void recordTimestamp(String serviceId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, serviceId);
            return;
        }
        // Null ids are ignored, and a repeated id overwrites the earlier timestamp.
        if (serviceId == null) {
            return;
        }

        if (sampled) {
            timestamps.put(serviceId, currentElapsedTime());
        }
    }

    public void removeTimestamp(String serviceId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, serviceId);
            return;
        }
        // Runs whether or not the client is sampled; removing an id that is absent changes
        // nothing.
        timestamps.remove(serviceId);
    }

    public static void logEvent(String eventName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, eventName);
        }
    }

    public final String getRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return formatRate(false);
    }

    public final String formatRate(boolean isSecondary) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this, isSecondary);
        }
        try {
            // Locale.US forces '.' as the separator so Float.parseFloat can read the result; the
            // pattern drops trailing zeros and keeps up to ten fraction digits, so 0.0050 becomes
            // "0.005".
            DecimalFormat format = new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.US));
            if (isSecondary) {
                secondaryRate = format.format(PrefsHelper.getImageReportRate());
            } else {
                rate = format.format(PrefsHelper.getReportRate());
            }

            // Negative configured rates fall back to their defaults, and only the field matching
            // isSecondary is checked and changed.
            if (!isSecondary && Float.parseFloat(rate) < 0) {
                rate = "0.003";
            }

            if (isSecondary && Float.parseFloat(secondaryRate) < 0) {
                secondaryRate = "0.0003";
            }
        } catch (Throwable th) {
            if (isSecondary) {
                secondaryRate = "0.0003";
            } else {
                rate = "0.003";
            }
        }
        return isSecondary ? secondaryRate : rate;
    }

    public int getRatePercent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Uses the cached rate without refreshing it, so "0.003" gives round(0.3) = 0 and "0.5"
        // gives 50; 1.0f is the default handed to parseFloatSafe.
        return Math.round(StringUtil.parseFloatSafe(rate, 1.0f) * 100);
    }

    public static long currentElapsedTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20741, (short) 13);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 13);
        }
        // Milliseconds since boot, including deep sleep, so recorded times are unaffected by
        // wall-clock changes.
        return SystemClock.elapsedRealtime();
    }


    /**
     * The JVM runs Holder's static block once, on first access to Holder, so the sampler is built
     * lazily and only once.
     */
    public static final class Holder {
        public static final ReportSampler INSTANCE;

        static {
            // When a redirector is present, INSTANCE stays null and no sampler is constructed
            // here.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20740, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new ReportSampler();
            }
        }

        public static ReportSampler getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20740, (short) 2);
            if (redirector != null) {
                return (ReportSampler) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

}
