/*
 * Keeps a process-wide map from engine id to HippyEngineManager, so code that holds only an id can
 * reach its manager. Managers are keyed by getEngineId, and registering another manager with the
 * same id replaces the earlier one.
 */
package com.tencent.news.hippy.framework.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HippyModuleRegistry {
    /**
     * The ConcurrentHashMap allows register, lookup and unregister from different threads, and it
     * rejects null keys and values.
     */
    public static Map<Integer, HippyEngineManager> registry;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32054, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            registry = new ConcurrentHashMap<>();
        }
    }

    public static void register(@NonNull HippyEngineManager hippyEngineManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32054, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, hippyEngineManager);
            return;
        }
        // An existing entry under the same id is overwritten without notice.
        registry.put(hippyEngineManager.getEngineId(), hippyEngineManager);
    }

    @Nullable
    public static HippyEngineManager findById(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32054, (short) 4);
        if (redirector != null) {
            return (HippyEngineManager) redirector.redirect((short) 4, new Object[]{Integer.valueOf(i)});
        }
        // Null when no manager is registered under that id.
        return registry.get(i);
    }

    @NonNull
    public static Map<Integer, HippyEngineManager> getAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32054, (short) 2);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 2);
        }
        // Returns the live map itself, so later register and unregister calls show through it.
        return registry;
    }

    public static boolean unregister(@NonNull HippyEngineManager hippyEngineManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32054, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, hippyEngineManager);
        }
        // Removal is by id alone, so it removes whatever manager currently holds that id. It
        // returns true only when an entry existed.
        return registry.remove(Integer.valueOf(hippyEngineManager.getEngineId())) != null;
    }
}
