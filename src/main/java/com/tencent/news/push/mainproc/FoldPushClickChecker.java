/*
 * Detects whether a launcher start came from tapping a folded push notification on Huawei or Vivo
 * devices, and if so loads the push history so its newest title can be shown as a tip.
 * checkFoldPushClick sets clickConfirmed and starts loadFoldPushTip. runWhenTipReady then either
 * reports that the title is ready or parks an action that the loader callback runs once the
 * response arrives. The flags, tipTitle and pendingAction are shared between these calls and the
 * load callbacks. clearClickConfirmed consumes the click so the tip shows once per detected click.
 */
package com.tencent.news.push.mainproc;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.push.mainproc.date.PushHistoryDataLoader;
import com.tencent.news.push.mainproc.date.PushHistoryResponse;
import com.tencent.news.ui.dataloadinterfaces.DataLoadCallback;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.platform.RomUtil;

import java.util.List;
import java.util.Set;

/**
 * <p>
 *     单例, 可折叠手机点击推送检测器
 * </p>
 * 1. 点击检测
 * 2. 数据加载及提示toast
 *
 */
public class FoldPushClickChecker {

    private static final String TAG = "FoldPushClickChecker";

    /**
     * 数据加载相关
     */
    public boolean clickConfirmed = false; // 是否已确认点击推送
    public boolean tipLoaded = false;      // 提示toast数据是否加载
    public boolean tipLoading = false;     // 提示toast数据是否加载中

    /**
     * The title of the first history item, set by loadTipData; a load error resets it to "".
     */
    public String tipTitle;
    /**
     * The action parked by runWhenTipReady while a load is running; onResponse runs it once and
     * then clears it, and a load error drops it without running it.
     */
    public Runnable pendingAction;

    public FoldPushClickChecker() {
    }

    public static FoldPushClickChecker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 检测当前intent是否是折叠push的点击, 如果是则更新标志, 开始加载数据
     * @param intent 启动的intent
     */
    public void checkFoldPushClick(Intent intent) {
        // Only a plain launcher start is examined; any other intent leaves every flag unchanged.
        if (!isLauncherIntent(intent)) {
            return;
        }

        boolean isClickFoldPush = false;
        // The Huawei check takes precedence, and the Vivo check is tried only when Huawei
        // detection is off.
        if (isHuaweiDetectEnabled()) {
            LogFacade.warnMessage(TAG, "Enable Huawei FoldPush Detect.");
            isClickFoldPush = isHuaweiFoldClick(intent);
        } else if (isVivoDetectEnabled()) {
            LogFacade.warnMessage(TAG, "Enable Vivo FoldPush Detect.");
            isClickFoldPush = isVivoFoldClick(intent);
        }

        if (isClickFoldPush) {
            LogFacade.warnMessage(TAG, "Confirm FoldPush Click.");
            clickConfirmed = true;
            loadFoldPushTip();
        } else {
            LogFacade.warnMessage(TAG, "Disable FoldPush Detect or Not a FoldPush Click.");
        }
    }

    public static Boolean isHuaweiFoldPushConfigOn() {
        return RemoteConfigHelper.getInstance().getRemoteConfig().getEnableHuaweiFoldPushDetect() == 1;
    }

    /**
     * 清空FoldPush点击标志
     */
    public void clearClickConfirmed() {
        clickConfirmed = false;
    }

    /**
     * 获取折叠push标题
     */
    public String getTipTitle() {
        return this.tipTitle;
    }

    /**
     * Returns false on any non-Huawei ROM. Otherwise it reads the "enableHuaweiFoldPushDetect" key
     * through InitConfigOptimizer, passing the remote switch check as the supplier for that key.
     */
    public final boolean isHuaweiDetectEnabled() {
        if (!RomUtil.isHuawei()) {
            return false;
        }

        return InitConfigOptimizer.getBoolean(
                "enableHuaweiFoldPushDetect",
                FoldPushClickChecker::isHuaweiFoldPushConfigOn
        );
    }

    public final boolean isVivoDetectEnabled() {
        if (!RomUtil.isVivo()) {
            return false;
        }
        // The remote switch must equal exactly 1; any other value disables Vivo detection.
        return RemoteConfigHelper.getInstance().getRemoteConfig().getEnableVivoFoldPushDetect() == 1;
    }

    /**
     * 判断是否是从桌面启动(应用抽屉、快捷方式等)
     */
    public final boolean isLauncherIntent(Intent intent) {
        if (!Intent.ACTION_MAIN.equals(intent.getAction())) {
            return false;
        }

        Set<String> categories = intent.getCategories();
        // Exactly one category is required, so a launcher intent that carries an extra category is
        // rejected.
        if (categories == null || categories.size() != 1) {
            return false;
        }
        if (!categories.contains("android.intent.category.LAUNCHER")) {
            return false;
        }

        return true;
    }

