/*
 * Holds one top-level page slot: its title, the page id to restore, and the AbsMainFragment
 * currently attached to it. The stored pageId and the fragment's live active page are kept apart:
 * getCurrentPageId reads the fragment, while getPageId returns the value saved by setPageId or by
 * detachFragment. Each method first asks PatchRedirectCenter for a redirector under class id 5804
 * and uses it instead of the body when one exists. The fields are public, so writes to them
 * directly skip that redirect check.
 */
package com.tencent.news.ui.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.module.core.AbsMainFragment;

public class PageHolder {

    public String pageId;

    public String title;

    public AbsMainFragment fragment;

    /**
     * index and title are not used here; title starts empty, pageId starts empty and fragment
     * starts null, and setTitle must be called to set a title.
     */
    public PageHolder(int index, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5804, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, index, title);
            return;
        }
        pageId = "";
        this.title = "";
        fragment = null;
    }

    public String getPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5804, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return pageId;
    }

    public AbsMainFragment getFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5804, (short) 13);
        if (redirector != null) {
            return (AbsMainFragment) redirector.redirect((short) 13, this);
        }
        return fragment;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5804, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return title;
    }

    public String getCurrentPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5804, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // Gives the attached fragment's live page id, or an empty string when no fragment is set
        // or it has been detached.
        return fragment != null ? fragment.getActivePageId() : "";
    }

    public AbsMainFragment detachFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5804, (short) 2);
        if (redirector != null) {
            return (AbsMainFragment) redirector.redirect((short) 2, this);
        }
        // The fragment's active page id is copied into pageId before the reference is dropped, so
        // getPageId still reports the last shown page after the detach. The caller takes the
        // returned fragment, and a second call returns null until setFragment is called again.
        if (fragment != null) {
            fragment.getActivePageIndex();
            pageId = fragment.getActivePageId();
            AbsMainFragment fragment1 = fragment;
            fragment = null;
            return fragment1;
        }
        return null;
    }

    public void setPageId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5804, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, id);
            return;
        }
        pageId = id;
    }

    public void setFragment(AbsMainFragment mainFragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5804, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, mainFragment);
            return;
        }
        fragment = mainFragment;
    }

    public void setTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5804, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        title = str;
    }


}
