/*
 * Presents the collect button of an action bar: it keeps the button hidden until a favor state is
 * known, then shows it with that state and a count. The state is re-read from FavorSyncHelper
 * whenever data becomes ready, the login holder fires, or a FavorEvent names the same item; an
 * action event of type 11 sets it directly. onRegistEvent starts the login, FavorEvent and
 * ContextTag subscriptions and onUnRegistEvent ends all of them, so the two are expected to
 * alternate. A matching ContextTag clicks the button when the item is not yet favored.
 */
package com.tencent.news.actionbar.collect;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ContextTag;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.cache.favor.FavorSyncHelper;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.favor.FavorCounter;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.oauth.rx.subscriber.LoginSubscriptionHolder;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.favorite.favor.FavorEvent;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.util.Map;

import kotlin.Unit;
import rx.Subscription;
import rx.functions.Action1;

public class CollectActionPresenter extends BaseActionBar2 {

    /**
     * Holds the ContextTag subscription; subscribeIfAbsent keeps at most one, and
     * clearSubscription drops it on unregister.
     */
    public SubscriptionHelper subscriptionHelper;

    public LoginSubscriptionHolder loginSubscriber;

    /**
     * Set in the constructor, so onUnRegistEvent can call unsubscribe on it without a null check;
     * onRegistEvent replaces it only once it has been unsubscribed.
     */
    public Subscription favorSubscription;

    public CollectActionPresenter(final Context context, final CollectActionButton collectActionButton, final @NonNull DataHolder<ActionBarModel> buttonPresenter, final ActionBarHost actionHandler) {
        super(context, collectActionButton, buttonPresenter, actionHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, collectActionButton, buttonPresenter, actionHandler);
            return;
        }
        subscriptionHelper = new SubscriptionHelper();
        loginSubscriber = new LoginSubscriptionHolder();
        // This FavorEvent subscription starts in the constructor. onUnRegistEvent ends it, and
        // onRegistEvent starts it again when it has ended.
        favorSubscription = RxBus.getDefault().toObservable(FavorEvent.class)
                .subscribe(this::onFavorChanged);

        this.collectButton = collectActionButton;

        collectButton.setId(ResIds.collect_button);
        // Starts hidden; updateCollectState is the only place in this class that makes it visible.
        ViewUtils.setVisibilityValue(collectButton, View.GONE);
    }

    public CollectActionButton collectButton;

    @Override
    public void onButtonClick() {
        // Beyond the redirector there is no work here; click handling runs in onClick.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        // Base click handling runs first, then the host is told of the collect click with the
        // current comment type; with no host only the base part runs.
        super.onClick(v);
        if (getHandler() != null) {
            getHandler().onCollectButtonClick(v, commentType);
        }
    }

    @Override
    public void onDataReadyEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, event);
            return;
        }
        super.onDataReadyEvent(event);
        // After the base class has handled the event, the favor state of the current item is read
        // and pushed to the button.
        refreshFavorState();
    }

    @Override
    public void onRegistEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onRegistEvent();

        // Each registration subscribes the login holder again, since onUnRegistEvent unsubscribes
        // it; its callback re-reads the favor state.
        loginSubscriber.subscribe(this::onSubscribeRefresh);
        // The first registration after construction keeps the constructor's live subscription;
        // only after an unregister is a new one made, so one presenter does not hold two
        // FavorEvent subscriptions at once.
        if (favorSubscription == null || favorSubscription.isUnsubscribed()) {
            favorSubscription = RxBus.getDefault().toObservable(FavorEvent.class)
                    .subscribe(this::onFavorChanged);
        }

        // Registered only if the helper has no subscription for ContextTag yet, so repeated
        // registrations do not stack handlers.
        subscriptionHelper.subscribeIfAbsent(ContextTag.class, new Action1() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(21564, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CollectActionPresenter.this);
                }
            }

            @Override
            public void call(final Object o) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21564, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, o);
                    return;
                }
                onContextTag((ContextTag) o);
            }

            public void onContextTag(@NonNull final ContextTag contextTag) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21564, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, contextTag);
                    return;
                }
                // Acts only when the tag names this item's id and matches this presenter's
                // context; tags for other items or screens are left in place for their own
                // presenters.
                if (ItemClassifier.isSameIdNoLimit(contextTag.getTag(), ItemStaticMethod.safeGetId(item)) && contextTag.matchesContext(context)) {
                    // The click is simulated only when the item is not favored yet, so an already
                    // favored item is not clicked again.
                    if (!FavorSyncHelper.getInstance().isFavored(item.getFavorId(), 0)) {
                        CollectActionPresenter.this.onClick(collectButton);
                    }
                    // The sticky tag is removed once handled, clicked or not, so a later
                    // registration does not act on it again.
                    RxBus.getDefault().removeStickyEventIfMatch(contextTag);
                }
            }
        });
    }

    @Override
    public void onUnRegistEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.onUnRegistEvent();
        subscriptionHelper.clearSubscription();
        loginSubscriber.unsubscribe();
        favorSubscription.unsubscribe();
    }

    public final void updateCollectState(boolean isHasSubed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isHasSubed);
            return;
        }
        // Every state update shows and enables the button, so the first refresh is what reveals
        // it.
        ViewUtils.setVisibilityValue(collectButton, View.VISIBLE);
        collectButton.setEnable(true);
        if (collectButton != null) {
            // The shown count comes from FavorCounter, given the item id, its stored collect count
            // and the new favored flag.
            collectButton.updateCollectState(isHasSubed, FavorCounter.INSTANCE.getCountOrOne(item.getId(), item.getCollectCount(), isHasSubed));
        }
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, event);
            return;
        }
        super.handleActionEvent(event);
        // Only action type 11 touches this button; for it, isKeepPage is read as the new favored
        // flag instead of asking FavorSyncHelper.
        if (11 == event.getActionType()) {
            updateCollectState(event.isKeepPage());
        }
    }

    @Override
    public String getReportKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return "em_favor";
    }

    @Override
    public Map<String, Object> getReportParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 9);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 9, this);
        }
        // is_favor is 1 when the item is favored at report time and 0 otherwise, read fresh on
        // each call.
        return new MapBuilder()
                .put("is_favor", FavorSyncHelper.getInstance().isFavored(item.getFavorId(), 0) ? 1 : 0).getParams();
    }

    public final void onFavorChanged(FavorEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, event);
            return;
        }
        // Null events, and events arriving before an item is set, are dropped without touching the
        // button.
        if (event == null) {
            return;
        }

        if (item == null) {
            return;
        }
        // 只刷新自己的，避免无效刷新
        if (StringUtil.isNotEqualNonEmpty(item.getId(), event.getItemId())) {
            return;
        }

        refreshFavorState();
    }

    public final void refreshFavorState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Without an item there is nothing to look up, so the button keeps its current visibility,
        // hidden if never refreshed.
        if (item == null) {
            return;
        }
        updateCollectState(FavorSyncHelper.getInstance().isFavored(item.getFavorId(), 0));
    }

    private Unit onSubscribeRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21565, (short) 13);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 13, this);
        }
        // Returns Unit because the login holder takes this as a Kotlin function; the value itself
        // carries nothing.
        refreshFavorState();
        return Unit.INSTANCE;
    }
}
