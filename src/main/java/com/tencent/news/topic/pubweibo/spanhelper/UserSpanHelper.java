/*
 * Renders a forwarded-author mention: a space, an icon-font glyph and the nickname with a
 * fullwidth colon, in the inherited colour. When clickable is set and a user item exists, the text
 * is made clickable through UserClickListener. The glyph gets a font span, the leading space gets
 * a MarginSpan, and a zero-width space is appended. A click reports the title area and opens the
 * author's page through CpLauncher. PlainUserSpanHelper reuses getNickText and the listener but
 * drops the glyph.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.tencent.news.font.api.service.FontService;
import com.tencent.news.font.api.service.PaintFontService;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.pubweibo.spanhelper.WBUserItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.choice.helper.ArticleTitleReporter;
import com.tencent.news.ui.view.ColoredClickableSpan;
import com.tencent.news.user.cp.api.CpLauncher;

public class UserSpanHelper extends BaseSpanHelper<WBUserItem> {
    /**
     * Author data; when it is null the nickname is empty and the span is only coloured, with no
     * listener.
     */
    public WBUserItem userItem;

    public UserSpanHelper(Context context,
                          Item item,
                          String text,
                          boolean clickable,
                          WBUserItem userItem) {
        super(context, item, text, clickable);
        this.userItem = userItem;
    }

    @Override
    public Object getData() {
        return getUserItem();
    }

    public WBUserItem getUserItem() {
        return userItem;
    }

    public String getNickText() {
        // For nick "abc" this returns "abc：", where the colon is U+FF1A; a null userItem gives "".
        return userItem != null ? userItem.nick + "\uff1a" : "";
    }

    public Spannable buildSpannable() {
        String icon = IconFontManager.resolveText("xwzhuanfaxia");
        registry.add(icon);

        // Index 0 is the padding space, so the glyph spans [1, icon.length() + 1); unlike
        // ImageSpanHelper there is no trailing space or trailing margin.
        SpannableString spannableString = new SpannableString(" " + icon + getNickText());
        if (clickable && userItem != null) {
            spannableString.setSpan(new ColoredClickableSpan(color, icon,
                    new UserClickListener(context, this.item, this.text, WBUserItem.toGuestInfo(userItem))),
                    0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(
                    new ForegroundColorSpan(color),
                    0,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        spannableString.setSpan(Services.getMayNull(PaintFontService.class, FontService::createSpan), 1, icon.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MarginSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return new SpannableStringBuilder(spannableString).append("\u200b");
    }

    @Override
    public String getId() {
        return "AUTHOR";
    }

    public static class UserClickListener implements ColoredClickableSpan.OnSpanClickListener {
        public Context context;
        public Item item;
        public String text;
        public GuestInfo guestInfo;

        public UserClickListener(Context context, Item item, String text, GuestInfo guestInfo) {
            this.context = context;
            this.item = item;
            this.text = text;
            this.guestInfo = guestInfo;
        }

        /**
         * Passes the guest together with the span's source text and the jump reason derived from
         * the item.
         */
        private void showUserPage(CpLauncher cpLauncher) {
            cpLauncher.openCpSimple(context, guestInfo, text, cpLauncher.getJumpReason(item));
        }

        @Override
        public void onSpanClick(String spanText, View view) {
            // All four checks must pass: item feeds getJumpReason, and a guest that GuestInfoUtils
            // reports as unavailable leaves the click doing nothing; the title-area report runs
            // before the CpLauncher lookup.
            if (null != guestInfo && context != null
                    && GuestInfoUtils.isAvailable(guestInfo) && null != item) {
                ArticleTitleReporter.INSTANCE.reportTitleArea(view, "user");
                Services.callMayNull(CpLauncher.class, cpLauncher -> showUserPage(cpLauncher));
            }
        }
    }
}
