/*
 * Fills the header of an event detail page from a RankingDetailPageConfig and acts as a container,
 * injectable and host in the page framework. Data arrives through onPageDataUpdate, which applies
 * the header style and calls setData only when both a config and a DetailPageDataHolder are
 * present. setData chooses the immersive layout when head_style is 2 and the normal layout
 * otherwise. The normal path fills the title, related tags, emoji bubble, hot score and rank, and
 * either a description or a header news list; it then sets the palette callback before loading the
 * header image, so the image postprocessor can extract colors. Scroll progress reaches
 * onScrollPercentChange, which fades the top mask, swaps the mask background and forwards the
 * percent to a listener and to the header news list.
 */
package com.tencent.news.tag.biz.thing.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.res.ResourcesCompat;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.fresco.imagepipeline.request.BasePostprocessor;
import com.tencent.news.arch.page.DetailPageDataHolder;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.core.page.model.EventEmoji;
import com.tencent.news.core.page.model.PageSkinRes;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper;
import com.tencent.news.list.framework.lifecycle.TransmitLifecycleProvider;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.search.RankingDetailPageConfig;
import com.tencent.news.model.pojo.tag.RelateEventInfo;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.page.framework.HeaderStatus;
import com.tencent.news.page.framework.PageContainer;
import com.tencent.news.page.framework.PageContext2;
import com.tencent.news.page.framework.PageHost;
import com.tencent.news.page.framework.PageInjectable;
import com.tencent.news.page.framework.PageLifecycleDispatcher;
import com.tencent.news.page.framework.PageView;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.ChannelPageHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tag.module.TagDimens;
import com.tencent.news.tag.module.TagDrawables;
import com.tencent.news.tag.module.TagLayouts;
import com.tencent.news.tag.module.TagViewIds;
import com.tencent.news.tag.biz.discuss.view.DiscussEntranceView;
import com.tencent.news.tag.view.EmojiBubbleView;
import com.tencent.news.tag.view.NewsListWidget;
import com.tencent.news.tag.view.TagPageHeaderStyler;
import com.tencent.news.tag.view.tagbar.TagBarView;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.behavior.PaletteExtractor;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ColorUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmDefault;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * The layout is inflated in the constructor, so every child view below exists before any setter
 * runs; the view fields are looked up once there and reused by each data pass.
 */
public class ThingHeaderView extends FrameLayout implements PageContainer, PageInjectable, PageHost, TransmitLifecycleProvider {

    private TextView mDebugInfo;
    private TextView mHotScoreTextView;
    private TextView mHotRankInfoTextView;
    private EmojiBubbleView mEmojiBubbleView;
    private View mDiscussContainer;
    private View mHotScoreContainer;
    private AsyncImageView mHeaderBg;
    private View mLine;
    private View mMaskView;
    private TagBarView mTagEvent;
    private DiscussEntranceView mDiscussEntranceView;
    private NewsListWidget mHeaderNewsList;
    private RoundedLinearLayout mHeaderNewsListLayout;
    private View mBottomLayout;
    private View mBottomLayoutBg;
    private View mDescHolder;
    private View mDescLayout;
    private TextView mDescText;
    private RelativeLayout mHeaderDescLayout;
    private TextView tagName;
    /**
     * Non-null only after setPaletteCallback saw a header list with the remote switch on;
     * setHeaderImage reads it to decide whether to attach a palette postprocessor, so it has to be
     * set before the image loads.
     */
    @VisibleForTesting
    public PaletteExtractor.PaletteCallback mPaletteColorCallBack;
    private ThingPaletteColorBgView mPaletteColorView;
    private ViewGroup mTagEventContainer;
    private View mImageFullMask;
    private View mImageHalfMask;
    private View mHeaderMask;
    private RelativeLayout mExpandViewContainer;
    private ImageView mMaskTop;
    /**
     * Last percent passed to onScrollPercentChange and returned by getCollapsePercent; it stays 0
     * until the first scroll event.
     */
    private float mCollapsePercent;
    /**
     * Holds a single scroll listener; addPercentListener replaces any earlier one rather than
     * adding another.
     */
    private Function2<? super Integer, ? super Float, Unit> mListener;
    /**
     * Injected by onInjectPageModel; until then getNewsChannel yields an empty string.
     */
    private IChannelModel mPageChannelModel;
    /**
     * Stored at the start of every setData call. When true it changes the hot score top margin,
     * hides the rank tips and skips the desc bottom margin. onPageDataUpdate always passes false.
     */
    private boolean mIsMajorUpgradeEnabled;

