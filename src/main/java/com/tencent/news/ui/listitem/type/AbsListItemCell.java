/*
 * Base class for news list cells that binds one Item to a fixed set of views: title, labels,
 * abstract, dynamic description, topic name, 24-hour time text, answer strip and live status.
 * setItemData is the main entry point. It syncs the shared ListItemCommonPart first, then styles
 * and fills each view, and sets the title size last. A lazily built ThemeApplyDelayer receives
 * suppliers for click state, clickable view, title size and the current item, and gets lifecycle
 * calls from attach, move, touch and title size changes. Write-back events update the bound Item
 * and then refresh only the helper labels or the title color.
 */
package com.tencent.news.ui.listitem.type;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.fresco.drawee.generic.RoundingParams;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.R;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.listitem.ExtendedListItemView;
import com.tencent.news.ui.listitem.HotListModuleUtils;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListItemTitleColor;
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior2;
import com.tencent.news.ui.listitem.behavior.VideoPrefixTitleBehavior;
import com.tencent.news.ui.listitem.behavior.title.size.FallbackTitleSize;
import com.tencent.news.ui.listitem.behavior.title.size.FixedTitleSize;
import com.tencent.news.ui.listitem.behavior.title.size.ListItemTitleSize;
import com.tencent.news.ui.listitem.behavior.title.size.TitleSizeBehavior;
import com.tencent.news.ui.listitem.common.LiveStatusView;
import com.tencent.news.ui.listitem.common.ListItemCommonPart;
import com.tencent.news.ui.read24hours.Read24HoursUtils;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.ui.view.label.TLLabelListView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Func0;

/**
 * Subclasses supply a layout through the super constructor. Any id missing from that layout leaves
 * its field null, so every update method checks its view before using it.
 */
public abstract class AbsListItemCell extends AbsListViewItem implements Skinnable {

    /**
     * Starting value of titleSize, and the fallback getTitleSize returns when titleSize is not
     * positive.
     */
    public static final int DEFAULT_TITLE_SIZE = R.drawable.F6;

    /**
     * Never assigned in this class, so updateLiveStatus does nothing unless a subclass sets it.
     */
    public LiveStatusView liveStatusView;
    public TLLabelListView labelListView;
    public TextView titleText;

    public TextView topicNameText;
    public TextView timeText;
    /**
     * Stays null until the first updateAnswerView call with a non-null item inflates the answer
     * stub, and stays null if the layout has no such stub.
     */
    public View answerContainer;
    public ListItemCommonPart itemHelper;

    public String channelId;

    /**
     * Kept from setItemData and passed to itemHelper updates and to the article route in
     * openArticle.
     */
    public int position;

    /**
     * Change this only through setTitleSize, so that the behavior is re-attached with the new
     * value.
     */
    public int titleSize = DEFAULT_TITLE_SIZE;

    @Nullable
    public TextView abstractText;
    @Nullable
    public TextView dynamicDescText;

    public RoundedAsyncImageView answerHeadImage;
    public RoundedAsyncImageView answerImageSecond;
    public RoundedAsyncImageView answerImageThird;
    public TextView answerTitleText;

    /**
     * Built on first use by getBehavior; null only means it has not been built yet.
     */
    public ThemeApplyDelayer behavior;

    /**
     * Views are looked up before getBehavior().onAttached() so the delayer is created against a
     * container whose child views are already resolved.
     */
    public AbsListItemCell(Context context) {
        super(context);
        this.titleText = container.findViewById(R.id.titleTextId);
        this.labelListView = container.findViewById(R.id.labelListViewId);
        this.topicNameText = container.findViewById(R.id.topicNameTextId);
        this.timeText = container.findViewById(R.id.timeTextId);
        // Starts with a null list context; setItemActionHandler supplies it later.
        this.itemHelper = new ListItemCommonPart(container, null);
        this.abstractText = container.findViewById(R.id.abstractTextId);
        this.dynamicDescText = container.findViewById(ListResourceIds.dynamic_description_layout);
        getBehavior().onAttached();
    }

