/*
 * Base for building a page's title bar and bottom bar from configured button lists. The
 * constructor stores its arguments and then has the ActionButtonRegistrar service fill handlerMap
 * with button factories keyed by op type. buildButtonList keeps only the configs whose op type
 * maps to a non-null factory and asks that factory for each view. Subclasses build the bars, and
 * the getters return whatever bottomBar and titleBar hold at the time. Every method first asks
 * PatchRedirectCenter for a redirector under its own index; when one is returned, the call goes to
 * it and the body below is skipped.
 */
package com.tencent.news.actionbar.barcreator;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionButtonLocation;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.bottombar.BottomBar;
import com.tencent.news.actionbar.ActionButtonRegistrar;
import com.tencent.news.actionbar.ActionButtonFactory;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.actionbar.titlebar.TitleBar;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.config.ActionButtonStyle;
import com.tencent.news.qnrouter.service.Services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工具栏生成器
 */
public abstract class ActionBarCreator {
    /**
     * Stays null until a subclass's createBottomBar assigns it. DefaultActionBarCreator replaces
     * it on every call.
     */
    public BottomBar bottomBar;
    public TitleBar titleBar;
    public Context context;
    public DataHolder<ActionBarModel> dataProvider;
    public ActionBarHost actionHandler;
    /**
     * Button factories keyed by op type. The registrar fills this map in place; if bindHandler is
     * never invoked, the map stays empty and buildButtonList returns empty lists.
     */
    public HashMap<Integer, ActionButtonFactory> handlerMap;
    /**
     * Op types that DefaultActionBarCreator strips from configs. Null means nothing is stripped.
     */
    public List<Integer> opTypes;

    public ActionBarCreator(Context context, DataHolder<ActionBarModel> dataProvider, ActionBarHost actionHandler, List<Integer> opTypes) {
        // If a redirector takes the constructor, handlerMap is never created and stays null.
        // hasHandler tolerates that case.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, dataProvider, actionHandler, opTypes);
            return;
        }
        // The map and fields must be set before initHandlers, because bindHandler hands these same
        // fields to the registrar.
        this.handlerMap = new HashMap<>();
        this.context = context;
        this.dataProvider = dataProvider;
        this.actionHandler = actionHandler;
        this.opTypes = opTypes;
        initHandlers();
    }


    public final void initHandlers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Looks up the registrar service and, when it is available, passes it to bindHandler.
        Services.callMayNull(ActionButtonRegistrar.class, this::bindHandler);
    }

    private void bindHandler(ActionButtonRegistrar registrar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, registrar);
            return;
        }
        registrar.registerButtons(handlerMap, context, dataProvider, actionHandler);
    }

    public abstract BottomBar createBottomBar();

    /** Builds the title bar of the page's action bar (each creator picks its buttons). */
    public abstract TitleBar createTitleBar();

    /**
     * True only when the key exists and maps to a non-null factory. createButton depends on this
     * check.
     */
    public final boolean hasHandler(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, type);
        }
        return (handlerMap != null && handlerMap.containsKey(type) && handlerMap.get(type) != null);
    }

    public List<ActionButtonConfigView> buildButtonList(List<ActionButtonConfig> list, @ActionButtonLocation String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 3);
        if (redirector != null) {
            return (List<ActionButtonConfigView>) redirector.redirect((short) 3, this, list, location);
        }
        // Example: configs with op types 1, 5 and 7, and factories only for 1 and 7, give two
        // views in list order. The location is passed through unchanged.
        List<ActionButtonConfigView> buttonViews = new ArrayList<>();
        for (ActionButtonStyle style : list) {
            if (hasHandler(style.getOpType())) {
                buttonViews.add(createButton(location, style));
            }
        }
        return buttonViews;
    }

    public DataHolder<ActionBarModel> getDataProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 6);
        if (redirector != null) {
            return (DataHolder<ActionBarModel>) redirector.redirect((short) 6, this);
        }
        return dataProvider;
    }

    public ActionButtonConfigView createButton(@ActionButtonLocation String location, ActionButtonStyle style) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 4);
        if (redirector != null) {
            return (ActionButtonConfigView) redirector.redirect((short) 4, this, location, style);
        }
        // Precondition: hasHandler(style.getOpType()) is true. Otherwise get returns null and the
        // call throws NullPointerException.
        return handlerMap.get(style.getOpType()).createActionButton(style, location);
    }

    public ActionBarHost getActionHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 5);
        if (redirector != null) {
            return (ActionBarHost) redirector.redirect((short) 5, this);
        }
        return actionHandler;
    }

    public String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // The model's scene serves as the channel key for config lookups. Both the holder and its
        // data must be non-null.
        return dataProvider.getData().getScene();
    }

    public BottomBar getBottomBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 9);
        if (redirector != null) {
            return (BottomBar) redirector.redirect((short) 9, this);
        }
        return bottomBar;
    }

    public TitleBar getTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31149, (short) 10);
        if (redirector != null) {
            return (TitleBar) redirector.redirect((short) 10, this);
        }
        return titleBar;
    }

}
