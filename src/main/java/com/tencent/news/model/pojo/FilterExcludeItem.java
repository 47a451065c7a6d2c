/*
 * Checks hosts against two public lists that may be null. The getters create and store empty
 * lists, and both contains methods walk the lists through those getters, so a missing list simply
 * never matches. The black list uses a plain suffix test, while the white list goes through
 * matchesDomain. Each method consults PatchRedirectCenter (class id 35638) first.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Host black and white lists for one schema; the black list is matched by suffix, the white list by
 * domain or subdomain.
 */
public class FilterExcludeItem implements Serializable {
    private static final long serialVersionUID = -388102197173417503L;
    public List<String> hostBlackList;
    public List<String> hostWhiteList;
    private String schema;

    public FilterExcludeItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35638, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public boolean containsFromHostInBlack(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35638, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, str);
        }
        Iterator<String> it = getHostBlackList().iterator();
        while (it.hasNext()) {
            // Plain suffix test with no label boundary, so the entry "b.com" matches "a.b.com" and
            // also "ab.com", and an empty entry matches every host. A null host throws once the
            // list has an entry, while an empty list returns false without touching it.
            if (str.endsWith(it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches a host equal to an entry or a subdomain of it; an empty entry matches nothing. An
     * empty list never matches.
     */
    public boolean containsFromHostInWhite(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35638, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, str);
        }
        Iterator<String> it = getHostWhiteList().iterator();
        while (it.hasNext()) {
            if (matchesDomain(str, it.next())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesDomain(String host, String domain) {
        // The method is static, so the redirector receives host and domain without an instance.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35638, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, host, domain);
        }
        if (domain == null || domain.isEmpty()) {
            return false;
        }
        // An entry with a leading dot matches subdomains only, so ".b.com" accepts "a.b.com" but
        // not "b.com".
        if (domain.startsWith(".")) {
            return host.endsWith(domain);
        }
        // Without a leading dot the entry matches itself and its subdomains: "b.com" accepts
        // "b.com" and "a.b.com" but not "ab.com", because the prefixed "." forces a label
        // boundary.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public List<String> getHostBlackList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35638, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // The new list is stored in the public field, so entries added to the returned list become
        // part of this filter.
        if (this.hostBlackList == null) {
            this.hostBlackList = new ArrayList();
        }
        return this.hostBlackList;
    }

    public List<String> getHostWhiteList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35638, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        if (this.hostWhiteList == null) {
            this.hostWhiteList = new ArrayList();
        }
        return this.hostWhiteList;
    }

    public String getSchema() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35638, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.schema);
    }
}