    /**
     * Opens the item's topic only when the context is an Activity and the item has a non-empty
     * topic id. The EventCollector calls bracket the navigation so click reporting runs before and
     * after it.
     */
    private void onTopicClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (context != null && context instanceof Activity && getCurrentItem() != null
                && !StringUtil.isEmpty(getCurrentItem().getTpid())) {
            final TopicItem topicItem = ListItemUtils.getTopicItem(getCurrentItem());
            if (topicItem != null) {
                RouterFacade.requestForItemChannel(context, TopicItemModelConverter.topicItem2Item(topicItem), channelId).start();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Used as a supplier so the delayer always reads the item currently bound, not the one bound
     * when it was created.
     */
    private Item getCurrentItem() {
        return item;
    }

    @Override
    public void onAnimateMove() {
        getBehavior().onShown();
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String currChannel) {
        super.onListShow(recyclerView, currChannel);
        // Runs on every list show, after the superclass handling.
        HotListModuleUtils.expandHotListModule(item, getOperatorHandler());
    }

    @Override
    public void onMoveFinished() {
        getBehavior().onDetached();
    }

    @Override
    @CallSuper
    public void onReceiveWriteBackEvent(final ListWriteBackEvent event) {
        super.onReceiveWriteBackEvent(event);
        // Without a bound item none of the event appliers below has anything to update.
        if (item == null) {
            return;
        }
        ListItemUtils.applyAlterToAudioEvent(event, item, new Runnable() {
            @Override
            public void run() {
                updateItemHelper();
                // The item is marked read before the color update, so updateTextColor picks the
                // read color unless ListItemTitleColor supplies one.
                NewsReadStore.markItemRead(item);
                updateTitleColor();
            }
        });

        // The || chain short-circuits: the first applier that returns true stops the rest from
        // running for this event, and any true result refreshes the helper once.
        if (ListItemUtils.applyTopicJoinEvent(event, item) ||
                ListItemUtils.applyCommentEvent(event, item) ||
                ListItemUtils.isEventType3(event, item) ||
                ListItemUtils.applyHotPushEvent(event, item) ||
                ListItemUtils.applyTopicReadEvent(event, item) ||
                ListItemUtils.applyReadCountEvent(event, item) ||
                ListItemUtils.applyApproveEvent(event, item) ||
                ListItemUtils.applyHotEventProgress(event, item) ||
                ListItemUtils.applyVipEvent(event, item)) {
            updateItemHelper();
        }
    }

    @Override
    public void setItemData(final Item item, final String chlid, final int position) {
        // Order matters below: helper data and labels first, then title styling, then text and
        // colors, and the title size last.
        super.setItemData(item, chlid, position);

        this.position = position;
        channelId = chlid;
        if (itemHelper != null) {
            // The fixed label word is set before updateItem and refreshLabels so the refreshed
            // labels already include it.
            if (item.isSpreadAds()) { // 推广item的底部标签固定为"活动"
                itemHelper.setBottomLabelWord("活动");
            }

            itemHelper.updateItem(item, chlid, position);
            onBeforeBind();
            itemHelper.refreshLabels();
        }
        // Styles the title view before updateItemViews binds its text and color.
        updateTitleText();
        updateItemViews(item);
        updateAbstract(item);
        updateDynamicDesc(item);
        updateTopicText();
        updateTimeText();
        updateAnswerView();
        updateLiveStatus(item);

        // Reset to false on every bind so a recycled view does not keep the tag value from its
        // previous item.
        container.setTag(ListResourceIds.expose_round_recy_id, false);
        // Runs after all binding. It re-attaches the behavior only when the chosen size differs
        // from the current one.
        updateTitleStyle();
    }

    @Override
    public void refreshOnWriteBack() {
        super.refreshOnWriteBack();
        updateTitleText();
    }

    /**
     * Decides the compact branch of updateTitleStyle by asking ServiceStateChecker about the
     * operator handler.
     */
    public final boolean isCompactMode() {
        return ServiceStateChecker.isServiceActive(operatorHandler);
    }

    /**
     * The equality guard keeps repeated binds from re-running onAttached. For example, moving from
     * the default size to a page-skin size attaches once, and binding the same page-skin item
     * again does nothing.
     */
    public final void setTitleSize(int titleSize) {
        if (this.titleSize != titleSize) {
            this.titleSize = titleSize;
            getBehavior().onAttached();
        }
    }

    /**
     * Inflates the answer strip on first use. If the item is null the strip is hidden, and if the
     * stub is absent the method returns without changes. The strip stays visible only for answer
     * items whose comment should show the big-V badge and has a non-empty head URL; every other
     * path ends with it GONE.
     */
    public final void updateAnswerView() {
        if (item == null) {
            ViewUtils.setVisibilityValue(answerContainer, View.GONE);
            return;
        }

        if (answerContainer == null) {
            final ViewStub stub = container.findViewById(R.id.answerStubId);
            if (stub == null) {
                return;
            }
            answerContainer = stub.inflate();
            answerHeadImage = container.findViewById(ListResourceIds.headImageView);
            answerImageSecond = container.findViewById(ListResourceIds.answerHeadImageSecond);
            answerImageThird = container.findViewById(ListResourceIds.answerHeadImageThird);
            answerTitleText = container.findViewById(ListResourceIds.answerTitleTextId);
        }

        ViewUtils.setVisibilityValue(answerContainer, View.VISIBLE);

        if (item.isAnswer()) {
            if (item.getAnswerComment().shouldShowBigV()
                    && !StringUtil.isEmpty(item.getAnswerComment().getHeadUrl())) {
                // Text mode hides only the avatar; the nick line is still shown.
                if (AppEnv.getConfig().isTextMode()) {
                    ViewUtils.setVisibilityValue(answerHeadImage, View.GONE);
                } else {
                    ViewUtils.setVisibilityValue(answerHeadImage, View.VISIBLE);
                    loadHeadImage(answerHeadImage, item.getAnswerComment().getHeadUrl());
                }
                // For a nick "A" this gives "A  回答了问题", with two spaces before the suffix.
                String answerOrClause = item.getAnswerComment().getNick() + "  回答了问题";
                ViewUtils.setTextValue(answerTitleText, answerOrClause);
                ViewUtils.setVisibilityValue(answerImageSecond, View.GONE);
                ViewUtils.setVisibilityValue(answerImageThird, View.GONE);
            } else {
                ViewUtils.setVisibilityValue(answerContainer, View.GONE);
            }
            return;
        }

        if (item.isQuestion() && item.hasExpertInfo()) {
            ViewUtils.setVisibilityValue(answerContainer, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(answerContainer, View.GONE);
        }
    }


    /**
     * 设置头条24小时文案
     */
    public void updateTimeText() {
        // The time text shows only when all four conditions hold and the formatted timestamp is
        // non-empty. Any failed check falls through to GONE.
        if (item != null && timeText != null) {
            if (Read24HoursUtils.shouldShowBlueTag()
                    && item.isShouldShowTimeTitle()
                    && !item.isModuleItemBody()
                    && !item.isModuleItemDiv()) {
                final String timeStr = Read24HoursUtils.formatTimestampString(item.getTimestamp());
                if (!StringUtil.isEmpty(timeStr)) {
                    timeText.setText(timeStr);
                    timeText.setVisibility(View.VISIBLE);
                    return;
                }
            }
            timeText.setVisibility(View.GONE);
        }
    }

    public final void updateTopicText() {
        if (topicNameText != null && item != null) {
            // Topic articles never show the topic name, even when tpname is set.
            final boolean isLivingTopic = item.isTopicArticle();

            if (!StringUtil.isEmpty(item.getTpname()) && !isLivingTopic) {
                topicNameText.setVisibility(View.VISIBLE);
                topicNameText.setText(item.getTpname());

                // The listener is set again on every bind, so it always reads the item bound at
                // click time through getCurrentItem.
                topicNameText.setOnClickListener(v -> AbsListItemCell.this.onTopicClick(v));
                // 上下左右都扩大点击区域到10dp
                TouchAreaUtils.expandTouchAreaBy(topicNameText, DimenUtils.dpToPx(10));
            } else {
                topicNameText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the delayer once. Its inputs are method references, so values are read when used: a
     * later setTitleSize is seen through getTitleSize without rebuilding.
     */
    @NonNull
    public ThemeApplyDelayer getBehavior() {
        if (behavior == null) {
            behavior = new ThemeApplyDelayer(container,
                    AbsListItemCell.this::isClickEnabled,
                    AbsListItemCell.this::getClickableView,
                    AbsListItemCell.this::getTitleSize,
                    new ItemSupplier(() -> AbsListItemCell.this.getCurrentItem())
            );
        }
        return behavior;
    }

    /**
     * Subclasses override this to turn off click handling in the delayer.
     */
    public boolean isClickEnabled() {
        return true;
    }


    public com.tencent.news.ui.listitem.behavior.TextBindingBehavior<Item> createOperatorBehavior() {
        // The Func0 resolves the operator handler each time it is called, so a handler set after
        // this behavior is created is still used.
        return new ItemTextBehavior(new Func0<ListItemHost>() {
            @Override
            public ListItemHost call() {
                return resolveHandler();
            }

            public ListItemHost resolveHandler() {
                return getOperatorHandler();
            }
        });
    }

    public int getTitleSize() {
        // For example, setTitleSize(0) leaves titleSize at 0, but this returns DEFAULT_TITLE_SIZE.
        return titleSize > 0 ? titleSize : DEFAULT_TITLE_SIZE;
    }

    @NonNull
    public final com.tencent.news.ui.listitem.behavior.TextBindingBehavior<Item> getItemBehavior() {
        // Builds a new behavior on each call, chosen from the item bound at that moment; nothing
        // is cached.
        return createItemBehavior();
    }

    /*
     * 不同情况下 Item 标题的字号不一样，需要根据情况调整
	 */
    public TitleStyleBehavior createTitleSizeBehavior() {
        // The checks run in order, so the first match wins: a weibo item that is also a short cell
        // gets the fixed F3 size. A null item gets the default list size.
        if (item == null) {
            return new ListItemTitleSize();
        } else if (item.isWeiBo()) {
            return new FixedTitleSize(R.dimen.F3);
        } else if (item.isShortCell()) {
            return new FallbackTitleSize();
        } else if (com.tencent.news.ui.listitem.ListItemUtils2.hasShowHeader(item)) {
            return new TitleSizeBehavior();
        } else {
            return new ListItemTitleSize();
        }
    }

    public void openArticle() {
        if (item != null) {
            Item target = item;
            // When a real article id exists, a clone gets that id and a cleared real id, so the
            // shared bound item is not changed. For example, id "a" with real id "b" routes a copy
            // with id "b".
            if (!StringUtil.isEmpty(target.getRealArticleId())) {
                target = target.clone();
                target.setId(target.getRealArticleId());
                target.setRealArticleId("");
            }

            // A non-empty action bar scheme takes precedence over the normal item request.
            if (!StringUtil.isEmpty(target.getActionbarTitleScheme())) {
                RouterFacade.requestFromString(getContext(), target.getActionbarTitleScheme()).start();
            } else {
                RouterFacade.buildItemRequest(context, target, channelId, "晨星资讯", position).start();
            }
        }
    }

    @NonNull
    public com.tencent.news.ui.listitem.behavior.TextBindingBehavior<Item> createItemBehavior() {
        // The placeholder check comes before the mix-related check, and the operator-backed
        // behavior is the fallback.
        if (item != null && item.isTopicModulePlaceholderItem()) {
            return new TitleTextBehavior2();
        }
        if (item != null && item.isMixRelateNews()) {
            return new VideoPrefixTitleBehavior();
        }
        return createOperatorBehavior();
    }

    /**
     * Re-syncs helper data and labels after write-back without going through the rest of
     * setItemData.
     */
    public void updateItemHelper() {
        if (itemHelper != null) {
            itemHelper.updateItem(item, channelId, position);
            itemHelper.refreshLabels();
        }
    }

    public void updateTitleText() {
        if (titleText != null) {
            final TitleStyleBehavior styleBehavior = createTitleSizeBehavior();
            styleBehavior.styleTextView(titleText);
        }
    }

    public void updateDynamicDesc(Item item) {
        // The description shows exactly when the item has a non-empty dynamic description.
        // Otherwise the view is hidden.
        boolean canShow = item != null && !StringUtil.isEmpty(item.getDynamicDesc());
        if (canShow) {
            ViewUtils.setVisibilityValue(dynamicDescText, View.VISIBLE);
            SearchHighlighter.setHighlightedText(getOperatorHandler(), dynamicDescText, item.getDynamicDesc());
            SkinHelper.setTextColorRes(dynamicDescText, R.color.attrGroup4Sub9);
        } else {
            ViewUtils.setVisibilityValue(dynamicDescText, View.GONE);
        }
    }

    public void updateLiveStatus(Item item) {
        if (liveStatusView != null) {
            liveStatusView.setRoseLiveStatus(item);
        }
    }

    public void loadHeadImage(RoundedAsyncImageView headImageView, String headUrl) {
        // Does nothing for a null view or an empty URL. The loaded image is drawn as a circle with
        // a 1dp border in the themed color.
        if (headImageView != null && !StringUtil.isEmpty(headUrl)) {
            int defaultIconRes = R.drawable.default_head_icon;
            com.tencent.news.job.image.config.ImageOptions decodeImageOption = new com.tencent.news.job.image.config.ImageOptions();
            decodeImageOption.autoRelease = true;
            headImageView.setDecodeOption(decodeImageOption);
            headImageView.setUrl(headUrl, ImageType.SMALL_IMAGE, defaultIconRes);
            headImageView.getHierarchy().
                    setRoundingParams(RoundingParams.asCircle().setBorder(SkinHelper.getThemeColor(R.color.attrGroup2Sub10),
                            DimenUtils.dpToPx(1)));
        }
    }

    /**
     * A title color from ListItemTitleColor wins. Otherwise read items get the read color and unread
     * items the normal color.
     */
    public void updateTextColor(TextView targetText) {
        if (ListItemTitleColor.applyTitleColor(targetText, item, channelId)) {
            return;
        } else if (NewsReadStore.isItemRead(item)) {
            SkinHelper.setTextColorRes(targetText, R.color.attrGroup4Sub10);
        } else {
            SkinHelper.setTextColorRes(targetText, R.color.attrGroup4Sub6);
        }
    }

    public void updateItemViews(Item item) {
        // Binds the title text, then its color, and for ExtendedListItemView subclasses the
        // mine-history text, then calls the onItemBound hook.
        if (item == null) {
            return;
        }
        getItemBehavior().bindText(titleText, channelId, item);
        updateTitleColor();

        if (this instanceof ExtendedListItemView) {
            ListItemUtils.setMineHistoryText(context, titleText, item, channelId);
        }

        onItemBound();
    }

    /**
     * Hook for subclasses, called at the end of updateItemViews with a non-null item.
     */
    public void onItemBound() {

    }

    public final void onBeforeBind() {

    }


    public void updateAbstract(Item item) {
        // The abstract shows only when the flag is exactly 1 and the text is non-empty, so a flag
        // of 0 or 2 hides it.
        final boolean canShow = item != null &&
                1 == item.getIsShowAbstract() &&
                !StringUtil.isEmpty(item.getAbstract());
        if (canShow) {
            ViewUtils.setVisibilityValue(abstractText, View.VISIBLE);
            SearchHighlighter.setHighlightedText(getOperatorHandler(), abstractText, item.getAbstract());
            SkinHelper.setTextColorRes(abstractText, R.color.attrGroup4Sub9);
        } else {
            ViewUtils.setVisibilityValue(abstractText, View.GONE);
        }
    }

    public void updateTitleColor() {
        updateTextColor(titleText);
    }

    public void updateTitleStyle() {
        // Priority order: the page-skin size first, then the compact size, otherwise the default.
        if (ItemClassifier.hasPageSkinRes(item)) {
            setTitleSize(R.color.F4);
        } else if (isCompactMode()) {
            setTitleSize(R.color.F13);
        } else {
            setTitleSize(DEFAULT_TITLE_SIZE);
        }
    }

    @Override
    public void setItemActionHandler(ListItemHost itemActionHandler) {
        // Passes the handler to itemHelper so its labels use the same list context.
        super.setItemActionHandler(itemActionHandler);
        if (itemHelper != null) {
            itemHelper.setListContext(itemActionHandler);
        }
    }

    @Override
    public void onTouchEvent2(@Nullable MotionEvent event) {
        // Every touch is forwarded to the delayer, which is built here if it does not exist yet.
        getBehavior().onTouch(event);
    }

}
