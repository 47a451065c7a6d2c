/*
 * Drives a scheme-backed action button: a tap opens the URL stored in the button's
 * ActionButtonStyle through RouterFacade, and each refresh event shows the button or removes it
 * depending on whether that URL is present. openScheme and handleActionEvent both read the URL
 * through getSchemeUrl, which takes it from the button's current config, so whatever was passed to
 * setConfig decides the behaviour. Long clicks and onButtonClick do nothing of their own, and the
 * report key is null. Every method first hands off to a redirector from PatchRedirectCenter under
 * id 21597 when one is returned.
 */
package com.tencent.news.actionbar.scheme;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.SimpleActionButton;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.config.ActionButtonStyle;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;

/**
 * 按钮的点击事件交给按钮配置中的scheme处理
 */
public class SchemeButtonPresenter extends BaseActionBar2 {

    /**
     * Kept so getSchemeUrl can read the button's config and handleActionEvent can change its
     * visibility.
     */
    public SimpleActionButton button;

    public SchemeButtonPresenter(Context context, SimpleActionButton button, DataHolder<ActionBarModel> model, ActionBarHost actionHandler) {
        super(context, button, model, actionHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21597, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, button, model, actionHandler);
            return;
        }
        this.button = button;
        button.setId(ResIds.buttonId);
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21597, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        // The base click handling runs first; the scheme is opened only after it.
        super.onClick(v);
        openScheme();
    }

    @Override
    public void onLongClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21597, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, v);
        }
    }

    @Override
    public void onButtonClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21597, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21597, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, event);
            return;
        }
        // Example: a config whose scheme URL is null or "" makes TextUtils.isEmpty true, so the
        // button is set to GONE and the host is told through onButtonRemove; any non-empty URL
        // re-enables and shows it.
        super.handleActionEvent(event);
        if (!TextUtils.isEmpty(getSchemeUrl())) {
            button.setEnabled(true);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
            getHandler().onButtonRemove(button);
        }
    }

    /**
     * Does nothing when no URL is configured, so a tap on such a button only runs the base click
     * handling.
     */
    public final void openScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21597, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        String schemeUrl = getSchemeUrl();
        if (!TextUtils.isEmpty(schemeUrl)) {
            RouterFacade.requestFromString(context, schemeUrl).start();
        }
    }

    public final String getSchemeUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21597, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Yields null when the button has no config yet, which both callers treat the same as an
        // empty URL.
        ActionButtonStyle config = button.getConfig();
        return config != null ? config.getSchemeUrl() : null;
    }

    @Override
    public String getReportKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21597, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Returns null, so this button supplies no report key.
        return null;
    }
}
