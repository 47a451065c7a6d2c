/*
 * Builds the interaction bottom bar under a list item from the vw_interaction_bottom_bar layout,
 * holding the like, comment, share and push views plus an optional share-tip animation. The host
 * must bind a ListItemBinder and a ListItemHost (and optionally a ListPage) before setData,
 * because checkIsCanShow gates every data update on them. setData stores the item, channel and
 * position and calls updateState, which hands the views to the binder's bind* methods and then
 * recomputes visibility and margins. Clicks on the like, comment and share views go to the binder
 * with the host's header helper and divider provider as callbacks. Write-back events from the list
 * are forwarded to the binder and can bump the share count or trigger a refresh.
 */
package com.tencent.news.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TaggedTextDelegate;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.PageShowable;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.newslist.behavior.BehaviorViews;
import com.tencent.news.newslist.entry.Destroyable;
import com.tencent.news.newslist.entry.ListItemBinder;
import com.tencent.news.newslist.entry.ViewStateListener;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ItemClickListener;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class InteractionBottomBar extends LinearLayout {

    private static final Map<String, String> HOT_PUSH_COLOR_WHITE;
    private static final Map<String, String> HOT_PUSH_COLOR_BLACK;

    /**
     * Read once when the class loads; updateHotLottiePositon uses it as the left margin of the
     * hot-push animation while the left add-space view is visible.
     */
    private static int LEFT_ADD_SPACE_WIDTH = com.tencent.news.utils.view.DimenUtils.getDimenPixelSize(ResourceIds.left_add_space_width);
    /**
     * 分享按钮
     */
    @Nullable
    private TextView mSharedButton;
    /**
     * 热推动画
     */
    @Nullable
    private LottieAnimationView mHotPushAnimView;
    /**
     * 热推动画点击区域
     */
    @Nullable
    private View mClickablePushArea;

    @Nullable
    public View mZanWrapper;
    @Nullable
    public View mZanWrapperSpace;

    /**
     * 分享的文字
     */
    @Nullable
    public TextView mSharedText;
    /**
     * 评论图标
     */
    @Nullable
    private TextView mCommentIcon;
    /**
     * 评论的文字
     */
    @Nullable
    private TextView mCommentText;
    /**
     * 点赞的文字
     */
    @Nullable
    private TextView mZanText;
    /**
     * 点赞的图标
     */
    @Nullable
    private TextView mZanIcon;
    /**
     * 点赞的动画
     */
    @Nullable
    private LottieAnimationView mLottieZan;
    /**
     * 推的文字
     */
    @Nullable
    private TextView mClickablePushText;
    /**
     * 推的动画
     */
    private TuiTipView mAnimationHelper;

    private IconFontView mShareAnimImg;


    /**
     * 推的容器
     */
    @Nullable
    private View mClickablePushAreaWrapper;
    /**
     * 推的间隔距离
     */
    @Nullable
    private View mClickablePushAreaWrapperSpace;
    /**
     * 底栏左边的view
     */
    public View mBottomBarLeftAddSpace;
    /**
     * 底栏右边的view
     */
    public View mBottomBarRightAddSpace;
    /**
     * 分享左边的空格
     */
    public View mShareAnimImgSpace;
    /**
     * Passed to the binder as the after-click action in onBottomIdleInScreen; it relies on
     * mAnimationHelper, which initView creates only when the layout contains the push area view.
     */
    private Action0 afterClick = new Action0() {
        @Override
        public void call() {
            mAnimationHelper.showAnimation(true);
        }
    };

    private String mChannel;

    private ListItemHolder mDataHolder;
    public Destroyable mTipDialog;

    /**
     * Makes setData apply the small like animation's colour through playAnimation once per bar
     * instance, using the isBlack value current at that first call.
     */
    private boolean mHasSetZanSmallLottleColor = false;

    /**
     * 底栏整体封装 回调
     */
    public interface BottomBarClickCallBack {
        void onBottomBarClick();
    }

    private BottomBarClickCallBack bottomBarClickCallBack;

    /**
     * When true, comment clicks go to bottomBarClickCallBack instead of the binder, and like and
     * share clicks add the "photoFrom" property.
     */
    private boolean isPhotoFrom = false;

    /**
     * Set with setCanAddWxEntry; when false, the visibility listener in updateInteractionState
     * never starts the share-tip animation.
     */
    private boolean canAddWxEntry = false;

    private TipsAnimationView bottomBarWxEntrayAnimHelper;
    private View.OnClickListener clickListenerForWxEntry;

    private boolean isBlack = false;


    static {
        HOT_PUSH_COLOR_WHITE = new HashMap<>();
        HOT_PUSH_COLOR_BLACK = new HashMap<>();
        HOT_PUSH_COLOR_WHITE.put("huojian01", "666666");
        HOT_PUSH_COLOR_WHITE.put("huojian02", "ff4c4c");
        HOT_PUSH_COLOR_WHITE.put("huojian03", "666666_ff4c4c");
        HOT_PUSH_COLOR_WHITE.put("TEXT01", "666666");
        HOT_PUSH_COLOR_WHITE.put("TEXT02", "ff4c4c");
        HOT_PUSH_COLOR_WHITE.put("TEXT03", "ff4c4c");

        HOT_PUSH_COLOR_BLACK.put("huojian01", "999999");
        HOT_PUSH_COLOR_BLACK.put("huojian02", "d94141");
        HOT_PUSH_COLOR_BLACK.put("huojian03", "999999_d94141");
        HOT_PUSH_COLOR_BLACK.put("TEXT01", "999999");
        HOT_PUSH_COLOR_BLACK.put("TEXT02", "d94141");
        HOT_PUSH_COLOR_BLACK.put("TEXT03", "d94141");
    }

    /**
     * The fonts are applied only once a binder is bound, which is why bindInteractionHandler
     * assigns the field before calling this.
     */
    private void applyFontStyle(@Nullable TextView... tvs) {
        if (mInteractionHandler != null) {
            for (TextView tv : tvs) {
                FontRenderApplyKt.applyTextFont(tv);
            }
        }
    }

    /**
     * Each constructor calls init, so the views exist and the listeners are attached before any
     * setter can run.
     */
    public InteractionBottomBar(Context context) {
        super(context);
        init(context);
    }

    public InteractionBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InteractionBottomBar(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Finds the wrapper and its spacer by id on every call rather than using the cached fields,
     * then also applies the visibility to the hot-push animation view.
     */
    public void setHotPushVisibility(int visibility) {
        ViewUtils.setVisibilityValue((ViewGroup) findViewById(com.tencent.news.news.list.R.id.view_clickable_area_wrapper), visibility);
        ViewUtils.setVisibilityValue(findViewById(com.tencent.news.news.list.R.id.view_clickable_area_wrapper_space), visibility);
        ViewUtils.setVisibilityValue(mHotPushAnimView, visibility);
    }

    /**
     * Hides or shows the like wrapper together with its spacer, so the gap left by a hidden like
     * button disappears as well.
     */
    public void setZanVisibility(int visibility) {
        ViewUtils.setVisibilityValue((ViewGroup) findViewById(com.tencent.news.news.list.R.id.ll_zan_wrapper), visibility);
        ViewUtils.setVisibilityValue(findViewById(com.tencent.news.news.list.R.id.space_interact_zan), visibility);
    }


    /**
     * mContext must be set first because initView inflates with it and casts it to Activity for
     * the push tip.
     */
    private void init(Context context) {
        mContext = context;
        initView();
        initListeners();
    }

    /**
     * Runs from the visibility listener in updateInteractionState, which returns early when mItem
     * is null, so mItem.getId() is reached with an item set. The animation flag follows whether
     * the item is hot-push marked. The caller's listener from setCanAddWxEntry wins; with none
     * given, a click opens the item detail through the binder.
     */
    private void executeBottomBarWxEntryAnim() {
        if (bottomBarWxEntrayAnimHelper != null) {
            if (UpDownMarkStore.isHotPushMarked(mItem.getId())) {
                bottomBarWxEntrayAnimHelper.setAnimating(true);
            } else {
                bottomBarWxEntrayAnimHelper.setAnimating(false);
            }
            bottomBarWxEntrayAnimHelper.setItem(mItem, mChannel);
            if (clickListenerForWxEntry != null) {
                bottomBarWxEntrayAnimHelper.setClickListener(clickListenerForWxEntry);
            } else {
                bottomBarWxEntrayAnimHelper.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The onViewClickedBefore and onViewClicked calls bracket the handler so
                        // the click is reported to the event collector; every click listener in
                        // this class follows the same pattern.
                        EventCollector.getInstance().onViewClickedBefore(v);
                        if (mInteractionHandler != null) {
                            mInteractionHandler.showDetail(getContext(), mItem);
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
            bottomBarWxEntrayAnimHelper.setView(mShareAnimImgSpace);
        }
    }

    private void initView() {
        int layoutId = com.tencent.news.news.list.R.layout.vw_interaction_bottom_bar;
        // Inflating with this as the parent attaches the layout's children to the bar and returns
        // the bar itself, so mRoot refers to this view.
        mRoot = (ViewGroup) View.inflate(mContext, layoutId, this);
        mZanIcon = mRoot.findViewById(com.tencent.news.news.list.R.id.tv_comment_zan_icon);
        mCommentIcon = mRoot.findViewById(com.tencent.news.news.list.R.id.tv_comment_comment_icon);
        mSharedButton = mRoot.findViewById(com.tencent.news.news.list.R.id.tv_interact_shared_button);


        // The share, comment and like text views come from the BehaviorViews lookups rather than
        // ids, and are forced visible before any binding changes them.
        mSharedText = BehaviorViews.getSubtitleView(mRoot);
        mCommentText = BehaviorViews.getTitleView(mRoot);
        mZanWrapper = mRoot.findViewById(com.tencent.news.news.list.R.id.ll_zan_wrapper);
        mZanWrapperSpace = mRoot.findViewById(com.tencent.news.news.list.R.id.space_interact_zan);
        mZanText = BehaviorViews.getCommentView(mRoot);
        ViewUtils.setVisibleOrGone(mSharedText, true);
        ViewUtils.setVisibleOrGone(mCommentText, true);
        ViewUtils.setVisibleOrGone(mZanText, true);
        mClickablePushText = (TextView) mRoot.findViewById(com.tencent.news.news.list.R.id.tv_clickable_area_txt);

        mClickablePushArea = mRoot.findViewById(com.tencent.news.news.list.R.id.view_diffusion_round);

        if (mClickablePushArea != null) {
            // The cast requires the constructor's context to be an Activity whenever the layout
            // contains the push area; any other context throws ClassCastException here.
            mAnimationHelper = new TuiTipView(mClickablePushArea, (Activity) mContext);
        }
        mClickablePushAreaWrapper = mRoot.findViewById(com.tencent.news.news.list.R.id.view_clickable_area_wrapper);
        mClickablePushAreaWrapperSpace = mRoot.findViewById(com.tencent.news.news.list.R.id.view_clickable_area_wrapper_space);
        mBottomBarLeftAddSpace = mRoot.findViewById(com.tencent.news.news.list.R.id.image_right_guide);
        mBottomBarRightAddSpace = mRoot.findViewById(com.tencent.news.news.list.R.id.view_right_ad_text);
        mShareAnimImg = (IconFontView) mRoot.findViewById(com.tencent.news.res.ResIds.img_share_anim);
        if (mShareAnimImg != null) {
            // The share-tip helper exists only if the layout has the share animation icon, so
            // every later use checks it for null.
            bottomBarWxEntrayAnimHelper = new TipsAnimationView(mShareAnimImg, mRoot, mSharedText, mBottomBarRightAddSpace);
        }
        mShareAnimImgSpace = mRoot.findViewById(com.tencent.news.res.ResIds.img_share_anim_space);
        mLottieZan = (LottieAnimationView) mRoot.findViewById(com.tencent.news.news.list.R.id.lottie_zan);
        if (mLottieZan != null) {
            // The like animation is loaded from a URL once at construction; setData later
            // recolours it through playAnimation.
            mLottieZan.setAnimationFromUrl(LottieUrls.getSingleLikeLottie());
        }
    }

    private ViewGroup mRoot;
    public ListItemBinder mInteractionHandler;
    public ListItemHost mOperatorHandler;
    private ListPage mPageStatus;
    private Context mContext;
    public Item mItem;
    private int mPosition;
    private TaggedTextDelegate mTextDelegate;

    /**
     * Checks in a fixed order: a PageShowable context answers first, then a bound ListPage, then
     * the host's canInterceptScroll. With none of these, the result is false.
     */
    public boolean isListShowing() {
        if (getContext() instanceof PageShowable) {
            return ((PageShowable) getContext()).isPageShowing();
        }
        if (getPageStatus() != null) {
            return ListPage.PageVisibilityHelper.isPageVisible(getPageStatus());
        }
        return getOperatorHandler() != null && getOperatorHandler().canInterceptScroll();
    }

    private void initListeners() {
        // The like icon, its animation and the like text share one handler, and the icon and
        // animation get their touch areas widened by 10dp.
        ViewUtils.setClickListenerSafe(mZanIcon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                onUpVoted();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        TouchAreaUtils.expandTouchAreaBy(mZanIcon, com.tencent.news.utils.view.DimenUtils.dpToPx(10));
        ViewUtils.setClickListenerSafe(mLottieZan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                onUpVoted();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        TouchAreaUtils.expandTouchAreaBy(mLottieZan, com.tencent.news.utils.view.DimenUtils.dpToPx(10));
        ViewUtils.setClickListenerSafe(mZanText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                onUpVoted();
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // The share button and share text both route to onShared; the comment text and icon below
        // both route to onCommentClicked.
        ViewUtils.setClickListenerSafe(mSharedButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                onShared();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        ViewUtils.setClickListenerSafe(mSharedText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                onShared();
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        ViewUtils.setClickListenerSafe(mCommentText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                onCommentClicked();
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        ViewUtils.setClickListenerSafe(mCommentIcon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                onCommentClicked();
                EventCollector.getInstance().onViewClicked(view);
            }
        });

    }

    /**
     * In photo mode the click only reaches the registered callback, and nothing happens when none
     * is set. Otherwise the binder receives the item, position, both host callbacks and the root
     * view.
     */
    private void onCommentClicked() {
        if (isPhotoFrom) {
            if (bottomBarClickCallBack != null) {
                bottomBarClickCallBack.onBottomBarClick();
            }
        } else {
            if (mInteractionHandler != null) {
                mInteractionHandler.bindCompact(mItem,
                        mChannel,
                        mPosition,
                        getCommentHandler(),
                        getShareHandler(),
                        mRoot, null);
            }
        }
    }


    /**
     * The properties object is created on every click and carries "photoFrom"="1" only in photo
     * mode, so the binder can tell the two callers apart.
     */
    private void onShared() {
        if (mInteractionHandler != null) {
            PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
            if (isPhotoFrom) {
                properties.setProperty("photoFrom", "1");
            }
            mInteractionHandler
                    .bindExtras(mItem, mChannel,
                            getShareHandler(),
                            mRoot,
                            false, properties);
        }
    }

    /**
     * Passes every like view, the data holder and the root to the binder so it can update the
     * count and animation in place; properties follow the same photo-mode rule as onShared.
     */
    private void onUpVoted() {
        if (mInteractionHandler != null) {
            PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
            if (isPhotoFrom) {
                properties.setProperty("photoFrom", "1");
            }
            mInteractionHandler
                    .bindFullItem(mItem, mChannel, mPosition,
                            getCommentHandler(),
                            getShareHandler(), mContext, mZanIcon,
                            mLottieZan,
                            mZanText, null, null, mRoot, mDataHolder, properties);
        }
    }

    /**
     * When the left add-space view is missing, the animation's margin is left untouched rather
     * than reset to 0.
     */
    private void updateHotLottiePositon() {
        if (ViewUtils.isVisible(mBottomBarLeftAddSpace)) {
            ViewUtils.setLeftMarginNoLayout(mHotPushAnimView, LEFT_ADD_SPACE_WIDTH);
        } else {
            if (mBottomBarLeftAddSpace != null) {
                ViewUtils.setLeftMarginNoLayout(mHotPushAnimView, 0);
            }
        }
    }

    /**
     * Returns without storing anything when the handlers aren't bound, so bindInteractionHandler
     * and bindOperatorHandler must come first. For example, a bar bound with no divider provider
     * keeps its previous item.
     */
    public void setData(Item item, String channel, int position) {
        if (!checkIsCanShow()) {
            return;
        }
        mChannel = channel;
        mItem = item;
        mPosition = position;
        // To take effect, setIsBlack must be called before the first setData, since the colour is
        // applied only on that call.
        if (!mHasSetZanSmallLottleColor && mLottieZan != null) {
            mInteractionHandler.playAnimation(mLottieZan, false, isBlack);
            mHasSetZanSmallLottleColor = true;
        }
        updateState();
    }

    /**
     * All three must be present: a binder, a host, and a divider provider from the host, which
     * getCommentHandler also returns.
     */
    public boolean checkIsCanShow() {
        return mInteractionHandler != null && mOperatorHandler != null
                && mOperatorHandler.getDividerProvider() != null;
    }

    /**
     * Either handler is null when no host is bound; the binder receives that null as the callback.
     */
    private ItemActionCallback getShareHandler() {
        if (mOperatorHandler != null) {
            return mOperatorHandler.getListHeaderHelper();
        }

        return null;
    }

    private ItemClickListener getCommentHandler() {

        return mOperatorHandler != null ? mOperatorHandler.getDividerProvider() : null;
    }

    /**
     * The add-space views are hidden first so the binder and updateZanVisibility can reveal them
     * again. The hot-push margin is computed last because it depends on the final visibility of
     * the left add-space.
     */
    public void updateState() {
        BehaviorViews.hideViews(mBottomBarLeftAddSpace, mBottomBarRightAddSpace);
        updateInteractionState();
        updateZanVisibility();
        updateHotLottiePositon();
    }

    /**
     * Clearing the reference after onDestroy makes a second call a no-op.
     */
    public void onListDestroy() {
        if (mTipDialog != null) {
            mTipDialog.onDestroy();
            mTipDialog = null;
        }
    }

    public void onListDetachedFromWindow() {
        if (mInteractionHandler != null) {
            mInteractionHandler.bindPayload(this);
        }
    }

    /**
     * Every event is forwarded to the binder first; the two code checks below add work only for
     * events whose key matches this item.
     */
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        if (mInteractionHandler != null) {
            mInteractionHandler.bindWriteBack(event,
                    isListShowing(),
                    mContext,
                    mItem,
                    mChannel,
                    mCommentText,
                    mSharedText,
                    mZanIcon,
                    mLottieZan,
                    mZanText,
                    mHotPushAnimView,
                    mClickablePushText, mTextDelegate, new ViewStateListener() {
                        @Override
                        public void onVisibilityChanged(boolean visible) {
                            // 此处无需处理
                        }
                    });
            // isEqualNonEmpty skips the bump when the item has no id. The count is increased as an
            // int and stored back as a string; for example 5 is stored as "6".
            if (event.getCode() == 11) {
                String id = ItemStaticMethod.safeGetId(mItem);
                if (StringUtil.isEqualNonEmpty(id, event.getKey())) {
                    // 分享数自增一
                    if (mItem.getRelation() != null && mItem.getRelation().item != null) {
                        int count = mItem.getRelation().item.getShareCountForInt();
                        mItem.getRelation().item.setShareCount(count + 1 + "");
                    }
                    // The share tip is shown only after a matching event, and only if the layout
                    // contains the share animation icon.
                    if (bottomBarWxEntrayAnimHelper != null) {
                        bottomBarWxEntrayAnimHelper.show();
                    }
                }
            } else if (event.getCode() == 34) {
                String eventKey = event.getKey();
                String key = ItemStaticMethod.safeGetId(mItem);
                // Unlike the branch above, this also refreshes when both ids are empty, which
                // includes a bar with no item yet.
                if (StringUtil.isSameOrBothEmpty(eventKey, key)) {
                    updateState();
                }
            }

        }
    }

    /**
     * Font styling runs here and not in init because applyFontStyle does nothing until a binder is
     * set.
     */
    public void bindInteractionHandler(ListItemBinder interactionHandler) {
        this.mInteractionHandler = interactionHandler;
        applyFontStyle(mZanText, mCommentText, mSharedText);
        if (mHotPushAnimView != null && mInteractionHandler != null) {
            FontRenderApplyKt.applyLottie(mHotPushAnimView);
        }
    }

    public void bindOperatorHandler(ListItemHost operatorHandler) {
        this.mOperatorHandler = operatorHandler;
    }

    @Nullable
    public ListItemHost getOperatorHandler() {
        return mOperatorHandler;
    }

    public void setHotPushAnimViewVisibility(boolean visibility) {
        ViewUtils.setVisibleOrGone(mHotPushAnimView, visibility);
    }

    @Nullable
    public ListPage getPageStatus() {
        return mPageStatus;
    }

    public void bindPageStatus(ListPage pageStatus) {
        this.mPageStatus = pageStatus;
    }

    /**
     * Refreshes only the comment count text for the given item, which may differ from mItem;
     * nothing happens without a binder.
     */
    public void updateCommentNum(Item item) {
        if (mInteractionHandler != null) {
            mInteractionHandler.bindStatus(item, mCommentText);
        }
    }

    /**
     * Rebinds the like icon, animation and text for the given item, then the like-text badge.
     */
    public void updateZanNum(Item item) {
        if (mInteractionHandler != null) {
            mInteractionHandler.bindHeader(item, mContext, mZanIcon, mLottieZan, mZanText);
            mInteractionHandler.bindBadge(item, mZanText);
        }
    }

    /**
     * Hands the like wrapper, its spacer and both add-space views, with the item and channel, to
     * BehaviorViews.updateVisibility to decide what shows.
     */
    public void updateZanVisibility() {
        BehaviorViews.updateVisibility(new BehaviorViews.Builder()
                .setItem(mItem)
                .setTitle(mChannel)
                .setCommentView(mZanWrapper)
                .setTagView(mZanWrapperSpace)
                .setTitleView(mBottomBarLeftAddSpace)
                .setExtraView(mBottomBarRightAddSpace));
    }

    /**
     * Runs only when checkIsCanShow passes and an item is set. The visibility listener given to
     * bindAvatarArea is the only place the share-tip animation starts, and only when canAddWxEntry
     * is set.
     */
    private void updateInteractionState() {
        if (checkIsCanShow()) {
            if (mItem == null) {
                return;
            }
            mInteractionHandler.bindAvatarArea(mItem, mChannel,
                    mHotPushAnimView,
                    mClickablePushArea,
                    mClickablePushAreaWrapper,
                    mClickablePushAreaWrapperSpace,
                    mBottomBarLeftAddSpace,
                    mBottomBarRightAddSpace,
                    mAnimationHelper,
                    mClickablePushText,
                    mTextDelegate, new ViewStateListener() {
                        @Override
                        public void onVisibilityChanged(boolean visible) {
                            if (canAddWxEntry) {
                                executeBottomBarWxEntryAnim();
                            }
                        }
                    });

            // After the push area, the remaining bind calls cover the like badge and views, the
            // comment count and icon, the share text and button, and finally the counters across
            // all of them.
            mInteractionHandler.bindBadge(mItem, mZanText);
            mInteractionHandler.bindHeader(mItem, mContext, mZanIcon, mLottieZan, mZanText);
            mInteractionHandler.bindStatus(mItem, mCommentText);
            mInteractionHandler.bindSubtitle(mItem, mContext, mCommentIcon, mCommentText);
            mInteractionHandler.bindTimeLabel(mItem, mSharedText);
            mInteractionHandler.bindFooter(mItem, mContext, mSharedButton, mSharedText);
            mInteractionHandler.bindCounters(mItem, mZanIcon,
                    mLottieZan, mZanText,
                    mSharedButton, mCommentIcon, mCommentText);
        }
    }

    public void setDataHolder(ListItemHolder dataHolder) {
        mDataHolder = dataHolder;
    }

    /**
     * The hot-push animation follows the bar: it is shown only when the bar becomes VISIBLE and
     * diffusion is enabled for the current item, and is otherwise GONE.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        boolean isShowHotVisibility = ListItemUtils.isDiffusionEnabled(mItem);

        if (visibility == View.VISIBLE && isShowHotVisibility) {
            ViewUtils.setVisibilityValue(mHotPushAnimView, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(mHotPushAnimView, View.GONE);
        }
    }

    public void setBottomBarClickCallBack(BottomBarClickCallBack bottomBarClickCallBack) {
        this.bottomBarClickCallBack = bottomBarClickCallBack;
    }


    public void setIsBlack(boolean black) {
        this.isBlack = black;
    }

    public void resetWXState() {
        if (bottomBarWxEntrayAnimHelper != null) {
            bottomBarWxEntrayAnimHelper.resetTips();
        }
    }

    /**
     * A null listener is allowed; executeBottomBarWxEntryAnim then falls back to opening the item
     * detail.
     */
    public void setCanAddWxEntry(boolean canAddWxEntry, View.OnClickListener clickListener) {
        this.canAddWxEntry = canAddWxEntry;
        this.clickListenerForWxEntry = clickListener;
    }

    public void setPhotoFrom(boolean photoFrom) {
        this.isPhotoFrom = photoFrom;
    }

    /**
     * Hands the binder the list item's root, the push area and this bar; the item counts as
     * forwarded only when it exists and is a forwarded weibo. afterClick is passed so the binder
     * can start the push tip animation.
     */
    public void onBottomIdleInScreen(RelativeLayout listItemRootView) {
        if (mInteractionHandler != null) {

            boolean isForwarded = mItem != null && mItem.isForwardedWeibo();
            mInteractionHandler.bindClickAction(mItem, mChannel,
                    isListShowing(),
                    isForwarded,
                    mContext,
                    listItemRootView,
                    mClickablePushArea,
                    this,
                    afterClick);
        }
    }

    public ListItemBinder getmInteractionHandler() {
        return mInteractionHandler;
    }

    public ListItemHost getmOperatorHandler() {
        return mOperatorHandler;
    }

    public ViewGroup getmRoot() {
        return mRoot;
    }

    /**
     * 适配黑色皮肤
     */
    public void applyBlackTheme() {
        // The like text uses the highlight colour only when the item's hot event is cached; all
        // other texts and icons take the bar text colour, and the like icon's colour is set
        // directly on the view.
        SkinHelper.setViewBackgroundRes(this, AttrRes2.bar_background);
        if (ListItemUtils.isHotEventCached(mItem)) {
            SkinHelper.setTextColorRes(mZanText, AttrRes2.zan_highlight_text);
        } else {
            SkinHelper.setTextColorRes(mZanText, AttrRes2.bar_text);
        }
        if (mZanIcon != null) {
            mZanIcon.setTextColor(getResources().getColor(AttrRes2.bar_text));
        }
        SkinHelper.setTextColorRes(mCommentText, AttrRes2.bar_text);
        SkinHelper.setTextColorRes(mCommentIcon, AttrRes2.bar_text);
        SkinHelper.setTextColorRes(mSharedText, AttrRes2.bar_text);
        SkinHelper.setTextColorRes(mSharedButton, AttrRes2.bar_text);
    }
}
