/*
 * Holds one image request: the URL to load, an optional LoadListener for the resulting Bitmap, and
 * a cancel flag. cancel only sets the flag that isCanceled reports; nothing here stops any work or
 * calls the listener. Each method first defers to a redirector from PatchRedirectCenter when one
 * is returned, and then skips its own body.
 */
package com.tencent.ads.service;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ImageLoad {

    private String url;

    /**
     * Starts false; cancel sets it to true and nothing here clears it.
     */
    private boolean isCanceled;

    public ImageLoad(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22189, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, url);
            return;
        }
        this.url = url;
    }

    public void cancel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22189, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.isCanceled = true;
    }

    public LoadListener getLoadListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22189, (short) 5);
        if (redirector != null) {
            return (LoadListener) redirector.redirect((short) 5, this);
        }
        return mListener;
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22189, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return url;
    }

    public boolean isCanceled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22189, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return isCanceled;
    }

    public void setLoadListener(LoadListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22189, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        this.mListener = listener;
    }

    /**
     * Stays null until setLoadListener is called, so getLoadListener can return null.
     */
    private LoadListener mListener;

    /**
     * Callback that receives the loaded bitmap; nothing in this class calls onReceived.
     */
    public interface LoadListener {
        public void onReceived(Bitmap bitmap);
    }
}
