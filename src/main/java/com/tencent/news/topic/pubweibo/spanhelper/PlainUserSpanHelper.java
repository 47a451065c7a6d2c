/*
 * Renders a user mention as just the nickname and its colon, without the icon glyph, font span or
 * margin span of UserSpanHelper. When clickable is set and a user item exists, the whole text
 * opens the user page through UserClickListener; otherwise it is only coloured. A zero-width space
 * follows.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.pubweibo.spanhelper.WBUserItem;
import com.tencent.news.ui.view.ColoredClickableSpan;

/**
 * 只显示昵称、不带图标的用户span
 */
public class PlainUserSpanHelper extends UserSpanHelper {

    public PlainUserSpanHelper(Context context,
                               Item item,
                               String text,
                               boolean clickable,
                               WBUserItem userItem) {
        super(context, item, text, clickable, userItem);
    }

    @Override
    public Spannable buildSpannable() {
        // With no user item this is empty, so the spans cover [0,0) and the result is only the
        // zero-width space.
        String plainStr = getNickText();
        SpannableString spannable = new SpannableString(plainStr);
        if (clickable && userItem != null) {
            spannable.setSpan(new ColoredClickableSpan(color, plainStr,
                    new UserClickListener(context, this.item, this.text,
                            WBUserItem.toGuestInfo(userItem))), 0, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        } else {
            spannable.setSpan(
                    new ForegroundColorSpan(color),
                    0,
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return new SpannableStringBuilder(spannable).append("\u200b");
    }
}
