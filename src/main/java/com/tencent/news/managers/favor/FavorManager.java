/*
 * Favors and unfavors news items, and gates favor actions on login state. applyFavor is the main
 * path. A favor normalizes the id, caches the detail and a copy of the item, records the favor for
 * sync, updates counters and may show a toast, login guide or praise dialog; an unfavor deletes
 * the sync record and the cache entry. Both branches then broadcast a refresh intent and post a
 * FavorEvent. Each method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, passes its arguments to it instead of running its own body. GuidePrefs keeps guide
 * counters and times in SharedPreferences, and LoginGuide reads them to limit how often login
 * guides appear.
 */
package com.tencent.news.managers.favor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizIdsThree;
import com.tencent.news.cache.NewsDetailCache;
import com.tencent.news.cache.favor.FavorItemCache;
import com.tencent.news.cache.favor.FavorSyncHelper;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.managers.ShareFilterUtil;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.oauth.ResIds;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.LoginAssistant;
import com.tencent.news.report.CollectPos;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.ui.praisedialog.PraiseDialogStorage;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.platform.BroadcastUtil;

import kotlin.Unit;

import rx.functions.Action0;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.favor.FavorCounter;
import com.tencent.news.module.favorite.MiuiFavoriteShare;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.topic.topic.util.LoginExpDialogHelper;
import com.tencent.news.ui.favorite.favor.FavorEvent;
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil;
import com.tencent.news.ui.praisedialog.PraiseDialogController;
import com.tencent.news.ui.praisedialog.PraiseDialogUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.tip.ToastHelper2;

