/*
 * One filter rule, which Gson fills from the JSON keys schema, noappdialog, hasappdialog,
 * blackhost and whitehost. AdFilter matches a rule to a URL by comparing getSchema against the
 * URL's start. The two host checks, needShowAppDialog against hasAppDialog and
 * containsFromHostInBlack against blackHost, both test whether the host ends with a list entry.
 * Each method first asks PatchRedirectCenter for a redirector under class id 21904 with its own
 * slot number, and forwards the call if one is found.
 */
package com.tencent.news.ads.whitelist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

public class AdFilterItem implements Serializable {

    @SerializedName("schema")
    public String schema;

    @SerializedName("noappdialog")
    public int noAppDialog;

    @SerializedName("hasappdialog")
    public List<String> hasAppDialog;

    /**
     * Stays null when the JSON has no blackhost key, and containsFromHostInBlack then reports no
     * match.
     */
    @SerializedName("blackhost")
    public List<String> blackHost;

    @SerializedName("whitehost")
    public List<String> whiteHost;

    public AdFilterItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21904, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getSchema() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21904, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(schema);
    }

    @Nullable
    public List<String> getBlackHost() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21904, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        return blackHost;
    }

    public boolean needShowAppDialog(@Nullable String host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21904, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, host);
        }
        // A null host gives false without looking at the list.
        if (host != null && !CollectionUtils.isEmpty(hasAppDialog)) {
            for (String it : hasAppDialog) {
                // This is a suffix test, not a domain test. With the entry "example.com", host
                // "a.example.com" matches and so does "myexample.com". The first matching entry
                // returns true.
                if (host.endsWith(it)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsFromHostInBlack(@Nullable String host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21904, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, host);
        }
        // Slot 4 belongs to this method, while slot 5 is needShowAppDialog; the slot numbers do
        // not follow the order of the methods in the file.
        if (host == null) return false;
        // Reads the list through getBlackHost rather than the field, so a redirector on that
        // getter's slot (21904, 3) also changes this check.
        List<String> list = getBlackHost();
        if (list == null) return false;

        for (String it : list) {
            // Uses the same suffix rule as needShowAppDialog. Entries must be non-null, because
            // String.endsWith(null) throws NullPointerException.
            if (host.endsWith(it)) {
                return true;
            }
        }
        return false;
    }
}