    public ThingHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public ThingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs exactly once per instance, before any
     * data is bound.
     */
    public ThingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this FrameLayout as the parent, so each findViewById below searches this
        // header's own children.
        LayoutInflater.from(context).inflate(TagLayouts.thingHeaderView, this);
        mEmojiBubbleView = findViewById(TagViewIds.emojiBubble);
        mDiscussContainer = findViewById(TagViewIds.discussContainer);
        mHotScoreContainer = findViewById(TagViewIds.hotScoreContainer);
        mHotScoreTextView = findViewById(TagViewIds.hotScoreText);
        mHotRankInfoTextView = findViewById(TagViewIds.hotRankInfo);
        mBottomLayout = findViewById(ResIds.bottomLayout);
        mBottomLayoutBg = findViewById(TagViewIds.bottomLayoutBg);
        mPaletteColorView = findViewById(TagViewIds.paletteColorView);
        mDescLayout = findViewById(ResIds.descLayout);
        mDescText = findViewById(ResIds.descText);
        mHeaderNewsList = findViewById(TagViewIds.headerNewsList);
        mHeaderNewsListLayout = findViewById(TagViewIds.headerNewsListLayout);
        // Every holder the header list creates gets a LowPriorityBehavior. A MarginDividerBehavior
        // is set as its secondary behavior unless that slot already holds a LowPriorityBehavior.
        mHeaderNewsList.setDataHolderHandler(holder -> {
            holder.setBehavior(new LowPriorityBehavior());
            if (!(holder.getSecondaryBehavior() instanceof LowPriorityBehavior)) {
                holder.setSecondaryBehavior(new MarginDividerBehavior());
            }
        });
        mDescHolder = findViewById(TagViewIds.descHolder);
        mHeaderDescLayout = findViewById(ResIds.headerDescLayout);
        tagName = findViewById(ResIds.tagName);
        mTagEvent = findViewById(ResIds.tagEventBar);
        mTagEventContainer = findViewById(TagViewIds.tagEventContainer);
        mHeaderBg = findViewById(ResIds.headerBg);
        mImageFullMask = findViewById(TagViewIds.imageFullMask);
        mImageHalfMask = findViewById(TagViewIds.imageHalfMask);
        mDiscussEntranceView = findViewById(TagViewIds.discussEntrance);
        mExpandViewContainer = findViewById(ResIds.expandViewContainer);
        mMaskView = findViewById(TagViewIds.maskView);
        mDebugInfo = findViewById(ResIds.debugInfo);
        mLine = findViewById(ResIds.line);
        mHeaderMask = findViewById(ResIds.headerMask);
        mMaskTop = findViewById(ResIds.maskTop);
        // The collapsed-style top mask starts fully transparent; onScrollPercentChange raises its
        // alpha as the page scrolls, up to 0.9.
        mMaskTop.setAlpha(0f);
        SkinHelper.setViewBackgroundRes(mMaskTop, AttrRes2.headerMaskCollapsed);
    }

    /**
     * config must be non-null, since head_style is read before either path checks it. A head_style
     * of 2 selects the immersive layout; any other value, such as 0 or 1, selects the normal one.
     * The flag is stored first because both paths read it through adjustHotScoreContainer.
     */
    public void setData(RankingDetailPageConfig config, Item item, String channelId,
                        String eventSource, boolean isMarjorUpgradeEnabled) {
        mIsMajorUpgradeEnabled = isMarjorUpgradeEnabled;
        if (config.head_style == 2) {
            setImmersiveData(config, item, channelId, eventSource);
        } else {
            setNormalData(config, item, channelId, eventSource);
        }
    }

    private void setNormalData(RankingDetailPageConfig config, Item item, String channelId, String eventSource) {
        if (config == null) {
            return;
        }
        if (tagName != null) {
             tagName.setText(config.title == null ? "" : config.title);
             adaptTagNameFontSize();
        }

        // The first related event's basic info drives the tag bar binding and both margin choices
        // below. A null or empty relate_events list, or a null first entry, leaves it null.
        HotEvent hotEvent = null;
        if (config.relate_events != null && config.relate_events.size() > 0) {
            RelateEventInfo relateEventInfo = config.relate_events.get(0);
            if (relateEventInfo != null) {
                hotEvent = relateEventInfo.basic;
            }
        }
        // Runs before adjustTagBarContainerMargin, which reads the discussion entrance visibility
        // set here.
        setItemData(item, eventSource, config.relate_tags, config.relate_events);

        setTagBarViewData(config.relate_tags, hotEvent);

        adjustTagBarContainerMargin(config.emoji, hotEvent, config.desc);

        adjustEventTagViewMargin(config.emoji, hotEvent);

        setEmojiBubbleView(config, item, channelId);

        setHotScoreData(config.hotScore);
        setHotRankData(config.rankTips);
        adjustHotScoreContainer();

        // Debug builds only: shows the hot event's CMS id in the debug text when that id is
        // non-empty.
        if (AppUtil.isDebugMode() && config.hotEvent != null && !StringUtil.isEmpty(config.hotEvent.getCmsId())) {
            mDebugInfo.setText("id : " + config.hotEvent.getCmsId());
        }

        adaptDescMargin(config.desc);

        adaptBubbleViewTopMargin();

        // adaptDesc and adaptHeaderNewsList both write mDescHolder visibility and mBottomLayout's
        // top margin, so whichever runs second decides them. Brief style shows the desc as the
        // first list row; otherwise the list is hidden and the desc is shown as plain text.
        boolean hasList;
        if (config.showAsBriefStyle()) {
            adaptDesc("");
            hasList = adaptHeaderNewsList(config.desc, config.header_items);
        } else {
            hasList = adaptHeaderNewsList("", null);
            adaptDesc(config.desc);
        }
        // Must precede setHeaderImage, which builds the palette postprocessor only when
        // mPaletteColorCallBack is non-null.
        setPaletteCallback(hasList);
        setHeaderImage(SkinHelper.isDayMode() ? config.headImage : config.headImageNight);
    }

    /**
     * A valid emoji together with a hot event gives the event tag the emoji right margin; every
     * other combination uses the default margin.
     */
    private void adjustEventTagViewMargin(EventEmoji eventEmoji, HotEvent hotEvent) {
        int margin;
        if (eventEmoji != null && eventEmoji.isValid() && hotEvent != null) {
            margin = ResourceIds.eventTagEmojiMargin;
        } else {
            margin = ResourceIds.defaultMargin;
        }
        ViewUtils.setRightMarginFromDimen(mTagEvent.getEventTagView(), margin);
    }

    /**
     * The palette view is hidden here in every case. It becomes the callback only when a header
     * list is shown and the remote switch is on; otherwise the callback is cleared, so the next
     * setHeaderImage loads without palette extraction.
     */
    @VisibleForTesting
    public void setPaletteCallback(boolean hasList) {
        mPaletteColorView.setVisibility(GONE);
        if (hasList && RemoteValueConfig.isThingHeaderPaletteColorEnabled()) {
            mPaletteColorCallBack = mPaletteColorView;
        } else {
            mPaletteColorCallBack = null;
        }
    }

    /**
     * Hides the title/desc layout (INVISIBLE keeps its space), the tag bar container, the
     * discussion container and the divider line, and shows the desc holder before loading the
     * image and the list. mPaletteColorCallBack is not assigned on this path, so setHeaderImage
     * uses whatever value the field already holds.
     */
    private void setImmersiveData(RankingDetailPageConfig config, Item item, String channelId, String eventSource) {
        mHeaderDescLayout.setVisibility(View.INVISIBLE);
        mTagEventContainer.setVisibility(View.GONE);
        ViewUtils.setVisibleOrGone(mDiscussContainer, false);
        ViewUtils.setVisibleOrGone(mDescHolder, true);
        ViewUtils.setVisibleOrGone(mLine, false);
        mHeaderBg.setAspectRatio(1.7777778F);
        adjustHotScoreContainer();

        String headerImage = SkinHelper.isDayMode() ? config.headImage : config.headImageNight;
        setHeaderImage(headerImage);

        // Uses the overload that also keeps the list visible when only the item title is present,
        // and that takes the abstract row's title from the hot event.
        adaptHeaderNewsList(config, config.desc, item, config.header_items);
        setEmojiBubbleView(config, item, channelId);

        ViewUtils.setTopMarginFromDimen(mEmojiBubbleView, ResourceIds.immersiveBubbleTopMargin);
        ViewUtils.setHeightFromDimen(mDescHolder, ResourceIds.commonSpacing);

        float cornerSize = DimenUtils.getDimenFloat(ResourceIds.headerListCornerRadius);
        mHeaderNewsListLayout.setCornerRadius(cornerSize, cornerSize, 0f, 0f);

        // Runs after setHeaderImage, whose switchMaskState may have made the image masks visible;
        // hiding them here leaves them gone in immersive mode.
        ViewUtils.setVisibleOrGone(mHeaderMask, false);
        ViewUtils.setVisibleOrGone(mImageFullMask, false);
        ViewUtils.setVisibleOrGone(mImageHalfMask, false);
    }

    /**
     * The emoji-specific top margin applies only when there is no desc, the emoji is valid and
     * there is no hot event. For example, an empty desc with a valid emoji and a null hotEvent
     * gives emojiTagBarTopMargin, while any non-empty desc gives tagBarTopMargin.
     */
    private void adjustTagBarContainerMargin(EventEmoji eventEmoji, HotEvent hotEvent, String desc) {
        int marginTop;
        if (canShowDesc(desc)) {
            marginTop = TagDimens.tagBarTopMargin;
        } else if (eventEmoji != null && eventEmoji.isValid() && hotEvent == null) {
            marginTop = ResourceIds.emojiTagBarTopMargin;
        } else {
            marginTop = TagDimens.tagBarTopMargin;
        }

        // Reads the visibility that setItemData set; when the discussion entrance is gone, the
        // container gets a bottom spacing instead.
        if (mDiscussEntranceView != null && mDiscussEntranceView.getVisibility() == GONE) {
            ViewUtils.setBottomMarginFromDimen(mTagEventContainer, ResourceIds.commonSpacing);
        }
        ViewUtils.setTopMarginFromDimen(mTagEventContainer, marginTop);
    }

    /**
     * The postprocessor reads mPaletteColorCallBack when the decoded bitmap arrives, not when the
     * request is made, and samples the region from getPaletteRect.
     */
    private void setHeaderImage(String url) {
        BasePostprocessor processor = mPaletteColorCallBack != null ? new BasePostprocessor() {
            @Override
            public void process(Bitmap bitmap) {
                Rect rect = getPaletteRect();
                PaletteExtractor.extractPaletteInRegion(bitmap, mPaletteColorCallBack, rect);
            }
        } : null;
        // With no URL, shows the placeholder drawable, gives the palette view a default color if
        // it is the active callback, and hides the image masks.
        if (TextUtils.isEmpty(url)) {
            mHeaderBg.getHierarchy().setPlaceholderImage(ResourcesCompat.getDrawable(getResources(), TagDrawables.headerPlaceholder, null), ScalingUtils.ScaleType.FIT_X_CROP_Y);
            if (mPaletteColorView != null && mPaletteColorView == mPaletteColorCallBack) {
                mPaletteColorView.showDefaultBg(ColorUtils.parseColorSafe("#09A0FF"));
            }
            switchMaskState(false);
        } else {
            mHeaderBg.getHierarchy()
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y);
            // Loads the image as a large image with the optional postprocessor, then shows the
            // masks over it.
            mHeaderBg.setUrl(url, processor, false, ImageType.LARGE_IMAGE, null, null);
            switchMaskState(true);
        }
    }

    @NonNull
    @VisibleForTesting
    public Rect getPaletteRect() {
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = 100;
        rect.top = 80;
        rect.bottom = 100;
        return rect;
    }

    private void switchMaskState(boolean show) {
        if (show) {
            mImageFullMask.setVisibility(View.VISIBLE);
            mImageHalfMask.setVisibility(View.VISIBLE);
            // The half mask's height depends on the full mask's measured height, so it is set
            // during the next layout pass. For example, a 601px full mask gives 300px by integer
            // division. The listener removes itself, so it fires once per call.
            mImageHalfMask.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewUtils.setHeightValueLp(mImageHalfMask, mImageFullMask.getHeight() / 2);
                    mImageHalfMask.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            mImageFullMask.setVisibility(GONE);
            mImageHalfMask.setVisibility(GONE);
        }
    }

    /**
     * A null or empty tag list hides both the bar and its container. Otherwise the tags are
     * converted and bound together with the first related event and the page's news channel.
     */
    private void setTagBarViewData(List<RelateTagInfo> relateTagInfos, HotEvent hotEvent) {
        if (CollectionUtils.isEmpty(relateTagInfos)) {
            setTagBarViewVisibility(GONE);
        } else {
            mTagEvent.bindData(convertToTagList(relateTagInfos), hotEvent, getNewsChannel(), null, false);
            setTagBarViewVisibility(View.VISIBLE);
        }
    }

    private void setTagBarViewVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mTagEvent, visibility);
        ViewUtils.setVisibilityValue(mTagEventContainer, visibility);
    }

    /**
     * Keeps the input order and makes one entry per element from that element's basic info; a null
     * list yields null.
     */
    @Nullable
    private List<TagInfoItem> convertToTagList(@Nullable List<RelateTagInfo> list) {
        if (list != null) {
            List<TagInfoItem> tagInfoItems = new ArrayList<>();
            for (RelateTagInfo tag : list) {
                tagInfoItems.add(tag.basic);
            }
            return tagInfoItems;
        }
        return null;
    }

    /**
     * Shown only when the emoji is valid and the config has a non-empty event id. The bubble
     * container is looked up in this header's layout before binding, and start is called after
     * binding.
     */
    private void setEmojiBubbleView(RankingDetailPageConfig config, Item item, String channelId) {
        if (config.emoji != null && config.emoji.isValid() && !TextUtils.isEmpty(config.getEventId())) {
            mEmojiBubbleView.setVisibility(VISIBLE);
            mEmojiBubbleView.setContainer(findViewById(ResIds.bubbleContainer));
            mEmojiBubbleView.bindData(config.emoji, config.getEventId(), item, channelId);
            mEmojiBubbleView.start();
        } else {
            mEmojiBubbleView.setVisibility(GONE);
        }
    }

    /**
     * The visibility set here is read later by adjustTagBarContainerMargin. Because
     * shouldShowDiscussEntrance returns false, this method always hides the entrance.
     */
    private void setItemData(Item item, String codeId, List<RelateTagInfo> relate_tags, List<RelateEventInfo> relate_events) {
        if (shouldShowDiscussEntrance()) {
            mDiscussEntranceView.setItemData(item, codeId, getNewsChannel(),
                    relate_tags, relate_events);
            mDiscussEntranceView.setVisibility(VISIBLE);
        } else {
            mDiscussEntranceView.setVisibility(GONE);
        }
    }

    /**
     * Always makes the container visible. Its layout params must be RelativeLayout params, because
     * the cast is unchecked. The top margin depends on mIsMajorUpgradeEnabled, so setData has to
     * store the flag first.
     */
    private void adjustHotScoreContainer() {
        mHotScoreContainer.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) mHotScoreContainer.getLayoutParams()).topMargin = getResources()
                .getDimensionPixelSize(mIsMajorUpgradeEnabled ? ResourceIds.upgradedHotScoreTopMargin : ResourceIds.hotScoreTopMargin);
    }

    /**
     * The line count is known only after layout, so the size is chosen in a global layout
     * listener: more than one line selects tagNameTextSizeMultiLine, and one line selects
     * tagNameTextSize. The listener removes itself, so the relayout caused by the size change does
     * not trigger it again.
     */
    private void adaptTagNameFontSize() {
        tagName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tagName.getLineCount() > 1) {
                    ViewUtils.setTextSizePx(tagName, getResources().getDimensionPixelSize(ResourceIds.tagNameTextSizeMultiLine));
                } else {
                    ViewUtils.setTextSizePx(tagName, getResources().getDimensionPixelSize(ResourceIds.tagNameTextSize));
                }
                tagName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Null, empty and the literal "0" hide the score. Any other value is formatted by
     * StringUtil.formatCount and gets the "热度" suffix.
     */
    private void setHotScoreData(String hotScore) {
        if (!StringUtil.isEmpty(hotScore) && !("0").equals(hotScore)) {
            ViewUtils.setVisibleOrGone(mHotScoreTextView, true);
            String keyWord = StringUtil.formatCount(hotScore) + "热度";
            ViewUtils.setTextValue(mHotScoreTextView, keyWord);
        } else {
            ViewUtils.setVisibleOrGone(mHotScoreTextView, false);
        }
    }

    /**
     * Rank tips never show while the major upgrade is enabled, even when rankTips is non-empty.
     */
    private void setHotRankData(String rankTips) {
        if (!mIsMajorUpgradeEnabled && !StringUtil.isEmpty(rankTips)) {
            ViewUtils.setVisibleOrGone(mHotRankInfoTextView, true);
            ViewUtils.setTextValue(mHotRankInfoTextView, rankTips);
        } else {
            ViewUtils.setVisibleOrGone(mHotRankInfoTextView, false);
        }
    }

    /**
     * The layout params are captured now and changed once tagName is laid out: a multi-line title
     * gives the bubble commonSpacing as its top margin, and a single line gives bubbleTopMargin.
     */
    private void adaptBubbleViewTopMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEmojiBubbleView.getLayoutParams();
        tagName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineCount = tagName.getLineCount();
                params.topMargin = getResources().getDimensionPixelSize(lineCount > 1 ? ResourceIds.commonSpacing : ResourceIds.bubbleTopMargin);
                tagName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The desc layout's bottom margin is set only when the major upgrade is off. The top margin
     * always adds ImmersiveHelper.statusBarHeight so the layout starts below the status bar; its
     * base dimension depends on whether a desc exists.
     */
    private void adaptDescMargin(String abstractText) {
        if (!mIsMajorUpgradeEnabled) {
            int marginBottom = canShowDesc(abstractText) ? getResources().getDimensionPixelSize(ResourceIds.descBottomMargin) : getResources().getDimensionPixelSize
                    (ResourceIds.noDescBottomMargin);
            ((RelativeLayout.LayoutParams) mHeaderDescLayout.getLayoutParams()).bottomMargin = marginBottom;
        }
        if (shouldShowDiscussEntrance() && canShowDesc(abstractText)) {
            adaptViewInner(mHeaderDescLayout, getContext().getResources().getDimensionPixelSize(ResourceIds.discussDescTopMargin) + ImmersiveHelper.statusBarHeight);
            ViewUtils.setHeightFromDimen(mDescHolder, ResourceIds.descHolderHeight);
            ViewUtils.setTopMarginFromDimen(mDiscussEntranceView, ResourceIds.bubbleTopMargin);
        } else if (canShowDesc(abstractText)) {
            adaptViewInner(mHeaderDescLayout, getContext().getResources().getDimensionPixelSize(ResourceIds.descTopMargin) + ImmersiveHelper.statusBarHeight);
        } else {
            adaptViewInner(mHeaderDescLayout, getContext().getResources().getDimensionPixelSize(ResourceIds.noDescTopMargin) + ImmersiveHelper.statusBarHeight);
        }
    }

    /**
     * Sets an absolute top margin in pixels on the given view.
     */
    private void adaptViewInner(View header, int margin) {
        ViewUtils.setTopMargin(header, margin);
    }

    /**
     * Null or empty text hides the desc holder and layout and moves the bottom layout to the
     * default margin; non-empty text shows them and uses bottomLayoutTopMargin.
     */
    private void adaptDesc(String abstractText) {
        boolean visible = canShowDesc(abstractText);
        ViewUtils.setVisibleOrGone(mDescHolder, visible);
        ViewUtils.setVisibleOrGone(mDescLayout, visible);
        ViewUtils.setTextOrGone(mDescText, abstractText);
        if (visible) {
            ViewUtils.setTopMarginFromDimen(mBottomLayout, ResourceIds.bottomLayoutTopMargin);
        } else {
            ViewUtils.setTopMarginFromDimen(mBottomLayout, ResourceIds.defaultMargin);
        }
    }

    /**
     * 是否显示事件的描述内容
     */
    public boolean canShowDesc(String abstractText) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the desc;
        // whitespace-only text still counts as present.
        return !TextUtils.isEmpty(abstractText);
    }

    /**
     * 显示头部新闻列表，并在列表第一个自动插入一个抽象文本
     */
    public boolean adaptHeaderNewsList(String abstractText, @Nullable List<Item> extraData) {
        // When both the text and the extra items are empty, hides the list and holder, resets the
        // bottom margin and returns false; setPaletteCallback reads that as no list.
        if (StringUtil.isEmpty(abstractText) && CollectionUtils.isEmpty(extraData)) {
            ViewUtils.setVisibilityValue(mHeaderNewsList, View.GONE);
            ViewUtils.setVisibilityValue(mDescHolder, View.GONE);
            ViewUtils.setTopMarginFromDimen(mBottomLayout, ResourceIds.defaultMargin);
            ViewUtils.setVisibilityValue(mBottomLayoutBg, View.GONE);
            return false;
        } else {
            ViewUtils.setVisibilityValue(mHeaderNewsList, View.VISIBLE);
            ViewUtils.setVisibilityValue(mDescHolder, View.VISIBLE);
            ViewUtils.setRightMarginFromDimen(mHeaderNewsListLayout, ResourceIds.headerListSideMargin);
            ViewUtils.setLeftMarginFromDimen(mHeaderNewsListLayout, ResourceIds.headerListSideMargin);
            ViewUtils.setHeightFromDimen(mDescHolder, ResourceIds.descHolderHeight);
            ViewUtils.setTopMarginFromDimen(mBottomLayout, ResourceIds.bottomLayoutTopMargin);
            ViewUtils.setVisibilityValue(mBottomLayoutBg, View.VISIBLE);
            // The list is a fresh copy of extraData with a synthetic abstract row inserted at
            // index 0. For example, a desc plus two items gives three rows, with the desc first.
            List<Item> items = new ArrayList<>();
            CollectionUtils.addAllIfAny(items, extraData);
            if (!StringUtil.isEmpty(abstractText)) {
                Item abstractItem = new Item("thing_header_abstract");
                abstractItem.setTitle(abstractText);
                abstractItem.setAbstract(abstractText);
                abstractItem.setArticletype("thing_header_abstract");
                abstractItem.setPicShowType(130);
                // The abstract row takes the context info of the first real item; when there is
                // none, it takes the page info copied from the channel model's detail item, if one
                // exists.
                Item itemfirst = CollectionUtils.first(extraData);
                if (itemfirst != null) {
                    abstractItem.setContextInfo(itemfirst.getContextInfo());
                } else {
                    //扩展信息
                    Item detailItem = ChannelModelExtras.getDetailItem(mPageChannelModel);
                    if (detailItem != null) {
                        ListContextInfoBinder.copyPageInfo(detailItem, abstractItem);
                    }
                }
                items.add(0, abstractItem);
            }
            // Reports the list as element em_detail_header each time it is shown, before its data
            // is set.
            new ElementReporter.Builder().setElementWithId(mHeaderNewsList, "em_detail_header").report();
            mHeaderNewsList.setData(getNewsChannel(), items);
            return true;
        }
    }

    /**
     * 显示头部新闻列表，并在列表第一自动插入一个Abstract
     */
    public boolean adaptHeaderNewsList(RankingDetailPageConfig config, String abstractText, Item codeItem,
                                       @Nullable List<Item> extraData) {
        // codeItem must be non-null, because its title is read. The list stays visible when any of
        // the desc, the extra items or the item title is non-empty. If only the title is present,
        // no abstract row is inserted and the list receives just the extra items, which here are
        // none.
        if (StringUtil.isEmpty(abstractText) && CollectionUtils.isEmpty(extraData) && StringUtil.isEmpty(codeItem.getTitle())) {
            ViewUtils.setVisibilityValue(mHeaderNewsList, View.GONE);
            ViewUtils.setVisibilityValue(mDescHolder, View.GONE);
            ViewUtils.setTopMarginFromDimen(mBottomLayout, ResourceIds.defaultMargin);
            ViewUtils.setVisibilityValue(mBottomLayoutBg, View.GONE);
            return false;
        } else {
            ViewUtils.setTopMarginFromDimen(mBottomLayout, ResourceIds.immersiveBottomLayoutTopMargin);
            ViewUtils.setVisibilityValue(mBottomLayoutBg, View.VISIBLE);
            ViewUtils.setVisibilityValue(mHeaderNewsList, View.VISIBLE);
            List<Item> items = new ArrayList<>();
            CollectionUtils.addAllIfAny(items, extraData);
            // The abstract row appears when a desc exists or the hot event has a title. Its title
            // comes only from the hot event, and its abstract is set to the desc even when that is
            // empty.
            if (!StringUtil.isEmpty(abstractText) || (config.hotEvent != null
                    && !StringUtil.isEmpty(config.hotEvent.title))) {
                Item abstractItem = new Item("thing_header_abstract");
                if (config.hotEvent != null && !StringUtil.isEmpty(config.hotEvent.title)) {
                    abstractItem.setTitle(config.hotEvent.title);
                }
                abstractItem.setAbstract(abstractText);
                abstractItem.setArticletype("thing_header_abstract");
                abstractItem.setPicShowType(9205);

                // Attaches the first related event and all related tags to the abstract row, using
                // the same first-event lookup as setNormalData.
                HotEvent hotEvent = null;
                if (config.relate_events != null && config.relate_events.size() > 0) {
                    RelateEventInfo relateEventInfo = config.relate_events.get(0);
                    if (relateEventInfo != null) {
                        hotEvent = relateEventInfo.basic;
                    }
                }
                abstractItem.setHotEvent(hotEvent);
                abstractItem.setRelate_taginfos(config.relate_tags);
                Item itemfirst = CollectionUtils.first(extraData);
                if (itemfirst != null) {
                    abstractItem.setContextInfo(itemfirst.getContextInfo());
                } else {
                    //扩展信息
                    Item detailItem = ChannelModelExtras.getDetailItem(mPageChannelModel);
                    if (detailItem != null) {
                        ListContextInfoBinder.copyPageInfo(detailItem, abstractItem);
                    }
                }
                items.add(0, abstractItem);
            }

            new ElementReporter.Builder().setElementWithId(mHeaderNewsList, "em_detail_header").report();
            mHeaderNewsList.setData(getNewsChannel(), items);
            return true;
        }
    }

    /**
     * Returns an empty string until a channel model is injected.
     */
    private String getNewsChannel() {
        return mPageChannelModel != null ? mPageChannelModel.getNewsChannel() : "";
    }

    /**
     * Returns false, so setItemData hides the discussion entrance and adaptDescMargin always takes
     * one of its non-discussion branches.
     */
    private boolean shouldShowDiscussEntrance() {
        return false;
    }

    public View getGradientMaskView() {
        return mHeaderMask;
    }

    /**
     * Sets the divider line's top margin to the given dimension without the status bar offset;
     * adaptView below adds ImmersiveHelper.statusBarHeight to lineTopMargin instead.
     */
    @Override
    public void resetView(@DimenRes int lineTopMarginDimensId) {
        adaptViewInner(mLine, getResources().getDimensionPixelSize(lineTopMarginDimensId));
    }

    @Override
    public void adaptView() {
        adaptViewInner(mLine, getResources().getDimensionPixelSize(ResourceIds.lineTopMargin) + ImmersiveHelper.statusBarHeight);
    }

    @NotNull
    public ImageView getMask() {
        return mMaskTop;
    }

    @Override
    public float getCollapsePercent() {
        return mCollapsePercent;
    }

    @Nullable
    @Override
    public AsyncImageView getHeaderBg() {
        return mHeaderBg;
    }

    /**
     * Removes any earlier expand views before adding the child; addExpandView appends without
     * clearing.
     */
    @Override
    public void addExpandViewAndClearOthers(@NonNull View child, @NonNull ViewGroup.LayoutParams params) {
        mExpandViewContainer.removeAllViews();
        mExpandViewContainer.addView(child, params);
    }

    @Override
    public void addPercentListener(@NonNull Function2<? super Integer, ? super Float, Unit> listener) {
        mListener = listener;
    }

    @Override
    public void onScrollPercentChange(int scrollY, float percent) {
        if (mListener != null) {
            mListener.invoke(scrollY, percent);
        }
        // The alpha follows the percent but is capped at 0.9; for example, 0.5 gives 0.5 and 1.0
        // gives 0.9.
        mMaskTop.setAlpha(Math.min(percent, 0.9f));
        // On every call, switches the mask to the collapsed background at 0.95 and above, and back
        // to the expanded background below that.
        changeHeaderMode(percent >= 0.95f);
        mCollapsePercent = percent;
        mHeaderNewsList.onScrollPercentChange(scrollY, percent);
    }

    private void changeHeaderMode(boolean isBlack) {
        SkinHelper.setViewBackgroundRes(mMaskView, isBlack ? AttrRes2.headerMaskCollapsed : AttrRes2.headerMaskExpanded);
    }

    @Override
    public void onInjectPageContext(@NonNull PageContext2 pageContext) {

    }

    /**
     * Stored for getNewsChannel and the detail item lookups; it must arrive before data if the
     * channel is to be non-empty.
     */
    @Override
    public void onInjectPageModel(@NonNull IChannelModel model) {
        mPageChannelModel = model;
    }

    @Override
    public void onPageDataUpdate(boolean isSuccess, Object data) {
        RankingDetailPageConfig config = null;
        if (data instanceof RankingDetailPageConfig) {
            config = (RankingDetailPageConfig) data;
        }
        final DetailPageDataHolder holder = ChannelPageHelper.getPageModel(mPageChannelModel,
                DetailPageDataHolder.class);
        // The style is applied before binding; its second argument is true on failure or when the
        // data is not a RankingDetailPageConfig.
        TagPageHeaderStyler.applyHeaderStyle(this, !(isSuccess && config != null));
        // Nothing is bound without the page's DetailPageDataHolder, even when the config parsed.
        // The event source is fixed to "event" and the major upgrade flag to false.
        if (config != null && holder != null) {
            setData(config, ChannelModelExtras.getDetailItem(holder),
                    ChannelModelExtras.getDetailChannelId(holder), "event", false);
        }
    }

    @Override
    public void applyPageSkin(@NonNull PageSkinRes pageSkinRes) {

    }

    @Override
    public void setStatusBar(@NonNull View statusBar) {

    }

    @Override
    public void setTitleBar(@NonNull PageView pageView) {

    }

    @Nullable
    @Override
    public View getHangingView() {
        return null;
    }

    @Override
    public boolean pageOnKeyDown(int keyCode, @Nullable KeyEvent event) {
        return false;
    }

    @Override
    public boolean pageOnKeyUp(int keyCode, @Nullable KeyEvent event) {
        return false;
    }

    /**
     * Only the header news list is exposed as an observer for the lifecycle calls this provider
     * passes on.
     */
    @NotNull
    @Override
    public List<Object> getTransmitLifecycleObservers() {
        return Collections.singletonList(mHeaderNewsList);
    }

    @Nullable
    @Override
    public String getViewFrom() {
        return "thing_header";
    }

    public void notifyStatusChanged(@NotNull HeaderStatus status) {
    }

    /**
     * Show, hide and the page lifecycle calls further down go through PageLifecycleHelper with
     * this view as the source.
     */
    @Override
    public void onShow() {
        PageLifecycleHelper.dispatchShow(this);
    }

    @Override
    public void onHide() {
        PageLifecycleHelper.dispatchHide(this);
    }

    @Override
    public int getHeaderOffset() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean hangWithoutTopNavBar() {
        return false;
    }

    @Override
    public int getHangingHeight() {
        return 0;
    }

    @Override
    public void forbidBottomDivider(boolean b) {

    }

    /**
     * Forwards to PageHost's default implementation; the other forwarding data and fetch overrides
     * below do the same.
     */
    @Override
    public void onSubListDataUpdate(boolean isSuccess, boolean hasMore, @NonNull List<? extends Item> items,
                                    @Nullable Object extra, int pageIndex) {
        PageHost.super.onSubListDataUpdate(isSuccess, hasMore, items, extra, pageIndex);
    }

    @Override
    public void onInitView(@NonNull View view) {
        PageLifecycleHelper.dispatchInitView(this, view);
    }

    @Override
    public void onParsePageIntent(@NonNull Intent intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent);
    }

    @Override
    public void onPageCreateView() {
        PageLifecycleHelper.dispatchPageCreateView(this);
    }

    @Override
    public void onPageDestroyView() {
        PageLifecycleHelper.dispatchPageDestroyView(this);
    }

    @Override
    public void onStructPageDataUpdate(boolean isSuccess, @Nullable Object extra) {
        PageHost.super.onStructPageDataUpdate(isSuccess, extra);
    }

    @Override
    public void onTabDataReady(@NonNull List<? extends IChannelModel> channelList, String currentChannelKey,
                               boolean isOpenedWithSubChannel) {
        PageHost.super.onTabDataReady(channelList, currentChannelKey, isOpenedWithSubChannel);
    }

    @Override
    public void onAllDataReady(@Nullable Object currentList, @Nullable Object sectionData) {
        PageHost.super.onAllDataReady(currentList, sectionData);
    }

    @Override
    public void onScrollToSection(@NonNull String dstChannelKey) {

    }

    @Override
    public void onExpandCatalogue() {

    }

    @Override
    public void onMainListDataUpdate(boolean isSuccess, @Nullable Object extra) {
        PageHost.super.onMainListDataUpdate(isSuccess, extra);
    }

    @Override
    public void onScrollToSubTab() {

    }

    @Override
    public void onStartFetchMainListData(int pageIndex) {
        PageHost.super.onStartFetchMainListData(pageIndex);
    }

    @Override
    public void onStartFetchPageData() {
        PageHost.super.onStartFetchPageData();
    }

    @Override
    public void addExpandView(@NonNull View child, @NonNull ViewGroup.LayoutParams params) {
        mExpandViewContainer.addView(child, params);
    }

    @Override
    @JvmDefault
    public boolean hasNoStatus() {
        return PageContainer.super.hasNoStatus();
    }

}
