/*
 * Holds the state shared by span helpers: context, source item, trigger text, a clickable flag,
 * and a colour resolved from the theme at construction. Subclasses implement getId and getData
 * from SpanProvider. The static registry set is created in the static initializer unless a
 * redirector intercepts, in which case it stays null.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import android.content.Context;

import androidx.annotation.ColorInt;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;

import java.util.HashSet;

public abstract class BaseSpanHelper<T> implements com.tencent.news.topic.pubweibo.spanhelper.SpanProvider {
    public static HashSet<String> registry;
    public Context context;
    public Item item;
    public String text;

    // 是否可以点击
    public boolean clickable;
    // 文字颜色
    @ColorInt
    public int color;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19558, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            registry = new HashSet<>();
        }
    }

    public BaseSpanHelper(Context context, Item item, String triggerSource, boolean clickable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19558, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, item, triggerSource, Boolean.valueOf(clickable));
            return;
        }
        this.context = context;
        this.item = item;
        // The trigger source is kept as text, and subclasses pass it on to their click handlers.
        this.text = triggerSource;
        this.clickable = clickable;
        // The colour is resolved once here, so a later theme change does not update helpers that
        // already exist.
        this.color = SkinHelper.getThemeColor(R.color.span_text_color);
    }
}
