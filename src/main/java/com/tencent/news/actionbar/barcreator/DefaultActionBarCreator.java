/*
 * Concrete creator that builds both bars from ActionBarConfigParser, using the channel id as the
 * lookup key. For each bar, it first removes every button config whose op type is in opTypes,
 * working in place on the config's list. It then applies the config to a fresh bar and builds
 * views for the remaining buttons that have factories. When no config exists, the bar is returned
 * without a config or buttons. Either way, it is registered for view reporting under its own
 * element id.
 */
package com.tencent.news.actionbar.barcreator;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.bottombar.BottomBar;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.actionbar.titlebar.TitleBar;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.config.ActionBarConfig;
import com.tencent.news.config.ActionButtonConfig;

import java.util.Iterator;
import java.util.List;

public class DefaultActionBarCreator extends ActionBarCreator {


    /**
     * Passes null opTypes, so no buttons are filtered out.
     */
    public DefaultActionBarCreator(Context context, DataHolder<ActionBarModel> dataProvider, ActionBarHost actionHandler) {
        super(context, dataProvider, actionHandler, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24294, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, dataProvider, actionHandler);
        }
    }

    public DefaultActionBarCreator(Context context, DataHolder<ActionBarModel> dataProvider, ActionBarHost actionHandler, List<Integer> opTypes) {
        super(context, dataProvider, actionHandler, opTypes);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24294, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, dataProvider, actionHandler, opTypes);
        }
    }

    @Override
    public BottomBar createBottomBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24294, (short) 3);
        if (redirector != null) {
            return (BottomBar) redirector.redirect((short) 3, this);
        }
        // Creates a new bar on each call and overwrites the field that getBottomBar returns.
        bottomBar = new BottomBar(context);
        ActionBarConfig config = ActionBarConfigParser.getInstance().getBottomBarConfig(getChannelId());
        if (config != null) {
            // Filtering runs before both setActionBarConfig and buildButtonList, so the bar and
            // its views see the same reduced list.
            removeFiltered(config.getActionButtonConfigList());
            bottomBar.setActionBarConfig(config);
            bottomBar.setActionButtonList(buildButtonList(config.getActionButtonConfigList(), "bottom_bar"));

        }
        // Runs even when config is null, so an empty bar is still reported.
        AutoReportKt.reportView(bottomBar, "em_bottom_bar");
        return bottomBar;
    }


    public TitleBar createTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24294, (short) 4);
        if (redirector != null) {
            return (TitleBar) redirector.redirect((short) 4, this);
        }
        titleBar = new TitleBar(context);
        ActionBarConfig config = ActionBarConfigParser.getInstance().getTitleBarConfig(getChannelId());
        if (config != null) {
            removeFiltered(config.getActionButtonConfigList());
            titleBar.setActionBarConfig(config);
            titleBar.setActionButtonList(buildButtonList(config.getActionButtonConfigList(), "title_bar"));
        }
        // Same as the bottom bar: reported with or without a config.
        AutoReportKt.reportView(titleBar, "em_title_bar");
        return titleBar;
    }

    public final boolean shouldRemove(ActionButtonConfig buttonConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24294, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, buttonConfig);
        }
        // Null configs and a null filter both mean the button is kept.
        if (buttonConfig == null) {
            return false;
        }
        if (opTypes == null) {
            return false;
        }
        // Example: with opTypes 3 and 9, a config whose op type is 9 returns true on the second
        // pass.
        for (Integer opType : opTypes) {
            if (buttonConfig.getOpType() == opType) {
                return true;
            }
        }
        return false;
    }

    public void removeFiltered(List<ActionButtonConfig> buttonConfigList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24294, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, buttonConfigList);
            return;
        }
        // Nothing to do for a null list or when no filter was given. Duplicate op types in the
        // filter are harmless.
        if (buttonConfigList == null || opTypes == null) {
            return;
        }
        // Iterator.remove avoids the ConcurrentModificationException a list remove would throw
        // mid-loop. The list must support removal, or this throws UnsupportedOperationException.
        Iterator<ActionButtonConfig> iterator = buttonConfigList.iterator();
        while (iterator.hasNext()) {
            if (shouldRemove(iterator.next())) {
                iterator.remove();
            }
        }
    }

}
