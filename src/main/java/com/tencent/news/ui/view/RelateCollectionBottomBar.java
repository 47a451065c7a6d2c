/*
 * A collapsible bar under a list item that shows the item's related-collection entry and opens it
 * when tapped. setData stores the item, channel and position, and fills one of two view sets.
 * Relate type 6 uses the Ext views; any other type uses the default views. Write-back events with
 * code 41 expand the bar with an animation, and events with code 42 hide it. isShow records
 * whether the bar is currently shown. setData must run before events or clicks, because onClick
 * and the event code 41 path read mItem.
 */
package com.tencent.news.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.view.MeasureBackTextView;
import com.tencent.news.ui.listitem.view.SizeChangeCallback;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 相关合集添加的view
 */
public class RelateCollectionBottomBar extends LinearLayout implements View.OnClickListener {
    public static final String TAG = "VideoMatchInfoView";

    /**
     * The expand animation lasts ANIM_DURATION ms. ANIM_DELAY is the delay before hiding when a
     * code 42 event belongs to a different item.
     */
    private static final int ANIM_DURATION = 250;
    private static final long ANIM_DELAY = 300L;

    /**
     * Stops a second animated show from starting another animation; hide resets it.
     */
    private boolean isShow;
    private Context mContext;
    private String mChannel;

    public int getLayoutId() {
        return NewsListResourceIds.relateCollectionBottomBarLayout;
    }

    public RelateCollectionBottomBar(Context context) {
        super(context);
        isShow = false;
        init(context, null);
    }

    public RelateCollectionBottomBar(Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        isShow = false;
        init(context, attrs);
    }

    public RelateCollectionBottomBar(Context context, @Nullable final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isShow = false;
        init(context, attrs);
    }

    /**
     * The order matters: initListener reads matchInfoTextExt, which only initView assigns, so the
     * layout must be inflated and looked up first.
     */
    public void init(Context context, AttributeSet attrs) {
        SkinHelper.applySkinAttrs(this, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
        initListener();
    }

    public void initListener() {
        setOnClickListener(this);
        // findViewById gives null when the inflated layout lacks this view; then no size callback
        // is registered.
        if (matchInfoTextExt != null) {
            // Both the layout callback and the size callback recompute the padding, so
            // mDescIconExt keeps following the current measured width of matchInfoTextExt.
            matchInfoTextExt.setMeasureBack(new SizeChangeCallback() {
                @Override
                public void onLayoutChanged(boolean changed, int left, int top, int right, int bottom) {
                    updateDescPadding("onLayout");
                }

                @Override
                public void onSizeChanged(int w, int h) {
                    updateDescPadding("onMeasure");
                }
            });
        }
    }

    private TextView matchInfoText;
    private TextView descIcon;
    private AsyncImageView icon;

    public TextView mDescIconExt;
    public MeasureBackTextView matchInfoTextExt;
    @Nullable
    public TextView mMoreText;
    private RoundedAsyncImageView mIconExt;
    public ViewGroup mInfoLayout;

    /**
     * The plain views serve the default style and the Ext views serve the novel style; setData
     * toggles between the two sets.
     */
    public void initView() {
        matchInfoText = (TextView) findViewById(ResIds.h3);
        icon = (AsyncImageView) findViewById(ResIds.icon);
        mIconExt = (RoundedAsyncImageView) findViewById(ListResourceIds.iconExt);
        descIcon = (TextView) findViewById(ResIds.descIconId);
        mMoreText = (TextView) findViewById(ListResourceIds.moreText);
        matchInfoTextExt = (MeasureBackTextView) findViewById(ListResourceIds.matchInfoTextExt);
        mDescIconExt = (TextView) findViewById(ListResourceIds.descIconExt);
        mInfoLayout = (ViewGroup) findViewById(ListResourceIds.infoLayout);
    }

    private Item mItem;
    private int position;

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Relate type 6 or 9, or article type "90038", goes through the scheme URL. Anything else
        // opens a built detail item, so relate type 3 with article type "0" takes the detail path.
        if (shouldJumpScheme()) {
            jumpByScheme();
        } else {
            jumpToRelateVideoDetail();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        // For the current item, the bar hides only when the event is selected. For any other item,
        // the bar hides after 300 ms whether or not the event is selected.
        if (event.getCode() == 42) {
            if (isCurrentItem(event)) {
                if (event.isSelected()) {
                    hide();
                }
            } else {
                AppUtil.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, ANIM_DELAY);
            }
        }

        // On a key match the item is tagged with a sig value before expanding; hide removes the
        // same tag.
        if (event.getCode() == 41) {
            if (shouldShow(event)) {
                mItem.setSigValue("has_show_normal_article_video_collection_entrance");
                show(true);
            }
        }
    }

