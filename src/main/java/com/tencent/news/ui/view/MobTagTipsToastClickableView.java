/*
 * Specializes TipsToastClickableView with its own inflated layout and tip text shown as parsed
 * HTML. It overrides two hooks of the parent: initView fills the inherited mContentView with the
 * layout's text view, and onShowBefore writes the content into that view, so initView must have
 * run before onShowBefore. Each constructor passes its arguments to the parent and then consults a
 * redirector without skipping anything.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutResIds;
import com.tencent.news.res.ResIds;

public class MobTagTipsToastClickableView extends TipsToastClickableView {
    public MobTagTipsToastClickableView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15717, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MobTagTipsToastClickableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15717, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public MobTagTipsToastClickableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15717, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15717, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // attachToRoot true places the layout inside this view, so the lookup below finds the text
        // view within it.
        LayoutInflater.from(getContext()).inflate(LayoutResIds.view_mobtag_tips_toast, this, true);
        // The view with this id must be a TextView, because onShowBefore casts mContentView to
        // one.
        mContentView = findViewById(ResIds.mobtag_tips_txt);
    }

    /**
     * content is turned into a string and parsed as HTML, so markup in it shows as styled text; a
     * null content throws on toString.
     */
    @Override
    public void onShowBefore(CharSequence content, View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15717, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, content, listener);
            return;
        }
        ((TextView) mContentView).setText(Html.fromHtml(content.toString()));
    }
}
