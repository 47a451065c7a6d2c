package com.tencent.ilive.base.bizmodule;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.ilive.base.component.UIComponentManager;
import com.tencent.ilive.base.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The business modules of one page: it makes the page's event bus and root view, lets the
 * subclass add its modules (initModules), hands each module the bus, root view and components,
 * creates them in the order added, and destroys them with the page.
 */
public abstract class BootBizModules {
    public Context context;
    public ViewGroup rootView;
    public final List<BizModule> bizModules = new ArrayList<>();
    public EventBus moduleEvent;
    /** The same bus as moduleEvent, under the name the tab pages use. */
    public EventBus eventDispatcher;
    public UIComponentManager componentManager = new UIComponentManager();
    public boolean created;
    /** Handed to each module as it is added; null until the page sets it. */
    public BizModuleContext moduleContext;
    /**
     * The page's view, in which the root view is put as soon as it is made, before the modules are
     * created (they look their views up in the page's window); null leaves the root view to the page.
     */
    public ViewGroup pageView;

    public void onCreate(Context context) {
        this.context = context;
        if (context instanceof LifecycleOwner) {
            componentManager.setLifecycle(((LifecycleOwner) context).getLifecycle());
        } else {
            componentManager.setLifecycle(null);
        }
        onCreateModuleEvent();
        rootView = createRootView();
        initModules();
        for (BizModule module : new ArrayList<>(bizModules)) {
            createModule(module);
        }
        created = true;
    }

    public void onCreateModuleEvent() {
        if (moduleEvent == null) {
            moduleEvent = new EventBus(context instanceof LifecycleOwner ? (LifecycleOwner) context : null);
        }
        eventDispatcher = moduleEvent;
    }

    public ViewGroup createRootView() {
        ViewGroup root = createView();
        if (pageView != null && root != null) {
            pageView.addView(root);
        }
        return root;
    }

    /** The page's root view, into which the modules put their views. */
    public abstract ViewGroup createView();

    /** Adds the page's modules (see {@link #addModule}). */
    public abstract void initModules();

    /**
     * Adds a module; one added after the page was created is created at once.
     */
    public void addModule(BizModule module) {
        if (module == null || bizModules.contains(module)) {
            return;
        }
        bizModules.add(module);
        module.setBootModules(this);
        if (moduleContext != null) {
            module.setModuleContext(moduleContext);
        }
        attachModule(module);
        if (created) {
            createModule(module);
        }
    }

    private void createModule(BizModule module) {
        module.setModuleEvent(moduleEvent);
        module.initRootView(rootView);
        module.onCreate(context);
        module.onInflateComponent();
        module.onSetup(true);
    }

    /** Hook for subclasses to hand a module what their page type adds. */
    public void attachModule(BizModule module) {
    }

    /** Hands the back key to the modules, the last added first, until one handles it. */
    public boolean onBackPressed() {
        for (int i = bizModules.size() - 1; i >= 0; i--) {
            if (bizModules.get(i).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public void onDestroy() {
        for (BizModule module : bizModules) {
            module.onDestroy();
        }
        bizModules.clear();
        if (componentManager.roots != null) {
            componentManager.destroy();
        }
        created = false;
    }

    public void setModuleContext(BizModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    public EventBus getEventBus() {
        return moduleEvent;
    }

    public UIComponentManager getComponentManager() {
        return componentManager;
    }

    public ViewGroup getRootContainer() {
        return rootView;
    }

    public abstract <T extends BizModel> T getModel();

    public abstract <T extends BizModel> void setModel(T model);

    public abstract ViewGroup getPageContainer();

    public abstract BizModuleHolder getBizModuleHolder();

    public abstract int getModuleType();
}
