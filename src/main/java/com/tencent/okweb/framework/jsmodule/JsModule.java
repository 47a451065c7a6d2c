package com.tencent.okweb.framework.jsmodule;

import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.utils.ValueProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A module that pages call by name ({@code jsbridge://name/method?args}): its methods marked
 * {@link NewJavascriptInterface} are the calls it takes. The root module of a web client also keeps
 * the modules registered on it (each through a provider that makes it on its first call) and
 * dispatches the page's calls to them.
 */
public abstract class JsModule implements JsModuleProvider {

    public BaseWebClient mWebClient;

    /** Providers of the registered modules, by module name. */
    public final Map<String, List<ValueProvider<JsModule>>> providers = new HashMap<>();

    /** Modules made from the providers, by module name. */
    public final Map<String, JsModule> modules = new HashMap<>();

    /**
     * The name pages call this module by.
     */
    public abstract String getName();

    public void onJsCreate() {
    }

    public void onJsDestroy() {
    }

    public void attachClient(BaseWebClient client) {
        this.mWebClient = client;
    }

    public BaseWebClient getWebClient() {
        return mWebClient;
    }

    /**
     * Adds a provider for the module of this name; the module is made on the first call to it.
     */
    public synchronized void registerModule(String name, ValueProvider<JsModule> provider) {
        if (name == null || provider == null) {
            return;
        }
        List<ValueProvider<JsModule>> list = providers.get(name);
        if (list == null) {
            list = new ArrayList<>();
            providers.put(name, list);
        }
        list.add(provider);
    }

    /**
     * The providers registered under this name (clearing the list drops them), or null.
     */
    public synchronized List<ValueProvider<JsModule>> getModule(String name) {
        return name == null ? null : providers.get(name);
    }

    /**
     * The module of this name if it is of the given type (made now if it was not yet), else null.
     */
    public <T extends JsModule> T findModule(String name, Class<T> type) {
        JsModule module = obtainModule(name);
        return type != null && type.isInstance(module) ? type.cast(module) : null;
    }

    /**
     * The module of this name: the one made before, else made from the last registered provider.
     */
    public synchronized JsModule obtainModule(String name) {
        if (name == null) {
            return null;
        }
        JsModule module = modules.get(name);
        if (module != null) {
            return module;
        }
        List<ValueProvider<JsModule>> list = providers.get(name);
        if (list == null || list.isEmpty()) {
            return null;
        }
        module = list.get(list.size() - 1).get();
        if (module != null) {
            if (module.mWebClient == null) {
                module.attachClient(mWebClient);
            }
            modules.put(name, module);
            module.onJsCreate();
        }
        return module;
    }

    @Override
    public void dispatch(String module, String method, Map<String, String> args) {
        JsModule target = getName().equals(module) ? this : obtainModule(module);
        if (target == null) {
            LogUtils2.logWarning("JsModule", "dispatch: no module " + module + " for " + method);
            return;
        }
        target.invoke(method, args);
    }

    /**
     * Runs this module's {@link NewJavascriptInterface} method of that name; false when there is
     * none.
     */
    public boolean invoke(String method, Map<String, String> args) {
        if (method == null) {
            return false;
        }
        for (Method m : getClass().getMethods()) {
            if (!method.equals(m.getName()) || !m.isAnnotationPresent(NewJavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            try {
                if (types.length == 0) {
                    m.invoke(this);
                } else if (types.length == 1 && types[0].isAssignableFrom(Map.class)) {
                    m.invoke(this, args);
                } else {
                    continue;
                }
                return true;
            } catch (Exception e) {
                LogUtils2.logError("JsModule", "invoke " + getName() + "." + method + " failed: " + e);
                return false;
            }
        }
        LogUtils2.logWarning("JsModule", "invoke: " + getName() + " has no method " + method);
        return false;
    }

    /**
     * Ends the modules made from this one, drops the registered providers and the client.
     */
    public void release() {
        List<JsModule> made;
        synchronized (this) {
            made = new ArrayList<>(modules.values());
            modules.clear();
            providers.clear();
        }
        for (JsModule module : made) {
            if (module != this) {
                module.release();
            }
        }
        onJsDestroy();
        mWebClient = null;
    }
}
