/*
 * Collects report key/value pairs in a java.util.Properties, storing every value as a String, and
 * serializes them to JSON in toString. The int and long put overloads convert values with
 * String.valueOf. All three overloads skip null keys. The String overload replaces null or empty
 * values with "", because Properties, being a Hashtable, rejects null values. getProperties
 * returns the live instance, so changes made through it show up in later toString output.
 */
package com.tencent.qqlive.offlinedownloader.report;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Properties;

import org.json.JSONObject;

public class PropertiesReport implements ReportData2 {
    /**
     * Public and mutable. It is assigned in the constructor only when no redirector handles
     * construction.
     */
    public Properties properties;

    public PropertiesReport() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38205, (short) 1);
        if (iPatchRedirector == null) {
            this.properties = new Properties();
        } else {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.qqlive.offlinedownloader.report.ReportData2
    public Properties getProperties() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38205, (short) 10);
        if (iPatchRedirector != null) {
            return (Properties) iPatchRedirector.redirect((short) 10, this);
        }
        return this.properties;
    }

    @Override // com.tencent.qqlive.offlinedownloader.report.ReportData2
    public void put(String key, int value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38205, (short) 3);
        if (iPatchRedirector == null) {
            // A null key is skipped without error, since Hashtable.put would throw
            // NullPointerException on it.
            if (key != null) {
                this.properties.put(key, String.valueOf(value));
            }
        } else {
            iPatchRedirector.redirect((short) 3, this, key, value);
        }
    }

    @Override // com.tencent.qqlive.offlinedownloader.report.ReportData2
    public void put(String key, long value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38205, (short) 4);
        if (iPatchRedirector == null) {
            // A long is stored as its decimal text, e.g. 3000000000L becomes "3000000000".
            if (key != null) {
                this.properties.put(key, String.valueOf(value));
            }
        } else {
            iPatchRedirector.redirect((short) 4, new Object[]{this, key, Long.valueOf(value)});
        }
    }

    @Override // com.tencent.qqlive.offlinedownloader.report.ReportData2
    public void put(String key, String value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38205, (short) 2);
        if (iPatchRedirector == null) {
            if (key != null) {
                // TextUtils.isEmpty is true for both null and "", so either one becomes an
                // empty-string entry, e.g. put("k", null) stores k as "".
                if (!TextUtils.isEmpty(value)) {
                    this.properties.put(key, value);
                } else {
                    this.properties.put(key, "");
                }
            }
        } else {
            iPatchRedirector.redirect((short) 2, this, key, value);
        }
    }

    @Override
    public String toString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38205, (short) 11);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 11, this);
        }
        // Builds a JSONObject from the entries. After put("k", 5) the output is {"k":"5"}, with
        // the value quoted because every put stored a String. Key order follows the map's
        // iteration order, not the order of the puts.
        return new JSONObject(this.properties).toString();
    }
}
