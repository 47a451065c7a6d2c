/*
 * Keeps the action bar's favorite button in step with the favor state of the bound news item.
 * bindItem and setNewsDetail store their data and publish an ActionBarRefreshEvent on RxBus
 * carrying the locally stored favor state. onAttachedToWindow subscribes to FavorEvent on RxBus so
 * outside favor changes are republished, and onDetachedFromWindow ends that subscription.
 * bindShareView routes clicks through a login guard to onFavorAction, which asks FavorManager to
 * toggle the favor. Every method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, forwards the call to it instead of running the body.
 */
package com.tencent.news.share.utils;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.barcreator.DefaultActionBarCreator;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.cache.favor.FavorSyncHelper;
import com.tencent.news.managers.ShareFilterUtil;
import com.tencent.news.managers.favor.FavorManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.oauth.LoginAssistant;
import com.tencent.news.report.CollectPos;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.favorite.favor.FavorEvent;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class FavorBarPresenter implements ShareBarListener {

    /**
     * The bound news item; while it is null, isFavorLocal reports false.
     */
    @Nullable
    public Item item;
    public SimpleNewsDetail newsDetail;
    /**
     * Created in onAttachedToWindow and reused until it is unsubscribed.
     */
    public Subscription subscription;
    public String sourceTag;
    /**
     * When this is a BaseActivity the event subscription ends on its DESTROY event; when it is an
     * AbsDetailActivity its mPageJumpType is sent along with favor actions.
     */
    public Context context;
    /**
     * Its bottom bar and title bar are scanned for a button with op type 11, and its data provider
     * supplies the payload of the refresh event.
     */
    public DefaultActionBarCreator actionBarCreator;
    /**
     * Null makes onFavorAction pass a share flag of false to FavorManager.
     */
    public NewsDetailFocusGuide focusGuide;
    public boolean initialzed = false; // 是否有初始化完成

    /**
     * Stores only the context and bar creator; no event subscription exists until
     * onAttachedToWindow is called.
     */
    public FavorBarPresenter(Context context, ShareDialog dialog, DefaultActionBarCreator actionBarCreator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, dialog, actionBarCreator);
            return;
        }
        this.context = context;
        this.actionBarCreator = actionBarCreator;
    }

    private void onFavorChanged(FavorEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, event);
            return;
        }
        if (event == null) {
            return;
        }

        // A cancel event is republished as not favored whatever item it names; any other event is
        // republished only when its item id equals the bound item's id under
        // StringUtil.isEqualNonEmpty, so an event for another article leaves this bar unchanged.
        if (event.isCancel()) {
            postFavorEvent(false);
        } else {
            String itemId = ItemStaticMethod.safeGetId(item);
            if (StringUtil.isEqualNonEmpty(itemId, event.getItemId())) {
                postFavorEvent(event.isFavor());
            }
        }
    }

    // 以下与界面生命周期相关的方法需要由外界控制调用，否则可能发生内存泄漏

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // The guard stops a second attach from stacking another subscription while the first is
        // still live.
        if (subscription == null || subscription.isUnsubscribed()) {
            Observable<FavorEvent> observable = RxBus.getDefault().toObservable(FavorEvent.class);
            if (context instanceof BaseActivity) {
                // Binding to the activity's DESTROY event ends the subscription even if
                // onDetachedFromWindow is never called.
                observable = observable.compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
            }
            subscription = observable.subscribe((Action1<FavorEvent>) FavorBarPresenter.this::onFavorChanged);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Unsubscribing here lets a later onAttachedToWindow create a fresh subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 为view绑定收藏操作
     */
    @Override
    public void bindShareView(View view, String newsType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view, newsType);
            return;
        }
        // The click runs onFavorAction only through FavorManager.runWithLoginGuard, which decides
        // whether the favor goes ahead.
        FavorManager.runWithLoginGuard(view, () -> onFavorAction());
    }

    @Override
    public boolean isShareEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // The first element of the flags computed by ShareFilterUtil for the current item and
        // detail.
        return getFavorState().first;
    }

    @Override
    public void setNewsDetail(SimpleNewsDetail detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, detail);
            return;
        }
        this.newsDetail = detail;
        // The detail is one of the inputs to isShareEnabled, so the state is republished after it
        // changes.
        postFavorEvent(isFavorLocal());
    }

    public void setFocusGuide(NewsDetailFocusGuide focusGuide) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, focusGuide);
            return;
        }
        this.focusGuide = focusGuide;
    }

    public final boolean hasFavorButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Checks the bottom bar first and the title bar only if the bottom bar has no favorite
        // button.
        return hasOpTypeButtonInPrimary() || hasOpTypeButtonInSecondary();
    }

    public final boolean hasOpTypeButtonInPrimary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // A missing creator, missing bar or empty button list all count as no button.
        if (actionBarCreator != null && actionBarCreator.getBottomBar() != null) {
            if (CollectionUtils.isEmpty(actionBarCreator.getBottomBar().getButtons())) {
                return false;
            }

            for (ActionButtonConfigView actionButtonConfigView : actionBarCreator.getBottomBar().getButtons()) {
                // Buttons whose config is null are skipped instead of failing.
                if (actionButtonConfigView.getConfig() != null && actionButtonConfigView.getConfig().getOpType() ==
                        11) {//actionbar有收藏按钮
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean hasOpTypeButtonInSecondary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        if (actionBarCreator != null && actionBarCreator.getTitleBar() != null) {
            if (CollectionUtils.isEmpty(actionBarCreator.getTitleBar().getButtons())) {
                return false;
            }
            for (ActionButtonConfigView actionButtonConfigView : actionBarCreator.getTitleBar().getButtons()) {
                if (actionButtonConfigView.getConfig() != null && actionButtonConfigView.getConfig().getOpType() ==
                        11) {//actionbar有收藏按钮
                    return true;
                }
            }
        }

        return false;
    }

    public final Pair<Boolean, Boolean> getFavorState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 14);
        if (redirector != null) {
            return (Pair) redirector.redirect((short) 14, this);
        }
        // The first flag gates publishing through isShareEnabled; the second is passed to
        // FavorManager.applyFavor as the current favor flag.
        return ShareFilterUtil.computeShareFlags(item, false, newsDetail);
    }

    /**
     * 收藏按钮点击事件
     */
    public final void onFavorAction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Empty unless the context is a detail activity.
        String jumpFrom = context instanceof AbsDetailActivity ? ((AbsDetailActivity) context).mPageJumpType : "";

        final ShareFilterUtil.FlagParams flagParams = new ShareFilterUtil.FlagParams();
        // The share flag is true only when a focus guide is set and it does not ask to skip
        // showing.
        flagParams.setShareEnabled(focusGuide != null && !focusGuide.shouldSkipShow());

        boolean isFavor = getFavorState().second;
        // The local favor store decides the direction: the negation of this value goes to
        // applyFavor, so an item already favored locally is passed false.
        boolean isCancel = isFavorLocal();
        // The Action0 passed here runs the login guide stored under
        // FavorManager.LoginGuide.prefsName; whether and when it runs is decided inside
        // FavorManager.
        FavorManager.applyFavor(context, !isCancel, item, jumpFrom, isFavor, newsDetail, sourceTag, flagParams, "commentBox", new Action0() {
            {
                // The anonymous callback consults its own redirector as well, passing the outer
                // presenter.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14962, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, FavorBarPresenter.this);
                }
            }

            @Override
            public void call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14962, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                LoginAssistant.runWithLoginGuide(null, "", FavorManager.LoginGuide.prefsName);
            }
        }, CollectPos.NOT_AT_DIALOG);
    }

    public final boolean isFavorLocal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // False for a null item; otherwise the sync store is asked about the item's favor id with
        // 0 as the second argument.
        return item != null && FavorSyncHelper.getInstance().isFavored(item.getFavorId(), 0);
    }

    public final void postFavorEvent(boolean isFavor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, isFavor);
            return;
        }
        // Nothing is published unless the bar has a favorite button and the share flag is set; a
        // favorite button can only be found through a non-null creator, so getDataProvider is
        // reached only when actionBarCreator is not null.
        if (hasFavorButton() && isShareEnabled()) {
            // Op type 11 matches the favorite button found by the bar scans, and setKeepPage
            // carries the favor state to whatever handles the event.
            RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(
                    11,
                    actionBarCreator.getDataProvider().getData())
                    .setKeepPage(isFavor));
        }
    }

    /**
     * 绑定当前的新闻与sourceTag，并发布收藏状态
     */
    public void bindItem(Item item, String sourceTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14963, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item, sourceTag);
            return;
        }
        // Both fields must be stored before publishing, because isFavorLocal and isShareEnabled
        // read them.
        this.item = item;
        this.sourceTag = sourceTag;

        if (!initialzed) {
            initialzed = true;
        }

        postFavorEvent(isFavorLocal());
    }
}
