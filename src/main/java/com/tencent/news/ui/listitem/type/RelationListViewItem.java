/*
 * List item that shows a title and, when the item has a related item, a tappable block with that
 * item's title and image. The constructor caches the child views from the container the parent has
 * already inflated. setItemData fills them and wires the block's click to onRelationClicked, which
 * routes to the related item and reports the click to EventCollector. The root itself is not
 * clickable, and the item always reports itself as exposed.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.DefaultListItemIds;
import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.Relation;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class RelationListViewItem extends AbsListItemCell {

    @VisibleForTesting
    public LinearLayout relationLayout;
    public RoundedAsyncImageView imageView;
    public TextView subtitleView;
    public TextView titleView;
    /**
     * Loads the related item's picture into imageView, using the channel id.
     */
    public PictureTitleBehavior relationBinder;

    public RelationListViewItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6162, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // findViews relies on the container that the parent constructor already inflated from
        // getLayoutId.
        relationBinder = new PictureTitleBehavior();
        findViews();
    }

    @Override
    public void setItemData(Item item, String listKey, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6162, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, listKey, Integer.valueOf(position)});
            return;
        }
        // item must be non-null, because its title is read right after the parent stores it.
        super.setItemData(item, listKey, position);

        // The line limit and ellipsis are set again on every bind, so the title shows in full
        // whatever an earlier bind set.
        ViewUtils.setMaxLinesValue(titleView, Integer.MAX_VALUE);
        ViewUtils.setEllipsizeMode(titleView, null);
        ViewUtils.setTextValue(titleView, item.getTitle());
        final Relation relation = item.getRelation();
        // The block shows only when both the relation and its item exist. Otherwise it is hidden
        // and its listener cleared, so no click target from an earlier bind survives. The lambda
        // captures this bind's relation.
        if (relation != null && relation.item != null) {
            ViewUtils.setVisibleOrGone(relationLayout, true);
            ViewUtils.setTextValue(subtitleView, relation.item.getTitle());
            relationBinder.loadItemImage(imageView, relation.item, channelId);
            ViewUtils.setClickListenerSafe(relationLayout, v -> onRelationClicked(relation, v));
        } else {
            ViewUtils.setVisibleOrGone(relationLayout, false);
            ViewUtils.setClickListenerSafe(relationLayout, null);
        }
    }

    public static boolean isOnlyTextItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6162, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, item);
        }
        // A null item yields false.
        return item != null && item.isOnlyTextModuleType();
    }


    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6162, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return DefaultListItemLayouts.relationItem;
    }

    public final void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6162, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        relationLayout = (LinearLayout) container.findViewById(DefaultListItemIds.relationContainer);
        titleView = container.findViewById(ResIds.titleText);
        imageView = container.findViewById(DefaultListItemIds.relationImage);
        subtitleView = container.findViewById(DefaultListItemIds.relationTitle);
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6162, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }

    @Override
    public boolean isExposed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6162, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // Always reported as exposed, with no visibility check.
        return true;
    }

    private void onRelationClicked(Relation relation, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6162, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, relation, view);
            return;
        }
        // The routing request is wrapped in the collector's before- and after-click callbacks; it
        // opens the related item's id with the "inner" argument.
        EventCollector.getInstance().onViewClickedBefore(view);
        RouterFacade.buildRequest(context, relation.item.getId(), "inner").start();
        EventCollector.getInstance().onViewClicked(view);
    }
}
