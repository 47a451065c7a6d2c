/*
 * Carries a Properties set from where a Uri is built to the screen that is later opened with that
 * Uri. cacheProperties stores a merged copy keyed by the Uri's hashCode. takeProperties returns
 * that copy once and removes it; it can be called directly or through getPropertiesFromIntent with
 * an Activity's intent data. Every method locks on the class, and clear discards everything still
 * pending.
 */
package com.tencent.news.performance;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.Properties;

public class PendingPropertiesCache {
    /**
     * Keys are Uri hash codes, so two Uris with equal hashes share one slot and the later
     * cacheProperties call overwrites the earlier one.
     */
    public static SparseArray<Properties> pendingProperties;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34340, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6);
        } else {
            pendingProperties = new SparseArray<>();
        }
    }

    public static synchronized void clear() {
        synchronized (PendingPropertiesCache.class) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34340, (short) 5);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 5);
            } else {
                pendingProperties.clear();
            }
        }
    }

    public static synchronized Properties getPropertiesFromIntent(Context context) {
        synchronized (PendingPropertiesCache.class) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34340, (short) 3);
            if (iPatchRedirector != null) {
                return (Properties) iPatchRedirector.redirect((short) 3, context);
            }
            // Only an Activity whose intent carries data yields a Uri. Any other context, a
            // missing intent or missing data returns null.
            Uri data = null;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.getIntent() != null && activity.getIntent().getData() != null) {
                    data = activity.getIntent().getData();
                }
            }
            if (data == null) {
                return null;
            }
            return takeProperties(data);
        }
    }

    public static synchronized Properties takeProperties(Uri uri) {
        Properties properties;
        synchronized (PendingPropertiesCache.class) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34340, (short) 4);
            if (iPatchRedirector != null) {
                properties = (Properties) iPatchRedirector.redirect((short) 4, uri);
            } else if (uri == null) {
                properties = null;
            } else {
                int hashCode = uri.hashCode();
                Properties properties2 = pendingProperties.get(hashCode);
                // Removing the entry makes each cached set retrievable once. A second take for the
                // same Uri returns null.
                pendingProperties.remove(hashCode);
                properties = properties2;
            }
        }
        return properties;
    }

    public static synchronized void cacheProperties(Uri uri, Properties baseProperties, Properties inputProperties) {
        synchronized (PendingPropertiesCache.class) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34340, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, uri, baseProperties, inputProperties);
            } else if (uri != null && baseProperties != null) {
                // Any exception while copying or storing is caught and dropped, which leaves no
                // entry for this Uri.
                try {
                    Properties properties = new PropertiesSafeWrapper();
                    properties.putAll(baseProperties);
                    if (inputProperties != null) {
                        // Input is copied after base, so on a shared key the input value wins. For
                        // example, base {a=1,b=2} and input {b=3} give {a=1,b=3}.
                        properties.putAll(inputProperties);
                    }
                    pendingProperties.put(uri.hashCode(), properties);
                } catch (Exception e) {
                }
            }
        }
    }
}
