/*
 * Applies one title text size, chosen at construction as a dimension resource, and resolves it to
 * pixels through DimenUtils each time a view is styled.
 */
package com.tencent.news.ui.listitem.behavior.title.size;

import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 标题大小固定, 通过构造参数设置大小
 */
public class FixedTitleSize implements TitleStyleBehavior {
    /**
     * Public and mutable, so callers may change the size after construction; the value 0 means no
     * size is applied.
     */
    @DimenRes
    public int sizeRes;

    public FixedTitleSize(@DimenRes int sizeRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27095, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, sizeRes);
            return;
        }
        this.sizeRes = sizeRes;
    }

    @Override
    public void styleTextView(@NonNull TextView tv) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27095, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, tv);
            return;
        }
        // With 0 the method returns without touching the TextView, so the view keeps its current
        // text size.
        if (this.sizeRes != 0) {
            ViewUtils.setTextSizePx(tv, DimenUtils.getDimenPx(this.sizeRes));
        }
    }
}
