/*
 * Describes one runtime-permission request (a tag, display strings, the permission names and an
 * optional callback) and resolves a request code back to such a description. The request code
 * comes from the tag's hash, so findRequest scans PermissionConfig.allItems for the first item
 * whose code matches, and the static getters and clearCallback build on that lookup. The callback
 * stored on a shared item is the state PermissionUtils reads after a result and then clears. Every
 * method first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call
 * to it in place of its own body.
 */
package com.tencent.news.utils.permission;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PermissionRequest2 {
    public String tag;
    public String title;
    public String message;
    public String tip;
    public String hint;
    /**
     * Android permission names; the constructor takes them as varargs, so one request can name
     * several, and naming none gives an empty array.
     */
    public String[] permissions;
    /**
     * Null unless set through setCallback; PermissionUtils clears it after delivering an outcome,
     * so a registered callback sees one result.
     */
    public PermissionCallback callback;

    public PermissionRequest2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    public PermissionRequest2(String tag, String title, String message, String tip, String hint, String... permissions) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, tag, title, message, tip, hint, permissions);
            return;
        }
        this.tag = tag;
        this.title = title;
        this.message = message;
        this.tip = tip;
        this.hint = hint;
        this.permissions = permissions;
    }

    /**
     * Default reactions to a result that subclasses override as needed: grant and denial fall back
     * to PermissionDialogs toasts, denied-forever reports not handled, and cancellation does
     * nothing.
     */
    public static class PermissionCallback {
        public PermissionCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37010, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public void onPermissionGrant(Context context, int requestCode) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37010, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, context, requestCode);
                return;
            }
            PermissionDialogs.showRationaleToast(context, requestCode);
        }

        public void onPermissionDenied(Context context, int requestCode) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37010, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, context, requestCode);
                return;
            }
            PermissionDialogs.showDeniedToast(context, requestCode);
        }

        /**
         * Returning true tells PermissionUtils.onDeniedForever that the callback handled the case,
         * which suppresses showPermissionDialog; the default false lets the dialog appear.
         */
        public boolean onPermissionDeniedForever(int requestCode) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37010, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this, requestCode);
            }
            return false;
        }

        public void onPermissionRequestCancel(int requestCode) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37010, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, requestCode);
            }
        }
    }

    public String getMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return this.message;
    }

    public String getTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return this.tip;
    }

    public String getHint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return this.hint;
    }

    public PermissionCallback getCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 17);
        if (redirector != null) {
            return (PermissionCallback) redirector.redirect((short) 17, this);
        }
        return this.callback;
    }

    public String[] getPermissions() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 14);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 14, this);
        }
        return this.permissions;
    }

    /**
     * The code is the absolute value of the tag's hashCode, so equal tags always give the same
     * code and a null tag throws NullPointerException. Math.abs leaves Integer.MIN_VALUE negative,
     * so that one hash yields a negative code.
     */
    public int getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return Math.abs(this.tag.hashCode());
    }

    public boolean matches(int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, requestCode);
        }
        return requestCode == getId();
    }

    public void setCallback(PermissionCallback permissionCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, permissionCallback);
            return;
        }
        this.callback = permissionCallback;
    }

    /**
     * Linear scan of PermissionConfig.allItems. When two items share a code, through equal tags or
     * colliding hashes, the earlier item wins, and null means no item matches.
     */
    public static PermissionRequest2 findRequest(int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 18);
        if (redirector != null) {
            return (PermissionRequest2) redirector.redirect((short) 18, new Object[]{Integer.valueOf(requestCode)});
        }
        for (PermissionRequest2 request : PermissionConfig.allItems) {
            if (request.matches(requestCode)) {
                return request;
            }
        }
        return null;
    }

    /**
     * These static lookups return an empty string rather than null when no configured item has
     * this code.
     */
    public static String getTitle(int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, new Object[]{Integer.valueOf(requestCode)});
        }
        PermissionRequest2 findRequest = findRequest(requestCode);
        return findRequest == null ? "" : findRequest.getTip();
    }

    public static String getMessage(int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, new Object[]{Integer.valueOf(requestCode)});
        }
        PermissionRequest2 findRequest = findRequest(requestCode);
        return findRequest == null ? "" : findRequest.getMessage();
    }

    public static String getHint(int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, new Object[]{Integer.valueOf(requestCode)});
        }
        PermissionRequest2 findRequest = findRequest(requestCode);
        return findRequest == null ? "" : findRequest.getHint();
    }

    /**
     * Null both when no item matches and when the matching item has no callback; PermissionUtils
     * treats both cases alike.
     */
    public static PermissionCallback getCallback(int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 24);
        if (redirector != null) {
            return (PermissionCallback) redirector.redirect((short) 24, new Object[]{Integer.valueOf(requestCode)});
        }
        PermissionRequest2 findRequest = findRequest(requestCode);
        if (findRequest == null) {
            return null;
        }
        return findRequest.getCallback();
    }

    /**
     * Nulls the callback on the shared configured item. A later result for the same code then
     * falls back to the default toasts, or to nothing at all in onDeniedForever.
     */
    public static void clearCallback(int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37011, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{Integer.valueOf(requestCode)});
            return;
        }
        PermissionRequest2 findRequest = findRequest(requestCode);
        if (findRequest != null) {
            findRequest.setCallback(null);
        }
    }
}
