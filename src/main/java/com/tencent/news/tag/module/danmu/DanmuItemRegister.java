/*
 * Plugs danmu items into the list framework: resolveItem turns an Item with picShowType 425 into a
 * DanmuItemModel, whose view type is the danmu layout id; createViewHolder later receives that id
 * and inflates the layout into a DanmuHolder. Apart from isSupported, each method first consults a
 * patch redirector and returns its result when one exists.
 */
package com.tencent.news.tag.module.danmu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.template.R;

@RegListItemRegister(priority = 2600)
public class DanmuItemRegister implements ListItemFactory {

    public DanmuItemRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21192, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    @Override
    public ListItemHolder resolveItem(Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21192, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, item);
        }
        // Anything that is not an Item, null included, gets no holder here.
        if (!(item instanceof Item)) {
            return null;
        }
        Item wItem = (Item) item;
        // Only this exact show type is claimed; any other value falls through to null.
        if (wItem.getPicShowType() == 425) {
            return new DanmuItemModel(wItem);
        }
        return null;
    }

    @Nullable
    @Override
    public BaseViewHolder<?> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21192, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3, new Object[]{this, context, parent, Integer.valueOf(type)});
        }
        // Any other view type returns null, so this factory only builds holders for the id that
        // DanmuItemModel.getViewType returns.
        if (type == R.layout.layout_danmu_view) {
            return new DanmuHolder(createView(context, parent, type));
        }
        return null;
    }

    /**
     * Inflates layoutId through the framework's ItemViewInflater; createViewHolder passes the view
     * type as this id.
     */
    public static View createView(Context context, ViewGroup parent, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21192, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, context, parent, layoutId);
        }
        return ListItemFactory.ItemViewInflater.inflateItemView(context, parent, layoutId);
    }

    @Override
    public Boolean isSupported(Object item) {
        // Unlike the other methods, this one has no redirector check and always delegates to
        // ListItemHelper2.
        return ListItemHelper2.canHandleItem(this, item);
    }
}
