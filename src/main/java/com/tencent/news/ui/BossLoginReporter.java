/*
 * Builds and sends login-related report events through ReportBuilder: page exposure, login button
 * click, close click and login success. The ByCode entry points turn an integer source code into a
 * name with getSourceName and pass it to the matching string variant. Each string variant sends
 * nothing when that name is null or empty, so an unmapped code produces no event. Any method may
 * instead be handed to a redirector from PatchRedirectCenter under id 26716, and then its own body
 * does not run.
 */
package com.tencent.news.ui;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;

public class BossLoginReporter {
    /**
     * The first code picks the source name and the second the button type, e.g. (13, 0) reports
     * source "collect" with the name mapped for login type 0.
     */
    public static void reportButtonClickByCode(int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, new Object[]{Integer.valueOf(i), Integer.valueOf(i2)});
        } else {
            reportButtonClick(getSourceName(i), i2);
        }
    }

    /**
     * Only the source name is checked; a login type that getLoginTypeName does not know still
     * reports, with an empty button_type.
     */
    public static void reportButtonClick(String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, str, i);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            ReportBuilder reportBuilder = new ReportBuilder("boss_login_button_click");
            reportBuilder.put2("action_type_from", str);
            reportBuilder.put2("button_type", getLoginTypeName(i));
            reportBuilder.report();
        }
    }

    /**
     * Same path as the click variant: code 46 becomes "complain" and a close event is sent, while
     * code 5 maps to null and nothing is sent.
     */
    public static void reportCloseClickByCode(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, new Object[]{Integer.valueOf(i)});
        } else {
            reportCloseClick(getSourceName(i));
        }
    }

    public static void reportCloseClick(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, str);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            ReportBuilder reportBuilder = new ReportBuilder("boss_login_close_click");
            reportBuilder.put2("action_type_from", str);
            reportBuilder.report();
        }
    }

    public static void reportPageExposureByCode(int i, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{Integer.valueOf(i), str});
        } else {
            reportPageExposure(getSourceName(i), str);
        }
    }

    /**
     * str2 goes unchecked into the chlid field, so an empty channel is still reported as long as
     * the source name is set.
     */
    public static void reportPageExposure(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, str, str2);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            ReportBuilder reportBuilder = new ReportBuilder("boss_login_page_exposure");
            reportBuilder.put2("action_type_from", str);
            reportBuilder.put2("chlid", str2);
            reportBuilder.report();
        }
    }

    public static void reportLoginSuccess(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, str, str2);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            ReportBuilder reportBuilder = new ReportBuilder("boss_login_success");
            reportBuilder.put2("action_type_from", str);
            // Unlike page exposure, the channel is attached with withChannel rather than as a put2
            // field.
            reportBuilder.withChannel(str2);
            reportBuilder.report();
        }
    }

    /**
     * Returns "praise_weibo" only for a non-null weibo item; any other input gives null, which the
     * report methods here treat as a reason to send nothing.
     */
    public static String getPraiseSource(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 11);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 11, item);
        }
        if (item == null) {
            return null;
        }
        if (item.isWeiBo()) {
            return "praise_weibo";
        }
        return null;
    }

    // Maps a login source code to the name used in reports; null for unknown codes.
    public static String getSourceName(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 9);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 9, new Object[]{Integer.valueOf(i)});
        }
        // The nested checks act as a lookup over eight codes (6, 13, 46, 72, 80, 83, 86, 87); e.g.
        // 80 fails the first four tests and returns "favor", while 7 reaches the innermost return
        // null.
        if (i != 6) {
            if (i != 13) {
                if (i != 46) {
                    if (i != 72) {
                        if (i != 80) {
                            if (i != 83) {
                                if (i != 86) {
                                    if (i != 87) {
                                        return null;
                                    }
                                    return "push_topic";
                                }
                                return "blackList";
                            }
                            return "favoriteList";
                        }
                        return "favor";
                    }
                    return "myWallet";
                }
                return "complain";
            }
            return "collect";
        }
        return "myMessage";
    }

    public static String getLoginTypeName(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26716, (short) 10);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 10, new Object[]{Integer.valueOf(i)});
        }
        // Codes 0, 1 and 4 map to fixed names; every other code yields an empty string rather than
        // null.
        if (i != 0) {
            if (i != 1) {
                return i != 4 ? "" : "huawei";
            }
            return "weixin";
        }
        return "qq";
    }
}
