/*
 * Reads and writes advert fields kept in an IAdvert's info, report and test sub-objects, so
 * callers don't have to reach into them directly. Every method first asks PatchRedirectCenter for
 * a redirector under this class's key and the method's own index. If one is returned, the
 * arguments are handed to it and its result replaces the local logic. Otherwise getters read
 * straight from getInfo(), getReport() or getTestDto(), so the advert and its info and report
 * objects must be non-null. The four methods below the report setters return a fixed empty, false,
 * null or zero value when no redirector exists.
 */
package com.tencent.news.tad.common.data;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public final class AdvertFieldAccessor {
    public static int getActType2(IAdvert advert) {
        // Each accessor uses its own index, here 3, and passes the same index again to redirect();
        // paired getters and setters use neighbouring indexes, such as 3 and 4 for act type.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 3);
        if (redirector != null) {
            // The redirector hands back a boxed Integer, so a null result would make intValue()
            // throw.
            return ((Integer) redirector.redirect((short) 3, advert)).intValue();
        }
        // No null check, so an advert whose getInfo() is null throws here.
        return advert.getInfo().getActType();
    }

    @NonNull
    public static String getCid(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 1);
        return redirector != null ? (String) redirector.redirect((short) 1, advert) : advert.getInfo().getCid();
    }

    public static String getEffectReportUrl2(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 14);
        // Report URLs come from getReport(); the info-backed getters above use getInfo() instead.
        return redirector != null ? (String) redirector.redirect((short) 14, advert) : advert.getReport().getEffectReportUrl();
    }

    public static String getExtraReportUrl2(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 16);
        return redirector != null ? (String) redirector.redirect((short) 16, advert) : advert.getReport().getExtraReportUrl();
    }

    public static String getFeedbackReportUrl2(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 12);
        return redirector != null ? (String) redirector.redirect((short) 12, advert) : advert.getReport().getFeedbackReportUrl();
    }

    public static int getSubType2(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, advert)).intValue() : advert.getInfo().getSubType();
    }

    public static String getUoid2(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 7);
        return redirector != null ? (String) redirector.redirect((short) 7, advert) : advert.getInfo().getUoid();
    }

    public static String getVideoReportUrl(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 10);
        return redirector != null ? (String) redirector.redirect((short) 10, advert) : advert.getReport().getVideoReportUrl();
    }

    public static String getViewReportUrl2(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 8);
        return redirector != null ? (String) redirector.redirect((short) 8, advert) : advert.getReport().getViewReportUrl();
    }

    public static boolean hasNoFreqLimit(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 21);
        // With no test object the && short-circuits to false, so getNoFreqLimit() is only read
        // when getTestDto() is non-null.
        return redirector != null ? ((Boolean) redirector.redirect((short) 21, advert)).booleanValue() : advert.getTestDto() != null && advert.getTestDto().getNoFreqLimit();
    }

    public static void setActType2(IAdvert advert, int actType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, advert, actType);
        } else {
            // Info setters store the value unchanged, unlike the report URL setters, which pass
            // theirs through StringUtil.nullToEmpty first.
            advert.getInfo().setActType(actType);
        }
    }

    public static void setCid(IAdvert advert, String cid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, advert, cid);
        } else {
            advert.getInfo().setCid(cid);
        }
    }

    public static void setEffectReportUrl2(IAdvert advert, String effectReportUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, advert, effectReportUrl);
        } else {
            // The URL goes through StringUtil.nullToEmpty before storage, a step every report URL
            // setter shares.
            advert.getReport().setEffectReportUrl(StringUtil.nullToEmpty(effectReportUrl));
        }
    }

    public static void setExtraReportUrl2(IAdvert advert, String extraReportUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, advert, extraReportUrl);
        } else {
            advert.getReport().setExtraReportUrl(StringUtil.nullToEmpty(extraReportUrl));
        }
    }

    public static void setFeedbackReportUrl2(IAdvert advert, String feedbackReportUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, advert, feedbackReportUrl);
        } else {
            advert.getReport().setFeedbackReportUrl(StringUtil.nullToEmpty(feedbackReportUrl));
        }
    }

    @NonNull
    public static String getEmptyString(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 19);
        // Without a redirector the advert argument is ignored and the literal is returned;
        // getFalseBoolean, getNullString and getZeroInt work the same way.
        return redirector != null ? (String) redirector.redirect((short) 19, advert) : "";
    }

    public static boolean getFalseBoolean(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 20);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 20, advert)).booleanValue();
        }
        return false;
    }

    public static String getNullString(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 18);
        return redirector != null ? (String) redirector.redirect((short) 18, advert) : null;
    }

    public static int getZeroInt(IAdvert advert) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 22);
        return redirector != null ? ((Integer) redirector.redirect((short) 22, advert)).intValue() : 0;
    }

    public static void setSubType2(IAdvert advert, int subType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, advert, subType);
        } else {
            // Like setActType2, this writes to the info object, so it needs getInfo() to be
            // non-null.
            advert.getInfo().setSubType(subType);
        }
    }

    public static void setViewReportUrl2(IAdvert advert, String viewReportUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, advert, viewReportUrl);
        } else {
            advert.getReport().setViewReportUrl(StringUtil.nullToEmpty(viewReportUrl));
        }
    }

    public static void setVideoReportUrl2(IAdvert advert, String videoReportUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28726, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, advert, videoReportUrl);
        } else {
            advert.getReport().setVideoReportUrl(StringUtil.nullToEmpty(videoReportUrl));
        }
    }
}
