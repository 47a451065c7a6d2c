/*
 * Holds a process-wide table of RedDotNode entries in fixed numbered slots; the nodes drive
 * red-dot badges on attached views and are linked into parent/child trees. getInstance builds the
 * singleton and then runs initItems, so slots hold nodes only after that call. Counts flow through
 * updateCount and updateDot into the node, and visibility through setDotVisible and setLocked as a
 * lock on the node. Slots 0–9 are per account: they are saved to a file keyed by the logged-in
 * account and reloaded on login, while saveToPrefs also writes slots 10 and up to a shared file.
 * Each method except isForceShowRedDot first consults PatchRedirectCenter and delegates when a
 * redirector is returned.
 */
package com.tencent.news.config;

import android.content.SharedPreferences;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.entry.MyMsgRedDotConfigKt;
import com.tencent.news.managers.MyMsgRedDotManager;
import com.tencent.news.model.pojo.NewsVersion;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.my.msg.view.RedDotLockPriority;
import com.tencent.news.ui.my.msg.view.RedDotNode;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;

import kotlin.Unit;
import rx.Subscription;

public class RedDotManager {

    /**
     * Registered with LoginHelper in the constructor; a login success reloads slots 0–9 through
     * handleLoginSuccess. destroy() releases it.
     */
    public LoginSubscriber loginSubscriber;

    /**
     * Routes every LoginEvent posted on the default RxBus to onLoginEvent; destroy() unsubscribes
     * it and sets it to null so a second destroy skips it.
     */
    private Subscription loginEventSubscription;

    /**
     * 版本号
     */
    public String cachedVersion;

    /**
     * Static counters, zeroed in the static initializer below unless a redirector takes over; no
     * other code in this class reads or writes them.
     */
    public static int msgMailNum;
    public static int systemMailNum;
    public static int msgApproveNum;
    public static int msgReplyNum;
    public static int msgNumNotify;
    public static int msgNumUp;
    public static int msgNumDiffuse;
    public static int msgNumFans;
    public static int msgNumAtMe;
    public static int creatorNum;
    public static int msgProPickNum;
    public static int reservedSlot11;

