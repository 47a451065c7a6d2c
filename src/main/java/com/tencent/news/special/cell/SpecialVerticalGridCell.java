/*
 * Card cell that shows a grid of vertical activity buttons taken from its Item. The constructor
 * locates the SpecialVerticalGridView through initViews and findViews. Each setItemData call then
 * refreshes the grid through updateActivityButtons, hiding it when the item has no buttons.
 * isSpecialPicItem is the static test for whether an Item uses this cell, and every method defers
 * to the redirector under key 9905 when one exists.
 */
package com.tencent.news.special.cell;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Buttons;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.special.SpecialLayoutTypeIds;
import com.tencent.news.special.view.header.SpecialVerticalGridView;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

/**
 * 展示竖向活动按钮网格的 Cell
 */
public class SpecialVerticalGridCell extends AbsListItemCell {

    public SpecialVerticalGridView verticalGridView;

    public static boolean isSpecialPicItem(Item item) {
        // The method is static, so the redirector receives only the item and no instance.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9905, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, item);
        }
        // picShowType 109 对应本 Cell 的样式
        return item != null && item.getPicShowType() == 109;
    }

    public SpecialVerticalGridCell(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9905, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Views are looked up once here, before any setItemData call needs verticalGridView.
        initViews();
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9905, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        // The superclass call runs first, so updateActivityButtons reads the item and channelId
        // fields as that call leaves them.
        super.setItemData(item, channelId, position);
        updateActivityButtons();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9905, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // This is the same value SpecialCardCell returns as its view type.
        return SpecialLayoutTypeIds.cardLayoutId;
    }

    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9905, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        findViews();
    }

    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9905, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // If the inflated layout has no view with this id, findViewById gives null and
        // verticalGridView stays null.
        verticalGridView = (SpecialVerticalGridView) container.findViewById(ResIds.verticalGridViewId);
    }

    public void updateActivityButtons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9905, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // With no item, the grid keeps whatever visibility the previous binding set.
        if (item == null) {
            return;
        }
        final List<Buttons> activityButtons = item.getVerticalActivity();
        if (CollectionUtils.isEmpty(activityButtons)) {
            ViewUtils.setVisibilityValue(verticalGridView, View.GONE);
        } else {
            // For example, an item with two buttons makes the grid visible and passes both
            // buttons, the channel id and the item to showSpecialButton.
            ViewUtils.setVisibilityValue(verticalGridView, View.VISIBLE);
            verticalGridView.showSpecialButton(activityButtons, channelId,item);
        }
    }
}
