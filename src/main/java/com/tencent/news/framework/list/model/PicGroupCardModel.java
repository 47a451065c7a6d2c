/*
 * Wraps an Item as a picture-group list entry whose view type and maximum count depend on the
 * item's pic show type. getViewType picks one of four layout ids from two tests: whether the show
 * type is 492, and whether ItemValidator finds enough module items. getMaxCount caps the count at
 * 27 for three show types and otherwise defers to NewsListItem. getSecondaryBehavior supplies a
 * LowPriorityBehavior. Each method routes to a patch under class id 5972 when one is registered.
 */
package com.tencent.news.framework.list.model;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsC;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.ListBehavior;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.model.pojo.Item;

public class PicGroupCardModel extends NewsListItem {
    public PicGroupCardModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5972, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5972, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Example: show type 492 with enough module items gives ListItemIdsC.resId61, and without
        // them resId39. Any other type gives ListItemIdsD.resId47 or resId42 by the same
        // module-item test.
        if (item.getPicShowType() == 492) {
            return ItemValidator.hasEnoughModuleItems(item) ? ListItemIdsC.resId61 : ListItemIdsC.resId39;
        }
        return ItemValidator.hasEnoughModuleItems(item) ? ListItemIdsD.resId47 : ListItemIdsD.resId42;
    }

    @Override
    public int getMaxCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5972, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        int picShowType = item.getPicShowType();
        // Show types 490, 491 and 492 share the cap of 27; every other value falls through to the
        // superclass limit.
        if (picShowType == 490 || picShowType == 491 || picShowType == 492) {
            return 27;
        }
        return super.getMaxCount();
    }

    @NonNull
    @Override
    public ListBehavior getSecondaryBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5972, (short) 2);
        if (redirector != null) {
            return (ListBehavior) redirector.redirect((short) 2, this);
        }
        // Builds a new instance on each call, so no behavior object is shared between calls or
        // cards.
        return new LowPriorityBehavior();
    }
}
