/*
 * Holds the details of one linked item: an image URL with its MD5 string, an app name and type, a
 * star value and an action URL. instanceFromJsonObject reads these from a JSONObject, and toString
 * writes them back as JSON text under the same keys. Every method first asks PatchRedirectCenter
 * for a redirector under this class's key and its own method index. When one is returned, the call
 * is handed to it with the same arguments and the local body is skipped, so fields are only read
 * or written when no redirector exists.
 */
package com.tencent.ads.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkageInfo {
    private String actionUrl;
    private String appName;
    private String appType;
    private String imageMd5;
    private String imageUrl;
    /**
     * Plain double with no range check; instanceFromJsonObject stores -1.0 when the "star" key is
     * missing or cannot be read as a number.
     */
    private double star;

    /**
     * Stores all six arguments unchanged, nulls included; if a redirector exists, none of them is
     * assigned and every field stays null or 0.0.
     */
    public LinkageInfo(String imageUrl, String imageMd5, String appName, String appType, double star, String actionUrl) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, imageUrl, imageMd5, appName, appType, Double.valueOf(star), actionUrl);
            return;
        }
        this.imageUrl = imageUrl;
        this.imageMd5 = imageMd5;
        this.appName = appName;
        this.appType = appType;
        this.star = star;
        this.actionUrl = actionUrl;
    }

    public String getImageUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) imageUrl);
            return;
        }
        this.imageUrl = imageUrl;
    }

    public String getImageMd5() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, (Object) this);
        }
        return this.imageMd5;
    }

    public void setImageMd5(String imageMd5) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) imageMd5);
            return;
        }
        this.imageMd5 = imageMd5;
    }

    public String getAppName() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, (Object) this);
        }
        return this.appName;
    }

    public void setAppName(String appName) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) appName);
            return;
        }
        this.appName = appName;
    }

    public String getAppType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 9);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 9, (Object) this);
        }
        return this.appType;
    }

    public void setAppType(String appType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this, (Object) appType);
            return;
        }
        this.appType = appType;
    }

    public double getStar() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 11);
        if (iPatchRedirector != null) {
            return ((Double) iPatchRedirector.redirect((short) 11, (Object) this)).doubleValue();
        }
        return this.star;
    }

    public void setStar(double star) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, new Object[]{this, Double.valueOf(star)});
            return;
        }
        this.star = star;
    }

    public String getActionUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 13);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 13, (Object) this);
        }
        return this.actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, (Object) actionUrl);
            return;
        }
        this.actionUrl = actionUrl;
    }

    @Override
    public String toString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 15);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 15, (Object) this);
        }
        // Keys here mirror the ones instanceFromJsonObject reads, so the output can be parsed
        // back. A null field is dropped by put rather than written, and it reads back as an empty
        // string, except imgMd5, which reads back as null.
        JSONObject object = new JSONObject();
        try {
            object.put("img", this.imageUrl);
            object.put("imgMd5", this.imageMd5);
            object.put("appName", this.appName);
            object.put("appType", this.appType);
            // put(String, double) rejects NaN and infinities with a JSONException; the catch below
            // then leaves out this key and actionUrl, so a NaN star yields JSON holding only the
            // keys written before it.
            object.put("star", this.star);
            object.put("actionUrl", this.actionUrl);
        } catch (JSONException unused) {
        }
        // No JSON failure escapes this method; the text holds whatever keys were put before any
        // exception.
        return object.toString();
    }

    /**
     * Missing string keys other than imgMd5 become empty strings through optString, while imgMd5
     * uses a null fallback. So {"appName":"A"} yields img "", imgMd5 null, appName "A", appType
     * "", star -1.0 and actionUrl "". A null object gives null rather than an empty item, so
     * callers must check the result.
     */
    public static LinkageInfo instanceFromJsonObject(JSONObject object) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22103, (short) 2);
        if (iPatchRedirector != null) {
            return (LinkageInfo) iPatchRedirector.redirect((short) 2, (Object) object);
        }
        if (object != null) {
            return new LinkageInfo(object.optString("img"), object.optString("imgMd5", null), object.optString("appName"), object.optString("appType"), object.optDouble("star", -1.0d), object.optString("actionUrl"));
        }
        return null;
    }
}
