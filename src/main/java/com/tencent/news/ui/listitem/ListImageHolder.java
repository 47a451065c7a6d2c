/*
 * Holder built from a list item view that looks up its share image by resource id. A null view
 * skips the lookup, and a registered PatchRedirectCenter redirector under 26997 replaces the whole
 * constructor body.
 */
package com.tencent.news.ui.listitem;

import android.view.View;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;

public class ListImageHolder {

    public ListImageHolder(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26997, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
    	if(view != null) {
        	ImageView mShareImage = (ImageView) view.findViewById(ResIds.shareImage);
    	}
    }

}
