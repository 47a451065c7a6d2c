/*
 * Defines what an action-bar button view exposes: its style config, its placement location, the
 * Android view, its presenter, theme reapplication and a link back to the owning action bar.
 */
package com.tencent.news.actionbar.actionButton.config;

import android.view.View;

import com.tencent.news.actionbar.ActionButtonLocation;
import com.tencent.news.actionbar.BaseActionBar;
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter;
import com.tencent.news.config.ActionButtonStyle;

/**
 * 显示action按钮的基础类
 * 实际做内容显示的逻辑写在具体实现类去
 */
public interface ActionButtonConfigView {
    public ActionButtonStyle getConfig();

    @ActionButtonLocation
    public String getActionButtonLocation();

    public View getView();

    public ActionButtonPresenter getActionButtonPresenter();

    public void applyTheme();

    public void setActionBarRootView(BaseActionBar rootView);
}
