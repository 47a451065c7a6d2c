/*
 * Sends a MailShareObj to an email client the user picks. share() routes mail content to
 * sendMail() and passes any other content to the ShareChannel2 fallback. sendMail() needs a
 * non-null context and a connected network. It then builds an ACTION_SENDTO intent with a bare
 * mailto: URI, so the chooser offers only apps that handle mail addresses.
 */
package com.tencent.news.share.channel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.content.MailShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * 邮箱/Email 分享渠道
 *
 */


public class MailShareChannel extends ShareChannel2 {

    /**
     * Set by the constructor and used by sendMail() for resources, toasts and starting the
     * chooser. When it is null, sendMail() returns false.
     */
    public Context context;

    public MailShareChannel(final Context context) {
        // When a redirector exists for this id, construction is handed to it and the context field
        // is not assigned here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28872, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.context = context;
    }

    @Override
    public boolean share(ShareContentObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28872, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, contentObj);
        }
        if (contentObj == null) {
            return false;
        }

        if (contentObj instanceof MailShareObj) {
            return sendMail((MailShareObj) contentObj);
        }

        return super.share(contentObj);
    }

    public boolean sendMail(MailShareObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28872, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, contentObj);
        }
        if (context == null) {
            return false;
        }
        // The network check runs before the content null check, so an offline user sees the tip
        // even when contentObj is null.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showTip(context.getResources().getString(ResourceIdTable.network_unavailable_tip));
            return false;
        }
        if (contentObj == null) {
            return false;
        }
        String title = contentObj.subject;
        String content = contentObj.body;
        Intent shareIntent = new Intent(Intent.ACTION_SENDTO);
        shareIntent.setData(Uri.parse("mailto:"));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The body is parsed as HTML, so markup in it reaches the mail client as styled text
        // rather than raw tags.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
        try {
            context.startActivity(Intent.createChooser(shareIntent, "请选择邮件客户端发送新闻"));
        } catch (ActivityNotFoundException e) {
            // A missing mail client only shows a toast, and the method still returns true below.
            ToastHelper2.getInstance().showIfEnabled("对不起\n您尚未安装邮件客户端");
        }
        return true;
    }
}
