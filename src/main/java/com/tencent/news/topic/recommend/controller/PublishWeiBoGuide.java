/*
 * Shows a one-time tip pointing at an anchor view inside a RelativeLayout when bus events report a
 * count of at least four. The constructor registers it as a lifecycle observer. ON_CREATE
 * subscribes to SquareTabPubWeiboGuideEvent and ON_DESTROY clears that subscription. On a type-1
 * event, shouldShowGuide checks the instance flag, the persisted store flag and the supplied
 * condition. showTip then creates the tip view on first use, aligns its arrow with the anchor,
 * records the showing in the store and schedules a hide four seconds later. A type-0 event hides
 * the tip.
 */
package com.tencent.news.topic.recommend.controller;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.news.global.provider.ValueSupplier;
import com.tencent.news.publish.api.PublishEntry;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.recommend.event.SquareTabPubWeiboGuideEvent;
import com.tencent.news.topic.recommend.ui.ArrowOffsetHelper;
import com.tencent.news.topic.recommend.ui.fragment.recommend.focusguide.store.PubWeiboGuideStore;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

import rx.functions.Action1;

public class PublishWeiBoGuide implements LifecycleObserver, PublishEntry {
    public RelativeLayout container;
    public CustomTipView tipView;
    /**
     * Guards this instance so the tip shows at most once, independent of the persisted store flag.
     */
    public boolean guideShown;
    public ValueSupplier<? extends View> anchorProvider;
    public ValueSupplier<Boolean> showConditionProvider;
    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
    /**
     * Created on the first showTip and reused for each later posting.
     */
    public Runnable hideRunnable;

    public PublishWeiBoGuide(@NonNull LifecycleOwner lifecycleOwner, @NonNull RelativeLayout container,
                             @NonNull ValueSupplier<? extends View> anchorProvider,
                             @NonNull ValueSupplier<Boolean> showConditionProvider) {
        // An observer added late still receives the catch-up ON_CREATE from the lifecycle, so
        // subscribe runs even if the owner is already created.
        lifecycleOwner.getLifecycle().addObserver(this);

        guideShown = false;
        this.container = container;
        this.anchorProvider = anchorProvider;
        this.showConditionProvider = showConditionProvider;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        subscribe();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Stops event handling after destroy, so no tip is added to a container that is going
        // away.
        subscriptionHelper.clearSubscription();
    }

    public final void subscribe() {
        subscriptionHelper.subscribe(SquareTabPubWeiboGuideEvent.class, new Action1<SquareTabPubWeiboGuideEvent>() {
            @Override
            public void call(SquareTabPubWeiboGuideEvent event) {
                handleEvent(event);
            }
        });
    }

    public final void handleEvent(@NonNull SquareTabPubWeiboGuideEvent event) {
        // type 0 hides the tip, type 1 carries an updated count
        if (event.getType() == 0) {
            // Hiding does not reset guideShown, so a later type-1 event will not show the tip
            // again.
            ViewUtils.setVisibilityValue(tipView, View.GONE);
        } else if (event.getType() == 1) {
            // Only counts of four or more qualify; for example, count 3 is ignored and count 4
            // goes on to the guide checks.
            if (event.count >= 4 && shouldShowGuide()) {
                showTip();
            }
        }
    }

    public final boolean shouldShowGuide() {
        if (guideShown) {
            return false;
        }

        if (PubWeiboGuideStore.isPubWeiboGuideShown()) {
            return false;
        }

        // A null condition counts as false; the supplier is called again below, so the result
        // comes from that second call.
        if (showConditionProvider.get() == null) {
            return false;
        }

        return showConditionProvider.get();
    }

    public final void showTip() {
        View anchor = anchorProvider.get();
        if (anchor == null) {
            return;
        }

        // The flag is set only once an anchor exists, so a null anchor leaves a later event free
        // to try again.
        guideShown = true;
        if (tipView == null) {
            tipView = createTipView();
        }
        tipView.setVisibility(View.VISIBLE);

        tipView.setTranslationY(ArrowOffsetHelper.getArrowY(container, anchor));
        // The arrow position is the tip's width minus the anchor's horizontal offset; for example,
        // width 300 and offset 40 give 260.
        tipView.setArrowPosition(tipView.getRealWidth() - ArrowOffsetHelper.getArrowX(container, anchor));
        tipView.requestLayout();

        // Persisting the mark makes shouldShowGuide return false for any instance that reads the
        // store afterwards.
        PubWeiboGuideStore.markPubWeiboGuideShown();

        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    ViewUtils.setVisibilityValue(tipView, View.GONE);
                }
            };
        }
        // Hides the tip 4000 ms after it is shown, on the shared task dispatcher.
        TaskBridge.getDispatcher().postDelayed(hideRunnable, 4000L);
    }

    @NonNull
    public final CustomTipView createTipView() {
        CustomTipView tipView = new CustomTipView(new CustomTipView.CustomTipViewBuilder()
                .setContext(getContext())
                .setText("点击这里发表动态")
                .setMaxWidth(65)
                .setOffset(DimenUtils.getDimensionPixelSize(ResourceIds.resId120))
                .setBackgroundAttr(AttrRes2.attrGroup4Sub18));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The tip is pinned to the parent's right edge with a right margin, and showTip places the
        // arrow relative to the tip's width.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.rightMargin = DimenUtils.getDimensionPixelSize(ResourceIds.resId109);

        container.addView(tipView, layoutParams);
        return tipView;
    }

    public final Context getContext() {
        return container.getContext();
    }
}
