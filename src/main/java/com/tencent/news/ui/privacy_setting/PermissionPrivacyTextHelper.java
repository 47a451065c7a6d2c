/*
 * Builds the privacy paragraph shown under a permission detail. It starts from
 * privacy_setting.common and puts a themed ColoredClickableSpan over every place privacy_desc
 * occurs. Tapping a span opens the privacy page at privacy_url. When that is empty, it opens a URL
 * built from PrivacyService's policy title plus a version stamp and a personalization flag.
 * buildPrivacyText finds the matches with indexOfSafe and hands each one to setClickableLink.
 */
package com.tencent.news.ui.privacy_setting;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.ui.view.ColoredClickableSpan;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;

/**
 * 构建隐私政策可点击文案
 */
public class PermissionPrivacyTextHelper {
    public static CharSequence buildPrivacyText(NewsPermissionPrivacySetting remote, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15653, (short) 2);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 2, remote, context);
        }
        // A missing context, a missing privacy_setting or an empty common gives an empty string;
        // remote itself must not be null, since it is read here.
        if (context == null
                || remote.privacy_setting == null || StringUtil.isEmpty(remote.privacy_setting.common)) {
            return "";
        }
        // With no phrase to link, common is returned as plain text; this check also keeps the loop
        // below from spinning, since an empty phrase would match at every start without moving
        // index forward.
        if (StringUtil.isEmpty(remote.privacy_setting.privacy_desc)) {
            return remote.privacy_setting.common;
        }
        String text = remote.privacy_setting.common;
        int length = StringUtil.safeLength(text);
        String substringSafe = StringUtil.substringSafe(text, 0, length);
        SpannableStringBuilder styledText = new SpannableStringBuilder(substringSafe);
        // index is where the next search starts, and it jumps to the end of each match, so matches
        // never overlap. For example, with common "Read the Policy and the Policy" and
        // privacy_desc "Policy", the matches are 9 to 15 and 24 to 30. The second one ends at the
        // full length 30 and is still linked. The search from 30 then finds nothing, and the loop
        // ends.
        int index = 0;
        // 为文案中每一处隐私描述设置点击链接
        while (true) {
            int indexOfSafe = indexOfSafe(substringSafe, remote.privacy_setting.privacy_desc, index);
            if (indexOfSafe < 0) {
                break;
            }
            index = indexOfSafe + StringUtil.safeLength(remote.privacy_setting.privacy_desc);
            // The end is exclusive, so it may equal the text length; a phrase that ends exactly at
            // the end of the text is still linked.
            if (!StringUtil.isIndexInRange(substringSafe, indexOfSafe)
                    || index > substringSafe.length()) {
                break;
            }
            setClickableLink(remote, context, styledText, remote.privacy_setting.privacy_desc, indexOfSafe, index);
        }
        return styledText;
    }

    public static int indexOfSafe(String str, String sub, int from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15653, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, str, sub, from);
        }
        if (StringUtil.isEmpty(str)) {
            return -1;
        }
        // An empty str gives -1, which ends the caller's loop; otherwise this is String.indexOf
        // from the given start.
        return str.indexOf(sub, from);
    }

    public static void setClickableLink(NewsPermissionPrivacySetting remote, Context context, SpannableStringBuilder builder, String privacyDesc, int indexOfPD, int indexEnd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15653, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, remote, context, builder, privacyDesc, indexOfPD, indexEnd);
            return;
        }
        // With this flag set, buildPrivacyText still scans the text, but no match gets a span.
        if (remote.mNotSetSpan) {
            return;
        }
        // The span colour is read from the current skin theme when the span is built, not when it
        // is tapped.
        ColoredClickableSpan privacySpan = new ColoredClickableSpan(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub13), privacyDesc,
                new ColoredClickableSpan.OnSpanClickListener() {
                    {
                        IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(15652, (short) 1);
                        if (listenerRedirector != null) {
                            listenerRedirector.redirect((short) 1, this, context, remote);
                        }
                    }

                    @Override
                    public void onSpanClick(String desc, View widget) {
                        IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(15652, (short) 2);
                        if (listenerRedirector != null) {
                            listenerRedirector.redirect((short) 2, this, desc, widget);
                            return;
                        }
                        // privacy_url wins when it is not empty; the fallback URL is still built
                        // on every tap, because getPrivacyUrl runs before firstNotEmpty chooses.
                        MyCenterNavigator.openPrivacyPage(
                                context,
                                StringUtil.firstNotEmpty(
                                        remote.privacy_setting.privacy_url,
                                        getPrivacyUrl())
                        );
                    }
                }
        );
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase out of the
        // link.
        builder.setSpan(privacySpan, indexOfPD, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static String getPrivacyUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15653, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        // The base is whatever PrivacyService.getPolicyTitle returns through Services.getMayNull,
        // and the query string is then added to it.
        return appendUrlParams(Services.getMayNull(PrivacyService.class, service -> service.getPolicyTitle()));
    }

    public static String appendUrlParams(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15653, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, str);
        }
        // '?' is appended no matter what the base holds, and _ver is whole seconds. For example,
        // at 12,345 ms with the personalized setting shown, "base" becomes
        // "base?_ver=12&showPersonalizedSetting=1".
        return str
                + "?_ver=" + (System.currentTimeMillis() / 1000)
                + "&showPersonalizedSetting=" + (ClientExpHelper.isPersonalizedSettingShown() ? "1" : "0");
    }
}
