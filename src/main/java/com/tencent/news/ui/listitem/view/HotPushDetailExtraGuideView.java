/*
 * Shows a collapsible guide strip under a detail page's anchor view, with a tip text and an action
 * that opens the text publishing page to repost the current item. setData stores the channel and
 * the extra item, and both are read later by show and the click handler, so it should run first.
 * show decides whether to appear at all, then centers the triangle arrow under the anchor. It also
 * subscribes so that a publish event which writes back hides the strip, and then either grows the
 * height from 0 with an animation or simply becomes visible. hide clears the state that show
 * builds up: the visible flag, the subscription and the anchor.
 */
package com.tencent.news.ui.listitem.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.oauth.PublishForbidGuard;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.weibo.detail.util.HotPushUtil;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.ui.view.HotTraceTriangleView;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

public class HotPushDetailExtraGuideView extends LinearLayout {

    /**
     * Length in milliseconds of the height expand animation that show runs when autoAnimate is
     * true.
     */
    public static final int EXPEND_DURATION = 250;

    /**
     * Set by setData and read by show's recommend-tip check and by the publish click; it stays
     * null until setData runs.
     */
    private String channelId;
    private Item item;
    private HotTraceTriangleView triangleView;
    private TextView tipsText;
    private TextView actionText;
    /**
     * Anchor from the last show call, kept to skip recomputing the arrow when the same anchor
     * comes back; hide sets it to null, so the next show always repositions.
     */
    private View   anchorView;
    /**
     * Holds the PubWeiboItemEvent subscription made in show; hide clears it.
     */
    private SubscriptionHelper pubWeiboSubscription;

    /**
     * True once show has run its display path and false after hide; the animated path checks it so
     * a second show does not restart the expand.
     */
    private boolean isShow;

    public HotPushDetailExtraGuideView(@NonNull Context context) {
        super(context);
        // Every method first asks for a redirector; when one is returned, the call is handed to it
        // and the rest of the body, including this field setup, is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        pubWeiboSubscription = new SubscriptionHelper();
        isShow = false;
        init(context);
    }

