package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static registry mapping an interface class to a Singleton that supplies its implementation;
 * every public member first defers to a patch redirector when one is installed.
 */
public class ServiceLocator2 {

  public static Map<Class<?>, Singleton<?>> providers;
  public static volatile ServiceLocator2 instance;

  public static <T> void register(Class<T> intfClass, Singleton<T> provider) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38644, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, intfClass, provider);
      return;
    }
    // Registering the same class again replaces the earlier provider.
    providers.put(intfClass, provider);
  }

  @SuppressWarnings("unchecked")
  public static <T> T get(Class<T> intfClass) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38644, (short) 2);
    if (redirector != null) {
      return (T) redirector.redirect((short) 2, intfClass);
    }
    // The unchecked cast holds only because register ties each key class to a Singleton of the
    // same type.
    Singleton<T> provider = (Singleton<T>) providers.get(intfClass);
    // Unregistered classes yield null, so callers that chain a call on the result will throw.
    return provider == null ? null : provider.get();
  }

  public static ServiceLocator2 getInstance() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38644, (short) 4);
    if (redirector != null) {
      return (ServiceLocator2) redirector.redirect((short) 4);
    }
    // Double-checked locking; the volatile field keeps a half-built instance from being seen by
    // other threads.
    if (instance == null) {
      synchronized (ServiceLocator2.class) {
        if (instance == null) {
          instance = new ServiceLocator2();
        }
      }
    }
    return instance;
  }

  public ServiceLocator2() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38644, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this);
    }
  }

  static {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38644, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5);
    } else {
      // Left unset when the redirector handles this block, in which case the redirector must set
      // the map itself.
      providers = new ConcurrentHashMap<>();
    }
  }
}