    /**
     * 判断是否是华为折叠手机的点击推送, true->是
     */
    public final boolean isHuaweiFoldClick(Intent intent) {
        // 如果是华为可折叠手机点击推送，传递过来的intent形如：
        // flg=0x10000000 hwFlg=0x100
        String intentInfo = intent.toString();
        String expectIntent =
                "hwFlg=0x100";
        // Both conditions must hold: the flags must equal FLAG_ACTIVITY_NEW_TASK with no other
        // bits set, and the intent's string form must contain the hwFlg marker. For example,
        // "flg=0x10000000 hwFlg=0x100" passes.
        return intent.getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK && intentInfo.contains(expectIntent);
    }

    /**
     * 判断是不是vivo折叠手机的点击推送
     */
    public final boolean isVivoFoldClick(Intent intent) {
        // Flags must match exactly. For example, 0x10000000 passes, but 0x10200000 fails because
        // it has an extra bit set.
        return intent.getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK;
    }

    /**
     * Treats the first item as the latest. A null or empty list, a null first item, or an empty
     * title leaves tipLoaded false and tipTitle unchanged.
     */
    public final void loadTipData(List<Item> items) {
        if (items != null && items.size() > 0) {
            Item latestItem = items.get(0);
            if (latestItem != null && !TextUtils.isEmpty(latestItem.getTitle())) {
                this.tipTitle = latestItem.getTitle();
                this.tipLoaded = true;
                LogFacade.warnMessage(TAG, "FoldPush Tip Data Load Success.");
            }
        }
    }

    /**
     * 应在提示条显示前调用, 提示条就绪后执行Action
     *
     * @return 如果数据已就绪, 返回true, action不会被执行
     */
    public boolean runWhenTipReady(Runnable action) {
        // Returns false without side effects when no fold push click has been confirmed, or when
        // the click was already consumed by showing the tip.
        if (!clickConfirmed) {
            return false;
        }

        if (tipLoaded) {
            return true;
        }

        // While a load is running, the given action replaces any action parked earlier. If the
        // load has already failed, meaning it is neither loaded nor loading, the action is dropped
        // and false is returned.
        if (tipLoading) {
            pendingAction = action;
            // 等待onResponse里处理
        }

        return false;
    }

    public final void loadFoldPushTip() {
        // 重置标志位
        tipLoaded = false;
        // The flags are reset before each load so that a title from an earlier load is not
        // reported as ready.
        tipLoading = true;
        PushHistoryDataLoader loader = new PushHistoryDataLoader(new DataLoadCallback<PushHistoryResponse>() {
            @Override
            public void onLoadSuccess(boolean isEmpty, PushHistoryResponse loadedData, boolean isLastPage) {
                onResponse(isEmpty, loadedData, isLastPage);
            }

            @Override
            public void onLoadError(boolean isEmpty, boolean isInterruptable) {
                // On error the parked action is discarded, so a caller waiting in runWhenTipReady
                // is never called back.
                tipLoading = false;
                tipLoaded = false;
                tipTitle = "";
                pendingAction = null;
                LogFacade.warnMessage(TAG, "FoldPush Tip Data Load Empty.");
            }

            @Override
            public boolean isLoadingMore() {
                return false;
            }

            // onLoadSuccess passes its arguments here in order.
            public void onResponse(boolean succ, PushHistoryResponse loadedData, boolean isPageEnd) {
                tipLoading = false;
                if (succ && loadedData != null) {
                    loadTipData(loadedData.newslist);
                }
                // The parked action runs after tipLoading and tipLoaded are updated, so when it
                // re-checks through runWhenTipReady it sees the final state. If no title was
                // loaded, that re-check returns false and parks nothing new.
                if (pendingAction != null) {
                    pendingAction.run();
                    pendingAction = null;
                }
            }
        });

        // Loads with the page origin "pushBar"; the results arrive in the callback above.
        loader.setPageJumpFrom("pushBar").load(true);
        LogFacade.warnMessage(TAG, "Loading FoldPush Tip Data...");
    }

    /**
     * The holder's static field creates the single instance when the holder class is first
     * initialised.
     */
    public static final class InstanceHolder {
        public static final FoldPushClickChecker instance = new FoldPushClickChecker();

        public static FoldPushClickChecker getInstance() {
            return instance;
        }
    }

}
