/*
 * Shows a hot-event strip: a left label (an image or a title) beside a TextMarqueeView that cycles
 * through an Item's news-module list merged with its ads, and opens the item's channel page on
 * tap. Construction inflates the layout from getLayoutId, finds the children and attaches a fresh
 * adapter. setData then picks detail or list styling, fills the label, hands the merged list to
 * the adapter and starts the marquee. While attached, the view listens on RxBus for ToggleState
 * events, which start or pause the marquee only in detail mode. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it and skips
 * its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.StringResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.auto.ListExposureReporter;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.business.utils.ItemListMerger;
import com.tencent.news.ui.adapter.TitleItemAdapter;
import com.tencent.news.ui.listitem.ListItemConstants;
import com.tencent.news.ui.listitem.event.ToggleState;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class NewsListHotEventView extends LinearLayout {
    public String mArticleId;
    public String mChannel;
    public Context mContext;
    private Subscription mHotEvent;
    /**
     * Merged news-plus-ad list fed to the marquee adapter; it also gates the root click, which
     * does nothing while this is null or empty.
     */
    public List<Item> mHotEventListData;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; toggle events are ignored while it
     * is false.
     */
    private boolean mIsInWindow;
    public AsyncImageView mLeftImage;
    public TextView mLeftTextView;
    public ImageView mLineImageView;
    public TitleItemAdapter mMarqueeAdapter;
    /**
     * Item opened on tap and used for the exposure report; for a NewsDetailItem this is its
     * mNewsExtraItem, not the item passed to setData.
     */
    public Item mItem;
    public LinearLayout mRoot;
    public TextMarqueeView mTextMarqueeView;
    /**
     * The root's layout params, captured the first time detail styling is applied and put back
     * when setData later gets a non-detail item. It stays null until then, so a view only ever
     * used in list mode keeps its inflated params.
     */
    public LinearLayout.LayoutParams timelineMargin;
    /**
     * Set by setData from whether the item is a NewsDetailItem; toggle events start or pause the
     * marquee only while this is true.
     */
    private boolean isInDetail;

    public NewsListHotEventView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        this.timelineMargin = null;
        this.mContext = context;
        // initViews calls the overridable getLayoutId, so a subclass's layout is inflated here,
        // before the subclass constructor body runs.
        initViews();
    }

    public NewsListHotEventView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.timelineMargin = null;
        this.mContext = context;
        initViews();
    }

    public NewsListHotEventView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.timelineMargin = null;
        this.mContext = context;
        initViews();
    }

    private void registerEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this);
            return;
        }
        // The null check keeps a single subscription even if the view is attached twice without a
        // detach in between.
        if (this.mHotEvent == null) {
            this.mHotEvent = RxBus.getDefault().toObservable(ToggleState.class).subscribe(new Action1<ToggleState>() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15727, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, NewsListHotEventView.this);
                    }
                }

                @Override
                public void call(ToggleState toggleState) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15727, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, this, toggleState);
                        return;
                    }
                    handleHotEvent(toggleState);
                }

                public void handleHotEvent(ToggleState toggleState) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15727, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, toggleState);
                        return;
                    }
                    // Events that arrive while the view is detached or in list mode are dropped
                    // and leave the marquee as it is; an enabled state starts it and a disabled
                    // state pauses it.
                    if (NewsListHotEventView.this.mIsInWindow && NewsListHotEventView.this.isInDetail) {
                        if (toggleState.getEnabled()) {
                            NewsListHotEventView.this.mTextMarqueeView.start();
                            return;
                        }
                        NewsListHotEventView.this.mTextMarqueeView.pause();
                    }
                }
            });
        }
    }

    private void setMarqueeAdapter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        // A new adapter is made on each initViews call; setData fills it later through
        // initmTextMarqueeViewData.
        this.mMarqueeAdapter = new TitleItemAdapter();
        this.mTextMarqueeView.setAdapter(this.mMarqueeAdapter);
    }

    private void unRegisterEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this);
            return;
        }
        Subscription subscription = this.mHotEvent;
        if (subscription != null) {
            subscription.unsubscribe();
            // Cleared so that the next attach subscribes again.
            this.mHotEvent = null;
        }
    }

    /**
     * Overridable layout hook; the layout it names must contain every id looked up in initViews,
     * because the results are cast and mRoot is used right away.
     */
    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 6);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 6, this);
        }
        return LayoutResIds.newsListHotEventView;
    }

    public void initViews() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        // Inflates into this view itself, so the children found below are descendants of this
        // LinearLayout.
        LinearLayout.inflate(this.mContext, getLayoutId(), this);
        this.mRoot = (LinearLayout) findViewById(CommonResIds.hotEventRoot);
        this.mLeftTextView = (TextView) findViewById(CommonResIds.hotEventLeftText);
        this.mLeftImage = (AsyncImageView) findViewById(CommonResIds.hotEventLeftImage);
        this.mLineImageView = (ImageView) findViewById(CommonResIds.hotEventLine);
        this.mTextMarqueeView = (TextMarqueeView) findViewById(ResIds.hotEventMarquee);
        this.mRoot.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15726, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListHotEventView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15726, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, view);
                    return;
                }
                // The click is wrapped in the collector's before and after calls whether or not
                // routing happens.
                EventCollector.getInstance().onViewClickedBefore(view);
                // Routes only when the marquee has data and mItem is set, using the channel last
                // given to setData.
                if (!CollectionUtils.isEmpty(NewsListHotEventView.this.mHotEventListData)) {
                    Item item = NewsListHotEventView.this.mItem;
                    if (item != null) {
                        RouterFacade.requestForItemChannel(NewsListHotEventView.this.mContext, item, NewsListHotEventView.this.mChannel).start();
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        setMarqueeAdapter();
    }

    public void initmTextMarqueeViewData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this);
            return;
        }
        // Does nothing when there is no adapter; V2 overrides this to pass the list together with
        // a looping flag.
        TitleItemAdapter titleItemAdapter = this.mMarqueeAdapter;
        if (titleItemAdapter != null) {
            titleItemAdapter.setData(this.mHotEventListData);
        }
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this);
            return;
        }
        super.onAttachedToWindow();
        this.mIsInWindow = true;
        // Subscribing here and unsubscribing on detach limit the RxBus subscription to the time
        // the view is in a window.
        registerEvent();
    }

    // 当视图不再附加到窗口时调用。
    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this);
            return;
        }
        super.onDetachedFromWindow();
        // Cleared together with the subscription, so a detached view handles no ToggleState.
        this.mIsInWindow = false;
        unRegisterEvent();
    }

    /**
     * str is the channel used for routing on tap. The whole call is skipped, keeping the previous
     * state, when the item is null, has no news module, or has an empty news list.
     */
    public void setData(Item item, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15728, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, item, str);
            return;
        }
        if (item != null && item.getNewsModule() != null && !CollectionUtils.isEmpty(item.getNewsModule().getNewslist())) {
            boolean z = item instanceof NewsDetailItem;
            if (z) {
                // Detail items route and report through their extra item, while mArticleId still
                // takes the outer item's id.
                this.mItem = ((NewsDetailItem) item).mNewsExtraItem;
            } else {
                this.mItem = item;
            }
            this.mArticleId = item.getId();
            this.mChannel = str;
            if (z) {
                this.isInDetail = true;
                // The list-mode params are cached only once and before they are replaced below, so
                // later detail calls cannot overwrite them with detail params.
                if (this.timelineMargin == null) {
                    this.timelineMargin = (LinearLayout.LayoutParams) this.mRoot.getLayoutParams();
                }
                // Works on a copy so the cached params object stays untouched: the top margin
                // becomes 0 and the height a fixed detail dimension, while the left, right and
                // bottom margins are kept.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) this.mRoot.getLayoutParams());
                layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
                layoutParams.height = DimenUtils.getDimenPxInt(ResourceIds.detailHotEventHeight);
                this.mRoot.setLayoutParams(layoutParams);
                // Left padding is set to the negated detail dimension; top and bottom padding are
                // unchanged.
                this.mRoot.setPadding(-DimenUtils.getDimenPxInt(ResourceIds.detailHotEventPaddingLeft), this.mRoot.getPaddingTop(), DimenUtils.getDimenPxInt(ResourceIds.detailHotEventPaddingRight), this.mRoot.getPaddingBottom());
                this.mTextMarqueeView.setTextSize(DimenUtils.getDimenPxInt(ResourceIds.detailHotEventTextSize));
                // Detail mode hides the line image.
                ViewUtils.setVisibleOrGone(this.mLineImageView, false);
                SkinHelper.setViewBackgroundRes(this.mRoot, ResIdsPrimary.detailHotEventBackground);
            } else {
                this.isInDetail = false;
                LinearLayout.LayoutParams layoutParams2 = this.timelineMargin;
                if (layoutParams2 != null) {
                    this.mRoot.setLayoutParams(layoutParams2);
                }
                SkinHelper.setViewBackgroundRes(this.mRoot, ResIdsPrimary.timelineHotEventBackground);
            }
            Image moduleBarImage = item.getNewsModule().getModuleBarImage();
            AsyncImageView asyncImageView = this.mLeftImage;
            // The image label is used when both the image view and a module bar image exist,
            // otherwise the text label is shown; 0 and 8 are View.VISIBLE and View.GONE.
            if (asyncImageView != null && moduleBarImage != null) {
                ViewUtils.setVisibilityValue(asyncImageView, 0);
                ViewUtils.setVisibilityValue(this.mLeftTextView, 8);
                SkinHelper.loadImageWithDefault(this.mLeftImage, moduleBarImage.getUrl(), moduleBarImage.getUrlNight(), ListItemConstants.getLayoutResId());
                ViewGroup.LayoutParams layoutParams3 = this.mLeftImage.getLayoutParams();
                // Width and height arrive as strings and are converted to dp, with 40 used when
                // they do not parse: a width of "24" gives dp(24), and a non-numeric width gives
                // dp(40).
                layoutParams3.width = DimenUtils.dp(StringUtil.parseIntOrDefault(moduleBarImage.getWidth(), 40));
                layoutParams3.height = DimenUtils.dp(StringUtil.parseIntOrDefault(moduleBarImage.getHeight(), 40));
                this.mLeftImage.setLayoutParams(layoutParams3);
            } else {
                ViewUtils.setVisibilityValue(this.mLeftImage, 8);
                ViewUtils.setVisibilityValue(this.mLeftTextView, 0);
                String title = item.getTitle();
                // A null or empty title falls back to the default hot-event string resource.
                if (TextUtils.isEmpty(title)) {
                    title = ViewUtils.getStringRes(StringResIds.hotEventDefaultTitle);
                }
                this.mLeftTextView.setText(title);
            }
            // When the service lookup returns null, the marquee gets an empty list and taps do
            // nothing, even though the news list was non-empty.
            ItemListMerger itemListMerger = Services.get(ItemListMerger.class);
            if (itemListMerger != null) {
                this.mHotEventListData = itemListMerger.mergeItemLists(item.getNewsModule().getNewslist(), item.getNewsModule().getAdList());
            } else {
                this.mHotEventListData = new ArrayList<>();
            }
            // Data reaches the adapter before the marquee starts, and mItem is already set for the
            // exposure report and for V2's looping flag.
            initmTextMarqueeViewData();
            this.mTextMarqueeView.start(); // 滑动开始
            new ListExposureReporter().reportExposure(this.mRoot, this.mItem);
        }
    }
}
