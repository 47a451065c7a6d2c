/*
 * Extends a sliding big-image list item with a hot-spot module header: a logo image, a corner
 * title, an optional look-more entry and a bottom image shadow. setItemData lets the parent bind
 * the item first, then shows or hides each of these per item. init fills the view fields from
 * mRoot and, when the layout has a marquee view, asks the service registry for a hot-trace
 * controller. When that controller exists, it follows list show and hide and takes over the
 * description area for hot-trace items. The title is bound through a lazily created behavior
 * anchored to the live-status view.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.AttrResIds;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutIds;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.hot.service.HotListLifecycle;
import com.tencent.news.hot.service.HotListLifecycleFactory;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior;
import com.tencent.news.ui.view.TextMarqueeView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.UpLabelBehavior;
import com.tencent.news.video.view.coverview.CoverImageBinder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action0;

// 滑动大图列表项基类
public class SlideBigImageViewBase extends SlideBigImageView {

    public static final float MAX_MASK_COLOR_V = 0.5f;

    /**
     * Looked up from mRoot in init and null when the layout lacks the view; setHotSpotModuleImage
     * checks it before touching its layout params.
     */
    public AsyncImageView mHotSpotLogo;
    public TextView mHotSpotLogoTitle;
    public View mHotSpotLookMore;
    public View mImageBottomMask;

    /**
     * 热点追踪的controller
     */
    @Nullable
    private HotListLifecycle mHotTraceController;

    /**
     * Read in setItemData and captured by the listener at bind time, so an action set after
     * binding only takes effect on the next bind.
     */
    private Action0 mLookMoreBtnClick; // 查看更多按钮点击事件响应
    /**
     * Filled lazily by getTitleBehavior; because it is public, a value assigned beforehand is used
     * instead of createTitleBehavior.
     */
    public TitleTextBehavior mTitleBehavior;

    public SlideBigImageViewBase(Context context) {
        super(context);
    }

    public SlideBigImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBigImageViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.C007;
    }

    @Override
    public int type() {
        return 2;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These lookups read mRoot after the parent init has run.
        mHotSpotLogo = (AsyncImageView) mRoot.findViewById(ResIds.hot_spot_logo);
        mHotSpotLogoTitle = (TextView) mRoot.findViewById(ResIds.hot_spot_logo_title);
        mHotSpotLookMore = mRoot.findViewById(ResIds.hot_spot_look_more);
        // Replaces the parent's live-status reference with this layout's view; createTitleBehavior
        // anchors to it and setLabel toggles it.
        mLiveStatus = mRoot.findViewById(ResIds.live_status);
        mImageBottomMask = mRoot.findViewById(ResIds.image_bottom_mask);
        // Runs last, after the views above are found, because it looks up its own marquee view in
        // mRoot.
        initHotTraceControllerByView();
    }

    private void initHotTraceControllerByView() {
        final TextMarqueeView textMarqueeView = mRoot.findViewById(CommonResIds.hot_trace_marquee_view);
        // Only layouts with the marquee view get a controller, and the service lookup may still
        // yield none, so the field stays nullable and every use checks it.
        if (textMarqueeView != null) {
            mHotTraceController = Services.getMayNull(
                HotListLifecycleFactory.class,
                factory -> factory.createListLifecycle(textMarqueeView)
            );
        }
    }

    @Override
    public void onListHide(RecyclerView view, String channel) {
        super.onListHide(view, channel);
        // Forwarded after the parent handles the list hide, so the marquee follows the list's
        // visibility.
        if (mHotTraceController != null) {
            mHotTraceController.onListHide();
        }
    }

    @Override
    public void onListShow(RecyclerView view, String channel) {
        super.onListShow(view, channel);
        if (mHotTraceController != null) {
            mHotTraceController.onListShow();
        }
    }

    @Override
    @ColorRes
    public int getTitleTextColorRes() {
        return AttrResIds.attr_read_text_color;
    }

    @Override
    public int getBottomInfoTextColorRes() {
        return AttrResIds.attr_bottom_info_text_color;
    }

    @Override
    public void setViewUpLabelStatus(Item item) {
        // The special icon is always hidden here; only the live status is rendered, and only when
        // the view exists.
        ViewUtils.setVisibilityValue(mSpecialIcon, View.GONE);
        if(this.mLiveStatus != null) {
            this.mLiveStatus.setRoseLiveStatus(item);
        }
    }

    @Override
    public void setItemData(Item item, String channelId) {
        // The parent binds first; the hot-spot parts below then adjust the same item's header,
        // title icon, look-more entry and shadow.
        super.setItemData(item, channelId);
        setHotSpotModuleImage(item);
        setHotSpotModuleTitleIcon(item);
        setLookMoreClick(item, this.mLookMoreBtnClick); //设置查看更多按钮及点击事件
        setImageMask();
    }

    public void setHotSpotModuleImage(Item item) {
        // A hidden module icon returns early, which also skips the advert check at the end.
        // Otherwise the logo shows only when the image has a non-empty day URL, and the night URL
        // falls back to it. Width and height come from the image's strings in dp: a width of "20"
        // gives dpToPx(20), while an unparsable one falls back to 12 (height to 14).
        if (item.isHideModuleTitleIcon()) {
            ViewUtils.setVisibleOrGone(this.mHotSpotLogo, false);
            return;
        } else {
            final Image img = item.getHotSpotModuleImage();
            if (img == null) {
                ViewUtils.setVisibilityValue(mHotSpotLogo, View.GONE);
            } else {
                final String url = img.getUrl();
                String urlNight = img.getUrlNight();
                if (StringUtil.isEmpty(urlNight)) {
                    urlNight = url;
                }

                if (!StringUtil.isEmpty(url) && mHotSpotLogo != null) {
                    ViewUtils.setVisibilityValue(mHotSpotLogo, View.VISIBLE);
                    SkinHelper.loadImageWithDefault(mHotSpotLogo, url, urlNight, AttrRes2.hot_spot_logo_placeholder);
                    mHotSpotLogo.getLayoutParams().width = com.tencent.news.utils.view.DimenUtils.dpToPx(
                        StringUtil.parseIntOrDefault(img.getWidth(), 12)
                    );
                    mHotSpotLogo.getLayoutParams().height = com.tencent.news.utils.view.DimenUtils.dpToPx(
                        StringUtil.parseIntOrDefault(img.getHeight(), 14)
                    );
                    // Setting the same params object again makes the view apply the new size.
                    mHotSpotLogo.setLayoutParams(mHotSpotLogo.getLayoutParams());
                } else {
                    ViewUtils.setVisibilityValue(mHotSpotLogo, View.GONE);
                }
            }
        }

        // For adverts, visibility is decided again by setAdHotSpotModuleImage, overriding what was
        // set above.
        if (item.isAdvert()) {
            setAdHotSpotModuleImage(item);
        }
    }

    public void setHotSpotModuleTitleIcon(Item item) {
        // 左上角的小标
        if (item.isHideModuleTitleIcon()) {
            ViewUtils.setVisibleOrGone(mHotSpotLogoTitle, false);
        } else {
            setLogoTitle(item);
        }
    }

    public void setLogoTitle(Item item) {
        ViewUtils.setTextOrGone(mHotSpotLogoTitle, item.getHotSpotModuleTitle());
    }

    @Override
    public void setTitle(Item item) {
        // Subclasses call this first and then restyle the title, so their size is applied last.
        refreshTextStyle();
        getTitleBehavior().bindTitleView(mTitle, mChannelId, item);
    }

    public TitleTextBehavior getTitleBehavior() {
        if (mTitleBehavior == null) {
            mTitleBehavior = createTitleBehavior();
        }
        return mTitleBehavior;
    }

    public TitleTextBehavior createTitleBehavior() {
        // The anchor is the mLiveStatus found in init, captured once when the behavior is first
        // created.
        UpLabelBehavior titleBehavior = new UpLabelBehavior();
        titleBehavior.setAnchorView(mLiveStatus);
        return titleBehavior;
    }

    private void setAdHotSpotModuleImage(Item item) {
        // 广告：有热点模块标题时显示角标
        if (item instanceof IStreamItem && !TextUtils.isEmpty(((IStreamItem) item).getHotSpotModuleTitle())) {
            ViewUtils.setVisibilityValue(mHotSpotLogo, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(mHotSpotLogo, View.GONE);
        }
    }

    private void setImageMask() {
        // The shadow mask shows unless the bound item is classified as forbidding shadows.
        boolean isForbidShadow = ItemClassifier.isForbidShadow(mItem);
        ViewUtils.setVisibleOrGone(mImageBottomMask, !isForbidShadow);
    }

    public void setLookMoreClick(Item item, final Action0 clickAction) {
        // The entry's visibility follows the item flag; the exposure report and the listener are
        // set only when the flag is true.
        ViewUtils.setVisibleOrGone(mHotSpotLookMore, item.isHotSpotModuleTitleLookMore());
        if (item.isHotSpotModuleTitleLookMore()) {
            // 热点模块 报道入口
            new ElementReporter.ElementReporterBuilder()
                .setElementWithId(mHotSpotLookMore, "em_detail")
                .putParam("detail_position", "top")
                .report();
            ViewUtils.setClickListenerSafe(mHotSpotLookMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The collector's before and after callbacks wrap the click, so both fire even
                    // when no action was given.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (clickAction != null) {
                        clickAction.call();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    public void setOnLookMoreBtnClickAction(Action0 clickAction) {
        this.mLookMoreBtnClick = clickAction;
    }

    /**
     * 是否显示直播等标签数据
     */
    @Override
    public void setLabel(Item item) {
        // An up label for the current channel hides the live-status view. A null item, or one
        // without a label, goes to setViewUpLabelStatus instead.
        if (item != null && item.getUpLabel(mChannelId) != null) {
            ViewUtils.setVisibleOrGone(mLiveStatus, false);
        } else {
            setViewUpLabelStatus(item);
        }
    }

    @Override
    public void setDescInfo(Item item) {
        // Without a controller, the parent's description is used unchanged.
        if (mHotTraceController == null) {
            super.setDescInfo(item);
            return;
        }
        // A hot-trace item with contents hides the bottom info and passes its contents to the
        // controller. Any other item resets the controller before the parent description is bound.
        if (item.isHotTrace() && !CollectionUtils.isEmpty(item.getHotTraceContents())) {
            // 为热点追踪
            ViewUtils.setVisibleOrGone(mBottomInfo, false);
            mHotTraceController.setChannelIds(item.getHotTraceContents());
        } else {
            mHotTraceController.reset();
            super.setDescInfo(item);
        }
    }

    @Override
    @Nullable
    public CoverImageBinder getCoverImageProvider() {
        return VideoCoverProviders.getCoverImageProvider(this);
    }

}
