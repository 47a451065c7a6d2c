/*
 * Holds the scheme rules for ad URLs and picks the one that applies to a given URL. findFilterItem
 * walks schemes in list order and returns the first item whose schema is a prefix of the
 * lowercased URL. When nothing matches, createDefaultConfig builds a fresh item that carries only
 * the URL's scheme, so callers still get an item. Every method first asks PatchRedirectCenter for
 * a redirector under class id 21903 and, if one is returned, hands it the call instead.
 */
package com.tencent.news.ads.whitelist;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.UrlUtils2;

import java.io.Serializable;
import java.util.List;

public class AdFilter implements Serializable {

    @Nullable
    public List<AdFilterItem> schemes;

    @Nullable
    public List<String> patterns;

    public AdFilter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21903, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public @NonNull
    AdFilterItem findFilterItem(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21903, (short) 2);
        if (redirector != null) {
            return (AdFilterItem) redirector.redirect((short) 2, this, url);
        }
        if (!TextUtils.isEmpty(url) && schemes != null && !schemes.isEmpty()) {
            // Only the URL is lowercased, not the schema, so a schema must be written in lowercase
            // to ever match. Null entries in schemes are skipped.
            String lowerUrl = url.toLowerCase();
            for (AdFilterItem item : schemes) {
                if (item != null && lowerUrl.startsWith(item.getSchema())) {
                    return item;
                }
            }
        }
        // Reached on an empty or null url, a null or empty schemes list, or when no schema
        // prefixes the URL.
        return createDefaultConfig(url);
    }

    private AdFilterItem createDefaultConfig(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21903, (short) 3);
        if (redirector != null) {
            return (AdFilterItem) redirector.redirect((short) 3, this, url);
        }
        AdFilterItem item = new AdFilterItem();
        // The fallback item has only schema set: its host lists stay null and noAppDialog stays 0,
        // so containsFromHostInBlack returns false for it.
        item.schema = UrlUtils2.getScheme(url);
        return item;
    }
}
