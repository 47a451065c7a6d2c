/*
 * Renders a hot event as "#name#" text for a post body. buildSpan colours the whole text with the
 * inherited theme colour. When the helper is clickable and an event is present, the span is a
 * ColoredClickableSpan driving a HotEventClickHandler; otherwise it is a ForegroundColorSpan.
 * getId returns "HOT_EVENT" and getData returns the WBEventItem, which together fulfil
 * SpanProvider.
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
import com.tencent.news.pubweibo.spanhelper.WBEventItem;
import com.tencent.news.topic.topic.choice.model.HotEventClickHandler;
import com.tencent.news.ui.view.ColoredClickableSpan;

import java.util.Locale;

public class EventSpanHelper extends com.tencent.news.topic.pubweibo.spanhelper.BaseSpanHelper<WBEventItem> {
    public WBEventItem eventItem;

    public EventSpanHelper(Context context, Item item, String triggerSource, boolean clickable, WBEventItem eventItem) {
        // The parent's setup runs before this redirector is checked.
        super(context, item, triggerSource, clickable);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19565, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, item, triggerSource, Boolean.valueOf(clickable), eventItem);
            return;
        }
        this.eventItem = eventItem;
    }

    public WBEventItem getEventItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19565, (short) 3);
        if (redirector != null) {
            return (WBEventItem) redirector.redirect((short) 3, this);
        }
        return eventItem;
    }

    public String getEventName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19565, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // A null event gives an empty name, so buildSpan renders "##".
        return eventItem == null ? "" : eventItem.eventName;
    }

    @Override
    public Object getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19565, (short) 6);
        if (redirector != null) {
            return redirector.redirect((short) 6, this);
        }
        return getEventItem();
    }

    public Spannable buildSpan() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19565, (short) 5);
        if (redirector != null) {
            return (Spannable) redirector.redirect((short) 5, this);
        }
        // For example, eventName "Flood" gives "#Flood#", and the span covers all 7 characters.
        String str = String.format(Locale.CHINA, "#%s#", getEventName());
        SpannableString span = new SpannableString(str);

        // The handler receives the event converted by WBEventItem.toHotEvent, the source item, the
        // trigger text and an empty string.
        if (clickable && eventItem != null) {
            ColoredClickableSpan clickableSpan = new ColoredClickableSpan(
                    color, str, new HotEventClickHandler(context, WBEventItem.toHotEvent(eventItem), item, text, "")
            );
            span.setSpan(clickableSpan, 0, span.length(), 0);
        } else {
            span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A zero-width space is appended after the span so that text typed next does not sit
        // inside the styled range.
        return new SpannableStringBuilder(span).append("\u200b");
    }

    @Override
    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19565, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "HOT_EVENT";
    }
}