    /**
     * Returns false before setData has run. The comparison calls equals on the item id, so that id
     * must not be null.
     */
    private boolean isCurrentItem(ListWriteBackEvent event) {
        return mItem != null && mItem.getId().equals(event.getKey());
    }

    /**
     * Returns the same result as isCurrentItem: true only when mItem is set and its id equals the
     * event key.
     */
    public boolean shouldShow(ListWriteBackEvent event) {
        if (mItem == null) {
            return false;
        }
        if (!mItem.getId().equals(event.getKey())) {
            return false;
        }
        return true;
    }

    /**
     * Returns early when there is no relate data, leaving the previous item, channel and view
     * contents in place.
     */
    public void setData(@NonNull Item item, String channelKey, int itemPosition) {
        if (item.getTl_video_relate() == null) {
            return;
        }

        mItem = item;
        mChannel = channelKey;
        this.position = itemPosition;

        String categoryText = item.getTl_video_relate().getLabel();
        int color = AttrRes2.attrGroup4Sub13;
        String desc = item.getTl_video_relate().getContent();
        // The separator is added only to non-empty content, e.g. "abc" becomes "・abc", while an
        // empty desc stays empty.
        if (!StringUtil.isEmpty(desc)) {
            desc = "・" + desc;
        }
        ViewUtils.setTextValue(mMoreText, VideoMatchInfo.getDescEmpty(item.getTl_video_relate()));

        // Type 6 shows mIconExt and mInfoLayout and hides the default icon and text views. The
        // else branch does the reverse, so each call leaves exactly one set visible.
        if (mItem.getRelateVideoType() == 6) {
            // 小说样式
            mIconExt.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
            SkinHelper.loadImageWithDefault(mIconExt,
                    item.getTl_video_relate().getIconUrl(),
                    item.getTl_video_relate().getIconUrlNight(),
                    ResIdsPrimary.defaultImagePlaceholder);
            ViewUtils.setTextValue(mDescIconExt, categoryText);
            SkinHelper.setTextColorRes(mDescIconExt, color);
            ViewUtils.setTextValue(matchInfoTextExt, desc);
            ViewUtils.setVisibilityValue(descIcon, GONE);
            ViewUtils.setVisibilityValue(matchInfoText, GONE);
            ViewUtils.setVisibilityValue(mInfoLayout, VISIBLE);
            ViewUtils.setVisibilityValue(icon, GONE);
            ViewUtils.setVisibilityValue(mIconExt, VISIBLE);
        } else {
            // 默认样式
            ViewUtils.setTextValue(descIcon, categoryText);
            SkinHelper.setTextColorRes(descIcon, color);
            ViewUtils.setTextValue(matchInfoText, desc);
            icon.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
            SkinHelper.loadImageWithDefault(icon,
                    item.getTl_video_relate().getIconUrl(),
                    item.getTl_video_relate().getIconUrlNight(),
                    ResIdsPrimary.defaultImagePlaceholder);
            ViewUtils.setVisibilityValue(icon, VISIBLE);
            ViewUtils.setVisibilityValue(descIcon, VISIBLE);
            ViewUtils.setVisibilityValue(matchInfoText, VISIBLE);
            ViewUtils.setVisibilityValue(mIconExt, GONE);
            ViewUtils.setVisibilityValue(mInfoLayout, GONE);
        }

        setOnClickListener(this);
    }

    private boolean shouldJumpScheme() {
        int relateVideoType = mItem.getRelateVideoType();
        return relateVideoType == 6
                || relateVideoType == 9
                || "90038".equals(mItem.getArticleType());
    }

