/*
 * Adjusts a list item's root view when it is bound.
 */
package com.tencent.news.ui.listitem.behavior;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.ViewUtils;

public class ListItemViewBehavior implements ViewBindingBehavior {
    public ListItemViewBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27093, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void bindView(View convertView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27093, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, convertView);
            return;
        }
        // The height is set from the listItemHeight dimension only when the remote legacy flag is
        // on. Otherwise the view keeps whatever height it already has.
        if (RemoteValues.isLegacyEnabled()) {
            ViewUtils.setHeightFromDimen(convertView, ResourceIds.listItemHeight);
        }
    }
}
