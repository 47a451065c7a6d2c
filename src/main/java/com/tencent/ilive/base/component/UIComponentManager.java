/*
 * Creates the UI components of one page and tears them down together. injectServices gives every
 * builder in a ComponentBuilderMap one shared ServiceBundle and merges that map into builderMap.
 * setLifecycle records the page lifecycle and starts a new roots list. creatorFor hands those
 * three to a ComponentCreator, whose create finds the builder by exact component class and builds
 * the component. It binds the component to the lifecycle, creates it on a view, gives it the
 * shared adapter and adds it to roots. destroy calls onDestroy on every root and empties both
 * collections.
 */
package com.tencent.ilive.base.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.uicomponent.UIBaseAdapter;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.UIRoot;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public class UIComponentManager {
    /**
     * Starts empty, grows only through the merge in injectServices, and is emptied by destroy.
     */
    public ComponentBuilderMap builderMap;
    public Lifecycle lifecycle;
    /**
     * Null until setLifecycle runs. A creator made before then holds null, so its create throws at
     * roots.add, and the catch there turns that into a null result.
     */
    public List<UIRoot> roots;

    public UIComponentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20239, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        builderMap = new ComponentBuilderMap();
    }

    /**
     * The providers are read from EngineManager on each call, and one bundle instance is shared by
     * all builders in the given map. A builder merged by an earlier call keeps the bundle it got
     * then, unless this map holds a builder for the same class, which replaces it.
     */
    public void injectServices(ComponentBuilderMap builderMap, RoomEngineLogic roomLogic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20239, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, builderMap, roomLogic);
            return;
        }
        ServiceProvider first = EngineManager.getInstance().getHost().asProvider();
        ServiceProvider second = EngineManager.getInstance().getSecondaryHost().asProvider();
        // Stays null without room logic; components then get null from getSecondService.
        ServiceProvider third = null;
        if (roomLogic != null) {
            third = roomLogic.getProvider();
        }
        ServiceBundle bundle = new ServiceBundle(first, second, third);

        // Services are set before the merge, so every builder that lands in builderMap already
        // carries the bundle.
        if (builderMap.getBuilders().size() > 0) {
            for (Class componentClass : builderMap.getBuilders().keySet()) {
                ComponentBuilder builder = builderMap.getBuilders().get(componentClass);
                if (builder != null) {
                    builder.setServices(bundle);
                }
            }
        }

        // Builders for classes already present overwrite the earlier ones.
        this.builderMap.merge(builderMap);
    }

    /**
     * The creator gets the current lifecycle and roots references. One made before a later
     * setLifecycle call keeps the earlier lifecycle and list, which destroy no longer walks.
     */
    public ComponentCreator creatorFor(Class<? extends UIOuter> componentClass) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20239, (short) 6);
        if (redirector != null) {
            return (ComponentCreator) redirector.redirect((short) 6, this, componentClass);
        }
        return new ComponentCreator(componentClass, lifecycle, roots, builderMap);
    }

    // The modules ask for a creator under several names; all are creatorFor.
    public ComponentCreator getComponent(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator createComponent(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator create(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator with(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator forType(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator forClass(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator getBuilder(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator get(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator load(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator attach(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator component(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator ofType(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator findComponent(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator forInterface(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    public ComponentCreator withType(Class<? extends UIOuter> componentClass) {
        return creatorFor(componentClass);
    }

    /**
     * Must run before create and destroy, since it creates the roots list both use. Calling it
     * again drops the previous list without destroying the components in it.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20239, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, lifecycle);
            return;
        }
        this.lifecycle = lifecycle;
        roots = new ArrayList<>();
    }

    /**
     * Needs setLifecycle to have run, because roots is walked without a null check. Afterwards
     * builderMap and roots are empty, and lifecycle stays null until setLifecycle is called again.
     */
    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20239, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Components are destroyed in the order they were created.
        for (UIRoot root : roots) {
            root.onDestroy();
        }
        roots.clear();
        builderMap.clear();
        lifecycle = null;
    }

    /**
     * Carries one component class plus the manager's lifecycle, roots and builders. Set a view or
     * a context on it, then call create.
     */
    public static class ComponentCreator {
        /**
         * When this is null and a context is set, create stores a new FrameLayout here, so a
         * second create on the same creator reuses that frame.
         */
        public View view;
        /** The page's context for a component built without a view (see withContext). */
        public Context context;

        /**
         * The manager's own map object, so builders merged into it later are visible to this
         * creator.
         */
        public ComponentBuilderMap builders;
        public Class componentClass;
        /**
         * The manager's list itself, not a copy, so components added here are the ones destroy
         * reaches.
         */
        public List<UIRoot> roots;
        public Lifecycle lifecycle;
        /**
         * Shared by every creator and every component. It is assigned once in the static block and
         * stays null when a redirector takes that block over.
         */
        public static UIBaseAdapter adapter;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20238, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4);
            } else {
                adapter = new UIBaseAdapter() {
                    {
                        IPatchRedirector adapterRedirector = PatchRedirectCenter.getRedirector(20237, (short) 1);
                        if (adapterRedirector != null) {
                            adapterRedirector.redirect((short) 1, this);
                        }
                    }

                    @Override
                    public LogInterface getLog() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20237, (short) 2);
                        if (redirector != null) {
                            return (LogInterface) redirector.redirect((short) 2, this);
                        }
                        // Each getter looks the service up on the host at every call rather than
                        // keeping it.
                        return EngineManager.getInstance().getHost().getService(LogInterface.class);
                    }

                    @Override
                    public ImageLoader getImageLoader() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20237, (short) 3);
                        if (redirector != null) {
                            return (ImageLoader) redirector.redirect((short) 3, this);
                        }
                        return EngineManager.getInstance().getHost().getService(ImageLoader.class);
                    }

                    @Override
                    public HttpInterface getHttp() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20237, (short) 4);
                        if (redirector != null) {
                            return (HttpInterface) redirector.redirect((short) 4, this);
                        }
                        return EngineManager.getInstance().getHost().getService(HttpInterface.class);
                    }
                };
            }
        }

        public ComponentCreator(Class componentClass, Lifecycle lifecycle, List<UIRoot> roots, ComponentBuilderMap builderMap) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20238, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, componentClass, lifecycle, roots, builderMap);
                return;
            }
            this.componentClass = componentClass;
            this.lifecycle = lifecycle;
            this.roots = roots;
            this.builders = builderMap;
        }

        public ComponentCreator setView(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20238, (short) 2);
            if (redirector != null) {
                return (ComponentCreator) redirector.redirect((short) 2, this, view);
            }
            // A view set here takes precedence over withContext, since create builds a frame only
            // when view is null.
            this.view = view;
            return this;
        }

        // setRootView, bindView, bind, bindTo, withView, into, attach, withContainer and view are setView;
        // build is create.
        public ComponentCreator setRootView(View view) {
            return setView(view);
        }

        public ComponentCreator bindView(View view) {
            return setView(view);
        }

        public ComponentCreator bind(View view) {
            return setView(view);
        }

        public ComponentCreator bindTo(View view) {
            return setView(view);
        }

        public ComponentCreator withView(View view) {
            return setView(view);
        }

        public ComponentCreator into(View view) {
            return setView(view);
        }

        public ComponentCreator attach(View view) {
            return setView(view);
        }

        public ComponentCreator withContainer(View view) {
            return setView(view);
        }

        public ComponentCreator view(View view) {
            return setView(view);
        }

        /**
         * For a component that shows no view of the page (a dialog, a menu): it is created on a
         * plain frame of this context, so that it reaches the page through its view's context.
         */
        public ComponentCreator withContext(Context context) {
            this.context = context;
            return this;
        }

        public <T extends UIOuter> T build() {
            return create();
        }

        /**
         * Returns null when no builder is registered for exactly this class (there is no lookup by
         * supertype) or when any step throws; the exception is only printed. The component is
         * bound to the page lifecycle before onCreate, and the adapter is set after it.
         */
        public <T extends UIOuter> T create() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20238, (short) 3);
            if (redirector != null) {
                return (T) redirector.redirect((short) 3, this);
            }
            try {
                ComponentBuilder builder = builders.getBuilders().get(componentClass);
                if (builder != null) {
                    // The builder's result must be a UIBaseComponent; anything else throws
                    // ClassCastException here, and create returns null.
                    UIBaseComponent component = (UIBaseComponent) builder.build();
                    component.bindPageLifeCycle(lifecycle);
                    // Example: with no view and withContext(ctx), onCreate receives new
                    // FrameLayout(ctx); with neither, onCreate receives null.
                    if (view == null && context != null) {
                        view = new FrameLayout(context);
                    }
                    component.onCreate(view);
                    component.setAdapter(adapter);
                    // Added only after onCreate and setAdapter succeed, so a component whose setup
                    // throws is never recorded and destroy will not reach it.
                    roots.add(component);
                    return (T) component;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no builder is registered for the class or when an exception was caught.
            return null;
        }
    }
}
