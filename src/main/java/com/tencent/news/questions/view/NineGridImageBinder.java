/*
 * Holds a grid position and binds image data to item views in a nine-grid layout. createView takes
 * a view from NineGridItemViewPool, setPosition stores the index, and bindImage passes that index
 * to NineGridItemView.setImage, so setPosition must run before bindImage for the right index to be
 * used. Every method first looks up a redirector keyed by 14908 and a per-method index, and when
 * one exists it hands the call to it and skips the local body.
 */
package com.tencent.news.questions.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Image;

public class NineGridImageBinder {
    /**
     * Index that bindImage forwards to setImage; it stays 0 until setPosition runs.
     */
    public int position;

    public NineGridImageBinder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14908, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public View createView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14908, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, context);
        }
        return NineGridItemViewPool.obtainView(context);
    }

    /**
     * A null view or one that is not a NineGridItemView is ignored with no error; z2 is applied
     * before setImage so the fit mode is already set when the image arrives.
     */
    public void bindImage(Context context, View view, Image image, boolean z, int i, int i2, boolean z2, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14908, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, view, image, Boolean.valueOf(z), Integer.valueOf(i),
                    Integer.valueOf(i2), Boolean.valueOf(z2), str);
            return;
        }
        if (view != null && (view instanceof NineGridItemView)) {
            NineGridItemView nineGridItemView = (NineGridItemView) view;
            nineGridItemView.setForceSingleFitX(z2);
            nineGridItemView.setImage(image, this.position, z, i, i2, str);
        }
    }

    /**
     * Stores i as the position used by later bindImage calls.
     */
    public void setPosition(boolean z, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14908, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(z), Integer.valueOf(i)});
            return;
        }
        this.position = i;
    }
}