    public HotPushDetailExtraGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        pubWeiboSubscription = new SubscriptionHelper();
        isShow = false;
        init(context);
    }

    public HotPushDetailExtraGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        pubWeiboSubscription = new SubscriptionHelper();
        isShow = false;
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Inflates the layout with this view as root, so the findViewById lookups below search
        // this view's own children.
        LayoutInflater.from(context).inflate(WeiboLayoutIds.hotPushDetailExtraGuideView, this);
        setOrientation(VERTICAL);
        tipsText = findViewById(ResIds.tipsText);
        triangleView = findViewById(ResIds.triangle);
        actionText = findViewById(ResIds.actionText);
        // Initial texts: the tip comes from HotPushUtil's fallback text and the action label from
        // remote config.
        ViewUtils.setTextValue(tipsText, HotPushUtil.getFallbackText());
        ViewUtils.setTextValue(actionText, RemoteConfigValues.getDetailHotPushTipsActionText());
        ViewUtils.setClickListenerSafe(findViewById(ResIds.actionContainer), new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5708, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, HotPushDetailExtraGuideView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(5708, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                // The click is bracketed by the before and after EventCollector calls, so it is
                // reported even when navigation is skipped.
                EventCollector.getInstance().onViewClickedBefore(v);
                // Navigates only when publishing is allowed; otherwise the tap only produces the
                // report.
                if (PublishForbidGuard.checkPublishAllowed()) {
                    // Opens the text publish route with an empty TextPicWeibo, publish type 0, the
                    // repost flag true, the stored channel and item, and source value 7.
                    RouterFacade.requestFromString(v.getContext(), "/topic/pubweibo/text")
                            .withSerializable("key_item", new TextPicWeibo())
                            .withInt("PUBLISH_TYPE", 0)
                            .withString("com.tencent.news.write.channel", "")
                            .withBoolean("KEY_IS_WEIBO_RT", true)
                            .withString("com.tencent.news.write.channel", channelId)
                            .withParcelable("com.tencent.news.write", item)
                            .withInt("KEY_WEIBO_SOURCE", 7)
                            .navigate();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setData(String channelId, NewsDetailItem detailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, channelId, detailItem);
            return;
        }
        this.channelId = channelId;
        // Only the detail's mNewsExtraItem is kept; detailItem itself must be non-null.
        this.item = detailItem.mNewsExtraItem;
    }

    public void show(View anchorView, boolean autoAnimate, boolean immediately) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, anchorView, Boolean.valueOf(autoAnimate),
                    Boolean.valueOf(immediately)});
            return;
        }
        // Unless the caller asks for immediate display, the recommend tip gets the first chance,
        // and when HotPushUtil reports it was shown this call ends without showing the guide.
        if (!immediately && HotPushUtil.showRecommendTip(getContext(), channelId)) {
            return;
        }

        // 开关控制
        if (!RemoteConfigValues.isCommentPubEmojiDisabled()) {
            // The guide continues only when isCommentPubEmojiDisabled returns true; otherwise show
            // returns before touching any state.
            return;
        }

        // The arrow is recomputed only for a new anchor; for the same anchor the earlier left
        // margin is reused.
        int changed = anchorView == this.anchorView ? 0 : 1;
        this.anchorView = anchorView;
        if (changed == 1) {
            // adjustArrowPos reads the field, which is why the field is assigned before the call.
            adjustArrowPos();
        }


        // While subscribed, each PubWeiboItemEvent whose shouldWriteBack is true calls hide, which
        // also drops this subscription.
        pubWeiboSubscription.subscribe(PubWeiboItemEvent.class, new Action1() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5709, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, HotPushDetailExtraGuideView.this);
                }
            }

            @Override
            public void call(Object o) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(5709, (short) 3);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 3, this, o);
                    return;
                }
                onPublishEvent((PubWeiboItemEvent) o);
            }

            public void onPublishEvent(PubWeiboItemEvent event) {
                IPatchRedirector eventRedirector = PatchRedirectCenter.getRedirector(5709, (short) 2);
                if (eventRedirector != null) {
                    eventRedirector.redirect((short) 2, this, event);
                    return;
                }
                if (event.shouldWriteBack()) {
                    hide();
                }
            }
        });

        if (autoAnimate) {
            // When the guide is already shown, returns before building a new animation, so the
            // height is not reset to 0 mid-display.
            if (isShow) {
                return;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            int height = DimenUtils.getDimenPixels(ResourceIds.guideViewHeight);
            this.setMinimumHeight(height);

            // Animates the layout height from 0 to the guide height in pixels. For example, a 120
            // px guide grows over 250 ms, and the decelerate interpolator puts most of the growth
            // in the early frames.
            ValueAnimator animator = ValueAnimator.ofInt(0, height);
            animator.addListener(new AnimatorCallbackListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5710, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, HotPushDetailExtraGuideView.this);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    IPatchRedirector startRedirector = PatchRedirectCenter.getRedirector(5710, (short) 2);
                    if (startRedirector != null) {
                        startRedirector.redirect((short) 2, this, animation);
                        return;
                    }
                    // Visibility is switched on when the animation starts, so the growing height
                    // is seen from 0.
                    ViewUtils.setVisibleOrGone(HotPushDetailExtraGuideView.this, true);
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5711, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, HotPushDetailExtraGuideView.this);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    IPatchRedirector updateRedirector = PatchRedirectCenter.getRedirector(5711, (short) 2);
                    if (updateRedirector != null) {
                        updateRedirector.redirect((short) 2, this, animation);
                        return;
                    }
                    // Each frame writes the animated value into the layout params, so the view
                    // must already have layout params from its parent.
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height =  (int) animation.getAnimatedValue();
                    setLayoutParams(params);
                }
            });
            animatorSet.setDuration(EXPEND_DURATION);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(animator);
            animatorSet.start();
        } else {
            // Without animation, the guide appears at whatever height its layout params already
            // hold.
            ViewUtils.setVisibleOrGone(this, true);
        }
        // Set on both paths; the animated path sets it as soon as the animation starts, not when
        // it ends.
        isShow = true;
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        isShow = false;
        pubWeiboSubscription.clearSubscription();
        anchorView = null;
        ViewUtils.setVisibleOrGone(this, false);
    }

    /**
     * Sums getLeft up the parent chain until reaching a view whose parent is this view's parent,
     * giving an x offset within that shared parent. For example, an anchor at left 30 inside a
     * container at left 100 yields 130. A null view yields 0, and the anchor must lie under that
     * shared parent.
     */
    private int calcLeft(View anchorParent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this, anchorParent);
        }
        if (anchorParent == null) {
            return 0;
        }
        if (anchorParent.getParent() == this.getParent()) {
            return anchorParent.getLeft();
        }
        return anchorParent.getLeft() + calcLeft((View) anchorParent.getParent());
    }

    /**
     * Anchor center relative to this view's left edge. calcLeft(this) stops at once and returns
     * getLeft(). For example, an anchor 40 wide at 130 with this view at 16 gives 20 + 130 - 16 =
     * 134.
     */
    private int calc(View anchorView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, anchorView);
        }
        int anchorLeft = calcLeft(anchorView);
        int left = calcLeft(this);
        return anchorView.getWidth() / 2 + anchorLeft - left;
    }

    /**
     * Public, so callers can re-align the arrow after layout changes move the anchor.
     */
    public void adjustArrowPos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5712, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Without an anchor, the triangle keeps its current margin.
        if (anchorView == null) {
            return;
        }
        int left = calc(anchorView);
        LayoutParams params = (LayoutParams) triangleView.getLayoutParams();
        // Subtracting half the triangle width puts the triangle's center on the anchor's center;
        // with a 12 px triangle and 134 from calc, the margin is 128.
        params.leftMargin = left - DimenUtils.getDimenPixels(ResourceIds.triangleWidth) / 2;
        triangleView.setLayoutParams(params);
    }
}
