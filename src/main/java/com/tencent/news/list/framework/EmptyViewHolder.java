/*
 * View holder that binds nothing: it wraps the given view, and onBindContent ignores its data
 * unless a redirector takes the call.
 */
package com.tencent.news.list.framework;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 不绑定任何数据的ViewHolder
 */
public class EmptyViewHolder<D extends ListItemHolder> extends BaseViewHolder<D> {
    public EmptyViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30615, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    /**
     * With no redirector this does nothing, so the view stays as it was created, such as the
     * zero-height view from createEmptyHolder.
     */
    @Override
    public void onBindContent(D data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30615, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
        }
    }
}
