/*
 * Turns list data objects into list item models and builds the matching view holders for a news
 * list. resolveItem maps each Item to a ListItemHolder: it first tries createItemModel (dividers,
 * login bar, module heads and dividers, text layouts, using createModuleHeadModel,
 * createModuleDivModel and createTextModel) and then falls back to a chain of display-mode checks.
 * createViewHolder later maps an integer view type to a holder, either by inflating a layout or by
 * building a ListItemView and wrapping it with wrapWithTouchLayout. Each method except isSupported
 * first asks PatchRedirectCenter for a redirector; when one is returned, the call is handed to it
 * and the method's own body is skipped. The factory keeps no instance state, so the one shared
 * instance can serve any list.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.BasicNewsModel;
import com.tencent.news.framework.list.model.DetailHotListItemModel;
import com.tencent.news.framework.list.model.FocusExpandBottomLineModel;
import com.tencent.news.framework.list.model.HotListNewsModel;
import com.tencent.news.framework.list.model.IndexItemModel;
import com.tencent.news.framework.list.model.IndexedCardModel;
import com.tencent.news.framework.list.model.NewsCardModel;
import com.tencent.news.framework.list.model.PaddedNewsItem;
import com.tencent.news.framework.list.model.PreBoundTopSepLineModel;
import com.tencent.news.framework.list.model.QueueListItem;
import com.tencent.news.framework.list.model.TopSepLineModel;
import com.tencent.news.framework.list.model.TopSepLineNewsModel;
import com.tencent.news.framework.list.model.VariantNewsModel;
import com.tencent.news.framework.list.model.VideoAlbumModuleDivModel;
import com.tencent.news.framework.list.model.news.BehaviorNewsModel;
import com.tencent.news.framework.list.model.news.ConditionalNewsModel;
import com.tencent.news.framework.list.model.news.ConditionalVariantNewsModel;
import com.tencent.news.framework.list.model.news.FlagNewsModel;
import com.tencent.news.framework.list.model.news.NewsItemModelOne;
import com.tencent.news.framework.list.model.news.NewsItemWithBehaviorsB;
import com.tencent.news.framework.list.model.news.NewsItemWithBehaviorsC;
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleA;
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleB;
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleC;
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleD;
import com.tencent.news.framework.list.model.news.NewsLiveItem;
import com.tencent.news.framework.list.model.news.PlainNewsModel;
import com.tencent.news.framework.list.model.news.PreBindBehaviorNewsModel;
import com.tencent.news.framework.list.model.news.PreBindNewsModel;
import com.tencent.news.framework.list.model.news.TitleStyleNewsModel;
import com.tencent.news.framework.list.view.ArticleViewHolder;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.framework.list.view.PlaceholderViewHolder;
import com.tencent.news.framework.list.view.SimpleItemViewHolder;
import com.tencent.news.framework.list.view.TouchRelativeLayout;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.longvideo.list.LongVideoSimpleListModel;
import com.tencent.news.longvideo.list.LongVideoTitleViewHolder2;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.news.list.ListItemTypeDef;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.staffpick.StaffPickCompactItemView;
import com.tencent.news.ui.listitem.staffpick.StaffPickItemView;
import com.tencent.news.ui.listitem.staffpick.StaffPickQaSingleImage;
import com.tencent.news.ui.listitem.type.NewsModuleTagSingleRowHead;
import com.tencent.news.ui.listitem.type.AudioTimeListViewItem;
import com.tencent.news.ui.listitem.type.VideoTagItemHolder;
import com.tencent.news.ui.listitem.type.ImageItemHolder;
import com.tencent.news.ui.listitem.type.SizedViewHolder;
import com.tencent.news.ui.listitem.type.WeiboCountBarViewHolder;
import com.tencent.news.ui.listitem.type.TextSizeItemHolder;
import com.tencent.news.ui.listitem.type.FocusExpandModuleView;
import com.tencent.news.ui.listitem.type.ModuleHeaderItem;
import com.tencent.news.ui.listitem.type.CompactListItem;
import com.tencent.news.ui.listitem.type.HotListModuleItem;
import com.tencent.news.ui.listitem.type.SingleImageItemView;
import com.tencent.news.ui.listitem.type.NewsCardItem;
import com.tencent.news.ui.listitem.type.CompactImageItem;
import com.tencent.news.ui.listitem.type.ModuleHeaderActionItem;
import com.tencent.news.ui.listitem.type.HotTraceFooterItem;
import com.tencent.news.ui.listitem.type.SingleImageTitleItem;
import com.tencent.news.ui.listitem.type.TopicHeaderItem;
import com.tencent.news.ui.listitem.type.PlayingListItemView;
import com.tencent.news.ui.listitem.type.TagHeaderItem;
import com.tencent.news.ui.listitem.type.WordingTagListItem;
import com.tencent.news.ui.listitem.type.SkinnedListItem;
import com.tencent.news.ui.listitem.type.TextSizeListItem;
import com.tencent.news.ui.listitem.type.FeedHeaderItem;
import com.tencent.news.ui.listitem.type.TitleCard;
import com.tencent.news.ui.listitem.type.ColumnCard;
import com.tencent.news.ui.listitem.type.SingleImageShortItem;
import com.tencent.news.ui.listitem.type.SkinAwareItem;
import com.tencent.news.ui.listitem.type.SingleImageTitleItem2;
import com.tencent.news.ui.listitem.type.TitleOnlyViewHolder;
import com.tencent.news.ui.listitem.type.CustomTextListItem;
import com.tencent.news.ui.listitem.type.DefaultBehaviorNewsItem;
import com.tencent.news.ui.listitem.type.PicThreeListItem;
import com.tencent.news.ui.listitem.type.TripleImageListItemView;
import com.tencent.news.ui.listitem.type.VideoImageCell;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * 列表的 ListItemHolder/ViewHolder 由这里创建。
 * </pre>
 */
