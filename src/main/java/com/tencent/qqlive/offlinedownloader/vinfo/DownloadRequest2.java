/*
 * Holds the parameters of one video-info request, built through the nested Builder. A caller
 * starts with Builder(vid), chains setters that each return a builder, and calls build(). build()
 * copies the builder's values into a new request through Builder's static getters, and fetchers
 * then read the request through its instance getters. Every constructor and method first asks
 * PatchRedirectCenter for a redirector, using class id 38234 for the request or 38233 for the
 * builder plus a per-method index. If one exists, it produces the result and the local body does
 * not run.
 */
package com.tencent.qqlive.offlinedownloader.vinfo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;

public class DownloadRequest2 {
    public boolean needCharge;
    public String vid;
    public int type;
    public String savePath;
    public String uin;
    public String loginCookie;
    /**
     * The constructor assigns the builder's reference directly, so this is the same Map instance
     * the builder held, and changes to that map show here too.
     */
    public Map<String, String> headers;

    /**
     * Each getter returns its field directly unless a redirector exists for its index; in that
     * case the redirector's Object result is cast, and for int and boolean getters it is unboxed.
     */
    public String getSavePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38234, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return this.savePath;
    }

    public int getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38234, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, (Object) this)).intValue();
        }
        return this.type;
    }

    public String getLoginCookie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38234, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, (Object) this);
        }
        return this.loginCookie;
    }

    public String getUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38234, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        return this.uin;
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38234, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        return this.vid;
    }

    public boolean getNeedCharge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38234, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, (Object) this)).booleanValue();
        }
        return this.needCharge;
    }

    /**
     * Snapshots the builder's values at this moment, so setter calls made on the builder
     * afterwards do not change String, int or boolean fields here. When redirected, it returns
     * before copying, and every field stays at its Java default (null, 0 or false) unless the
     * redirector sets it.
     */
    public DownloadRequest2(Builder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38234, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) builder);
            return;
        }
        // Reads go through the builder's static getters rather than its fields, so each read can
        // be redirected on its own.
        this.vid = Builder.getVid(builder);
        this.uin = Builder.getUin(builder);
        this.savePath = Builder.getSavePath(builder);
        this.type = Builder.getType(builder);
        Builder.getFormat(builder);
        Builder.getAppId(builder);
        Builder.getExtra(builder);
        this.needCharge = Builder.getNeedCharge(builder);
        this.loginCookie = Builder.getLoginCookie(builder);
        this.headers = Builder.getHeaders(builder);
    }

    public DownloadRequest2(Builder builder, DownloadRequest2 downloadRequest2) {
        // The single-argument constructor runs first, so the fields are already copied from the
        // builder before redirector index 12 is consulted; build() always passes null as the
        // second argument.
        this(builder);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38234, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this, (Object) builder, (Object) downloadRequest2);
        }
    }

    /**
     * Fields start at Java defaults, so anything not set reaches the request as null, 0 or false.
     * For example, new Builder("v1").setType(2).build() gives vid "v1", type 2, needCharge false
     * and savePath null.
     */
    public static class Builder {
        public String appId;
        public boolean needCharge;
        public String uin;
        public int type;
        public String extra;
        public String loginCookie;
        public String vid;
        public String format;
        public String savePath;
        public Map<String, String> headers;

        /**
         * The only constructor takes the vid, so every builder carries whatever value is passed
         * here, null included.
         */
        public Builder(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this, (Object) str);
                return;
            }
            this.vid = str;
        }

        /**
         * The static accessors take the builder explicitly and are the path the request
         * constructor uses to read each field.
         */
        public static String getVid(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 12);
            if (redirector != null) {
                return (String) redirector.redirect((short) 12, (Object) builder);
            }
            return builder.vid;
        }

        public static String getUin(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 13);
            if (redirector != null) {
                return (String) redirector.redirect((short) 13, (Object) builder);
            }
            return builder.uin;
        }

        public static String getSavePath(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 14);
            if (redirector != null) {
                return (String) redirector.redirect((short) 14, (Object) builder);
            }
            return builder.savePath;
        }

        public static int getType(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 15);
            if (redirector != null) {
                return ((Integer) redirector.redirect((short) 15, (Object) builder)).intValue();
            }
            return builder.type;
        }

        public static String getFormat(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 16);
            if (redirector != null) {
                return (String) redirector.redirect((short) 16, (Object) builder);
            }
            return builder.format;
        }

        public static String getAppId(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 17);
            if (redirector != null) {
                return (String) redirector.redirect((short) 17, (Object) builder);
            }
            return builder.appId;
        }

        public static String getExtra(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 18);
            if (redirector != null) {
                return (String) redirector.redirect((short) 18, (Object) builder);
            }
            return builder.extra;
        }

        public static boolean getNeedCharge(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 19);
            if (redirector != null) {
                return ((Boolean) redirector.redirect((short) 19, (Object) builder)).booleanValue();
            }
            return builder.needCharge;
        }

        public static String getLoginCookie(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 20);
            if (redirector != null) {
                return (String) redirector.redirect((short) 20, (Object) builder);
            }
            return builder.loginCookie;
        }

        public static Map getHeaders(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 21);
            if (redirector != null) {
                return (Map) redirector.redirect((short) 21, (Object) builder);
            }
            return builder.headers;
        }

        /**
         * Each setter assigns its field and returns this, so calls can be chained; a redirected
         * setter instead returns whatever builder the redirector gives back, and the chain
         * continues on that object.
         */
        public Builder setExtra(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 6);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 6, (Object) this, (Object) str);
            }
            this.extra = str;
            return this;
        }

        /**
         * Creates a new request on every call, so one builder can produce several requests, each
         * holding the values set up to that point.
         */
        public DownloadRequest2 build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 11);
            if (redirector != null) {
                return (DownloadRequest2) redirector.redirect((short) 11, (Object) this);
            }
            return new DownloadRequest2(this, (DownloadRequest2) null);
        }

        /**
         * The TVK loader passes this value unchanged to requestDownloadAsset as the save path.
         */
        public Builder setSavePath(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 7);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 7, (Object) this, (Object) str);
            }
            this.savePath = str;
            return this;
        }

        /**
         * The TVK loader passes this value as the last argument of requestDownloadAsset.
         */
        public Builder setType(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 3);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 3, (Object) this, i);
            }
            this.type = i;
            return this;
        }

        /**
         * Stores the reference, not a copy, and the request then shares the same map.
         */
        public Builder setHeaders(Map<String, String> map) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 5);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 5, (Object) this, (Object) map);
            }
            this.headers = map;
            return this;
        }

        /**
         * The TVK loader copies this flag onto the player video info with setNeedCharge.
         */
        public Builder setNeedCharge(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 4);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 4, (Object) this, z);
            }
            this.needCharge = z;
            return this;
        }

        /**
         * The TVK loader puts this cookie into TVKUserInfo together with the uin.
         */
        public Builder setLoginCookie(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 8);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 8, (Object) this, (Object) str);
            }
            this.loginCookie = str;
            return this;
        }

        public Builder setFormat(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 9);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 9, (Object) this, (Object) str);
            }
            this.format = str;
            return this;
        }

        public Builder setAppId(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 10);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 10, (Object) this, (Object) str);
            }
            this.appId = str;
            return this;
        }

        public Builder setUin(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38233, (short) 2);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 2, (Object) this, (Object) str);
            }
            this.uin = str;
            return this;
        }
    }
}
