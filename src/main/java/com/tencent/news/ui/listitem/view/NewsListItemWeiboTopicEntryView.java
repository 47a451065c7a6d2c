/*
 * A list-row view that shows the topic attached to a news or weibo item. It shows a title, plus a
 * Lottie focus button for UGC topics or a right button area for other topics, and it can show QA
 * top and bottom bars owned by the parent. setItemData picks the topic through findTopicFromItem,
 * stores item, topic and channel, configures the right area and the focus handler, then chooses
 * between this row and the QA bars, and finally reports exposure. Each click target leads to
 * onClickTopicEntry, which opens the topic through the router with a displayPos that depends on
 * where the topic was found. The QA bars must be handed in through setQATopicBarView, and the skin
 * binding made on attach re-runs the builder kept in mQATopicTopBarTextSkinUpdater.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.cache.focus.AbsFocusCache.FocusCacheListener;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.CommonResIds;
import com.tencent.news.DrawableResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.StringResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.auto.ListExposureReporter;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.topicweibo.TopicLottieFocusBtnHandler;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class NewsListItemWeiboTopicEntryView extends RelativeLayout implements FocusCacheListener {
    private static final int ANIM_DELAY_TIME = 1625;
    private static final int ANIM_TIME = 500;
    private TextView mArticleButtonText;
    private AsyncImageView mArticlePic;
    private TextView mArticleTitle;
    private String mChannelId;
    private Context mContext;
    private LottieAnimationView mFocusBtn;
    private TopicLottieFocusBtnHandler mFocusBtnHandler;
    /**
     * Bound list item; onClickTopicEntry refuses to navigate while it is null, although the route
     * itself is built from the topic.
     */
    private Item mItem;
    private View mQATopicBottomBar;
    private TextView mQATopicBottomBarTextView;
    private View mQATopicTopBar;
    private TextView mQATopicTopBarTextView;
    /**
     * Holds a rebuild of the QA top bar only while that bar has been built for the current topic;
     * setItemData, hideQATopicBar and detach set it back to null.
     */
    public Runnable mQATopicTopBarTextSkinUpdater;
    private LinearLayout mRightButtonArea;
    private View mRoot;
    /**
     * True only when findTopicFromItem took its last fallback (show type one on a weibo detail
     * page); it makes clicks report "attachUrl".
     */
    private boolean mTopicFromAttach;
    private TopicItem mTopicItem;

    public NewsListItemWeiboTopicEntryView(Context context) {
        super(context);
        this.mQATopicTopBarTextSkinUpdater = null;
        // Every constructor inflates the layout and wires the root click, so the view is usable
        // however it is created.
        init(context);
    }

    public NewsListItemWeiboTopicEntryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mQATopicTopBarTextSkinUpdater = null;
        init(context);
    }

    public NewsListItemWeiboTopicEntryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mQATopicTopBarTextSkinUpdater = null;
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        initView();
        initListener();
    }

    private void initListener() {
        this.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                NewsListItemWeiboTopicEntryView.this.onClickTopicEntry();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    private void initView() {
        // Attaching to this view makes the inflated tree its children, which is why the
        // findViewById calls below can find the parts.
        this.mRoot = LayoutInflaterUtils.inflateAttached(this.mContext, LayoutResIds.weiboTopicEntryView, this, true);
        this.mFocusBtn = (LottieAnimationView) findViewById(ResIds.focusBtn);
        this.mArticlePic = findViewById(CommonResIds.articlePic);
        this.mArticleTitle = findViewById(ResIds.articleTitle);
        this.mArticleButtonText = findViewById(CommonResIds.articleButtonText);
        this.mRightButtonArea = findViewById(CommonResIds.rightButtonArea);
        // The handler starts without a data provider; configFocusBtnHandler supplies the topic
        // later, and only for UGC topics.
        this.mFocusBtnHandler = new TopicLottieFocusBtnHandler(this.mContext, null, this.mFocusBtn);
        ViewUtils.setClickListenerSafe(this.mFocusBtn, this.mFocusBtnHandler);
    }

    private void onClickTopicEntry() {
        // When offline, only a toast is shown and no page is opened.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getString(ResourceIdTable.noNetworkTip));
        } else if (this.mContext != null && this.mTopicItem != null && this.mItem != null) {
            // The route target is a fresh Item built from the topic, with the topic attached back
            // onto it so the opened page gets it.
            Item item = TopicItemModelConverter.topicItem2Item(this.mTopicItem);
            item.setUgc_topic(this.mTopicItem);
            // Priority is attach, then QA shown in weibo, then the default; e.g. a QA topic with
            // isShowInWeiboItem that was not found as an attachment gives "qaUrl", and a UGC topic
            // gives "ugcUrl".
            String posId = "ugcUrl";
            if (this.mTopicFromAttach) {
                posId = "attachUrl";
            } else if (this.mTopicItem.isQAType() && this.mTopicItem.isShowInWeiboItem()) {
                posId = "qaUrl";
            }
            RouterFacade.requestForItemChannel(this.mContext, item, this.mChannelId).putString("displayPos", posId).start();
        }
    }

    private void configFocusBtnHandler(@NonNull TopicItem topicItem) {
        // Non-UGC topics leave the handler untouched; their focus button is hidden by
        // configRightAreaVisibility anyway.
        if (topicItem.isUgc()) {
            this.mFocusBtnHandler.setDataProvider(topicItem);
            this.mFocusBtnHandler.setChannel(this.mChannelId);
            this.mFocusBtnHandler.setFocusItem(this.mItem);
            this.mFocusBtnHandler.setDisplayPos("ugcUrl");
            this.mFocusBtn.setAnimationFromUrl(LottieUrls.getFocusLottie());
            // Resets the animation to its first frame so a reused row does not keep the previous
            // topic's focus state.
            this.mFocusBtn.setProgress(0.0f);
            // Registers for focus-cache changes, which arrive through onChannelChange.
            TopicFocusCache.getInstance().addListener(this);
            this.mFocusBtnHandler.onActionClick();
        }
    }

    private void configRightAreaVisibility(TopicItem topicItem) {
        // Exactly one of the two is visible: the focus button for UGC topics, the button area for
        // all others.
        ViewUtils.setVisibleOrGone(this.mFocusBtn, topicItem.isUgc());
        ViewUtils.setVisibleOrGone(this.mRightButtonArea, !topicItem.isUgc());
    }

    private void refreshFocusBtnStatus() {
        this.mFocusBtn.setProgress(0.0f);
        ViewUtils.setVisibleOrGone(this.mFocusBtn, TopicFocusCache.getInstance().isSubscribedId(this.mTopicItem.getTpid()));
    }

    private void setArticlePicUrl(TopicItem topicItem) {
        // The picture is hidden whatever the topic is.
        ViewUtils.setVisibleOrGone(this.mArticlePic, false);
    }

    private void setArticleTitle(String tpname) {
        // UGC topic names get the fixed prefix; e.g. tpname "X" becomes "圈子: X", while other
        // topics show the name as is.
        this.mArticleTitle.setText(this.mTopicItem.isUgc() ? "圈子: " + tpname : tpname);
    }

    private void setArticleButtonText() {
        // Only QA topics replace the button text; for other topics it is left as it was.
        if (this.mTopicItem != null && this.mTopicItem.isQAType()) {
            this.mArticleButtonText.setText(StringResIds.qaTopicButtonText);
        }
    }

    public boolean isShowInQAEntryMode() {
        // Reflects the last checkQATopicEntry decision, since only that path makes the top bar
        // visible.
        return ViewUtils.isVisible(this.mQATopicTopBar);
    }

    private void checkQATopicEntry(@NonNull TopicItem topicItem, @NonNull Item item) {
        // Non-QA topics and forwarded weibos use this row (0 is VISIBLE). A QA topic on an
        // original weibo fills both external bars and hides this row instead (8 is GONE).
        if (!topicItem.isQAType() || item.isForwardedWeibo()) {
            setVisibility(0);
            hideQATopicBar();
            return;
        }
        setQATopicTopBar(topicItem);
        setQATopicBottomBar(topicItem);
        setVisibility(8);
    }

    private void hideQATopicBar() {
        ViewUtils.setVisibleOrGone(this.mQATopicTopBar, false);
        ViewUtils.setVisibleOrGone(this.mQATopicBottomBar, false);
        // Dropping the rebuild stops a skin change from refilling a bar that is now hidden.
        this.mQATopicTopBarTextSkinUpdater = null;
    }

    private void hideTopicEntry() {
        ViewUtils.setVisibleOrGone(this, false);
        hideQATopicBar();
    }

    private void setQATopicTopBar(final TopicItem topicItem) {
        String tpname = topicItem.getTpname();
        // The bar is shown only for a non-empty name, but its text is still built either way.
        ViewUtils.setVisibleOrGone(this.mQATopicTopBar, !StringUtil.isEmpty(tpname));
        SpannableStringBuilder topBarString = new SpannableStringBuilder(tpname);
        // Two leading spaces: the span below replaces the first with the icon, and the second
        // stays as a gap. E.g. "Foo" becomes "  Foo" with the icon over index 0 to 1.
        topBarString.insert(0, "  ");
        Drawable topDrawable = SkinHelper.getDrawableRes(DrawableResIds.qaTopicIcon);
        // An ImageSpan draws its drawable at its bounds, so they are set from the icon dimensions
        // before the span is made.
        topDrawable.setBounds(0, 0, DimenUtils.getDimenPxInt(ResourceIds.qaTopicIconWidth), DimenUtils.getDimenPxInt(ResourceIds.qaTopicIconHeight));
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not join
        // the icon span.
        topBarString.setSpan(new OffsetImageSpan(topDrawable), 0, 1, 33);
        ViewUtils.setTextValue(this.mQATopicTopBarTextView, topBarString);
        // Rebuilds the top bar text so the icon follows the current skin
        this.mQATopicTopBarTextSkinUpdater = new Runnable() {
            @Override
            public void run() {
                NewsListItemWeiboTopicEntryView.this.setQATopicTopBar(topicItem);
            }
        };
        ViewUtils.setClickListenerSafe(this.mQATopicTopBar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                NewsListItemWeiboTopicEntryView.this.onClickTopicEntry();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    private void setQATopicBottomBar(TopicItem topicItem) {
        int weiboCount = topicItem.getWeiboCount();
        // The bar appears only when there are answers. E.g. a count of 12 yields "更多" +
        // formatInt(12) + "个回答".
        ViewUtils.setVisibleOrGone(this.mQATopicBottomBar, weiboCount > 0);
        ViewUtils.setTextValue(this.mQATopicBottomBarTextView, "更多" + StringUtil.formatInt(weiboCount) + "个回答");
        ViewUtils.setClickListenerSafe(this.mQATopicBottomBar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                NewsListItemWeiboTopicEntryView.this.onClickTopicEntry();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * Called by the focus cache this view registered with in configFocusBtnHandler; it re-runs the
     * same handler call made at configure time.
     */
    @Override
    public void onChannelChange() {
        this.mFocusBtnHandler.onActionClick();
    }

    public void setItemData(Item item, String channelId, boolean ignoreFocusBtn) {
        // Cleared first so a skin change cannot rebuild the previous topic's bar; only a new QA
        // binding sets it again. A null item changes nothing else.
        this.mQATopicTopBarTextSkinUpdater = null;
        if (item != null) {
            // Reset before the lookup, because findTopicFromItem sets it only on its attach path.
            this.mTopicFromAttach = false;
            TopicItem topicItem = findTopicFromItem(item);
            if (topicItem == null) {
                // With no topic the row and bars are hidden, but the previous item and topic
                // fields are kept.
                hideTopicEntry();
                return;
            }
            this.mItem = item;
            this.mTopicItem = topicItem;
            this.mChannelId = channelId;
            // Marks the shared topic object itself, so the change is visible to anything else
            // holding this topic.
            this.mTopicItem.mIsUgcFocus = 1;
            // With ignoreFocusBtn the right area and the focus handler keep whatever state an
            // earlier binding gave them.
            if (!ignoreFocusBtn) {
                configRightAreaVisibility(topicItem);
                configFocusBtnHandler(topicItem);
            }
            setArticlePicUrl(topicItem);
            setArticleTitle(topicItem.getTpname());
            setArticleButtonText();
            checkQATopicEntry(topicItem, item);
            // Exposure is reported for an Item converted from the topic, not for the bound list
            // item.
            setReportData(TopicItemModelConverter.topicItem2Item(this.mTopicItem));
        }
    }

    /**
     * Either bar may be null; a text view is looked up only for a bar that is present, and
     * otherwise the old one is kept.
     */
    public void setQATopicBarView(View qaTopicTopBar, View qaTopicBottomBar) {
        this.mQATopicTopBar = qaTopicTopBar;
        this.mQATopicBottomBar = qaTopicBottomBar;
        if (qaTopicTopBar != null) {
            this.mQATopicTopBarTextView = (TextView) qaTopicTopBar.findViewById(ResIds.topBarText);
        }
        View view = this.mQATopicBottomBar;
        if (view != null) {
            this.mQATopicBottomBarTextView = (TextView) view.findViewById(CommonResIds.qaTopicBottomBarText);
        }
    }

    private void setReportData(Item item) {
        new ListExposureReporter().reportExposure(this, item);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On each skin change the current top-bar rebuild runs if one is set, so the icon drawable
        // is fetched again for the new skin.
        SkinHelper.bindSkin(this, new Skinnable() {
            @Override
            public void applySkin() {
                if (NewsListItemWeiboTopicEntryView.this.mQATopicTopBarTextSkinUpdater != null) {
                    NewsListItemWeiboTopicEntryView.this.mQATopicTopBarTextSkinUpdater.run();
                }
            }

            @Override
            public void applyTextFont() {
                SkinNotifier.removeListener(this);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding and clearing the rebuild together make sure no skin callback touches the bars
        // after detach.
        SkinHelper.unbindSkin(this);
        this.mQATopicTopBarTextSkinUpdater = null;
    }

    /**
     * Lookup order: the UGC topic first, then the general topic if it is QA and shown in weibo,
     * then the general topic only for show type one on a weibo detail page. That last case also
     * sets mTopicFromAttach as a side effect.
     */
    @Nullable
    public TopicItem findTopicFromItem(Item item) {
        TopicItem ugcItem = ListItemUtils.getUgcTopicItem(item);
        if (ugcItem != null) {
            return ugcItem;
        }
        TopicItem qAItem = ListItemUtils.getTopicItem(item);
        if (qAItem == null) {
            return null;
        }
        if (qAItem.isQAType() && qAItem.isShowInWeiboItem()) {
            return qAItem;
        }
        if (!ListItemUtils.isTopicShowTypeOne(item) || !item.isClientIsWeiboDetailPage()) {
            return null;
        }
        this.mTopicFromAttach = true;
        return qAItem;
    }
}
