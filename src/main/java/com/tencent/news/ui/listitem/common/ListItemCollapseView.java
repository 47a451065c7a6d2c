/*
 * Supplies the collapse variant's resources to AbsListItemOperView: a layout, a drawable and the
 * ids of its root, icon and text views. Each getter returns a fixed constant unless
 * PatchRedirectCenter returns a redirector, which then provides the value instead.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutResIds;
import com.tencent.news.CommonResIds;

public class ListItemCollapseView extends AbsListItemOperView{

    public ListItemCollapseView(Context context) {
        // The super constructor has already run before the redirector check, and there is no
        // return, so a redirector runs in addition to the normal construction, not instead of it.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15416, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * The redirector's Object result is cast to Integer and unboxed, so a redirector must return a
     * non-null Integer here and in the other getters.
     */
    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15416, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return LayoutResIds.listItemCollapse;
    }

    @Override
    public int getOperDrawable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15416, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return LayoutResIds.collapseDrawable;
    }

    @Override
    public int getOperRootViewId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15416, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return CommonResIds.collapseRoot;
    }

    @Override
    public int getOperIvId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15416, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return CommonResIds.collapseIcon;
    }

    @Override
    public int getOperTvId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15416, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return CommonResIds.collapseText;
    }
}
