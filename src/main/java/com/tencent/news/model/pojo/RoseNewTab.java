/*
 * Pairs a tab's icon set with its list entry. Each getter creates and keeps an empty object when
 * the field is absent, so calls such as getIcons().getSelected() chain without null checks. When
 * PatchRedirectCenter supplies a redirector, the call goes to it instead.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class RoseNewTab implements Serializable {
    private static final long serialVersionUID = -3785188533580895276L;
    private RoseNewTabIcons icons;
    private RoseNewTabListItem listitem;

    public RoseNewTabIcons getIcons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32436, (short) 2);
        if (redirector != null) {
            return (RoseNewTabIcons) redirector.redirect((short) 2, this);
        } else if (this.icons == null) {
            this.icons = new RoseNewTabIcons();
        }
        return this.icons;
    }

    /**
     * The no-argument RoseNewTabListItem created here leaves title, url and articletype null until
     * set.
     */
    public RoseNewTabListItem getListitem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32436, (short) 3);
        if (redirector != null) {
            return (RoseNewTabListItem) redirector.redirect((short) 3, this);
        } else if (this.listitem == null) {
            this.listitem = new RoseNewTabListItem();
        }
        return this.listitem;
    }

    public RoseNewTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32436, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
