/*
 * Renders a mentioned user as "@nick" text for a post body. buildSpan colours the whole text with
 * the theme colour held by BaseSpanHelper. When the helper is clickable and a user is present, the
 * span is a ColoredClickableSpan whose click goes to UserSpanHelper.UserClickListener; otherwise
 * it is a plain ForegroundColorSpan. getId returns "ATUSER" and getData returns the WBAtUserItem,
 * which together fulfil SpanProvider.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pubweibo.spanhelper.WBAtUserItem;
import com.tencent.news.ui.view.ColoredClickableSpan;

import java.util.Locale;

public class AtUserSpanHelper extends com.tencent.news.topic.pubweibo.spanhelper.BaseSpanHelper<WBAtUserItem> {
    public WBAtUserItem atUser;

    public AtUserSpanHelper(Context context, Item item, String triggerSource, boolean clickable, WBAtUserItem atUserItem) {
        // The parent's own setup, with its separate redirector, runs before this redirector is
        // consulted.
        super(context, item, triggerSource, clickable);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19564, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, item, triggerSource, Boolean.valueOf(clickable), atUserItem);
            return;
        }
        this.atUser = atUserItem;
    }

    public WBAtUserItem getAtUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19564, (short) 3);
        if (redirector != null) {
            return (WBAtUserItem) redirector.redirect((short) 3, this);
        }
        return atUser;
    }

    public String getNick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19564, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // A null user gives an empty nick, so buildSpan then renders just "@".
        return atUser != null ? atUser.nick : "";
    }

    @Override
    public Object getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19564, (short) 6);
        if (redirector != null) {
            return redirector.redirect((short) 6, this);
        }
        return getAtUser();
    }

    public Spannable buildSpan() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19564, (short) 5);
        if (redirector != null) {
            return (Spannable) redirector.redirect((short) 5, this);
        }
        // For example, nick "Amy" gives "@Amy", and the span covers indices 0 to 4.
        String value = String.format(Locale.CHINA, "@%s", getNick());
        SpannableString span = new SpannableString(value);

        // Without clicks enabled or without a user, the text only gets the colour.
        if (clickable && atUser != null) {
            ColoredClickableSpan clickableSpan = new ColoredClickableSpan(color, value,
                    new UserSpanHelper.UserClickListener(context, item, text, WBAtUserItem.toGuestInfo(atUser)));
            span.setSpan(clickableSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A zero-width space is appended outside the span. Together with the EXCLUSIVE_EXCLUSIVE
        // flags, this keeps text typed right after the mention from taking on its style.
        return new SpannableStringBuilder(span).append("\u200b");
    }

    @Override
    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19564, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "ATUSER";
    }
}
