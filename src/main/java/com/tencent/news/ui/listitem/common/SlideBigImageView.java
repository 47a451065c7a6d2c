/*
 * A list-item view that inflates a layout chosen by the subclass into itself, looks up its child
 * views, and fills them from an Item on each setItemData call. That call binds the image through
 * an image-binding behavior, then the label or live badge, title, pay badge, description line with
 * its icon and ad tag, guest info, play icon, corner label and live tip. The bound item and
 * channel id are kept in mItem and mChannelId, which refreshTextStyle, write-back events, list
 * show and hide, and checkVideoData read later, so those act on whatever was bound last. Every
 * constructor runs init, which calls getLayoutId and type before a subclass constructor body runs,
 * so overrides of those must not read subclass fields.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.font.api.service.PaintFontMetricsApplyKt;
import com.tencent.news.gallery.common.GalleryLabelHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.ui.behavior.ListItemBehaviorProvider;
import com.tencent.news.tad.business.ui.controller.AdViewControllerFactory;
import com.tencent.news.ui.component.ComponentDrawables;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemTitleColor;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior;
import com.tencent.news.ui.listitem.behavior.WeiboGuestBinder;
import com.tencent.news.ui.listitem.view.HotNewsLiveBottomTipView;
import com.tencent.news.ui.listitem.view.cornerlabel.ModuleCornerLabel;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.view.PlayButtonView;
import com.tencent.news.video.view.coverview.CoverImageBinder;
import com.tencent.news.Drawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;

/**
 * 列表adapter中item view封装
 */
