/*
 * Renders the header row of a list module: a bold title with an optional hot tag or title
 * drawable, an optional sport icon, an action view and an info text, and decides whether tapping
 * the row opens the module. setItemData is the entry point. It stores the item and lets a debug
 * case swap in a non-clickable module. Then refreshHeader fills the title, icon and click wiring,
 * and later steps set text sizes and colours. refreshTitleContent writes headerStyle and may flag
 * the module as header-disable-click, and bindClickAction reads that flag afterwards, so the two
 * must run in that order. Each method first asks PatchRedirectCenter for a redirector under its
 * own index and, when one is returned, hands the call over and skips its own body.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.gallery.common.GalleryLabelHelper;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.listitem.ListModuleAssembler;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action0;

public class ModuleHeaderItem extends AbsListItemCell {
    public TextView titleView;
    /**
     * Resource id of the drawable placed beside the title, or 0 for none. It is set only by
     * refreshTitleContent and is not reset when refreshHeader returns early, so a rebind with no
     * module keeps the previous value.
     */
    public int headerStyle;
    public View headerView;
    public TextView headerActionView;

    public View bottomView;
    public TextView infoView;
    public TextView hotTagView;
    public RoundedAsyncImageView moduleIconView;
    /**
     * Holder received through setListCallback; it stays null until then, and invokeListAction does
     * nothing while it is null.
     */
    public ListItemHolder listItemContext;
    public View separatorView;

    public ModuleHeaderItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Views are looked up once from the inflated container. Only headerActionView and
        // separatorView are null-checked before later use; the others are used directly.
        headerView = container.findViewById(ListResourceIds.module_header);
        bottomView = container.findViewById(ListResourceIds.module_header_bottom);
        moduleIconView = (RoundedAsyncImageView) container.findViewById(ListResourceIds.module_header_icon);
        titleView = (TextView) container.findViewById(ListResourceIds.module_header_title);
        headerActionView = (TextView) container.findViewById(ResIds.w3);
        infoView = (TextView) container.findViewById(ResIds.x3);
        hotTagView = (TextView) container.findViewById(ListResourceIds.module_header_hot_tag);
        separatorView = container.findViewById(ListResourceIds.module_header_divider);
    }

    /**
     * The EventCollector calls bracket the handling so the click is reported around it. With an
     * item bound, the inherited article opening runs first and then the list callback; with no
     * item, only the reporting happens.
     */
    private void onHeaderClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (item != null) {
            openArticle();
            invokeListAction();
        }
        EventCollector.getInstance().onViewClicked(view);
    }
    private void refreshHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Stops before touching the title when there is no item or no module, because
        // refreshTitleContent and bindClickAction call getNewsModule() without checking it.
        BaseItem baseItem = item;
        if (baseItem == null || baseItem.getNewsModule() == null) {
            return;
        }
        // The title is made bold here; updateTitleStyle2, run later from setItemData, clears the
        // bold again for pic-show type 69.
        applyViewVisibility(titleView, true);
        refreshTitleContent();
        bindModuleIcon();
        // Runs last because refreshTitleContent may have just set the header-disable-click flag
        // that bindClickAction branches on.
        bindClickAction();
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        this.item = item;
        this.channelId = channelId;
        this.position = position;
        // Must come before refreshHeader: in the debug case it replaces the module that
        // refreshHeader and bindClickAction then read.
        applyHotNewsStyle();
        refreshHeader();
        // Runs after refreshHeader so its type-69 handling overrides the bold state and size set
        // there.
        updateTitleStyle2();
        updateSubtitle();
        refreshTextColors();
        updateTimeText();
        SkinHelper.setTextColorRes(titleView,AttrRes2.header_text_color);
        // Uses the headerStyle chosen in refreshTitleContent, either the hot-news drawable or 0.
        ThemeViewSet.setDrawablesSimple(titleView, headerStyle, 4096, 5);
        // The divider is hidden on every bind.
        if (separatorView != null) {
            separatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.module_header_layout;
    }

    public void refreshTextColors() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        int textColor = AttrRes2.header_text_color;
        SkinHelper.setTextColorRes(infoView,textColor);
        SkinHelper.setTextColorRes(headerActionView,textColor);
    }

    public void updateSubtitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // getSubtitleColor returns a pixel dimension, which is applied here as infoView's text
        // size.
        ViewUtils.setTextSizePx(infoView, getSubtitleColor());
    }

    public final void updateTitleStyle2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // Resets to the regular size on each bind, so a recycled view that last showed a type-69
        // item does not keep the special size.
        ViewUtils.setTextSizePx(titleView, DimenUtils.getDimenPx(ResourceIds.title_text_size));
        if (getItem() != null && 69 == getItem().getPicShowType()) {
            applyViewVisibility(titleView, false);
            ViewUtils.setTextSizePx(titleView, DimenUtils.getDimenPx(ResourceIds.title_text_size_special));
        }
    }
    public View getBottomView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 24);
        if (redirector != null) {
            return (View) redirector.redirect((short) 24, this);
        }
        return bottomView;
    }

    public String getTitleText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // item is not null-checked here. Within this class it is called only from
        // refreshTitleContent, after refreshHeader has checked both the item and its module.
        return item.getTitle();
    }

    public final void invokeListAction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Nothing happens until setListCallback has supplied a holder, or when that holder has no
        // action.
        if (listItemContext == null) {
            return;
        }
        Action0 action = listItemContext.getCallbackHolder().getAction();
        if (action == null) {
            return;
        }
        action.call();
    }

    public int getSubtitleColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // Pixel size read from a dimension resource; updateSubtitle uses it as infoView's text
        // size.
        return DimenUtils.getDimenPxInt(ResourceIds.subtitle_text_size);
    }

    public String getMoreText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return context.getResources().getString(NewsListResourceIdsAlt.module_header_more);
    }

    public final void applyViewVisibility(TextView view, boolean enableBold) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{this, view, Boolean.valueOf(enableBold)});
            return;
        }
        // Changes only the bold state of the given view. refreshHeader passes true for the title,
        // and updateTitleStyle2 passes false for type 69.
        ViewUtils.setFontBold(view, enableBold);
    }
    public void bindClickAction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The element report runs on every bind, whether or not the header ends up clickable.
        new ElementReporter.Builder()
                .setElementWithId(container, "em_detail")
                .putParam("detail_position", "top")
                .report();
        // Flag 1 makes the header inert: the action and info views are hidden and the container
        // listener is cleared, so a recycled view does not keep the listener from an earlier
        // clickable item.
        if (item.getNewsModule().getHeaderDisableClick() == 1) {
            if (headerActionView != null) {
                headerActionView.setVisibility(View.GONE);
            }
            ViewUtils.setVisibleOrGone(infoView, false);
            container.setOnClickListener(null);
        } else {
            if (headerActionView != null) {
                headerActionView.setVisibility(View.VISIBLE);
            }
            // The info view is shown only for pic-show type 69 and then given the more text;
            // container clicks go to onHeaderClicked.
            refreshSubtitleVisibility();
            refreshMoreText();
            container.setOnClickListener(v -> onHeaderClicked(v));

        }
    }
    public final void applyHotNewsStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Debug builds show pic-show type 999 as a non-clickable, multi-line header.
        if (AppUtil.isDebugMode() && item.getPicShowType() == 999) {
            // The fresh module carries only the disable-click flag, so the later bindClickAction
            // hides the action and info views and sets no listener.
            final NewsModule mockModule = new NewsModule();
            mockModule.setHeaderDisableClick(1);
            item.setNewsModule(mockModule);
            // Lets the title wrap to at most three lines instead of one.
            titleView.setSingleLine(false);
            titleView.setMaxLines(3);
            SkinHelper.setViewBackgroundRes(container,AttrRes2.header_background);
            ViewUtils.setPaddingBottom(container, DimenUtils.getDimenPxInt(ResourceIds.header_padding_bottom));
        }
    }

    public final void bindModuleIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // The icon is shown only when ListModuleAssembler reports the special sport left-icon
        // case. Otherwise it is hidden, so a recycled view loses an earlier icon.
        if (ListModuleAssembler.isSportLeftIconSpecial(item)) {
            moduleIconView.setVisibility(View.VISIBLE);
            loadModuleIcon(item);
        } else {
            moduleIconView.setVisibility(View.GONE);
        }
    }

    public void loadModuleIcon(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, item);
            return;
        }
        // The day and night URLs both come from the module config and are handed to
        // BackgroundImageUtils together with a placeholder attribute.
        String icon = NewsModuleConfig.getModuleIcon(item);
        String nightIcon = NewsModuleConfig.getModuleIconNight(item);
        BackgroundImageUtils.applySkinImageIfValid(moduleIconView, icon, nightIcon, AttrRes2.icon_placeholder, true);
    }

    public void refreshMoreText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        ViewUtils.setTextValue(infoView, getMoreText());
    }

    public void refreshSubtitleVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Example: pic-show type 69 shows the info view, and any other type hides it.
        boolean subtitleVisible = 69 == item.getPicShowType();
        ViewUtils.setVisibleOrGone(infoView, subtitleVisible);
    }

    public void refreshTitleContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        final String titleText = getTitleText();
        if (!StringUtil.isEmpty(titleText)) {
            // Both hot-news routes, a module flagged hot or a special list item marked hot-fun,
            // use the same title drawable and hide the hot tag. Otherwise headerStyle is cleared
            // and GalleryLabelHelper fills the tag from the item.
            ViewUtils.setVisibilityValue(titleView, View.VISIBLE);
            if (item.getNewsModule().isHotNews()) {
                this.headerStyle = NewsListLayouts.hot_news_title_icon;
                ViewUtils.setVisibilityValue(hotTagView, View.GONE);
            } else {
                this.headerStyle = 0;
                if (item.getNewsModule().getSpecialListItem() != null && item.getNewsModule().getSpecialListItem().isHotNewsFun()) {
                    this.headerStyle = NewsListLayouts.hot_news_title_icon;
                    ViewUtils.setVisibilityValue(hotTagView, View.GONE);
                } else {
                    GalleryLabelHelper.setupLabel(context, hotTagView, item, true);
                }
            }
            // The title text goes through SearchHighlighter with the operator handler rather than
            // a plain setText.
            SearchHighlighter.setHighlightedText(getOperatorHandler(), titleView, titleText);
        } else {
            // With no title, the title view is hidden. If canDisableHeaderClick allows it, the
            // module itself is also flagged header-disable-click, and that flag stays on the
            // module object for later binds.
            ViewUtils.setVisibilityValue(titleView, View.GONE);
            if (canDisableHeaderClick()) {
                item.getNewsModule().setHeaderDisableClick(1);
            }
        }
    }

    @Override
    public void setListCallback(ListItemHolder callbackHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, callbackHolder);
            return;
        }
        super.setListCallback(callbackHolder);
        // Stored after the superclass call so invokeListAction can read the holder's callback
        // action.
        listItemContext = callbackHolder;
    }

    @Override
    public boolean isClickEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        // Returns false unless redirected; header taps are handled by the container listener set
        // in bindClickAction.
        return false;
    }

    public boolean canDisableHeaderClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27412, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // Returns true unless redirected. Because the method is public and non-final, a subclass
        // can return false to keep a title-less header clickable.
        return true;
    }

}
