package com.tencent.ilive.base.bizmodule;

import android.app.Activity;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.base.component.UIComponentManager;
import com.tencent.ilive.base.event.EventBus;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * One business feature of a page (chat, gifts, player, ...). The page's {@link BootBizModules}
 * adds it, hands it the page's root view, event bus and component manager, then creates it;
 * modules talk to one another only through the event bus.
 */
public class BizModule {
    public Context context;
    public ViewGroup rootView;
    public EventBus moduleEvent;
    public BizModuleContext moduleContext;
    public BootBizModules bootModules;
    public boolean created;
    public boolean visible = true;

    public void onCreate(Context context) {
        this.context = context;
        this.created = true;
    }

    /**
     * Called after onCreate once the module's components may be built (the page's root view is
     * there). Modules that build them in onInit are told in turn.
     */
    public void onInflateComponent() {
        onInit();
    }

    public void onInit() {
    }

    /**
     * Called after the module is created (isFirstTime true) and again when the page sets it up
     * anew, e.g. on entering the room again (false).
     */
    public void onSetup(boolean isFirstTime) {
    }

    public void onDestroy() {
        this.created = false;
        onDestroy2();
    }

    /** Second stage of destroying, after onDestroy. */
    public void onDestroy2() {
    }

    /**
     * Shows or hides the module (e.g. modules of portrait only when the page turns landscape).
     * The modules listen under several names: onVisibleToUser, onVisibleChanged,
     * onVisibilityChanged and onShow are told in turn, each by the one before.
     */
    public void setModuleVisible(boolean visible) {
        this.visible = visible;
        onVisibleToUser(visible);
    }

    public boolean isModuleVisible() {
        return visible;
    }

    public void onVisibleToUser(boolean visible) {
        onVisibleChanged(visible);
    }

    public void onVisibleChanged(boolean visible) {
        onVisibilityChanged(visible);
    }

    public void onVisibilityChanged(boolean visible) {
        onShow(visible);
    }

    public void onShow(boolean visible) {
    }

    public void initRootView(ViewGroup viewGroup) {
        this.rootView = viewGroup;
    }

    /** The back key was pressed on the page; true when the module handled it. */
    public boolean onBackPressed() {
        return false;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    public void setModuleEvent(EventBus eventBus) {
        this.moduleEvent = eventBus;
    }

    public <T extends BizModuleContext> void setModuleContext(T moduleContext) {
        this.moduleContext = moduleContext;
    }

    public BizModuleContext getModuleContext() {
        return moduleContext;
    }

    public void setBootModules(BootBizModules bootModules) {
        this.bootModules = bootModules;
    }

    /** The page's event bus; getEventBus and getEventCenter are the same bus. */
    public EventBus getEvent() {
        return moduleEvent;
    }

    public EventBus getEventBus() {
        return getEvent();
    }

    public EventBus getEventCenter() {
        return getEvent();
    }

    /** The page's shared model, as the boot modules keep it. */
    public <T extends BizModel> T getModel() {
        return bootModules == null ? null : bootModules.<T>getModel();
    }

    /**
     * Where this module finds its services; a plain module finds the engine's, a room module
     * those of its room first.
     */
    public ServiceProvider getServices() {
        return EngineManager.getInstance().getHost().asProvider();
    }

    public ServiceProvider getServiceLocator() {
        return getServices();
    }

    public ServiceProvider getServiceProvider() {
        return getServices();
    }

    public ServiceProvider getServiceContainer() {
        return getServices();
    }

    public LogInterface getLogger() {
        return getServices().getService(LogInterface.class);
    }

    public LogInterface getLog() {
        return getLogger();
    }

    /** The page's component manager, which builds the components this module shows. */
    public UIComponentManager getComponentFactory() {
        return bootModules == null ? null : bootModules.getComponentManager();
    }

    public UIComponentManager getComponentFinder() {
        return getComponentFactory();
    }

    public UIComponentManager getComponentBuilder() {
        return getComponentFactory();
    }

    public UIComponentManager getComponentProvider() {
        return getComponentFactory();
    }

    public UIComponentManager getComponentLoader() {
        return getComponentFactory();
    }

    public UIComponentManager getComponentManager() {
        return getComponentFactory();
    }

    public UIComponentManager componentManager() {
        return getComponentFactory();
    }

    public ViewGroup rootView() {
        return rootView;
    }

    /** The view the module puts its views into: the page's root view. */
    public ViewGroup getContainer() {
        return rootView;
    }

    public EventBus eventBus() {
        return getEvent();
    }

    /** The page's event bus under the name the room modules that post intents use. */
    public EventBus emitIntent() {
        return getEvent();
    }

    public ServiceProvider serviceContainer() {
        return getServices();
    }

    /** The app-wide service host (the engine's services), as EngineManager holds it. */
    public EngineManager.Engine serviceHost() {
        return EngineManager.getInstance().getHost();
    }

    /** The page's activity: the module's context, else that of its root view. */
    public Activity getActivity() {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return rootView != null && rootView.getContext() instanceof Activity ? (Activity) rootView.getContext() : null;
    }
}
