/*
 * Binds a search front-page header cell: the title, second title, subtitle, thumbnail, paddings
 * and background, plus a right-hand area that shows either a focus button for a hot event or a
 * text link. setItemData is the entry point. It records the item, stops early for items inside a
 * card list or with an empty title, and otherwise runs the update methods in a fixed order. The
 * HotEventFocusController built while binding is kept so that a matching write-back event can
 * replay its click action. Hot-event exposure is recorded when the cell attaches to the window.
 */
package com.tencent.news.ui.search.frontpage.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.focus.behavior.config.SecondFocusConfig;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.search.api.SearchSectionChecker;
import com.tencent.news.search.biz.BizLayoutIds;
import com.tencent.news.search.biz.SearchBizIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.page.PageSkinUtils;
import com.tencent.news.thing.controller.HotEventFocusController;
import com.tencent.news.ui.NewsViewStyler;
import com.tencent.news.ui.listitem.behavior.ListItemStyleBehavior;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.utils.adapt.DensityUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedLinearLayout;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class SearchFrontHotEventView extends AbsListItemCell {

    public TextView titleView;
    public TextView secondTitleView;
    /**
     * Last item given to setItemData, and null until the first bind. Click, exposure, title size,
     * skin and write-back handling all read it.
     */
    public Item currentItem;
    public TextView subTitleView;
    public AsyncImageView thumbImage;
    /**
     * The picture and text-style behaviors are created once per cell and reused on every bind.
     */
    public PictureTitleBehavior thumbBehavior = new PictureTitleBehavior();
    public ListItemStyleBehavior textSizeBehavior = new ListItemStyleBehavior();
    public View headerContainer;
    public RoundedLinearLayout roundLayout;
    public ViewGroup rightLayout;
    public View rightArrow;
    public CustomFocusBtn focusBtn;
    /**
     * Rebuilt on each bind only for items that carry a hot event, and null otherwise.
     * onReceiveWriteBackEvent is its only other reader.
     */
    public HotEventFocusController eventController;
    public SecondFocusConfig focusBtnConfig = new SecondFocusConfig();

    /**
     * The view lookups read container, so it must already exist when the parent constructor
     * returns.
     */
    public SearchFrontHotEventView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        findViews();
    }

    /**
     * A view missing from the layout is left null. Of these lookups, only rightLayout is
     * null-checked before use, in updateRightArea.
     */
    public void findViews() {
        titleView = container.findViewById(ResIds.titleId);
        secondTitleView = container.findViewById(ResIds.secondTitleId);
        subTitleView = container.findViewById(SearchBizIds.searchResId3);
        headerContainer = container.findViewById(ResIds.headerContainerId);
        thumbImage = container.findViewById(ResIds.thumbId);
        roundLayout = container.findViewById(ResIds.roundLayoutId);
        rightLayout = container.findViewById(SearchBizIds.searchResId10);
        rightArrow = container.findViewById(ResIds.rightArrowId);
        focusBtn = container.findViewById(ResIds.focusBtnId);
    }

    @Override
    public int getLayoutId() {
        return BizLayoutIds.bizLayoutId7;
    }

    /**
     * The root view is clickable only once an item with a hot event is bound and its header click
     * is not disabled.
     */
    @Override
    public boolean canClickRootView() {
        return currentItem != null && currentItem.getHotEvent() != null && !ItemClassifier.isClickHeaderDisabled(currentItem);
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onAttachedToWindow(holder);
        if(currentItem != null && currentItem.getHotEvent() != null){
            // The exposure record carries the page article id from the item's context info, the
            // hot event's CMS id and the "first_timeline" extra.
            String articleId = currentItem.getContextInfo().getPageArticleId();
            String id = currentItem.getHotEvent().getCmsId();
            String timeline = ItemClassifier.getExtraDataParcelOrDefault(currentItem, "first_timeline", "");
            // Both the CMS id and the timeline must be non-empty. An item whose "first_timeline"
            // extra is absent defaults to "" and is not recorded.
            if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(timeline)) {
                SearchWordExposure.INSTANCE.recordExposure(id, timeline, articleId);
            }
        }
    }

    @Override
    public int getTitleSize() {
        // Items with header click disabled use the same attrGroup13 attribute that updateThemeBg
        // applies as their background skin.
        if (ItemClassifier.isClickHeaderDisabled(currentItem)) {
            return AttrRes2.attrGroup13;
        }
        return super.getTitleSize();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        super.onReceiveWriteBackEvent(event);
        // Only code 3 events carrying a HotEvent value are handled; any other event gets just the
        // parent's handling.
        if(event.getCode() == 3
                && event.getValue() instanceof HotEvent) {
            HotEvent hotEvent = (HotEvent) event.getValue();
            // TextUtils.equals also treats two null CMS ids as a match.
            if(hotEvent != null
                    && currentItem != null
                    && currentItem.getHotEvent() != null
                    && TextUtils.equals(currentItem.getHotEvent()
                    .getCmsId(), hotEvent.getCmsId())) {
                // eventController is set only when a hot event was bound in updateRightArea for
                // the current item, and is null otherwise.
                if (eventController != null) {
                    eventController.onActionClick();
                }
            }
        }
    }

    @Override
    public void setItemData(Item item, String channel, int pos) {
        this.currentItem = item;
        // The controller is cleared before any early return, so a write-back event cannot drive a
        // controller built for a previously bound item.
        eventController = null;
        // This return comes before super.setItemData, so for items inside a card list nothing but
        // roundLayout's visibility changes.
        if(item.getContextInfo().insideCardList) {
            ViewUtils.setVisibleOrGone(roundLayout, false);
            return;
        }
        // An untitled item hides the header and also skips the parent bind and every update below.
        if (TextUtils.isEmpty(item.getTitle())) {
            ViewUtils.setVisibleOrGone(headerContainer, false);
            return;
        } else {
            ViewUtils.setVisibleOrGone(headerContainer, true);
        }
        super.setItemData(item, channel, pos);
        // A cell earlier bound to a card-list item had roundLayout hidden, so it is made visible
        // again here.
        ViewUtils.setVisibilityValue(roundLayout, View.VISIBLE);
        // updateHeaderStyle runs updateTextSize itself, and updateRightArea builds eventController
        // for hot-event items.
        updateTitle(item);
        updateSecondTitle(item);
        updateSubTitle(item);
        updateThumbnail(item);
        updateHeaderStyle(item);
        updateHeaderBg(item, pos);
        updateRightArea(item, channel);

        NewsViewStyler.applyPadding(headerContainer, item.getContextInfo().isDetail);
        // The background choice repeats the header-click check, so updateThemeBg receives true
        // exactly when getTitleSize returns attrGroup13.
        updateThemeBg(ItemClassifier.isClickHeaderDisabled(currentItem));
    }

    public final void updateTextSize(Item item) {
        // A positive "word_size" extra is taken as a dp value. For example, 18 is passed through
        // DensityUtils.dpToPx(18) to setTextAppearanceRes. Zero, a negative value or a missing
        // extra falls through to the resId164 size, with a flag that depends on whether the item
        // has a card container body.
        final int extraDataOrDefault = ItemClassifier.getExtraDataOrDefault(item, "word_size", 0);
        if (extraDataOrDefault > 0) {
            SkinHelper.setTextAppearanceRes(titleView, DensityUtils.dpToPx(extraDataOrDefault));
        } else if (ItemClassifier.hasCardContainerBody(item)){
            textSizeBehavior.applyTextSize(titleView, ResourceIds.resId164, true);
        } else {
            textSizeBehavior.applyTextSize(titleView, ResourceIds.resId164, false);
        }
    }

    public void updateHeaderStyle(Item item) {
        updateTextSize(item);
        // Style 1001 applies to items with a card container body, and 1004 to all others.
        if (ItemClassifier.hasCardContainerBody(item)) {
            textSizeBehavior.applyStyle(roundLayout, 1001);
        } else {
            textSizeBehavior .applyStyle(roundLayout, 1004);
        }
        // The bottom padding checks run in order, so the timeline header signal wins over section
        // 4. The final branch resets padding to 0 so a value from an earlier bind does not remain.
        if (item.hasSigValue("hot_detail_timeline_module_header")) {
            ViewUtils.setPaddingBottom(roundLayout, DimenUtils.getDimen(com.tencent.news.res.ResourceIds.resId096));
        } else if (SearchSectionChecker.isSection4(item)) {
            ViewUtils.setPaddingBottom(roundLayout, DimenUtils.getDimen(com.tencent.news.res.ResourceIds.resId083));
        } else {
            ViewUtils.setPaddingBottom(roundLayout, 0);
        }
    }

    /**
     * 热门事件
     */
    public static boolean isHotEventItem(Item item) {
        // A null item gives false; only module item type 64 counts.
        return item != null
                && item.getModuleItemType() == 64;
    }

    public final void updateThumbnail(Item item) {
        // A null item or an empty thumbnail array hides the image. Otherwise it is shown and bound
        // with the parent's channelId.
        if (item == null || CollectionUtils.isEmptyArray(item.getThumbnails())) {
            ViewUtils.setVisibleOrGone(thumbImage, false);
            return;
        }
        ViewUtils.setVisibleOrGone(thumbImage, true);
        thumbBehavior.bindImage(thumbImage, item, channelId);
    }

    public final void updateSubTitle(Item item) {
        // The subtitle view is never hidden; a missing "sub_title" extra just leaves it with empty
        // text.
        String subTitle = ItemClassifier.getExtraDataOrDefault(item, "sub_title", "");
        subTitleView.setText(subTitle);
        PageSkinUtils.applyTitleSkin(subTitleView, currentItem, AttrRes2.attrGroup4Sub6);
    }

    /**
     * A null or empty title clears the text and skips the title skin.
     */
    public final void updateTitle(Item item) {
        if(item != null && !StringUtil.isEmpty(item.getTitle())) {
            titleView.setText(item.getTitle());
            PageSkinUtils.applyTitleSkin(titleView, currentItem, AttrRes2.attrGroup4Sub6);
        }else{
            titleView.setText("");
        }
    }

    /**
     * 第二标题
     */
    public final void updateSecondTitle(@NonNull Item item) {
        String secondTitle = ItemClassifier.getExtraDataOrDefault(item, "second_title", "");
        secondTitleView.setText(secondTitle);
        // Unlike the subtitle, the second title is hidden when the "second_title" extra is empty,
        // though its skin is still applied.
        ViewUtils.setVisibleOrGone(secondTitleView, !TextUtils.isEmpty(secondTitle));
        PageSkinUtils.applyTitleSkin(secondTitleView, currentItem, AttrRes2.attrGroup4Sub10);
    }

    /**
     * transparent is true when header click is disabled. That path and the non-wenda default path
     * both apply attrGroup13 while keeping padding.
     */
    public final void updateThemeBg(boolean transparent) {
        if(!transparent) {
            applyDefaultTheme(currentItem);
        } else {
            ThemeSettingsHelper.getInstance()
                    .applySkinKeepPadding(
                            container.getContext(),
                            getClickableView(),
                            AttrRes2.attrGroup13);
        }
    }

    public final void applyDefaultTheme(Item item) {
        String sectionName = ItemClassifier.getExtraDataOrDefault(item,
                "section_name", "");
        // The match ignores case and looks only at the prefix. For example, a section_name of
        // "WendaHot" gets the resource background, and a missing extra ("") falls to the skin
        // branch.
        if(StringUtil.startsWithIgnoreCase(sectionName, "wenda")) {
            SkinHelper.setViewBackgroundRes(getClickableView(), ResIdsPrimary.resId2130905582);
        } else {
            ThemeSettingsHelper.getInstance()
                    .applySkinKeepPadding(
                            container.getContext(),
                            getClickableView(),
                            AttrRes2.attrGroup13);
        }
    }

    public final void updateHeaderBg(Item item, int pos) {
        // The first matching rule sets the top padding. The group-header signal counts only at
        // position 0, so the same item at position 2 falls through to the card-body, invite-answer
        // and default margin checks.
        if (item.hasSigValue("is_search_hot_one_tab_group_header_layout") && pos == 0) {
            ViewUtils.setPaddingTop(headerContainer, DimenUtils.getDimen(ResourceIds.resId048));
        } else if (ItemClassifier.hasCardContainerBody(item)) {
            ViewUtils.setPaddingTop(headerContainer, DimenUtils.getDimen(ResourceIds.resId068));
        } else if ("articletype_invite_answer_header".equals(item.getArticleType())) {
            ViewUtils.setPaddingTop(headerContainer, DimenUtils.getDimen(ResourceIds.resId017));
        } else {
            ViewUtils.setPaddingTop(headerContainer, NewsViewStyler.getMarginValue());
        }
    }

    public final void updateRightArea(Item item, String channel) {
        if (rightLayout == null) {
            return;
        }
        // A scheme listener from an earlier bind would still open that item's link, and a layout
        // without one lets taps reach the cell.
        rightLayout.setOnClickListener(null);
        // View.setOnClickListener marks a view clickable even when given null, so clickability is
        // cleared after removing the listener.
        rightLayout.setClickable(false);

        HotEvent hotEvent = item.getHotEvent();

        // A hot event takes the whole area. The arrow hides, the focus button shows with the
        // shared config, and the method returns before the text, scheme and element report below.
        if (hotEvent != null) {
            ViewUtils.setVisibilityValue(rightLayout, View.VISIBLE);
            ViewUtils.setVisibilityValue(rightArrow, View.GONE);
            ViewUtils.setVisibilityValue(focusBtn, View.VISIBLE);

            focusBtn.setFocusBtnConfigBehavior(focusBtnConfig);
            // A fresh controller per bind ties the focus button to this item's hot event.
            // onReceiveWriteBackEvent reuses it to replay the click.
            eventController = new HotEventFocusController(getContext(), hotEvent, focusBtn);
            focusBtn.setOnClickListener(eventController);
            return;
        }

        // Without a hot event the focus button stays hidden on every path below, including when
        // the area itself hides.
        ViewUtils.setVisibilityValue(focusBtn, View.GONE);

        TextView rightText = rightLayout.findViewById(ResIds.rightTextId);

        String text = ItemClassifier.getExtraDataOrDefault(item, "right_text", "");

        // An empty or missing "right_text" hides the whole area and returns before the element
        // report.
        if (TextUtils.isEmpty(text)) {
            ViewUtils.setVisibilityValue(rightLayout, View.GONE);
            return;
        }

        ViewUtils.setVisibilityValue(rightLayout, View.VISIBLE);

        ViewUtils.setTextValue(rightText, text);

        String scheme = ItemClassifier.getExtraDataOrDefault(item, "right_scheme", "");

        // With no scheme the arrow hides and the area takes no click.
        if (TextUtils.isEmpty(scheme)) {
            ViewUtils.setVisibilityValue(rightArrow, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(rightArrow, View.VISIBLE);
            rightLayout.setOnClickListener(view -> onRightSchemeClick(scheme, channel, view));
        }

        // The report runs on each bind that shows right text, whether or not a scheme made it
        // clickable.
        new ElementReporter.ElementReporterBuilder().setElementWithId(rightLayout, "em_relate_question").report();
    }

    /**
     * The scheme and channel are captured when the listener is set during binding, so a click
     * opens the link of the item bound at that time, with the channel passed as "chl_id".
     */
    private void onRightSchemeClick(String scheme, String channel, View view) {
        // The route request sits between EventCollector's before-click and clicked calls, so the
        // reporting hooks bracket the navigation.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (!TextUtils.isEmpty(scheme)) {
            RouterFacade.requestFromString(getContext(), scheme)
                    .putString("chl_id", channel)
                    .start();
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