    private void jumpByScheme() {
        VideoMatchInfo videoMatchInfo = mItem.getTlVideoRelate();
        // An empty or missing scheme skips routing, but the novel click report below is still sent
        // for type 6.
        String url = videoMatchInfo != null ? videoMatchInfo.getScheme() : "";
        if (!StringUtil.isEmpty(url)) {
            // For links whose host is "article_9500", ChannelNavigator.origin is set before the
            // router starts, so the navigator can see where the request came from.
            if ("article_9500".equals(Uri.parse(url).getHost())) {
                ChannelNavigator.origin = "rcmdBar";
            }

            RouterFacade.requestFromString(getContext(), url)
                    .start();
        }

        // The click report is sent for relate type 6 only.
        if (mItem.getRelateVideoType() == 6) {
            // 小说点击上报
            new ReportBuilder("boss_novel_action")
                    .withListData(mItem)
                    .put2("subType", "relatedNovelClick")
                    .withChannel(mChannel)
                    .report();
        }
    }

    /**
     * Builds a new item, e.g. id "abc" becomes "tl_video_relate_abc", with jump type "108",
     * article type "900018" and the same relate data. It copies page type and parent info from
     * mItem, then routes with the stored channel.
     */
    private void jumpToRelateVideoDetail() {
        Item item = new Item();
        item.setId("tl_video_relate_" + mItem.getId());
        item.setPageJumpType("108");
        item.setTl_video_relate(mItem.getTl_video_relate());
        item.setArticletype("900018");

        ListContextInfoBinder.setPageType2("timeline", item);
        ListContextInfoBinder.applyParentInfo(mItem, item);

        RouterFacade.buildItemRequest(getContext(), item, mChannel, "", 0)
                .start();
    }

    /**
     * Sends an exposure report for novel-style items only; every call to show triggers it.
     */
    private void reportExp() {
        if (mItem != null && mItem.getRelateVideoType() == 6) {
            // 小说曝光上报
            new ReportBuilder("boss_novel_action")
                    .withListData(mItem)
                    .put2("subType", "relatedNovelExp")
                    .withChannel(mChannel)
                    .report();
        }
    }

    /**
     * The animated path returns early when the bar is already shown. The non-animated path has no
     * such check, so each call sets VISIBLE and reports exposure again.
     */
    public void show(boolean withAnimation) {
        if (withAnimation) {
            if (isShow) {
                return;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            int height = DimenUtils.getPixelSize(ResourceIds.relateCollectionBarHeight);
            setMinimumHeight(height);
            // The height runs from 0 to the bar height, e.g. 0 to 40 px over 250 ms, slowing near
            // the end.
            ValueAnimator animator = ValueAnimator.ofInt(0, height);
            animator.addListener(new AnimatorCallbackListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility switches on only when the animation starts, so the bar appears at
                    // height 0 and grows.
                    setVisibility(VISIBLE);
                }
            });

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the animated int into the layout params, which requires
                    // the bar to already have layout params from its parent.
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = (int) animation.getAnimatedValue();
                    setLayoutParams(layoutParams);
                }
            });
            animatorSet.setDuration(ANIM_DURATION);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(animator);
            animatorSet.start();
        } else {
            setVisibility(VISIBLE);
        }
        reportExp();
        // The flag is set right away rather than when the animation ends, so a second animated
        // call during the animation returns at once.
        isShow = true;
    }

    /**
     * Hides instantly with no animation and clears the sig tag that the code 41 event set.
     */
    public void hide() {
        setVisibility(GONE);
        isShow = false;

        if (mItem != null) {
            mItem.removeSigValue("has_show_normal_article_video_collection_entrance");
        }
    }

    private void updateDescPadding(String src) {
        if (matchInfoTextExt == null || mDescIconExt == null) return;
        // The right padding of mDescIconExt equals the measured width of matchInfoTextExt, e.g. a
        // 120 px wide description gives a 120 px right padding, reserving that space in the
        // category text view.
        int width = matchInfoTextExt.getMeasuredWidth();
        mDescIconExt.setPadding(mDescIconExt.getPaddingLeft(), mDescIconExt.getPaddingTop(),
                width, mDescIconExt.getPaddingBottom());
    }
}
