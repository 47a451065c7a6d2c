/*
 * Drives a like button in an action bar: it configures the button when data is ready and keeps its
 * liked state and count text in sync with login, list write-back and retweet events. Taps,
 * retweets and action events of type 16 all go through thumbUp, which hands the ThumbUpInterceptor
 * service a callback that runs handleZanClick. That method checks visibility, network and audit
 * state, passes the item to TopicItemActions, and only on success animates, publishes a count
 * event and marks the item hot. onRegistEvent opens subscriptions that onUnRegistEvent must
 * release.
 */
package com.tencent.news.actionbar.zan;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.RetweetEvent;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.boss.BossItemReporter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.oauth.rx.subscriber.LoginSubscriptionHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.recommendtab.ui.FocusTabReporter;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.superbutton.SuperButtonHelper;
import com.tencent.news.topic.api.TopicItemActions;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.event.EventTag;
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil;
import com.tencent.news.ui.praisedialog.PraiseDialogUtils;
import com.tencent.news.utils.WeiBoTipUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.actionbar.utils.ZanSkinTextKt;
import com.tencent.news.actionbar.utils.ZanTextKt;
import com.tencent.news.network.NetworkCheckKt;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Map;

import kotlin.Unit;
import rx.Subscription;
import rx.functions.Action1;

public class ZanActionButtonPresenter extends BaseActionBar2 {
    /**
     * Kept so onRegistEvent can skip subscribing while a live subscription exists, and so
     * onUnRegistEvent can cancel it.
     */
    public Subscription writeBackSubscription;
    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
    public LoginSubscriptionHolder loginHolder = new LoginSubscriptionHolder();

    /**
     * Set in initButton from SuperButtonHelper with type 1; until then zanText falls back to the
     * default placeholder.
     */
    public boolean hasSuperButtonText = false;
    public ZanActionButton zanButton;

    public ZanActionButtonPresenter(Context context, ZanActionButton zanActionButton, @NonNull DataHolder<ActionBarModel> dataHolder, ActionBarHost actionBarHost) {
        super(context, zanActionButton, dataHolder, actionBarHost);
        this.zanButton = zanActionButton;
        // Gives the button a fixed view id so it can be located under the shared resource id.
        zanActionButton.setId(ResIds.zan_button);
    }

    @Override
    public void onDataReadyEvent(ActionBarRefreshEvent actionBarRefreshEvent) {
        // Every data refresh rebuilds the button, so its label, lottie config and click listener
        // follow the current item.
        initButton();
    }

    @Override
    public void onRegistEvent() {
        super.onRegistEvent();
        // Refresh the like state once login completes
        this.loginHolder.subscribe(() -> {
            updateUpState(false);
            return Unit.INSTANCE;
        });
        // Subscribing only when none is live keeps repeated register calls from stacking
        // write-back listeners.
        Subscription subscription = this.writeBackSubscription;
        if (subscription == null || subscription.isUnsubscribed()) {
            this.writeBackSubscription = RxBus.getDefault().toObservable(ListWriteBackEvent.class).subscribe(new Action1<ListWriteBackEvent>() {
                @Override
                public void call(ListWriteBackEvent listWriteBackEvent) {
                    onWriteBack(listWriteBackEvent);
                }

                public void onWriteBack(ListWriteBackEvent listWriteBackEvent) {
                    if (listWriteBackEvent != null) {
                        String key = listWriteBackEvent.getKey();
                        // Applies only when the key equals this item's non-empty id and the code
                        // is 16; a long value of 42 becomes like info "42", then the count is
                        // redrawn without animation.
                        if (StringUtil.isEqualNonEmpty(key, ItemStaticMethod.safeGetId(ZanActionButtonPresenter.this.item)) && listWriteBackEvent.getCode() == 16) {
                            ZanActionButtonPresenter.this.item.setLikeInfo(String.valueOf(listWriteBackEvent.getLongValue()));
                            ZanActionButtonPresenter.this.updateUpState(false);
                        }
                    }
                }
            });
        }
        // subscribeIfAbsent keys on the event class, so a second register adds no duplicate
        // retweet handler.
        this.subscriptionHelper.subscribeIfAbsent(RetweetEvent.class, new Action1<RetweetEvent>() {
            @Override
            public void call(RetweetEvent retweetEvent) {
                onRetweet(retweetEvent);
            }

            public void onRetweet(RetweetEvent retweetEvent) {
                Item item = ZanActionButtonPresenter.this.getModel().getItem();
                // Retweets for another item, or raised in another context, are ignored and leave
                // the sticky event in place.
                if (!ItemClassifier.isSameIdNoLimit(retweetEvent.getTag(), ItemStaticMethod.safeGetId(item)) || !retweetEvent.matchesContext(ZanActionButtonPresenter.this.context)) {
                    return;
                }
                // A retweet likes the item only when it is not already liked; the matching sticky
                // event is then removed either way.
                if (!ListItemUtils.isHotEventCached(item)) {
                    ZanActionButtonPresenter.this.thumbUp(ZanActionButtonPresenter.this.zanButton);
                }
                RxBus.getDefault().removeStickyEventIfMatch(retweetEvent);
            }
        });
    }