public class FavorManager {
    /**
     * Set once from a remote config switch when the class loads. When true, runWithLoginGuard and
     * runIfLoggedIn act as if a user were logged in, and LoginGuide's counters and guides become
     * active.
     */
    public static boolean isFavorWithoutLogin;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24137, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            isFavorWithoutLogin = RDConfig.getSwitch("favoriteItemWithoutLogin", false);
        }
    }

    /**
     * Builds entry 13, the cancel item, when the item is already favored, and entry 12, the favor
     * item, otherwise. For entry 12 it calls tryShowLoginGuide, which counts a showing as soon as
     * it returns true, so each build of this entry can use up one of the limited showings and sets
     * the count to 1.
     */
    public static ShareMenuItem buildFavorShareModel(boolean isFavor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24137, (short) 7);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 7, new Object[]{Boolean.valueOf(isFavor)});
        }
        if (isFavor) {
            return new ShareMenuItem(13, "取消收藏", ResourceIdTable.cancelFavorIcon, ResColors.collectedIconColor, ResDimens.menuIconSize);
        }
        ShareMenuItem menuItem = new ShareMenuItem(12, "收藏", ResourceIdTable.favorIcon, ResColors.collectIconColor, ResDimens.menuIconSize);
        if (LoginGuide.tryShowLoginGuide()) {
            menuItem.setCount(1);
        }
        return menuItem;
    }

    /**
     * Nothing happens unless both context and item are non-null. Past that check, collectPos is
     * dereferenced without a null test. onComplete and flagParams may be null.
     */
    public static void applyFavor(Context context, boolean toFavor, Item item, String strChannel, boolean withBossArticleDetail, SimpleNewsDetail newsDetail, String from, @Nullable ShareFilterUtil.FlagParams flagParams, String refer, @Nullable Action0 onComplete, CollectPos collectPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24137, (short) 5);
        boolean loginGuideShown = false;
        if (redirector != null) {
            redirector.redirect((short) 5, context, Boolean.valueOf(toFavor), item, strChannel, Boolean.valueOf(withBossArticleDetail), newsDetail, from, flagParams, refer, onComplete, collectPos);
            return;
        }
        Item copyItem;
        long curTime;
        if (context != null && item != null) {
            // Only for a favor: when the check returns false, the method returns before any cache,
            // sync or counter changes. The FavorCallable carries the same arguments, so the whole
            // call can run again through toggleFavorEntry.
            if (toFavor && !LoginExpDialogHelper.INSTANCE.checkAndShowLoginDialog(false, ResIds.favorLoginRes, context, new FavorCallable(context, toFavor, item, strChannel, withBossArticleDetail, newsDetail, from, flagParams, refer, onComplete, collectPos))) {
                return;
            }
            Intent intent = new Intent();
            new PropertiesSafeWrapper().put("isOut", collectPos.getPos());
            String oldId;
            if (toFavor) {
                // The item temporarily gets its normalized favor id so the cached copy and the
                // sync record use it. The original id is restored after those writes, so callers
                // still see the item's own id.
                oldId = item.getFavorId();
                item.setFavorId(FavorSyncHelper.getInstance().normalizeId(item.getFavorId()));
                // Unlike the favor id, this article type change is not undone afterwards.
                if ("12".equals(item.getArticletype())) {
                    item.setArticletype("1");
                }
                // The detail is cached only when it is requested and present. Its card fills the
                // item only if the item has none, and this happens before the copy is made, so the
                // copy carries the card.
                if (withBossArticleDetail && newsDetail != null) {
                    GuestInfo card = newsDetail.getCard();
                    if (card != null && item.getCard() == null) {
                        item.setCard(card);
                    }
                    NewsDetailCache cache = new NewsDetailCache(item);
                    cache.setDetail(newsDetail);
                    cache.save();
                }
                // Seconds, not milliseconds: for example, currentTimeMillis 1234567 becomes 1234.
                // The same value goes into the item timestamp and into addFavor.
                curTime = System.currentTimeMillis() / 1000;
                item.setFavorTimestamp(String.valueOf(curTime));
                // The copy is taken after the id is normalized and the timestamp is set. It is
                // what gets cached, synced by id and put into the broadcast intent.
                copyItem = ShareFilterUtil.copyFavorItem(item);
                FavorItemCache.getInstance().writeToCache(copyItem.getId(), copyItem);
                FavorSyncHelper.getInstance().addFavor(copyItem.getId(), 0, from, curTime);
                MiuiFavoriteShare.shareArticle(item, strChannel, from);
                intent.putExtra("favor_list_item", (Parcelable) copyItem);
                // Type-116 articles are left out of both the praise collect counter and the
                // delayed praise dialog below.
                boolean isType116 = ItemClassifier.isArticleType116(item);
                if (PraiseDialogUtils.isPraiseConfigEnabled() && !isType116) {
                    PraiseDialogStorage.incrementCollect();
                }
                boolean showPraise = PraiseDialogController.INSTANCE.canShowPraise(context);
                // canShowPraise is true when no praise dialog will come, so a favor without one, or
                // a type-116 article (which never gets it), may run the login guide.
                boolean isLoginCompletion = showPraise || isType116;
                // True only when checkLoginGuideAction has just run onComplete. It suppresses the
                // success toast and is reported in FavorEvent. On the unfavor path it stays false.
                loginGuideShown = LoginGuide.checkLoginGuideAction(onComplete, isLoginCompletion);
                if ((flagParams == null || !flagParams.isShareEnabled()) && !loginGuideShown) {
                    ToastHelper2.getInstance().showIfEnabled("收藏成功");
                }
                // Restored before the vote and counter updates, so FavorCounter is keyed by the
                // item's original favor id.
                item.setFavorId(oldId);
                ItemHotScoreUtil.applyVote(item, true);
                if (!isType116) {
                    PraiseDialogUtils.showPraiseDialogDelayed(context, true, "2", true);
                }
                FavorCounter.INSTANCE.increment(item.getFavorId(), item.getCollectCount());
            } else {
                // The unfavor path normalizes the id once and uses it for both the sync delete and
                // the cache removal. The item's own favor id is never changed here. The toast is
                // suppressed when flagParams enables comments.
                oldId = FavorSyncHelper.getInstance().normalizeId(item.getFavorId());
                FavorSyncHelper.getInstance().deleteFavor(oldId, 0, from);
                FavorItemCache.getInstance().removeDetail(oldId);
                if (flagParams == null || !flagParams.isCommentEnabled()) {
                    ToastHelper2.getInstance().showLegacy("收藏已取消");
                }
                ItemHotScoreUtil.applyVote(item, false);
                FavorCounter.INSTANCE.decrement(item.getFavorId(), item.getCollectCount());
            }
            // Both branches end here. The intent carries the normalized id, recomputed because a
            // favor restored the original, plus the operation type. FavorEvent gets the item id
            // and the unnormalized favor id.
            intent.setAction("favor_list_refresh_action");
            intent.putExtra("favor_list_refresh_id", FavorSyncHelper.getInstance().normalizeId(item.getFavorId()));
            intent.putExtra("favor_list_op_type", toFavor);
            BroadcastUtil.sendBroadcastSafely(context, intent);
            FavorEvent.post(toFavor, loginGuideShown, ItemStaticMethod.safeGetId(item), item.getFavorId());
        }
    }

    /**
     * Adapts applyFavor to a Unit-returning signature. Unless redirected, it always returns null,
     * not Unit.INSTANCE.
     */
    public static Unit toggleFavorResult(Context context, boolean toFavor, Item item, String strChannel, boolean withBossArticleDetail, SimpleNewsDetail newsDetail, String from, ShareFilterUtil.FlagParams flagParams, String refer, Action0 onComplete, CollectPos collectPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24137, (short) 9);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 9, context, Boolean.valueOf(toFavor), item, strChannel, Boolean.valueOf(withBossArticleDetail), newsDetail, from, flagParams, refer, onComplete, collectPos);
        }
        applyFavor(context, toFavor, item, strChannel, withBossArticleDetail, newsDetail, from, flagParams, refer, onComplete, collectPos);
        return null;
    }

    /**
     * Turns off click reporting for the view. When a view exists, it performs its click so the
     * view's own listener does the work; otherwise it runs the action directly.
     */
    public static void clickOrRun(View view, Action0 clickOrRun) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24137, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, view, clickOrRun);
            return;
        }
        ElementReporter.disableClick(view);
        if (view != null) {
            view.performClick();
        } else {
            clickOrRun.call();
        }
    }

    /**
     * The action runs at once when the main account is available or isFavorWithoutLogin is set.
     * Otherwise click reporting is turned on, and LoginAssistant gets the favor login tip text and
     * a callback that later goes through clickOrRun with the same view and action.
     */
    public static void runWithLoginGuard(@Nullable View view, Action0 runWithLoginGuard) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24137, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, view, runWithLoginGuard);
            return;
        }
        boolean isMainAvailable = UserInfoManager.getUserInfo().isMainAvailable() || isFavorWithoutLogin;
        if (isMainAvailable) {
            ElementReporter.disableClick(view);
            runWithLoginGuard.call();
            return;
        }
        ElementReporter.enableClick(view);
        LoginAssistant.runWithLoginGuide(() -> clickOrRun(view, runWithLoginGuard), "favor", AppUtil.getResString(BaseBizIdsThree.favorLoginTip));
    }

    /**
     * Does nothing if either action is null. isFavorWithoutLogin is checked before login state, so
     * with the switch on, call runs even with no logged-in user. whenTimeout runs only when the
     * switch is off and no main account is available.
     */
    public static void runIfLoggedIn(Action0 call, Action0 whenTimeout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24137, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, call, whenTimeout);
            return;
        }
        if (call != null && whenTimeout != null) {
            if (isFavorWithoutLogin) {
                call.call();
            } else if (!UserInfoManager.getUserInfo().isMainAvailable()) {
                whenTimeout.call();
            } else {
                call.call();
            }
        }
    }

    public static void reportEvent(String str, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24137, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, str, args);
        }
    }

    /**
     * Arguments pass on by position: nextFavorState is toFavor, pageName is strChannel, isTopic is
     * withBossArticleDetail, cachedDetail is newsDetail, channelKey is from, layoutCode is refer
     * and onSuccess is onComplete. It has no redirector check of its own.
     */
    public static Unit toggleFavorEntry(Context context, boolean nextFavorState, Item item, String pageName, boolean isTopic, SimpleNewsDetail cachedDetail, String channelKey, ShareFilterUtil.FlagParams flagParams, String layoutCode, Action0 onSuccess, CollectPos collectPos) {
        return toggleFavorResult(context, nextFavorState, item, pageName, isTopic, cachedDetail, channelKey, flagParams, layoutCode, onSuccess, collectPos);
    }

    /**
     * All values live in the "sp_favor_config" preferences file, fetched again on each access, and
     * missing keys read as 0 or false. Setters use apply, so the new value can be read back at
     * once while the disk write happens asynchronously.
     */
    public static class GuidePrefs {
        public GuidePrefs() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public static SharedPreferences prefs() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 2);
            if (redirector != null) {
                return (SharedPreferences) redirector.redirect((short) 2);
            }
            return AppUtil.getSharedPreferences("sp_favor_config", 0);
        }

        /**
         * The number of favors in the current counting day, as increased and reset by
         * LoginGuide.checkLoginGuideAction.
         */
        public int getLoginGuideCountOneDay() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 7);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 7, this);
            }
            return prefs().getInt("favor_without_login_guide_count_one_day", 0);
        }

        public void setLoginGuideCountOneDay(int count) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, count);
                return;
            }
            prefs().edit().putInt("favor_without_login_guide_count_one_day", count).apply();
        }

        /**
         * The total number of times the favor menu login hint was granted, capped at 3 by
         * tryShowLoginGuide.
         */
        public int getLoginGuideCount() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this);
            }
            return prefs().getInt("favor_without_login_guide_count", 0);
        }

        public void setLoginGuideCount(int count) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, count);
                return;
            }
            prefs().edit().putInt("favor_without_login_guide_count", count).apply();
        }

        /**
         * Millisecond start of the current counting day for the per-day favor count.
         */
        public long getFavorLoginGuideShowTime() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 5);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 5, this);
            }
            return prefs().getLong("favor_login_guide_show_time", 0L);
        }

        public void setFavorLoginGuideShowTime(long time) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, time);
                return;
            }
            prefs().edit().putLong("favor_login_guide_show_time", time).apply();
        }

        /**
         * Millisecond time the per-day login guide action last ran. It keeps that action to at
         * most once a day.
         */
        public long getLoginGuideShowTime() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 12);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 12, this);
            }
            return prefs().getLong("login_guide_show_time", 0L);
        }

        public void setLoginGuideShowTime(long time) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, this, time);
                return;
            }
            prefs().edit().putLong("login_guide_show_time", time).apply();
        }

        public boolean isNoLoginDataSynced() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 9);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 9, this);
            }
            return prefs().getBoolean("no_login_favor_data_synced", false);
        }

        /**
         * One-way flag: no method here sets it back to false.
         */
        public void setNoLoginDataSynced() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24135, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this);
                return;
            }
            prefs().edit().putBoolean("no_login_favor_data_synced", true).apply();
        }
    }

    /**
     * guideShownThisSession lives only in memory, so it resets when the process restarts, while
     * the counters in guidePrefs persist.
     */
    public static class LoginGuide {
        public static boolean guideShownThisSession;
        @NonNull
        public static GuidePrefs guidePrefs;
        public static final String prefsName;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24136, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9);
                prefsName = null;
            } else {
                prefsName = AppUtil.getResString(BaseBizIdsThree.favorLoginTip);
                guideShownThisSession = false;
                guidePrefs = new GuidePrefs();
            }
        }

        // Counts favors per day; from the fourth favor of a day the login guide runs, at most once a day.
        public static boolean checkLoginGuideAction(Action0 click, boolean favorFirstShowLoginGuide) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24136, (short) 5);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 5, click, favorFirstShowLoginGuide);
            }
            // These three early exits return without touching any counter.
            if (LoginExpDialogHelper.INSTANCE.isLoginExpEnabled()) {
                return false;
            }
            if (!FavorManager.isFavorWithoutLogin) {
                return false;
            }
            if (click == null) {
                return false;
            }
            // Example: on a new day the first favor resets the count to 1 and returns false. The
            // second, third and fourth favors give counts 2, 3 and 4, and at 4 the guide runs if
            // it last ran on an earlier day and favorFirstShowLoginGuide is true. That stores
            // nowTime, so a fifth favor the same day gets 0 from daysBetween and returns false.
            // The count grows even on false returns, so a later favor that day can still trigger.
            // Any nonzero day difference, negative included, takes the reset branch.
            long shownTime = guidePrefs.getFavorLoginGuideShowTime();
            long nowTime = System.currentTimeMillis();
            if (DateUtils2.daysBetween(shownTime, nowTime) == 0) {
                int count = guidePrefs.getLoginGuideCountOneDay() + 1;
                guidePrefs.setLoginGuideCountOneDay(count);
                long lastTime = guidePrefs.getLoginGuideShowTime();
                if (count < 4 || DateUtils2.daysBetween(lastTime, nowTime) <= 0 || !favorFirstShowLoginGuide) {
                    return false;
                }
                guidePrefs.setLoginGuideShowTime(nowTime);
                click.call();
                return true;
            }
            guidePrefs.setLoginGuideCountOneDay(1);
            guidePrefs.setFavorLoginGuideShowTime(nowTime);
            return false;
        }

        // The login hint on the favor menu item shows at most three times in total, once per session.
        public static boolean tryShowLoginGuide() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24136, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3);
            }
            // The counter and session flag change only when returning true. A second call in the
            // same process therefore returns false, and after three grants in total it always
            // returns false.
            if (!FavorManager.isFavorWithoutLogin) {
                return false;
            }
            if (guideShownThisSession) {
                return false;
            }
            if (UserInfoManager.getUserInfo().isMainAvailable()) {
                return false;
            }
            int loginGuideCount = guidePrefs.getLoginGuideCount();
            if (loginGuideCount >= 3) {
                return false;
            }
            guidePrefs.setLoginGuideCount(loginGuideCount + 1);
            guideShownThisSession = true;
            return true;
        }

        /**
         * True only while the switch is on and the synced flag is still unset.
         */
        public static boolean shouldSyncNoLoginData() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24136, (short) 6);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 6);
            }
            return FavorManager.isFavorWithoutLogin && !guidePrefs.isNoLoginDataSynced();
        }

        public static void markNoLoginDataSynced() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24136, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7);
                return;
            }
            // With the switch off, nothing is written, and shouldSyncNoLoginData returns false
            // anyway.
            if (FavorManager.isFavorWithoutLogin) {
                guidePrefs.setNoLoginDataSynced();
            }
        }
    }
}
