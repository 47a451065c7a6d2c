/*
 * Builds the consent dialog shown before the long-video service is used. showPrivacyDialog fills a
 * DialogEntry whose content comes from buildPrivacyText, which wraps the two document titles
 * inside the fixed notice text in spans from createPrivacyLinkSpan. Tapping a span routes to the
 * in-app privacy web page with that span's url and title. Each method, and each callback of the
 * span, first asks PatchRedirectCenter for a redirector under its own pair of numbers; when one is
 * returned, its result replaces the method body. The class holds no state, and buildPrivacyText
 * makes a new builder and new spans every time it runs.
 */
package com.tencent.news.longvideo.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dialog.base.PopDialog;
import com.tencent.news.longvideo.LongVideoDialogCreator;
import com.tencent.news.longvideo.LongVideoDialogListener;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.video.detail.longvideo.DialogEntry;

/**
 * 展示隐私协议弹窗工具类
 */
public class PrivacyAgreementUtils {
    /**
     * The returned span captures context and uses it later, both to navigate and to read the link
     * color, so the context stays reachable for as long as the text holding the span.
     */
    public static ClickableSpan createPrivacyLinkSpan(final Context context, final String title, final String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17196, (short) 4);
        if (redirector != null) {
            return (ClickableSpan) redirector.redirect((short) 4, context, title, url);
        }
        return new ClickableSpan() {
            {
                // Instance initializer: this redirect runs alongside construction and cannot skip
                // it, unlike the two callbacks below, which return right after redirecting.
                IPatchRedirector spanRedirector = PatchRedirectCenter.getRedirector(17195, (short) 1);
                if (spanRedirector != null) {
                    spanRedirector.redirect((short) 1, this, context, url, title);
                }
            }

            @Override
            public void onClick(@NonNull View widget) {
                IPatchRedirector spanRedirector = PatchRedirectCenter.getRedirector(17195, (short) 2);
                if (spanRedirector != null) {
                    spanRedirector.redirect((short) 2, this, widget);
                    return;
                }
                // Opens the router path with url and title as string extras, so the target page
                // receives exactly the values given to createPrivacyLinkSpan.
                RouterFacade.requestFromString(context, "/privacy_web_page").withString("url", url).withString("title", title).navigate();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                IPatchRedirector spanRedirector = PatchRedirectCenter.getRedirector(17195, (short) 3);
                if (spanRedirector != null) {
                    spanRedirector.redirect((short) 3, this, paint);
                    return;
                }
                // super.updateDrawState is not called, so the paint gets only these settings: the
                // link color resource in place of the paint's own link color, and no underline.
                paint.setColor(context.getResources().getColor(ResColors.linkColor));
                paint.setUnderlineText(false);
            }
        };
    }

    public static CharSequence buildPrivacyText(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17196, (short) 3);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 3, context);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below are fixed indices into this exact string, so any edit to the text
        // before or inside the titles shifts them and must be matched there.
        builder.append("本服务由星河影音提供。在使用本服务前，请您务必审慎阅读、充分理解服务协议和隐私政策的各条款，包括但不限于用户注意事项、行为规范以及为了向您提供服务而收集、使用、存储您的个人信息的情况等。您可以通过《星河影音服务协议》和《星河影音隐私保护指引》了解详细信息。\n如您同意，请点击下方按钮开始接受我们的服务。");
        // The end index is exclusive. Here 108 − 98 = 10 characters, the first title plus its two
        // book-title marks. The next span, 121 − 109 = 12, covers the second title with its marks
        // and starts one character later.
        builder.setSpan(createPrivacyLinkSpan(context, "星河影音服务协议", "https://privacy.example/document/video-service-agreement"), 98, 108, 0);
        builder.setSpan(createPrivacyLinkSpan(context, "星河影音隐私保护指引", "https://video.example/about/privacy.html"), 109, 121, 0);
        return builder;
    }

    /**
     * Returns null when no LongVideoDialogCreator service is registered, so callers must handle a
     * missing dialog.
     */
    public static PopDialog showPrivacyDialog(Context context, View anchorView, LongVideoDialogListener listener, int landscapeWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17196, (short) 2);
        if (redirector != null) {
            return (PopDialog) redirector.redirect((short) 2, new Object[]{context, anchorView, listener, Integer.valueOf(landscapeWidth)});
        }
        LongVideoDialogCreator dialogCreator = Services.get(LongVideoDialogCreator.class);
        if (dialogCreator == null) {
            return null;
        }
        DialogEntry entry = new DialogEntry();
        entry.setTitle("欢迎使用“星河影音内容服务”");
        entry.setContent(buildPrivacyText(context));
        entry.setAgreeBtnText("同意");
        entry.setDisagreeBtnText("不同意");
        entry.setDialogType("privacy");
        // The header image url is read from LongVideoDialogText on each call.
        entry.setBackgroundUrl(LongVideoDialogText.INSTANCE.getPrivacyDialogTopUrl());
        return dialogCreator.createDialog(entry, anchorView, listener);
    }
}
