package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.news.managers.AppUpgradeManager;
import com.tencent.news.ui.view.settingitem.SettingItemView2;

/**
 * The settings page's "check update" row: a tap (or start()) runs the app's upgrade check and
 * shows its answer on the right.
 */
public class CheckUpdateView extends SettingItemView2 implements AppUpgradeManager.Listener {

    public CheckUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLeftDesc("检查更新");
        setOnClickListener(v -> start());
    }

    /** Re-applies the row's colours for the current day/night mode. */
    public void initViewsByMode() {
        setShowMode(mShowMode);
    }

    public void start() {
        setStateLoading();
        AppUpgradeManager.getInstance().setListener(this);
        AppUpgradeManager.getInstance().check();
    }

    @Override
    public void onResult(boolean hasUpgrade) {
        AppUpgradeManager.getInstance().setListener(null);
        setStateLoadingEnd();
        setRightDesc(hasUpgrade ? "发现新版本" : "已是最新版本");
    }
}
