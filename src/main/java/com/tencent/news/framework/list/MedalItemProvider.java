/*
 * Turns articles accepted by MedalCardHolder.isSpecialArticle into MedalItem list entries and
 * builds the medal card view for them. resolveItem returns null for anything that is not an Item
 * or fails that check. createViewHolder makes a MedalCardHolder only when the view type equals
 * UserResIdsC.userResIdQ02, wraps its view in a touch layout and returns it in a
 * NewsItemViewHolder2. The constructor, resolveItem and createViewHolder first consult
 * PatchRedirectCenter and return a patch's result whenever a redirector exists.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.framework.list.model.medal.MedalItem;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.type.AbsListViewItem;
import com.tencent.news.ui.listitem.type.MedalCardHolder;

@RegListItemRegister(priority = 3400)
public class MedalItemProvider implements ListItemFactory {
    public MedalItemProvider() {
        // Hotfix hook: an installed patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4122, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    @Override
    public ListItemHolder resolveItem(Object model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4122, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, model);
        }
        if (!(model instanceof Item)) {
            return null;
        }
        Item item = (Item) model;
        // The whole decision rests on this single static check, so any change to which articles
        // count as medal cards happens in MedalCardHolder.
        if (MedalCardHolder.isSpecialArticle(item)) {
            return new MedalItem(item);
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4122, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        AbsListViewItem cellHolder = null;

        // Every other view type leaves cellHolder null, and the method then returns null.
        if (viewType == UserResIdsC.userResIdQ02) {
            cellHolder = new MedalCardHolder(context);

        }

        if (cellHolder != null) {
            View touchLayout = NewsListItemFactory.wrapWithTouchLayout(context, cellHolder.getItemView());
            cellHolder.getItemView().setTag(cellHolder);
            // Both the inner view and the wrapper carry the card as their tag, so getTag on either
            // view returns it.
            touchLayout.setTag(cellHolder);
            // Unlike the H5 provider, no LayoutParams are set on the wrapper here, so its size is
            // left to the list.
            return new NewsItemViewHolder2(touchLayout);
        }
        return null;
    }

    @Override
    public Boolean isSupported(Object model) {
        // Delegates the decision to ListItemHelper2.canHandleItem, passing this factory and the
        // model.
        return ListItemHelper2.canHandleItem(this, model);
    }
}
