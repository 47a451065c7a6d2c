/*
 * Carries four options for a detail request (an extra item holder, an enabled flag, a key and a
 * type), filled in through the nested Builder. Each Builder creates one params object up front.
 * Its with* methods write through the static set* helpers and return the builder for chaining, and
 * build hands back that same object, not a copy. A fresh instance starts with enabled false, type
 * 0, and null key and extra.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DetailRequestParams {
    /**
     * This field is read directly; unlike key, type and enabled it has no getter.
     */
    public ItemHolder extra;
    public boolean enabled;
    public String key;
    public int type;

    public DetailRequestParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29204, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Explicitly false, matching the field default; this is skipped when the constructor is
        // redirected.
        this.enabled = false;
    }

    public static class Builder {
        public DetailRequestParams params;

        public Builder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29203, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // This is the single params object that every with* call mutates and that build
            // returns.
            this.params = new DetailRequestParams();
        }

        public DetailRequestParams build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29203, (short) 6);
            if (redirector != null) {
                return (DetailRequestParams) redirector.redirect((short) 6, this);
            }
            // Repeated build calls return the same object, and with* calls made after build still
            // change a params object already handed out.
            return this.params;
        }

        /**
         * The with* calls can come in any order; a later call for the same field overwrites the
         * earlier value.
         */
        public Builder withEnabled(boolean enabled) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29203, (short) 5);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 5, this, enabled);
            }
            DetailRequestParams.setEnabled(this.params, enabled);
            return this;
        }

        public Builder withExtra(ItemHolder itemHolder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29203, (short) 4);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 4, this, itemHolder);
            }
            DetailRequestParams.setExtra(this.params, itemHolder);
            return this;
        }

        public Builder withKey(String key) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29203, (short) 3);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 3, this, key);
            }
            DetailRequestParams.setKey(this.params, key);
            return this;
        }

        public Builder withType(int type) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29203, (short) 2);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 2, this, type);
            }
            DetailRequestParams.setType(this.params, type);
            return this;
        }
    }

    /**
     * Each static setter writes its field on the given params and returns the value it wrote, so a
     * null params throws NullPointerException.
     */
    public static ItemHolder setExtra(DetailRequestParams detailRequestParams, ItemHolder itemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29204, (short) 8);
        if (redirector != null) {
            return (ItemHolder) redirector.redirect((short) 8, detailRequestParams, itemHolder);
        }
        detailRequestParams.extra = itemHolder;
        return itemHolder;
    }

    public static String setKey(DetailRequestParams detailRequestParams, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29204, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, detailRequestParams, key);
        }
        detailRequestParams.key = key;
        return key;
    }

    public static boolean setEnabled(DetailRequestParams detailRequestParams, boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29204, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, detailRequestParams, enabled);
        }
        detailRequestParams.enabled = enabled;
        return enabled;
    }

    public static int setType(DetailRequestParams detailRequestParams, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29204, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, detailRequestParams, type);
        }
        detailRequestParams.type = type;
        return type;
    }

    public String getKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29204, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.key;
    }

    /**
     * Returns 0 when withType was never called.
     */
    public int getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29204, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return this.type;
    }

    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29204, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return this.enabled;
    }
}
