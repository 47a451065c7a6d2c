/*
 * Renders a list row with an extra title and an icon, both wired to one shared click listener. The
 * constructor finds both views in the superclass's container and builds the listener. setItemData
 * fills the title from a NewsDetailItem, attaches the listener to both views and re-applies the
 * text size. A click is passed on to the operator handler only when that handler is a
 * ListItemOperatorHandler. Every method first asks PatchRedirectCenter for a redirector; when one
 * is returned, the whole call goes to it and the local body is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.listitem.ListItemOperatorHandler;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ExtraTitleItem extends AbsListViewItem {
    public View.OnClickListener clickListener;
    public TextView titleView;
    public ImageView imageView;

    public ExtraTitleItem(Context context) {
        super(context);
        // When a redirector is returned, the constructor exits before building the listener or
        // looking up views, so clickListener, titleView and imageView stay null unless the
        // redirector assigns them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6118, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // One listener instance serves both the title and the icon, and is kept for every later
        // bind of this row.
        this.clickListener = new View.OnClickListener() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(6117, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, ExtraTitleItem.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6117, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // The event collector's before and after calls bracket the click, so it is
                // reported even when no handler receives it.
                EventCollector.getInstance().onViewClickedBefore(view);
                // Handlers of any other type get no callback; the click is then only reported.
                if (ExtraTitleItem.this.getOperatorHandler() instanceof ListItemOperatorHandler) {
                    ((ListItemOperatorHandler) ExtraTitleItem.this.getOperatorHandler()).onExtraTitleClick();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        this.titleView = (TextView) this.container.findViewById(ResIds.extraTitle);
        this.imageView = (ImageView) this.container.findViewById(ResIds.extraTitleIcon);
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6118, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        // The super call stores the item, which is why the check below reads this.item rather than
        // the parameter.
        super.setItemData(item, channel, position);
        Item item2 = this.item;
        // Text is replaced only for a NewsDetailItem with a non-empty extra title; otherwise the
        // view keeps the text it already had, which may be from an item bound earlier to this
        // reused row.
        if (item2 != null && (item2 instanceof NewsDetailItem) && !TextUtils.isEmpty(((NewsDetailItem) item2).mNewsExtraTitle)) {
            ViewUtils.setTextValue(this.titleView, ((NewsDetailItem) this.item).mNewsExtraTitle);
        }
        // Listeners are attached on every bind, not once in the constructor.
        ViewUtils.setClickListenerSafe(this.titleView, this.clickListener);
        ViewUtils.setClickListenerSafe(this.imageView, this.clickListener);
        // Re-applies the title's size from extraTitleTextSize on each bind.
        CustomTextView.refreshTextSize(this.context, this.titleView, ResourceIds.extraTitleTextSize);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6118, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return ListItemLayoutIds.extraTitleItem;
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6118, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Returning false leaves the row root unclickable; clicks arrive only through the title
        // and icon.
        return false;
    }
}
