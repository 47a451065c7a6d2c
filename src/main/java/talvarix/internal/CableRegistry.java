/*
 * Keeps a thread-safe map from string names to cable handlers. The constructor fills it with two
 * entries: one answers a key from SdkEnv.getConfigValue, the other answers "oaid" or "model" from
 * device lookups. Callers fetch a handler with getCable and query it through charging(key,
 * params), and push and pull add or drop entries at any time. Each method and the constructor
 * first asks PatchRedirectCenter for a redirector under a fixed id; when one exists, the call goes
 * to it and the body is skipped.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pelmelix.common.gourd.vine.ICableBox;

public final class CableRegistry
  implements ICableBox
{
  /**
   * Created as a ConcurrentHashMap in the constructor, so concurrent push, pull and getCable calls
   * need no extra locking; it stays null when the constructor call is redirected.
   */
  public Map<String, ICableBox.ICable> cables;

  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38711, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5);
    }
  }

  public CableRegistry()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38711, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      return;
    }
    this.cables = new ConcurrentHashMap();
    push("host_env", new ICableBox.ICable()
    {
      {
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38709, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, CableRegistry.this);
        }
      }

      @Override
      public final Object charging(String paramAnonymousString, Map<String, String> paramAnonymousMap)
      {
        IPatchRedirector chargeRedirector = PatchRedirectCenter.getRedirector(38709, (short) 2);
        if (chargeRedirector != null) {
          return chargeRedirector.redirect((short) 2, this, paramAnonymousString, paramAnonymousMap);
        }
        // Only the key decides the answer; the map argument plays no part in this handler.
        return SdkEnv.getConfigValue(paramAnonymousString);
      }
    });
    push("device_info", new ICableBox.ICable()
    {
      {
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38710, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, CableRegistry.this);
        }
      }

      @Override
      public final Object charging(String paramAnonymousString, Map<String, String> paramAnonymousMap)
      {
        IPatchRedirector chargeRedirector = PatchRedirectCenter.getRedirector(38710, (short) 2);
        if (chargeRedirector != null) {
          return chargeRedirector.redirect((short) 2, this, paramAnonymousString, paramAnonymousMap);
        }
        try
        {
          // Keys other than "oaid" and "model", and any exception thrown by either lookup, both
          // end in the null below.
          if ("oaid".equals(paramAnonymousString)) {
            return ServiceLocator2.get(TaskExecutor.class).getHandler().getOaid();
          }
          if ("model".equals(paramAnonymousString)) {
            return PhoneInfoUtil.getModel();
          }
        }
        catch (Throwable localThrowable) {}
        return null;
      }
    });
  }

  @Override
  public final ICableBox.ICable getCable(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38711, (short) 2);
    if (redirector != null) {
      return (ICableBox.ICable) redirector.redirect((short) 2, this, paramString);
    }
    // An unknown name gives null; a null name makes ConcurrentHashMap throw NullPointerException.
    return this.cables.get(paramString);
  }

  @Override
  public final void pull(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38711, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, paramString);
      return;
    }
    // Removing a name that is not present changes nothing.
    this.cables.remove(paramString);
  }

  @Override
  public final void push(String paramString, ICableBox.ICable paramICable)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38711, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this, paramString, paramICable);
      return;
    }
    // A second push under the same name replaces the earlier cable, so "host_env" and
    // "device_info" can be overwritten. A null name or cable makes ConcurrentHashMap throw
    // NullPointerException.
    this.cables.put(paramString, paramICable);
  }
}