    static {
        // With a redirector present, the zero assignments are skipped and the counters keep the
        // JVM default, which is also 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33);
        } else {
            msgMailNum = 0;
            systemMailNum = 0;
            msgApproveNum = 0;
            msgReplyNum = 0;
            msgNumNotify = 0;
            msgNumUp = 0;
            msgNumDiffuse = 0;
            msgNumFans = 0;
            msgNumAtMe = 0;
            creatorNum = 0;
            msgProPickNum = 0;
            reservedSlot11 = 0;
        }
    }

    /**
     * Passed as the redDotOnly argument by updateCount, so it becomes the hideCount of every node
     * updated that way; changed only through setEnabled.
     */
    public boolean enabled;

    /**
     * 管理多个RedDotNode对象，关联同一个逻辑
     */
    public RedDotNode[] items;
    /**
     * Created lazily in getInstance under the class lock.
     */
    public static RedDotManager instance;

    /**
     * Sets the version to "1" and allocates 50 empty slots (valid indices 0–49). No nodes are
     * created here, so an instance built directly rather than through getInstance has only null
     * slots and most methods return early on them.
     */
    public RedDotManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        cachedVersion = "1";
        enabled = false;
        items = new RedDotNode[50];
        loginSubscriber = new LoginSubscriber();
        // Two listeners are registered: this one reacts to login success, the RxBus one below to
        // login event types. A single login can therefore both reload the per-account slots and
        // request fresh message dots.
        LoginHelper.subscribeLoginEvent(loginSubscriber);
        loginEventSubscription = RxBus.getDefault().toObservable(LoginEvent.class).subscribe(this::onLoginEvent);
    }

    /**
     * Inner class bound to its enclosing manager, so a login success reloads that manager's slots
     * and not those of some other instance.
     */
    public class LoginSubscriber extends AbsLoginSubscriber {
        public LoginSubscriber() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28972, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, RedDotManager.this);
            }
        }

        @Override
        public boolean isUnsubscribeAtOnce() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28972, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this);
            }
            return false;
        }

        @Override
        public void onLoginSuccess(String changeUinType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28972, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, changeUinType);
                return;
            }
            handleLoginSuccess(RedDotManager.this);
        }
    }

    /**
     * Reloads slots 0–9 of the given manager from the preference file of the account now logged
     * in; see loadFromPrefs for the key scheme.
     */
    public static void handleLoginSuccess(RedDotManager that) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, that);
        } else {
            // 登录成功后，刷新红点状态
            that.loadFromPrefs();
        }
    }

    /**
     * Synchronized on the class so that concurrent first calls build one instance; initItems fills
     * the slots before getInstance returns the instance to any caller.
     */
    public static synchronized RedDotManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 17);
        if (redirector != null) {
            return (RedDotManager) redirector.redirect((short) 17);
        }
        if (instance == null) {
            instance = new RedDotManager();
            instance.initItems();
        }
        return instance;
    }

    private void onLoginEvent(LoginEvent loginEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, loginEvent);
            return;
        }
        // Type 4 resets the counters and empties slots 0–9 through clearAll; type 0 asks
        // MyMsgRedDotManager to request the message dots; every other type is ignored.
        int type = loginEvent.eventType;
        // 登出
        if (type == 4) {
            clearAll();
        } else if (type == 0) {
            MyMsgRedDotManager.getInstance().requestMyMsgRedDot();
        }
    }

    /**
     * Reads slots 0–9 from the file "sp_reddot_" + encoded account id + "global_data", using keys
     * such as "sp_array_index_text_2" for slot 2. Missing keys default to hidden, count 0 and
     * redDotOnly false. With no main account it returns before touching any node, and read errors
     * are only logged.
     */
    public final void loadFromPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        final UserInfo userInfo = UserInfoManager.getUserInfo();
        if (!userInfo.isMainAvailable()) {
            return;
        }
        try {
            SharedPreferences pref = AppUtil.getSharedPreferences("sp_reddot_" + userInfo.getEncodeUinOrOpenid() + "global_data", 0);
            for (int i = 0; i <= 9; i++) {
                if (items[i] != null) {
                    items[i].update(pref.getBoolean("sp_array_index_show_" + i, false), pref.getInt("sp_array_index_text_" + i, 0), pref.getBoolean("sp_array_index_RedDotOnly_" + i, false));
                }
            }
        } catch (Exception e) {
            SLog.e(e);
        }
    }

    public void saveToPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // Per-account slots 0–9 are written first through saveUserPrefs; the loop below then
        // covers only slots 10–49, with the same key pattern, in the shared file
        // "sp_reddot_global_data".
        saveUserPrefs();
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_reddot_global_data", 0).edit();
        for (int i = 10; i < items.length; i++) {
            if (items[i] != null) {
                editor.putBoolean("sp_array_index_show_" + i, items[i].visible);
                editor.putInt("sp_array_index_text_" + i, items[i].count);
                editor.putBoolean("sp_array_index_RedDotOnly_" + i, items[i].hideCount);
            }
        }
        // cachedVersion is stored next to the slot data so the last seen app version for slot 10
        // is saved with it.
        editor.putString("version_data", cachedVersion);
        editor.putInt("reddot_version_data", 2);
        PrefsHelper.applyEditor(editor);
    }

    /**
     * 主账号在退出登录的时候会清除所有红点，保持交互，重置所有数据
     */
    public void clearAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // saveUserPrefs runs before the reset, so when a main account is still available its file
        // receives the values as they were, not the zeroed ones; the nodes in memory are cleared
        // either way.
        MyMsgRedDotManager.resetCounters();
        saveUserPrefs();
        for (int i = 0; i <= 9; i++) {
            if (items[i] != null) {
                items[i].update(false, 0, false);
            }
        }
    }

    /**
     * 自增
     */
    public void increaseCount(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, index);
            return;
        }
        // Goes through updateCount, so the increment also applies the enabled flag and every gate
        // in updateDot; for example a count of 3 becomes updateDot(index, 4, enabled), which may
        // still be dropped for slots 0–9 while logged out.
        if (index >= 0 && index < items.length && items[index] != null) {
            updateCount(index, items[index].count + 1);
        }
    }

    public void setDotVisible(int index, boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(index), Boolean.valueOf(visible)});
            return;
        }
        // The visible flag is passed as the lock flag at NORMAL priority, so showing a dot locks
        // the node and hiding it unlocks it.
        setLocked(index, visible, RedDotLockPriority.NORMAL);
    }

    public void addView(int index, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, index, view);
            return;
        }
        if (index < 0 || index >= items.length || view == null) {
            return;
        }

        items[index].views.add(view);
        // A visible node that is not locked schedules its update; otherwise refresh() runs at once
        // on the node with the new view attached.
        if (items[index].visible && !items[index].getLocked()) {
            items[index].scheduleUpdate();
        } else {
            items[index].refresh();
        }
    }

    /**
     * Writes slots 0–9 with the key scheme of loadFromPrefs into the current account's file; does
     * nothing when no main account is available.
     */
    public final void saveUserPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        final UserInfo userInfo = UserInfoManager.getUserInfo();
        if (!userInfo.isMainAvailable()) {
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_reddot_" + userInfo.getEncodeUinOrOpenid() + "global_data", 0).edit();
        for (int i = 0; i <= 9; i++) {
            if (items[i] != null) {
                editor.putBoolean("sp_array_index_show_" + i, items[i].visible);
                editor.putInt("sp_array_index_text_" + i, items[i].count);
                editor.putBoolean("sp_array_index_RedDotOnly_" + i, items[i].hideCount);
            }
        }
        PrefsHelper.applyEditor(editor);
    }

    public void resetCount(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, index);
            return;
        }
        if (index >= 0 && index < items.length && items[index] != null) {
            // The count is set directly, without refresh or updateCount, so attached views are not
            // redrawn by this call and the enabled flag is not applied.
            items[index].count = 0;
        }
    }

    public void setEnabled(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, enable);
        } else {
            enabled = enable;
        }
    }

    /**
     * 销毁：清除所有关联的View并注销登录监听
     */
    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        // Only the view lists are emptied; the nodes and their counts stay in the table, and
        // instance still refers to this manager.
        for (int i = 0; i < items.length; i++) {
            clearViews(i);
        }
        if (loginSubscriber != null) {
            loginSubscriber.destroy();
        }
        if (loginEventSubscription != null) {
            loginEventSubscription.unsubscribe();
            loginEventSubscription = null;
        }
    }

    /**
     * Pushes a new count and hideCount into one slot after several gates. For slot 10 it returns
     * when the current NewsVersion equals cachedVersion, unless debug mode is on. For slots 2 and
     * 4 it returns when neither count nor hideCount changed; for example, updateDot(2, 5, false)
     * on a node already at 5 with hideCount false does nothing. Empty slots and, with no main
     * account, slots 0–9 are skipped. Otherwise the node is refreshed and then given the count.
     */
    public void updateDot(final int index, int count, boolean redDotOnly) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Integer.valueOf(index), Integer.valueOf(count), Boolean.valueOf(redDotOnly)});
            return;
        }
        if (index < 0 || index >= items.length) {
            return;
        }
        // 版本号：如果上次检查时与缓存的版本一致则不显示红点
        if (10 == index) {
            final NewsVersion newsVersionBO = NewsVersionUpdate.getNewsVersion();
            // The comparison ignores case; refreshDot(10) is what moves cachedVersion forward to
            // the current version.
            if (newsVersionBO != null && newsVersionBO.getVersion().equalsIgnoreCase(cachedVersion)) {
                // 调试模式下，忽略版本号的差异
                if (!isDebugEnabled()) {
                    return;
                }
            }
        }
        if (2 == index && items[index].count == count && items[index].hideCount == redDotOnly) {
            return;
        }
        if (2 == index) {
            items[index].hideCount = redDotOnly;
        }
        if (4 == index && items[index].count == count && items[index].hideCount == redDotOnly) {
            return;
        }
        if (4 == index) {
            items[index].hideCount = redDotOnly;
        }
        if (items[index] == null) {
            return;
        }
        // Slots 0–9 belong to the account, so updates to them are dropped while no main account is
        // available; for example, updateDot(3, 2, false) while logged out changes nothing.
        if (index <= 9 && !UserInfoManager.getUserInfo().isMainAvailable()) {
            return;
        }
        // hideCount is set before refresh and updateCount so that both see the new value.
        items[index].hideCount = redDotOnly;
        items[index].refresh();
        items[index].updateCount(count, true);
    }

    public void clearViews(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, index);
            return;
        }
        // Each guard returns quietly: an empty table, an index outside 0–49, an empty slot or an
        // already empty view list.
        if (CollectionUtils.isEmptyArray(items)) {
            return;
        }
        if (index < 0 || index >= items.length) {
            return;
        }
        if (items[index] == null) {
            return;
        }
        if (CollectionUtils.isEmpty(items[index].views)) {
            return;
        }
        if (items[index] != null) {
            items[index].views.clear();
        }
    }

    public void updateCount(int index, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(index), Integer.valueOf(count)});
        } else {
            // The manager-wide enabled flag is always used as redDotOnly here; a caller that needs
            // its own hideCount value has to call updateDot directly.
            updateDot(index, count, enabled);
        }
    }

    public void removeView(int index, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, index, view);
            return;
        }
        if (index < 0) {
            return;
        }
        if (view == null || CollectionUtils.isEmpty(items[index].views)) {
            return;
        }
        if (index < 0 || index >= items.length) {
            return;
        }
        if (items[index] == null) {
            return;
        }
        // Removes only this view; other views and the node's count, visibility and lock stay.
        items[index].views.remove(view);
    }

    public void resetAndAddView(int index, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, index, view);
            return;
        }
        // The dot is first hidden (unlocked at NORMAL priority) and every view detached, then
        // addView attaches the new one, so the slot ends with only this view, or with none when
        // view is null.
        setDotVisible(index, false);
        clearViews(index);
        addView(index, view);
    }

    /**
     * Returns 0 both for an index outside 0–49 and for an empty slot, so callers cannot tell a
     * missing node from a zero count.
     */
    public int getCount(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 27);
        if (redirector != null) {
            return (int) redirector.redirect((short) 27, this, index);
        }
        if (index < 0 || index >= items.length) {
            return 0;
        }
        int res = 0;
        if (items[index] != null) {
            res = items[index].count;
        }
        return res;
    }

    public boolean isDotVisible(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 5);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 5, this, index);
        }
        if (index < 0 || index >= items.length) {
            return false;
        }
        // False for an index outside 0–49 or an empty slot, the same as for a hidden node.
        boolean visible = false;
        if (items[index] != null) {
            visible = items[index].visible;
        }
        return visible;
    }

    public void showDot(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, index);
            return;
        }
        // refreshDot runs first, which for slot 10 also records the current version as seen, and
        // only then is the dot locked visible.
        refreshDot(index);
        setDotVisible(index, true);
    }

    public void refreshDot(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, index);
            return;
        }
        if (index < 0 || index >= items.length) {
            return;
        }
        // Only nodes with autoShow set are refreshed. For slot 10 the current NewsVersion becomes
        // cachedVersion, which makes later updateDot(10, …) calls return early until the version
        // changes or debug mode is on.
        if (items[index] != null && items[index].autoShow) {
            items[index].refresh();
        }
        if (10 == index) {
            final NewsVersion newsVersionBO = NewsVersionUpdate.getNewsVersion();
            if (newsVersionBO != null) {
                cachedVersion = newsVersionBO.getVersion();
            }
        }
    }

    public void setLocked(int index, boolean lock, RedDotLockPriority priority) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(index), Boolean.valueOf(lock), priority});
            return;
        }
        if (index < 0 || index >= items.length) {
            return;
        }
        if (items[index] == null) {
            return;
        }
        // Out-of-range indices and empty slots are ignored, so every visibility change made
        // through setDotVisible passes through this check.
        items[index].setLock(lock, priority);
    }


    // 初始化 RedDotNode 对象，并建立各节点的父子关系
    public final void initItems() {
        // A parent is given to the RedDotNode constructor, and addParent attaches more, so node 4
        // sits under both 6 and 8. Slot 6 is assigned twice, and the node kept is the child of 15
        // that carries the message-entry click action. The loop over
        // MyMsgRedDotConfigKt.getRedDotList() must stay after slots 6 and 8 are built, because
        // createItem links each listed slot to them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        items[11] = new RedDotNode(null, 11, false);
        items[12] = new RedDotNode(null, 12, false);

        items[7] = new RedDotNode(null, 7, false);
        items[6] = new RedDotNode(items[7], 6, false);
        items[10] = new RedDotNode(items[7], 10, false);                                // 版本号

        items[15] = new RedDotNode(null, 15, false);
        items[15].setClickAction(UserCenterExposureReporter::reportTab4Exposure);
        items[6] = new RedDotNode(items[15], 6, false);
        items[6].setClickAction(UserCenterExposureReporter::reportMsgEntryExposure);

        items[8] = new RedDotNode(null, 8, false);
        items[34] = new RedDotNode(items[15], 34, false);
        items[4] = new RedDotNode(items[6], 4, false);
        items[4].addParent(items[8]);                                                   // 给 4 绑定一个父节点
        items[5] = new RedDotNode(null, 5, false);
        items[2] = new RedDotNode(items[6], 2, false);
        items[9] = new RedDotNode(items[6], 9, false);

        items[16] = new RedDotNode(items[11], 16, false);
        items[17] = new RedDotNode(items[11], 17, false);
        items[20] = new RedDotNode(items[15], 20, false);

        for (int index : MyMsgRedDotConfigKt.getRedDotList()) {
            createItem(index);
        }

        items[29] = new RedDotNode(null, 29, false);
        items[28] = new RedDotNode(items[29], 28, false, "news_recommend_sub", "news_recommend_main");

        items[36] = new RedDotNode(null, 36, false);
        items[37] = new RedDotNode(null, 37, false);
        items[38] = new RedDotNode(null, 38, false);
        items[39] = new RedDotNode(null, 39, false);
        items[40] = new RedDotNode(null, 40, false);
        items[41] = new RedDotNode(null, 40, false);
        items[42] = new RedDotNode(null, 40, false);
    }

    private Unit createItem(Integer index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 30);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 30, this, index);
        }
        // Each listed index becomes a child of slot 6 with slot 8 as a second parent, replacing
        // any node already at that index; an index outside 0–49 throws
        // ArrayIndexOutOfBoundsException.
        items[index] = new RedDotNode(items[6], index, false);
        items[index].addParent(items[8]);
        // The Unit return type is satisfied by returning null; the result is not read by
        // initItems.
        return null;
    }

    public static boolean isDebugEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 29);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 29);
        }
        // True only in a debug build with "sp_key_debug_reddot" set in the default preferences;
        // updateDot then keeps the version dot even when the version matches cachedVersion.
        return AppUtil.isDebug() && AppEnv.getDefaultPrefs().getBoolean("sp_key_debug_reddot", false);
    }

    public static void reportEvent(String eventName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28973, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, eventName);
        }
    }

    /**
     * Whether every entry's red dot shows whatever its version; nothing switches it on.
     */
    public static boolean isForceShowRedDot() {
        return false;
    }
}
