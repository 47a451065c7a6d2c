/*
 * A match-info view variant with a fixed show height, an extra text line and its own
 * TlVideoMatchInfoViewController. initView adds a lookup of the extra TextView after the parent's
 * setup. updateMessage passes everything to the parent, then also writes its third argument into
 * that text view.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TlVideoMatchInfoView extends VideoMatchInfoView {
    private TextView mMatchInfoMoreText;

    public TlVideoMatchInfoView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27573, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TlVideoMatchInfoView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27573, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TlVideoMatchInfoView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27573, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public int getShowHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27573, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // The height is a fixed dimension resource converted to pixels, not a measurement of the
        // content.
        return DimenUtils.getDimenPxInt(ResourceIds.resId279);
    }

    @Override
    public void initController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27573, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Binds this view to TlVideoMatchInfoViewController, whose openDetail goes through
        // openTlVideoRelate with a fixed context type.
        this.controller = new TlVideoMatchInfoViewController(this);
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27573, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // super.initView must run first so the parent's views exist before the extra text view is
        // looked up.
        super.initView();
        this.mMatchInfoMoreText = (TextView) findViewById(ListResourceIds.resId2131299899);
    }

    @Override
    public void updateMessage(String str, CharSequence charSequence, String str2, @ColorRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27573, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str, charSequence, str2, Integer.valueOf(i));
            return;
        }
        // The parent receives all four arguments unchanged. str2 is also written to the extra text
        // view through ViewUtils.setTextValue.
        super.updateMessage(str, charSequence, str2, i);
        ViewUtils.setTextValue(this.mMatchInfoMoreText, str2);
    }
}
