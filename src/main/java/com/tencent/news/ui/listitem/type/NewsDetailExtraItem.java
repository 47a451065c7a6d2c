/*
 * Shows a related extra item inside a news detail page: its title, cover thumbnail, labels, an
 * optional row of node contents, and a tap target that opens it. Views are looked up once in the
 * constructor. Each bindDetailItem call takes the extra item from the NewsDetailItem and, if there
 * is one, runs bindExtraInfo, bindNodeContents and setupClickListener in that order, all reading
 * the shared extraItem field. If the detail item is null or has no extra item, the method returns
 * early and the views keep whatever was bound before. Every method first asks PatchRedirectCenter
 * for a redirector under id 20837, or 20836 for the node style, and uses its result instead of the
 * body when one exists.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior;
import com.tencent.news.ui.listitem.behavior.TextStyleFormatter;
import com.tencent.news.ui.listitem.common.ListItemCommonPart;
import com.tencent.news.ui.view.NodeContentsView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class NewsDetailExtraItem extends NewsDetailListViewItem {

    /**
     * Recreated on each bindExtraInfo call around container.
     */
    public ListItemCommonPart contentBinder;
    /**
     * Set on every bind that has a non-null detail item, and can become null that way. openDetail
     * checks it before routing.
     */
    public Item extraItem;
    /**
     * Created lazily by getBehavior and then reused for the life of this view.
     */
    public ItemTextBehavior behavior;
    public TextView titleView;
    /**
     * These three view fields stay null when the constructor is redirected or container is null.
     */
    public RoundedAsyncImageView thumbnailView;
    public NodeContentsView nodeContentsView;

    public NewsDetailExtraItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // When container is null the lookups are skipped and the view fields stay null.
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            this.titleView = (TextView) viewGroup.findViewById(ResIds.title);
            this.thumbnailView = (RoundedAsyncImageView) this.container.findViewById(ResIds.thumbnail);
            this.nodeContentsView = (NodeContentsView) this.container.findViewById(DetailViewIds.nodeContents);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return DetailLayoutIds.extraItemLayout;
    }

    @Override
    public void bindDetailItem(NewsDetailItem newsDetailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, newsDetailItem);
            return;
        }
        // The parent binds first, even when the argument is null.
        super.bindDetailItem(newsDetailItem);
        if (newsDetailItem == null) {
            return;
        }
        // The extra item is stored before the null check, so a detail item without one clears an
        // earlier extraItem.
        this.extraItem = newsDetailItem.mNewsExtraItem;
        if (this.extraItem == null) {
            return;
        }
        bindExtraInfo();
        bindNodeContents();
        setupClickListener();
    }

    public final void bindExtraInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // A new ListItemCommonPart wraps container on each bind, with the dislike control hidden.
        ListItemCommonPart listItemCommonPart = new ListItemCommonPart(this.container, null);
        this.contentBinder = listItemCommonPart;
        listItemCommonPart.setDislikeVisible(false);
        this.contentBinder.updateItem(this.extraItem, this.listKey, 0);
        // Labels are refreshed after updateItem, so they reflect the item that was just set.
        this.contentBinder.refreshLabels();
        getBehavior().bindTitleView(this.titleView, this.listKey, this.extraItem);
        // The thumbnail URL comes from ListItemUtils' cover-image lookup for the extra item.
        this.thumbnailView.setUrl(ListItemUtils.getCoverImageUrl(this.extraItem), null);
    }

    public final ItemTextBehavior getBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 8);
        if (redirector != null) {
            return (ItemTextBehavior) redirector.redirect((short) 8, this);
        }
        // Lazy creation: the first call builds the behaviour, and later binds reuse the same
        // instance.
        if (this.behavior == null) {
            this.behavior = createBehavior();
        }
        return this.behavior;
    }

    public final ItemTextBehavior createBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 9);
        if (redirector != null) {
            return (ItemTextBehavior) redirector.redirect((short) 9, this);
        }
        // Titles are styled at the extraTitleTextSize dimension.
        return new TextStyleFormatter(ResourceIds.extraTitleTextSize);
    }

    public void setupClickListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The listener reads extraItem when it is clicked rather than capturing it, so it always
        // acts on the most recently bound item.
        ViewUtils.setClickListenerSafe(this.container, new View.OnClickListener() {
            public void onClick(View view) {
                NewsDetailExtraItem.this.onContentClicked(view);
            }
        });
    }

    private void onContentClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, view);
            return;
        }
        // Navigation runs between EventCollector's before-click and after-click hooks, so the
        // click is reported around openDetail.
        EventCollector.getInstance().onViewClickedBefore(view);
        openDetail();
        EventCollector.getInstance().onViewClicked(view);
    }

    public void openDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The listener may remain from an earlier bind after a rebind without an extra item.
        if (this.extraItem == null) {
            return;
        }
        // Routes to the extra item's page, passing the context, list key and the item's title.
        RouterFacade.buildItemRequest(this.context, this.extraItem, this.listKey, this.extraItem.getTitle(), 0).go();
    }

    /**
     * Precondition: extraItem is non-null. bindDetailItem calls this only after checking that.
     */
    public void bindNodeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20837, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Empty or missing node contents hide the row with View.GONE (8). Otherwise the row is set
        // to View.VISIBLE (0) and filled.
        if (CollectionUtils.isEmpty(this.extraItem.getNodeContents())) {
            ViewUtils.setVisibilityValue(this.nodeContentsView, 8);
        } else {
            ViewUtils.setVisibilityValue(this.nodeContentsView, 0);
            // The style reads its decisions from client experiment flags each time it is called.
            this.nodeContentsView.setData(this.extraItem, this.listKey, new NodeContentsView.NodeStyle() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(20836, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, NewsDetailExtraItem.this);
                    }
                }

                @Override
                public void bindItem(@NonNull Item item) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20836, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this, item);
                        return;
                    }
                    // Each node item is tagged with context and page types before its picture show
                    // type is chosen.
                    ListContextInfoBinder.setContextType2("speicalEntry", item);
                    ListContextInfoBinder.setPageType2("detail", item);
                    // isCompact is checked first, so when both experiment flags are on, 9001 is
                    // set. When neither is on, the item's existing picture show type is left as it
                    // is.
                    if (isCompact()) {
                        item.setPicShowType(9001);
                    } else if (hasSecondLine()) {
                        item.setPicShowType(9002);
                    }
                }

                @Override
                public boolean hasSecondLine() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20836, (short) 3);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 3, this);
                    }
                    return ClientExpHelper.isNewsDetailSpecialEntranceStyleTwo();
                }

                @Override
                public boolean isCompact() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20836, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this);
                    }
                    return ClientExpHelper.isNewsDetailSpecialEntranceStyleOne();
                }

                @Override
                public int getTextColor() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20836, (short) 4);
                    if (redirector != null) {
                        return (Integer) redirector.redirect((short) 4, this);
                    }
                    return AttrRes2.nodeTextColor;
                }

                @Override
                public int getPadding() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20836, (short) 6);
                    if (redirector != null) {
                        return (Integer) redirector.redirect((short) 6, this);
                    }
                    // The padding dimension is converted to pixels on every call.
                    return DimenUtils.getPixelSize(ResourceIds.nodePadding);
                }
            });
        }
    }
}