public abstract class SlideBigImageView extends RelativeLayout implements ListAttachListener,
        WriteBackEventListener, VideoHost, ListItemView {

    public Context mContext;
    /**
     * Holds the result of inflating with this view as root, which Android attaches and returns, so
     * mRoot is this view.
     */
    public View mRoot;
    /**
     * Receives the child view in attachVideoView.
     */
    public ViewGroup mVideoContainer;
    /**
     * Width is set by setParentViewWidth; null when the layout lacks it, which that method
     * tolerates.
     */
    public ViewGroup mParentView;
    public AsyncImageView mImage;
    public ModuleCornerLabel mCornerLabel;
    public TextView mTitle;
    public TextView mBottomInfo;
    public ImageView mBottomInfoIcon;
    public TextView mSpecialIcon;
    /**
     * Shown only when the item's pay flag equals 1, otherwise GONE.
     */
    private TextView mVipIcon;
    public PlayButtonView mVideoIcon;
    /**
     * Visible only for IStreamItem items; also the view an ad controller is built around in
     * bindDislikeHandler.
     */
    private View mAdView;
    /**
     * Not looked up in init; setLabel hides it when a gallery label is applied.
     */
    public LiveStatusView mLiveStatus;

    /**
     * Optional; gets the item only when the layout contains it.
     */
    private HotNewsLiveBottomTipView mLiveTipView;
    /**
     * Last bound item; null until setItemData receives a non-null item.
     */
    public Item mItem;
    public String mChannelId;
    /**
     * Created at most once, on the first bindDislikeHandler call that finds the factory service,
     * then reused.
     */
    private AdViewControllerFactory.AdController mAdCommonUiController;
    /**
     * Chosen on each bind by initImageBehavior; stays null while needBindImage returns false, so
     * onListShow and onListHide then load nothing.
     */
    public ImageBindingBehavior<Item> mImageBehavior;
    public ViewGroup mUserViewWrapper;
    /**
     * Created lazily by getUserBehavior around mUserViewWrapper.
     */
    private WeiboGuestBinder mUserBehavior;

    /**
     * Each constructor runs init right after the RelativeLayout constructor, so child views exist
     * before any setItemData call.
     */
    public SlideBigImageView(Context context) {
        super(context);
        init(context);
    }

    public SlideBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideBigImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public boolean showVideoIcon(Item item) {
        // True only for a non-null item that is a video-type list item or video content.
        return item != null && (ListItemUtils.isVideoTypeItem(item) || ItemClassifier.isVideoContent(item));
    }

    public void updateVideoIconVisibility(Item item) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        ViewUtils.setVisibility(mVideoIcon, showVideoIcon(item) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 微博条目禁止展示话题标题
     */
    private void forbidWeiBoShowTopicTitle(@NonNull Item item) {
        if (item.isWeiBo()) {
            item.setForbidShowTopicTitle("1");
        }
    }

    private boolean forbidShowCornerLabel(Item item) {
        // A null item returns false, so the corner label is then still shown if the view exists.
        return item != null && item.isWeiBo();
    }

    private void setCornerLabelData(Item item) {
        // The label is shown and fed data only when the view exists and the item is not Weibo;
        // otherwise it is hidden.
        if (mCornerLabel != null && !forbidShowCornerLabel(item)) {
            ViewUtils.setVisible(mCornerLabel, true);
            mCornerLabel.setData(item);
        } else {
            ViewUtils.setVisible(mCornerLabel, false);
        }
    }

    /**
     * Overrides returning false make setItemData hide the image as INVISIBLE and skip creating an
     * image behavior.
     */
    public boolean needBindImage() {
        return true;
    }

    public void init(Context context) {
        mContext = context;

        mRoot = RelativeLayout.inflate(getContext(), getLayoutId(), this);

        mParentView = (ViewGroup) mRoot.findViewById(ResIds.slideParentLayout);
        mVideoContainer = (ViewGroup) mRoot.findViewById(ResIds.slideVideoContainer);
        mImage = (AsyncImageView) mRoot.findViewById(ResIds.slideImage);
        mTitle = (TextView) mRoot.findViewById(ResIds.slideTitle);
        mBottomInfo = (TextView) mRoot.findViewById(ResIds.slideBottomInfo);
        mBottomInfoIcon = (ImageView) mRoot.findViewById(ResIds.slideBottomInfoIcon);
        mSpecialIcon = (TextView) mRoot.findViewById(ResIds.slideSpecialIcon);
        mVipIcon = (TextView) mRoot.findViewById(ResIds.slideVipIcon);
        mVideoIcon = (PlayButtonView) mRoot.findViewById(ResIds.slideVideoIcon);
        mAdView = mRoot.findViewById(ResIds.adTag);
        mUserViewWrapper = (ViewGroup) mRoot.findViewById(ResIds.userViewWrapper);
        mLiveTipView = (HotNewsLiveBottomTipView) mRoot.findViewById(ResIds.slideLiveTip);
        // Must run after mRoot is set because it looks the label up there; density adaptation then
        // scales the play icon.
        initCornerLabel();
        adaptDensity();
    }

    public void adaptDensity() {
        ViewScaleKt.adaptView(mVideoIcon);
    }

    private WeiboGuestBinder getUserBehavior() {
        if (mUserBehavior == null) {
            mUserBehavior = new WeiboGuestBinder(mUserViewWrapper);
        }
        return mUserBehavior;
    }

    private void initCornerLabel() {
        mCornerLabel = (ModuleCornerLabel) mRoot.findViewById(ResIds.cornerLabel);
        if (mCornerLabel != null) {
            // The show type comes from type(), 1 unless a subclass overrides it.
            mCornerLabel.setShowType(type());
        }
    }

    public int type() {
        return 1;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public boolean checkVideoData(Item item) {
        // False before the first bind because mItem is still null.
        return mItem != null && mItem.equals(item);
    }

    public void setTitle(Item item) {
        ViewUtils.setText(mTitle, getItemTitle(item));
        // refreshTextStyle reads mItem and mChannelId, not the argument, so the title colour
        // follows the last item passed to setItemData.
        refreshTextStyle();
    }

    public void setViewUpLabelStatus(Item item) {
        // Text and background are cleared first so a gallery label from an earlier bind does not
        // linger when this badge is reused.
        ViewUtils.setText(mSpecialIcon, "");
        SkinHelper.setViewBackgroundRes(mSpecialIcon, 0);
        // A positive resource id means a live-status drawable exists; zero or below hides the
        // badge and clears its drawable.
        int resId = ListItemUtils.getRoseLiveStatusCode(item);
        if (resId > 0) {
            ViewUtils.setVisibility(mSpecialIcon, View.VISIBLE);
            ThemeViewSet.setDrawablesSimple(mSpecialIcon, resId, 4096, 0);
        } else {
            ViewUtils.setVisibility(mSpecialIcon, View.GONE);
            ThemeViewSet.setDrawablesSimple(mSpecialIcon, 0, 4096, 0);
        }
    }

    public void setLabel(Item item) {
        // When the gallery helper reports it applied a label, the badge is shown with no drawable
        // and the live status is hidden; otherwise the live-status badge logic decides.
        if (GalleryLabelHelper.apply(getContext(), mSpecialIcon, item, false)) {
            ViewUtils.setVisibility(mSpecialIcon, View.VISIBLE);
            ThemeViewSet.setDrawablesSimple(mSpecialIcon, 0, 4096, 0);
            ViewUtils.setVisible(mLiveStatus, false);

        } else {
            setViewUpLabelStatus(item);
        }
    }

    @Override
    public void setParentViewWidth(int width) {
        if (mParentView != null) {
            LayoutParams layoutParams = null;
            // Existing RelativeLayout params are kept and only their width changes; any other
            // params type is replaced by new params with WRAP_CONTENT height.
            if (mParentView.getLayoutParams() instanceof LayoutParams) {
                layoutParams = (LayoutParams) mParentView.getLayoutParams();
                layoutParams.width = width;
            } else {
                layoutParams = new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mParentView.setLayoutParams(layoutParams);
        }
    }

    public void setDescInfo() {
        // Re-renders from the last bound item; does nothing before the first bind.
        setDescInfo(mItem);
    }

    public void setDescInfo(Item item) {
        if (item == null) {
            return;
        }
        // The icon depends on the computed text, and the text view is shown only when that text is
        // non-empty.
        String desc = getDescText(item);
        setDescIcon(item, desc);
        ViewUtils.setText(mBottomInfo, desc);
        ViewUtils.setVisible(mBottomInfo, !StringUtil.isEmpty(desc));
        SkinHelper.setTextAppearanceRes(mBottomInfo, getBottomInfoTextSize());
        if (mBottomInfo != null) {
            PaintFontMetricsApplyKt.applyTextFont(mBottomInfo);
        }
        // The ad tag is updated even when the description is empty.
        setAdTag(item);
    }

    public String getDescText(Item item) {
        String remoteText = ListItemUtils.getRemoteValueText();
        // Ads get an empty description, which hides both the bottom text and its icon.
        if (item.isAdvert()) {
            return "";
        }
        return generateItemDesc(item, remoteText, true);
    }

    public String generateItemDesc(Item item, String remoteText, boolean addHotValue) {
        // getDescText passes addHotValue as true; subclasses can override to build different text.
        return ListItemUtils.getDescTextNoExtra(item, remoteText, addHotValue);
    }

    public int getBottomInfoTextSize() {
        return ListItemUtils.getTimelineWidthPx();
    }

    private void setDescIcon(Item item, String desc) {
        // The icon needs both a non-empty description and the classifier's approval; otherwise it
        // is hidden.
        if (!TextUtils.isEmpty(desc) && ItemClassifier.needDescIcon(item)) {
            ViewUtils.setImageResource(mBottomInfoIcon, ComponentDrawables.descIcon);
            ViewUtils.setVisible(mBottomInfoIcon, true);
        } else {
            ViewUtils.setVisible(mBottomInfoIcon, false);
        }
    }

    private void setAdTag(Item item) {
        if (mAdView == null) {
            return;
        }
        if (item instanceof IStreamItem) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    private void setUserView(Item item) {
        getUserBehavior().bindGuestInfo(item, mChannelId);
    }

    public CharSequence getItemTitle(Item item) {
        return ListItemUtils.getDescContent(item);
    }

    @Override
    public void setItemData(Item item, String channelId) {
        // A null item is ignored and the previous binding stays in place.
        if (item == null) {
            return;
        }
        mItem = item;
        mChannelId = channelId;

        // Mutates the item itself, so Weibo items carry the forbid flag before the title and
        // description are computed.
        forbidWeiBoShowTopicTitle(item);

        if (needBindImage()) {
            // A fresh behavior is chosen before binding because the choice depends on whether this
            // item is an ad stream item.
            initImageBehavior(item);
            mImageBehavior.bindImage(mImage, item, channelId);
            ViewUtils.setVisibility(mImage, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mImage, View.INVISIBLE);
        }
        // Colours are applied before setLabel and setTitle; refreshTextStyle may then override the
        // title colour.
        SkinHelper.setTextColorRes(mBottomInfo, getBottomInfoTextColorRes());
        SkinHelper.setTextColorRes(mSpecialIcon, com.tencent.news.res.ResColors.attrGroup4Sub11);
        setLabel(item);
        setTitle(item);
        if (item.getIsPay() == 1) {
            ThemeViewSet.setDrawablesSimple(mVipIcon, Drawables.payVipIcon, 4096, 0);
            ViewUtils.setVisibility(mVipIcon, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mVipIcon, View.GONE);
        }

        setDescInfo(item);
        setUserView(item);
        updateVideoIconVisibility(item);
        setCornerLabelData(item);
        if (mLiveTipView != null) {
            mLiveTipView.setData(item);
        }
    }

    public void initImageBehavior(Item item) {
        ListItemBehaviorProvider provider = Services.get(ListItemBehaviorProvider.class);
        // Ad stream items use the provider's behavior when that service is registered; everything
        // else gets a new LargeImageBehavior.
        if (provider != null && item instanceof IStreamItem) {
            mImageBehavior = provider.getBehavior();
        } else {
            mImageBehavior = new LargeImageBehavior();
        }
    }

    @ColorRes
    public int getTitleTextColorRes() {
        return com.tencent.news.res.ResColors.attrGroup4Sub11;
    }

    @ColorRes
    public int getBottomInfoTextColorRes() {
        return com.tencent.news.res.ResColors.attrGroup4Sub11;
    }

    public void refreshTextStyle() {
        // A false return means no special title colour applied, so the default colour resource is
        // used.
        if (!ListItemTitleColor.applyTitleColor(mTitle, mItem, mChannelId)) {
            SkinHelper.setTextColorRes(mTitle, getTitleTextColorRes());
        }
        int titleSize = ClientExpHelper.getHotNewsItemTitleTextSize();
        // A positive size is read as dp and converted, for example 18 becomes dpToPx(18); zero or
        // below keeps the current title size.
        if (titleSize > 0) {
            SkinHelper.setTextAppearanceRes(mTitle, AdaptStrategy.DensityUtils.dpToPx(titleSize));
        }
    }

    @Override
    public void onSelected(int versionId) {

    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        // For audio-related events the runnable refreshes the description and marks the item read.
        ListItemUtils.applyAlterToAudioEvent(event, mItem, new Runnable() {
            @Override
            public void run() {
                setDescInfo(mItem);
                NewsReadStore.markItemRead(mItem);
            }
        });

        // The checks short-circuit: once one returns true the rest are not called, and the
        // description is refreshed once.
        if (ListItemUtils.applyTopicJoinEvent(event, mItem)
                || ListItemUtils.applyCommentEvent(event, mItem)
                || ListItemUtils.applyReplyEvent(event, mItem)
                || ListItemUtils.applyHotPushEvent(event, mItem)
                || ListItemUtils.applyShareCountEvent(event, mItem)
                || ListItemUtils.applyReadCountEvent(event, mItem)) {
            setDescInfo(mItem);
        }
    }

    @Override
    public boolean checkSelectedItem(Item item) {
        // This view never reports an item as selected.
        return false;
    }

    @Override
    public void attachVideoView(View childView) {
        int width = mVideoContainer.getWidth();
        int height = mVideoContainer.getHeight();
        // Before layout the container reports 0 by 0, so MATCH_PARENT is used; after layout, say
        // 1080 by 608, the child gets that fixed size.
        if (width > 0 && height > 0) {
            ViewUtils.addChildView(mVideoContainer, childView, new ViewGroup.LayoutParams(width, height));
        } else {
            ViewUtils.addChildView(mVideoContainer, childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    @Nullable
    @Override
    public CoverImageBinder getCoverImageProvider() {
        return VideoCoverProviders.getCoverImageProvider(this);
    }

    public void bindDislikeHandler(Item item, ListItemHost listHost) {
        // Only ad stream items with an ad tag view get a controller; if the factory service is
        // missing, the controller stays null and creation is retried on the next call.
        if (item instanceof IStreamItem && mAdView != null) {
            if (mAdCommonUiController == null) {
                mAdCommonUiController = Services.getMayNull(AdViewControllerFactory.class,
                        (f) -> f.createController(mAdView)
                );
            }
            if (mAdCommonUiController != null) {
                mAdCommonUiController.setClickListener((IStreamItem) item, null);
                mAdCommonUiController.bind(listHost, null, null);
            }
        }

    }

    @Override
    public void onListShow(RecyclerView list, String logTag) {
        // Image loading on show and fallback on hide both go through the behavior from the latest
        // bind and use mItem.
        if (mImageBehavior != null) {
            mImageBehavior.loadImage(list, logTag, mImage, mItem);
        }
    }

    @Override
    public void onListHide(RecyclerView list, String logTag) {
        if (mImageBehavior != null) {
            mImageBehavior.loadImageFallback(list, logTag, mImage, mItem);
        }
    }

    /**
     * The remaining list lifecycle callbacks do nothing in this class.
     */
    @Override
    public void onListDestroy(RecyclerView list, String logTag) {
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView list, String logTag, int height) {
    }

    @Override
    public void onListScrollStateChanged(RecyclerView list, String logTag, int state) {
    }

    @Override
    public void onListScrollStateIdle(RecyclerView list, String logTag) {
    }

    @Override
    public void onListScrolled(RecyclerView list, String logTag, int dx, int dy) {
    }

}