    @Override
    public void onUnRegistEvent() {
        super.onUnRegistEvent();
        // Null when no write-back subscription was ever opened, for example if unregister runs
        // before register.
        if (this.writeBackSubscription != null) {
            this.writeBackSubscription.unsubscribe();
        }
        this.subscriptionHelper.clearSubscription();
        this.loginHolder.unsubscribe();
    }

    /**
     * Reads getModel().getItem() without a null check, so callers must ensure the item exists;
     * handleZanClick checks this first.
     */
    public final boolean canZan() {
        return NetworkCheckKt.checkNetworkAvailable() && this.zanButton != null && this.zanButton.getLottie() != null && !getModel().getItem().isUnAuditedWeiBo();
    }

    public final void initButton() {
        if (this.zanButton != null) {
            // A hidden like button is handed to the host for removal and gets no listener or
            // state.
            if (isHidden()) {
                getHandler().onButtonRemove(this.zanButton);
                return;
            }
            ItemClassifier.markSkinBg(this.item);
            // Must run before updateUpState, because zanText reads this flag when building the
            // label.
            this.hasSuperButtonText = SuperButtonHelper.hasButtonText(this.item, 1);
            this.zanButton.setLottieConfigUrl(getLottieConfigUrl());
            this.zanButton.initFirstZanState(isHidden());
            updateUpState(false);
            this.zanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // Clicks while the lottie animation runs are dropped, so one like cannot be
                    // sent twice mid-animation; a missing lottie view also drops the click.
                    if (ZanActionButtonPresenter.this.zanButton.getLottie() != null && !ZanActionButtonPresenter.this.zanButton.getLottie().isAnimating()) {
                        ZanActionButtonPresenter.this.thumbUp(view);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    public final boolean shouldAnimate() {
        return isNewsDetail() || isPhotoDetail() || isVideoDetail() || isWeiboDetail();
    }

    public final boolean isNewsDetail() {
        return StringUtil.equalsAny(getModel().getScene(), "news_detail_right_comment", "news_detail_right_comment_v2", "news_detail_column", "news_detail", "news_detail_v2");
    }

    public final boolean isWeiboDetail() {
        return StringUtil.equalsAny(getModel().getScene(), "weibo_detail");
    }

    public final boolean isPhotoDetail() {
        return StringUtil.equalsAny(getModel().getScene(), "photo_detail");
    }

    public final boolean isVideoDetail() {
        return isVideoDetailPage();
    }

    public boolean isHidden() {
        return ListItemUtils.shouldHideZan(getModel().getItem());
    }

    /**
     * Only visible buttons in news or weibo detail scenes get a skin config URL; every other case
     * returns an empty string.
     */
    public final String getLottieConfigUrl() {
        if (!isHidden() && (isNewsDetail() || isWeiboDetail())) {
            return ZanSkinTextKt.getZanSkinText(getModel().getItem(), 1, getModel().getItem().getId(), ItemClassifier.getWeiboTopicId(getModel().getItem()));
        }
        return "";
    }

    /**
     * A null item or a hidden button gives ""; a count of 0 or less shows the zanText placeholder;
     * 1234 is shown through StringUtil.formatInt.
     */
    public final String getZanCountText() {
        Item item = getModel().getItem();
        String countText = "";
        if (item == null) {
            return "";
        }
        if (!isHidden()) {
            int zanCount = ListItemUtils.getAgreeCount(getModel().getItem());
            countText = zanCount <= 0 ? zanText() : StringUtil.formatInt(zanCount);
        }
        return countText;
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent actionBarRefreshEvent) {
        super.handleActionEvent(actionBarRefreshEvent);
        // Action type 16 for the same item, as judged by Item.equals, triggers an automatic like.
        if (16 == actionBarRefreshEvent.getActionType()) {
            Item item = getModel().getItem();
            Item eventItem = actionBarRefreshEvent.getModel().getItem();
            if (item != null && item.equals(eventItem)) {
                autoThumbUp();
            }
        }
    }

    public final void handleZanClick() {
        final Item item = getModel().getItem();
        // Hidden is checked before the null item so a blocked weibo still shows its tip.
        if (isHidden()) {
            WeiBoTipUtils.showWeiBoTipIfBlocked(item);
            return;
        }
        if (getModel().getItem() == null) {
            return;
        }
        if (!canZan()) {
            return;
        }
        // Runs when the like request is reverted
        Runnable runnable = () -> {
            Services.callMayNull(BossItemReporter.class, bossItemReporter -> {
                String bossTag = bossItemReporter.getBossTag(item);
                ItemHotScoreUtil.markHot(item, false);
                sendCommentEvent(bossTag, item);
            });
            FocusTabReporter.reportAttentionAction(item, getModel().getSubject(), "dynamic_details_page");
        };
        TopicItemActions topicItemActions = Services.get(TopicItemActions.class);
        // Everything below runs only when the service exists and openItemWithTitle returns true.
        if (topicItemActions != null && topicItemActions.openItemWithTitle(this.context, item, getModel().getSubject(), "commentBox", runnable)) {
            PraiseDialogUtils.showPraiseDialog(this.context, false, "1");
            if (this.zanButton != null && this.zanButton.getLottie() != null) {
                if (shouldAnimate()) {
                    if (isWeiboDetail()) {
                        // Casts the context to BaseActivity to reach its decor view, so weibo
                        // detail needs an activity context.
                        Services.callMayNull(BossItemReporter.class, bossItemReporter -> bossItemReporter.playTipAnimation(this.zanButton.getLottie(), this.context, ((BaseActivity) this.context).getWindow().getDecorView(), false));
                    } else {
                        // The listener removes itself on end so later plays of the same lottie do
                        // not repeat the state update.
                        this.zanButton.getLottie().addAnimatorListener(new AnimatorCallbackListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                ZanActionButtonPresenter.this.updateUpState(true);
                                ZanActionButtonPresenter.this.zanButton.getLottie().removeAnimatorListener(this);
                            }
                        });
                        this.zanButton.getLottie().playAnimation();
                    }
                } else {
                    updateUpState(true);
                }
                String zanCount;
                // For comment weibos and answers the count is the first comment's agree_count plus
                // one: "7" gives "8", and a non-numeric value gives "1".
                if (!item.isCommentWeiBo() && !item.isAnswer()) {
                    BossItemReporter bossItemReporter = Services.get(BossItemReporter.class);
                    zanCount = bossItemReporter != null ? bossItemReporter.getBossPageParam(item) : "";
                } else {
                    zanCount = String.valueOf(StringUtil.parseIntOrDefault(item.getFirstComment().agree_count, 0) + 1);
                }
                // Marking hot before publishing makes isHotEventCached report liked to listeners
                // and to later updateUpState calls.
                ItemHotScoreUtil.markHot(item, true);
                sendCommentEvent(zanCount, item);
                final Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        ZanActionButtonPresenter.this.updateUpState(false);
                    }
                };
                // Weibo detail also shares the item, passing a callback that redraws the state
                // without animation.
                if (isWeiboDetail()) {
                    Services.callMayNull(TopicItemActions.class, topicItemActions2 -> topicItemActions2.shareItem(this.context, item, getModel().getSubject(), runnable2));
                }
            }
        }
    }

    public final void thumbUp(View view) {
        // handleZanClick runs only from the interceptor's callback, so the interceptor decides
        // whether and when the like proceeds.
        Services.callMayNull(ThumbUpInterceptor.class, thumbUpInterceptor -> thumbUpInterceptor.thumbUp(this.context, view, () -> {
            handleZanClick();
            return null;
        }));
    }

    public void autoThumbUp() {
        Item item = getModel().getItem();
        if (item == null) {
            return;
        }
        // An item already liked is not liked again; the null view tells thumbUp that no tap
        // started the like.
        if (ListItemUtils.isHotEventCached(item)) {
            return;
        }
        thumbUp(null);
    }

    @Override
    public Map<String, Object> getReportParams() {
        MapBuilder mapBuilder = new MapBuilder();
        // is_up is 1 when the item is liked; article_id is added only on long-video detail pages
        // with an item.
        mapBuilder.put("is_up", Integer.valueOf(ListItemUtils.isHotEventCached(this.item) ? 1 : 0));
        if (isLongVideoDetail() && this.item != null) {
            mapBuilder.put("article_id", this.item.getId());
        }
        return mapBuilder.getParams();
    }

    @Override
    public void onButtonClick() {
    }

    @Override
    public String getReportKey() {
        return "em_up";
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onLongClick(View view) {
    }

    public final void sendCommentEvent(String str, Item item) {
        // An empty string skips the count event but the title event is still dispatched; a
        // non-numeric string publishes 0.
        if (!TextUtils.isEmpty(str)) {
            int parseIntOr = StringUtil.parseIntOr(str, 0);
            String id = item.getId();
            if (item.isCommentWeiBo()) {
                // Comment weibos are tagged with their comment-and-reply id so listeners match the
                // comment, not the item.
                id = item.getCommentAndReplyId();
            }
            RxBus.getDefault().publish(new EventTag(id, parseIntOr));
        }
        ListItemUtils.dispatchTitleEvent(item);
    }

    public final void updateUpState(boolean animate) {
        if (this.zanButton != null) {
            // The liked flag comes from the hot-event cache, the same flag handleZanClick sets
            // through markHot.
            boolean isUp = ListItemUtils.isHotEventCached(getModel().getItem());
            this.zanButton.updateUpState(isUp, zanText(), getZanCountText(), animate);
        }
    }

    public String zanText() {
        String resolveZanText = "点赞";
        // Super-button text replaces the default only when initButton found some and the item
        // exists; ZanTextKt then makes the final display text.
        if (this.hasSuperButtonText && this.item != null) {
            resolveZanText = SuperButtonHelper.getEmptyText(this.item, "点赞");
        }
        return ZanTextKt.getZanDisplayText(this.item, resolveZanText);
    }
}
