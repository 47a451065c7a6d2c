/*
 * Grid item that fills its container with up to four child cells, one for each entry of the item's
 * news module list, each bound through ContextListItem. bindModule also picks the container
 * background from the item's classification.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.skin.SkinHelper;

import java.util.List;

/**
 * 4宫格
 */
public class FourGridListViewItem extends CellGridListItemView {

        public FourGridListViewItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6149, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setItemData(Item item, String listKey, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6149, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, listKey, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, listKey, position);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6149, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return DefaultListItemLayouts.fourGridItem;
    }

    @Override
    public void bindModule(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6149, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }

        //根据item类型设置背景
        if ((ItemClassifier.hasPageSkinRes(item)) || ItemClassifier.isQaEventHeader(item)) {
            SkinHelper.setViewBackgroundRes(container, ResDrawables.skinBackground);
        } else {
            SkinHelper.setViewBackgroundRes(container, ResDrawables.defaultBackground);
        }
        // Requires a non-null news module and news list. Existing children are removed first, so a
        // rebind replaces the cells instead of adding to them.
        List<Item> newslist = item.getNewsModule().getNewslist();
        container.removeAllViews();

        // Each cell is added at MATCH_PARENT size with weight 1, so inside a LinearLayout the
        // cells get equal shares. Six news entries still give only four cells, and two entries
        // give two halves. Each cell's view is attached before its data is set, with channelId as
        // the list key and the cell's index as the position.
        for (int i = 0; i < 4 && i < newslist.size(); i++) {
            ContextListItem rootItem = new ContextListItem(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            params.weight = 1.0f;
            container.addView(rootItem.getItemView(), params);

            rootItem.setItemData(newslist.get(i), channelId, i);
        }
    }
}
