/*
 * A list row that shows only a spacer. The constructor finds the blank container in the inflated
 * layout, setItemData sizes its height from the item's blank type, and applySkin then repaints the
 * row background. Taps on the root view are turned off. Each method first asks PatchRedirectCenter
 * for a redirector under class id 6093; when one is returned, the call is handed to it and the
 * method's own body is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.ListConfigs;
import com.tencent.news.utils.view.ViewUtils;

public class BlankListItem extends AbsListViewItem {

    /**
     * Spacer whose height is rewritten on every bind. It stays null if the constructor was
     * redirected, because the lookup below is skipped.
     */
    public LinearLayout blankLayout;

    public BlankListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6093, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        blankLayout = (LinearLayout) container.findViewById(CommonResIds.blankContainer);
    }

    // 按空白类型设置间隔高度
    @Override
    public void setItemData(Item item, String str, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6093, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, str, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, str, position);
        // Blank types 1, 2 and 3 each pick their own dimension resource. A null item or any other
        // type, for example 0, falls through to the default list spacing.
        if (item != null && 1 == item.getBlankType()) {
            ViewUtils.setHeightFromDimen(blankLayout, ResourceIds.resId017);
        } else if (item != null && item.getBlankType() == 2) {
            ViewUtils.setHeightFromDimen(blankLayout, ResourceIds.resId280);
        } else if (item != null && item.getBlankType() == 3) {
            ViewUtils.setHeightFromDimen(blankLayout, ResourceIds.resId055);
        } else {
            ViewUtils.setHeightFromDimen(blankLayout, ListConfigs.getDefaultSpacing());
        }
        // The background is reapplied after every height change, so a recycled row always picks up
        // the current skin.
        applySkin();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6093, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResourceIdBlockA.resIdF026;
    }


    public final void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6093, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        SkinHelper.setViewBackgroundRes(container, AttrRes2.attrGroup13);
    }

    /**
     * Returning false keeps the spacer row from reacting to taps on its root view.
     */
    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6093, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return false;
    }

}
