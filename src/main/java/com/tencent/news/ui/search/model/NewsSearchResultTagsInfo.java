/*
 * Wraps a list of search result tags; the getter creates and stores an empty list on first use
 * when none has been set.
 */
package com.tencent.news.ui.search.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsSearchResultTagsInfo implements Serializable {
    private static final long serialVersionUID = 8819771040450654578L;
    private List<NewsSearchResultTag> tags;

    public NewsSearchResultTagsInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7415, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<NewsSearchResultTag> getTags() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7415, (short) 2);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 2, this);
        }
        // The created list is kept in tags, so later calls return the same instance and tags added
        // by callers persist, unlike NewsSearchResultSection.getData, which hands out a list it
        // does not keep.
        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }
        return this.tags;
    }
}