public class NewsListItemFactory implements ListItemFactory {

    /**
     * Nested holder for the shared factory; its static block runs only when the holder is first
     * used, so the factory is created on first access rather than when the outer class loads.
     */
    public static class InstanceHolder {
        public static NewsListItemFactory instance;

        static {
            // When a redirector is returned, the redirector gets the call and this block does not
            // assign instance.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25922, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                instance = new NewsListItemFactory();
            }
        }

        /**
         * Returns the field filled by the static block unless a redirector supplies the value.
         */
        public static NewsListItemFactory getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25922, (short) 2);
            if (redirector != null) {
                return (NewsListItemFactory) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    /**
     * Public entry to the shared factory; it only forwards to InstanceHolder, so all callers share
     * the instance created there.
     */
    public static NewsListItemFactory getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 1);
        if (redirector != null) {
            return (NewsListItemFactory) redirector.redirect((short) 1);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * The constructor has no setup of its own apart from the redirector hand-off.
     */
    public NewsListItemFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    /**
     * Picks the item model for one list entry. Structural and text models from createItemModel win
     * first, then display-mode flags are tried in a fixed order, and NewsItemWithTitleStyleA is
     * the last resort, so a non-null holder is always returned.
     */
    @NonNull
    @Override
    public ListItemHolder resolveItem(Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 4);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 4, this, item);
        }
        // Anything that is not an Item, null included since instanceof is false for null, becomes
        // a placeholder with no data and view type EMPTY_HEADER. createViewHolder maps that type
        // to an empty holder, so the list still gets a harmless row.
        if (!(item instanceof Item)) {
            return new IndexedCardModel(null, ListItemTypeDef.EMPTY_HEADER);
        }

        Item itemItem = (Item) item;
        // A null result means no structural or text model matched, and only then are the image and
        // video display modes considered.
        ListItemHolder itemHolder = createItemModel(itemItem);
        if (itemHolder != null) {
            return itemHolder;
        }
        // The first true flag wins, so the order is a priority list. For example, an item for
        // which both isShowBigImageMode and isShowMultiImageMode are true gets
        // ConditionalNewsModel, because the big-image check comes first. Moving a branch changes
        // the model for such items.
        if (itemItem.isShowSingleImageMiddleMode()) {
            return new NewsItemWithTitleStyleC(itemItem);
        } else if (itemItem.isShowSingleImageSmallMode()) {
            return new NewsItemWithTitleStyleD(itemItem);
        } else if (itemItem.isShowBigLiveMode()) {
            return new ConditionalVariantNewsModel(itemItem);
        } else if (itemItem.isShowBigImageMode()) {
            return new ConditionalNewsModel(itemItem);
        } else if (itemItem.isShowMultiImageMode()) {
            return new PreBindNewsModel(itemItem);
        } else if (itemItem.isShowMultiImageSmallerTitleMode()) {
            return new NewsItemModelOne(itemItem);
        } else if (itemItem.isSingleVideoDetailMode()) {
            return new PlainNewsModel(itemItem);
        } else if (SingleImageTitleItem2.isSingleImageMode(itemItem)) {
            return new NewsItemWithBehaviorsC(itemItem);
        } else if (SingleImageShortItem.isSingleImageMode(itemItem)) {
            return new NewsItemWithBehaviorsB(itemItem);
        } else if (SingleImageTitleItem.isSingleImageMode(itemItem)) {
            return new NewsItemWithTitleStyleB(itemItem);
        }

        // Fallback for items that matched nothing above.
        return new NewsItemWithTitleStyleA(itemItem);
    }

    /**
     * Handles items that need a special model regardless of image mode, returning null when none
     * applies so resolveItem can go on to its display-mode chain. The branch order sets priority
     * in the same way as in resolveItem.
     */
    @Nullable
    public ListItemHolder createItemModel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 5);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 5, this, item);
        }
        if (item.isDivider()) {
            // Dividers are checked before everything else, so a divider never reaches the module
            // or text checks.
            return new PaddedNewsItem(item, false);
        } else if (item.isLoginTipBar()) {
            return new FlagNewsModel(item);
        } else if (item.getPicShowType() == 999) {
            return new TopSepLineNewsModel(item);
        } else if (item.isModuleItemHead()) {
            return createModuleHeadModel(item);
        } else if (item.isModuleItemDiv() && !ItemStaticMethod.isDynamicDividerEmpty(item)) {
            return createModuleDivModel(item);
        } else if (item.isVideoAlbumModuleItemHead()) {
            return new BasicNewsModel(item);
        } else if (item.isVideoAlbumModuleItemDiv()) {
            return new VideoAlbumModuleDivModel(item);
        } else if (ItemClassifier.isPicShowType178(item)) {
            return new LongVideoSimpleListModel(item);
        }

        // Text modes are tried after all structural types, so a divider or module head with a text
        // mode still gets its structural model.
        ListItemHolder textHolder = createTextModel(item);
        if (textHolder != null) {
            return textHolder;
        }

        // The text-only override runs before resolveItem's image modes. For example, an item in
        // single-image middle mode that needs a text-only layout gets TitleStyleNewsModel here
        // instead of NewsItemWithTitleStyleC.
        if (ListItemUtils.needsTextOnlyLayout(item)) {
            if (item.isShowSingleImageMiddleMode() || item.isShowSingleImageSmallMode()
                    || item.isShowMultiImageSmallerTitleMode()) {
                return new TitleStyleNewsModel(item);
            }
            return new BehaviorNewsModel(item);
        }

        // null tells resolveItem to continue with its own checks.
        return null;
    }

    /**
     * Chooses the model for a module divider. It never returns null: when none of the three
     * specific divider kinds match, FocusExpandBottomLineModel is the default.
     */
    @NotNull
    public final ListItemHolder createModuleDivModel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 7);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 7, this, item);
        }
        if (item.isNewsHotListModuleItemDiv()) {
            return new DetailHotListItemModel(item);
        } else if (item.isDetaiHotListModuleItemDiv()) {
            return new HotListNewsModel(item);
        } else if (ItemClassifier.isModuleItemType1(item)) {
            // IndexItemModel is built without the item, so this divider kind carries no item data.
            return new IndexItemModel();
        }

        return new FocusExpandBottomLineModel(item);
    }

    /**
     * Chooses the model for a module head and never returns null; unmatched heads fall back to
     * TopSepLineNewsModel, the same model used for pic show type 999 in createItemModel.
     */
    @NotNull
    public final ListItemHolder createModuleHeadModel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 8);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 8, this, item);
        }
        if (item.isSingleTopicModuleItemHead()) {
            return new NewsCardModel(item);
        } else if (item.isNewsHotListModuleItemHead() || item.isDetailHotListModuleItemHead()) {
            return new PreBoundTopSepLineModel(item);
        } else if (item.isNewsLocalHotListModuleItemHead()) {
            return new VariantNewsModel(item);
        } else if (ItemClassifier.isModuleItemType86(item)) {
            return new QueueListItem(item);
        } else if (ItemClassifier.isModuleItemType88(item)) {
            return new TopSepLineModel(item);
        } else if (ItemClassifier.isModuleItemType100(item) || ItemClassifier.isPicShowType510(item)) {
            return new FeedHeaderItem(item);
        } else if (ItemClassifier.isPicType325(item)) {
            return new DefaultBehaviorNewsItem(item);
        }

        return new TopSepLineNewsModel(item);
    }

    /**
     * Maps the four plain-text display modes to models and returns null when none is set. The
     * checks run in order, so an item with several text flags gets the first match.
     */
    @Nullable
    public final ListItemHolder createTextModel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 6);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 6, this, item);
        }
        if (item.isShowTextMode()) {
            return new BehaviorNewsModel(item);
        } else if (item.isShowOnlineTextMode()) {
            return new TitleStyleNewsModel(item);
        } else if (item.isShowTexShortMode()) {
            return new PreBindBehaviorNewsModel(item);
        } else if (item.isShowTitleAndContentMode()) {
            return new NewsLiveItem(item);
        }
        return null;
    }

    /**
     * Builds the holder for a view type produced by the models above. Four types inflate a layout
     * directly; the rest build a ListItemView in code and wrap it. Unknown types get an empty
     * holder, so an unexpected view type is never fatal.
     */
    @NonNull
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 9);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 9,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        if (viewType == ListItemTypeDef.EMPTY_HEADER) {
            // Pairs with the non-Item placeholder from resolveItem.
            return ListFrameworkAdapter.createEmptyHolder(context);
        } else if (viewType == ListItemTypeDef.TYPE_XILIE_ARTICLE) {
            // The view type is passed to inflateView as the layout resource id, so these four
            // constants must also be valid layout ids.
            View view = inflateView(context, parent, viewType);
            return new ArticleViewHolder(view);
        } else if (viewType == ListItemTypeDef.TYPE_PIC_178) {
            View view = inflateView(context, parent, viewType);
            return new SimpleItemViewHolder(view);
        } else if (viewType == ListItemTypeDef.LIVE_PLACE_HOLDER) {
            View view = inflateView(context, parent, viewType);
            return new PlaceholderViewHolder(view);
        } else {
            // Every branch below builds its view in code from the context alone; the parent is not
            // used for these types.
            ListItemView listItemView;
            if (viewType == ListItemTypeDef.MODULE_TYPE_124) {
                listItemView = new ModuleHeaderItem(context);
            } else if (viewType == ListItemTypeDef.MODULE_TYPE_123) {
                listItemView = new FocusExpandModuleView(context);
            } else if (viewType == ListItemTypeDef.MODULE_TYPE_125) {
                listItemView = new HotListModuleItem(context);
            } else if (viewType == ListItemTypeDef.MODULE_TYPE_126) {
                listItemView = new CompactListItem(context);
            } else if (viewType == ListItemTypeDef.MODULE_TYPE_129) {
                listItemView = new ModuleHeaderActionItem(context);
            } else if (viewType == ListItemTypeDef.MODULE_TYPE_128) {
                listItemView = new CompactImageItem(context);
            } else if (viewType == ListItemTypeDef.MODULE_TYPE_121) {
                listItemView = new WeiboCountBarViewHolder(context);
            } else if (viewType == ListItemTypeDef.MODULE_TYPE_131) {
                listItemView = new TagHeaderItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_HOT_TRACE_FOOT) {
                listItemView = new HotTraceFooterItem(context);
            } else if (viewType == ListItemTypeDef.MODULE_TYPE_130) {
                listItemView = new TopicHeaderItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_PIC_CENTER) {
                listItemView = new ImageItemHolder(context);
            } else if (viewType == ListItemTypeDef.TYPE_SINGLE_IMG_CENTER) {
                listItemView = new SingleImageTitleItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_SINGLE_IMG_CENTER_2) {
                listItemView = new SingleImageItemView(context);
            } else if (viewType == ListItemTypeDef.TYPE_SINGLE_IMG_CENTER_3) {
                listItemView = new SingleImageShortItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_SINGLE_IMG_CENTER_4) {
                listItemView = new SingleImageTitleItem2(context);
            } else if (viewType == ListItemTypeDef.TYPE_CARD_CENTER) {
                listItemView = new NewsCardItem(context);
            } else if (viewType == ListItemTypeDef.ITEM_TYPE_VIDEO_PLAY) {
                listItemView = new PlayingListItemView(context);
            } else if (viewType == ListItemTypeDef.TYPE_COLUMN_CARD) {
                listItemView = new ColumnCard(context);
            } else if (viewType == ListItemTypeDef.TYPE_SKIN_LIST) {
                listItemView = new SkinnedListItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_COMPACT_TEXT) {
                listItemView = new TextSizeListItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_SIDE_CARD) {
                listItemView = new TextSizeItemHolder(context);
            } else if (viewType == ListItemTypeDef.TYPE_DYNAMIC_CENTER) {
                listItemView = new CustomTextListItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_PIC_THREE) {
                listItemView = new PicThreeListItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_TRIPLE_IMG) {
                listItemView = new TripleImageListItemView(context);
            } else if (viewType == ListItemTypeDef.TYPE_AUDIO) {
                listItemView = new AudioTimeListViewItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_VIDEO_PIC_CELL) {
                listItemView = new VideoTagItemHolder(context);
            } else if (viewType == ListItemTypeDef.TYPE_SIZED_HOLDER) {
                listItemView = new SizedViewHolder(context);
            } else if (viewType == ListItemTypeDef.ITEM_TYPE_SKIN_BACKGROUND) {
                listItemView = new SkinAwareItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_ARTICLE) {
                listItemView = new WordingTagListItem(context);
            } else if (viewType == ListItemTypeDef.TYPE_TITLE_CARD) {
                listItemView = new TitleCard(context);
            } else if (viewType == ListItemTypeDef.TYPE_VIDEO_IMAGE) {
                listItemView = new VideoImageCell(context);
            } else if (viewType == ListItemTypeDef.TYPE_XIJIN) {
                listItemView = new NewsModuleTagSingleRowHead(context);
            } else if (viewType == ListItemTypeDef.TYPE_TITLE_ONLY) {
                listItemView = new TitleOnlyViewHolder(context);
            } else if (viewType == ListItemTypeDef.ITEM_TYPE_LONG_VIDEO) {
                listItemView = new LongVideoTitleViewHolder2(context);
            } else if (viewType == ListItemTypeDef.STAFF_PICK_COMPACT_ITEM_TYPE) {
                listItemView = new StaffPickCompactItemView(context);
            } else if (viewType == ListItemTypeDef.STAFF_PICK_SINGLE_ITEM_TYPE) {
                listItemView = new StaffPickItemView(context);
            } else if (viewType == ListItemTypeDef.STAFF_PICK_QA_SINGLE_ITEM_TYPE) {
                listItemView = new StaffPickQaSingleImage(context);
            } else {
                ListItemUtils.isOfflineModeEnabled();
                return ListFrameworkAdapter.createEmptyHolder(context);
            }

            // Each built view goes inside the same touch-layout frame. setTag keeps the
            // ListItemView reachable from the root view that the holder receives.
            final View view = wrapWithTouchLayout(context, listItemView.getItemView());
            view.setTag(listItemView);
            return new NewsItemViewHolder2(view);
        }
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the view is
     * returned without being added to it. A null parent is accepted and then gives no
     * parent-derived params.
     */
    public static View inflateView(@NonNull Context context, @Nullable ViewGroup parent, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, context, parent, layoutId);
        }
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    // 以下是一些辅助方法

    /**
     * 用 TouchRelativeLayout 包裹条目视图，并添加附属的布局
     */
    public static View wrapWithTouchLayout(Context context, View childView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 10);
        if (redirector != null) {
            return (View) redirector.redirect((short) 10, context, childView);
        }
        // The root is a TouchRelativeLayout with id listItemRoot. From top to bottom it stacks the
        // top layout, the item content below it, the below-content row below the content, and the
        // bottom space below that row. The bottom layout stretches from the parent top to the
        // space bottom, and the overlay fills the whole root. RelativeLayout resolves sibling
        // rules when it measures, so rules may name ids that are added later, but the add order
        // sets drawing order, which is why the overlay goes last.
        RelativeLayout parent = new TouchRelativeLayout(context);
        parent.setId(ListResourceIds.listItemRoot);
        // The child's id must be fixed here before addHiddenRelativeLayout anchors to it.
        int childId = addViewAndGetId(childView, parent);
        addSpacerAndBottomLayout(context, parent);
        addVerticalHiddenLayout(context, parent);
        addHiddenRelativeLayout(context, parent, childId);
        addHiddenOverlayLayout(context, parent);
        return parent;
    }

    /**
     * Adds a hidden overlay that fills the parent (-1 is MATCH_PARENT for both sides). Added last,
     * it is drawn above every other child once it is made visible.
     */
    public static void addHiddenOverlayLayout(Context context, RelativeLayout parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, context, parent);
            return;
        }
        RelativeLayout hiddenOverlay = new RelativeLayout(context);
        hiddenOverlay.setId(ListResourceIds.overlayLayout);
        hiddenOverlay.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        parent.addView(hiddenOverlay, layoutParams);
    }

    /**
     * Adds the item view to the frame below the top layout and returns the id that later siblings
     * anchor to.
     */
    public static int addViewAndGetId(View childView, RelativeLayout parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, childView, parent);
        }
        // A view without params gets full width and content height (-1, -2), so the parent has
        // RelativeLayout params to add rules to.
        if (childView.getLayoutParams() == null) {
            childView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        }
        parent.addView(childView);
        // The params are read back after addView because the parent may replace params it does not
        // accept with ones it generates.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                childView.getLayoutParams();
        if (layoutParams != null) {
            // Puts the content under the listItemTopLayout row created in addVerticalHiddenLayout.
            layoutParams.addRule(RelativeLayout.BELOW, ResIds.listItemTopLayout);
        }
        int childId = childView.getId();
        // -1 is View.NO_ID. A view without an id gets listItemContent, while one that already has
        // an id keeps it, so the below-content row always has a real anchor.
        if (-1 == childId) {
            childId = ListResourceIds.listItemContent;
            childView.setId(childId);
        }

        return childId;
    }

    /**
     * Builds the spacer and the bottom layout. The bottom layout is aligned to the parent top and
     * to the spacer's bottom, so its height runs from the top of the item down to the end of the
     * spacer.
     */
    public static void addSpacerAndBottomLayout(Context context, RelativeLayout parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, context, parent);
            return;
        }
        // 底部间隔区
        Space space = new Space(context);
        int spaceId = ListResourceIds.bottomSpace;
        space.setId(spaceId);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // The spacer sits under the below-content row, so it marks the lowest point of the stacked
        // rows.
        bottomLayoutParams.addRule(RelativeLayout.BELOW, ListResourceIds.belowContentLayout);
        parent.addView(space, bottomLayoutParams);

        // 底部布局
        LinearLayout row2 = new LinearLayout(context);
        row2.setId(ListResourceIds.bottomLayout);
        bottomLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // ALIGN_BOTTOM ties the bottom layout's lower edge to the spacer, which is why the spacer
        // id is set before this rule is added.
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, spaceId);
        parent.addView(row2, bottomLayoutParams);
        // The bottom layout starts hidden.
        row2.setVisibility(View.GONE);
    }

    /**
     * Creates the hidden vertical row at the top of the item. It has no position rule, so it sits
     * at the parent top; the content's BELOW rule points at its id, listItemTopLayout.
     */
    public static void addVerticalHiddenLayout(Context context, RelativeLayout parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, context, parent);
            return;
        }
        LinearLayout rowVertical = new LinearLayout(context);
        rowVertical.setId(ResIds.listItemTopLayout);
        rowVertical.setOrientation(LinearLayout.VERTICAL);
        rowVertical.setVisibility(View.GONE);
        // The background comes from the skin attribute through SkinHelper, not from a fixed
        // colour.
        SkinHelper.setViewBackgroundRes(rowVertical, AttrRes2.listItemBackground);
        // Full width with content height (-1, -2).
        parent.addView(rowVertical, new RelativeLayout.LayoutParams(-1, -2));
    }

    /**
     * Adds the hidden row that sits directly under the item content; childId is the id returned by
     * addViewAndGetId.
     */
    public static void addHiddenRelativeLayout(Context context, RelativeLayout parent, int childId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25923, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, context, parent, childId);
            return;
        }
        RelativeLayout row = new RelativeLayout(context);
        row.setVisibility(View.GONE);
        int id = ListResourceIds.belowContentLayout;
        row.setId(id);
        // Added without params, the row gets the parent's default params, which are then read back
        // so the BELOW rule can be added.
        parent.addView(row);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) row.getLayoutParams();
        if (layoutParams != null) {
            // The bottom spacer anchors to this row, so it links the content to the spacer and
            // bottom layout.
            layoutParams.addRule(RelativeLayout.BELOW, childId);
        }
    }

    /**
     * Support is decided by ListItemHelper2 with this factory passed in; unlike the other methods,
     * no redirector is consulted here.
     */
    @Override
    public Boolean isSupported(Object item) {
        return ListItemHelper2.canHandleItem(this, item);
    }
}
