/*
 * Adapts a KeyValueStore to the IPreferenceService interface, forwarding each read, write, removal
 * and transaction call to the wrapped store. A process-wide instance bound to the store named
 * "roach_prfs" is built lazily by getInstance, while getPrfs wraps any other named store in a new
 * object. Every method and the static block first ask a patch redirector under class id 38719 and
 * return its answer when one exists. When prefs is null, the store-backed methods return a neutral
 * value (false, zero, null or an empty map) and touch nothing.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

import pelmelix.common.gourd.vine.IPreferenceService;

public class PreferenceServiceImpl
  implements IPreferenceService
{
  /**
   * Volatile so the double-checked locking in getInstance publishes a fully constructed object to
   * other threads.
   */
  public static volatile PreferenceServiceImpl INSTANCE;
  /**
   * May be null; every method that uses it checks for that before forwarding.
   */
  public KeyValueStore prefs;
  
  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 26);
    if (redirector != null) {
      redirector.redirect((short) 26);
    } else {
      // Runs only when no redirector handles the static block; if one does, INSTANCE is left at
      // its default null.
      INSTANCE = null;
    }
  }
  
  public PreferenceServiceImpl(KeyValueStore paramKeyValueStore)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, paramKeyValueStore);
      return;
    }
    this.prefs = paramKeyValueStore;
  }
  
  /**
   * Returns the shared wrapper for the fixed store, creating it on the first call.
   */
  public static PreferenceServiceImpl getInstance()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 1);
    if (redirector != null) {
      return (PreferenceServiceImpl) redirector.redirect((short) 1);
    }
    // The unlocked check avoids synchronizing once the instance exists; the second check inside
    // the lock stops two threads that both saw null from each building one.
    if (INSTANCE == null) {
      synchronized (PreferenceServiceImpl.class)
      {
        if (INSTANCE == null)
        {
          // The store comes from the PrefStoreService found through ServiceLocator2, under a fixed
          // name; later calls reuse this instance and never look the store up again.
          KeyValueStore localKeyValueStore = ServiceLocator2.get(PrefStoreService.class).getStore("roach_prfs");
          INSTANCE = new PreferenceServiceImpl(localKeyValueStore);
        }
      }
    }
    return INSTANCE;
  }
  
  @Override
  public void beginTransaction()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 23);
    if (redirector != null) {
      redirector.redirect((short) 23, this);
      return;
    }
    if (this.prefs == null) {
      return;
    }
    // beginTransaction forwards to the store's apply and endTransaction to its commit; with a null
    // store both do nothing, and endTransaction reports false.
    this.prefs.apply();
  }
  
  @Override
  public void clear()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 21);
    if (redirector != null) {
      redirector.redirect((short) 21, this);
      return;
    }
    if (this.prefs == null) {
      return;
    }
    this.prefs.clear();
  }
  
  @Override
  public boolean contains(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 20);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 20, this, paramString);
    }
    if (this.prefs == null) {
      return false;
    }
    // Without a store this answers false, which a caller cannot tell apart from a missing key.
    return this.prefs.contains(paramString);
  }
  
  @Override
  public boolean endTransaction()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 24);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 24, this);
    }
    if (this.prefs == null) {
      return false;
    }
    return this.prefs.commit();
  }
  
  @Override
  public Map<String, ?> getAll()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 25);
    if (redirector != null) {
      return (Map) redirector.redirect((short) 25, this);
    }
    if (this.prefs == null) {
      // A fresh empty HashMap is returned each time, so changes to it are not stored anywhere.
      return new HashMap();
    }
    return this.prefs.getAll();
  }
  
  @Override
  public boolean getBoolean(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 13);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 13, this, paramString);
    }
    if (this.prefs == null) {
      return false;
    }
    // The one-argument getters pass only the key, leaving any fallback value to the store itself.
    return this.prefs.getBoolean(paramString);
  }
  
  @Override
  public boolean getBoolean(String paramString, boolean paramBoolean)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 14);
    if (redirector != null) {
      // Primitive boolean, float and long arguments are boxed into an Object[] for the redirector,
      // while the int-taking methods pass their arguments directly.
      return (Boolean) redirector.redirect((short) 14, new Object[]{this, paramString, Boolean.valueOf(paramBoolean)});
    }
    // With no store, false comes back rather than the caller's default paramBoolean.
    if (this.prefs == null) {
      return false;
    }
    return this.prefs.getBoolean(paramString, paramBoolean);
  }
  
  @Override
  public float getFloat(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 9);
    if (redirector != null) {
      return (Float) redirector.redirect((short) 9, this, paramString);
    }
    if (this.prefs == null) {
      return 0.0F;
    }
    return this.prefs.getFloat(paramString);
  }
  
  @Override
  public float getFloat(String paramString, float paramFloat)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 10);
    if (redirector != null) {
      return (Float) redirector.redirect((short) 10, new Object[]{this, paramString, Float.valueOf(paramFloat)});
    }
    // Without a store this returns 0.0F, not paramFloat.
    if (this.prefs == null) {
      return 0.0F;
    }
    return this.prefs.getFloatOr(paramString, paramFloat);
  }
  
  @Override
  public int getInt(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 7);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 7, this, paramString);
    }
    if (this.prefs == null) {
      return 0;
    }
    // The one-argument int read calls getIntValue while the two-argument form calls getInt, so the
    // two overloads reach different store methods.
    return this.prefs.getIntValue(paramString);
  }
  
  @Override
  public int getInt(String paramString, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 8);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 8, this, paramString, paramInt);
    }
    // Returns 0 rather than paramInt when there is no store.
    if (this.prefs == null) {
      return 0;
    }
    return this.prefs.getInt(paramString, paramInt);
  }
  
  @Override
  public long getLong(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 11);
    if (redirector != null) {
      return (Long) redirector.redirect((short) 11, this, paramString);
    }
    if (this.prefs == null) {
      return 0L;
    }
    return this.prefs.getLong(paramString);
  }
  
  @Override
  public long getLong(String paramString, long paramLong)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 12);
    if (redirector != null) {
      return (Long) redirector.redirect((short) 12, new Object[]{this, paramString, Long.valueOf(paramLong)});
    }
    // Returns 0L rather than paramLong when there is no store.
    if (this.prefs == null) {
      return 0L;
    }
    return this.prefs.getLongOr(paramString, paramLong);
  }
  
  @Override
  public IPreferenceService getPrfs(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 3);
    if (redirector != null) {
      return (IPreferenceService) redirector.redirect((short) 3, this, paramString);
    }
    // Delegates with 0 as the int; the two-argument overload ignores its int, so both forms give
    // the same result.
    return getPrfs(paramString, 0);
  }
  
  @Override
  public IPreferenceService getPrfs(String paramString, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 4);
    if (redirector != null) {
      return (IPreferenceService) redirector.redirect((short) 4, this, paramString, paramInt);
    }
    // Each call builds a new wrapper and asks PrefStoreService for the named store again; nothing
    // is cached, and a null store yields a wrapper whose methods return neutral values.
    return new PreferenceServiceImpl(ServiceLocator2.get(PrefStoreService.class).getStore(paramString));
  }
  
  @Override
  public String getString(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 5);
    if (redirector != null) {
      return (String) redirector.redirect((short) 5, this, paramString);
    }
    if (this.prefs == null) {
      return null;
    }
    // Without a store this returns null, so callers must handle null.
    return this.prefs.getString(paramString);
  }
  
  @Override
  public String getString(String paramString1, String paramString2)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 6);
    if (redirector != null) {
      return (String) redirector.redirect((short) 6, this, paramString1, paramString2);
    }
    if (this.prefs == null) {
      // Returns null, not paramString2, when there is no store.
      return null;
    }
    return this.prefs.getStringOr(paramString1, paramString2);
  }
  
  @Override
  public boolean putBoolean(String paramString, boolean paramBoolean)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 19);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 19, new Object[]{this, paramString, Boolean.valueOf(paramBoolean)});
    }
    if (this.prefs == null) {
      return false;
    }
    // Put methods return the store's own boolean result, or false when no store is set.
    return this.prefs.putBoolean(paramString, paramBoolean);
  }
  
  @Override
  public boolean putFloat(String paramString, float paramFloat)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 17);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 17, new Object[]{this, paramString, Float.valueOf(paramFloat)});
    }
    if (this.prefs == null) {
      return false;
    }
    return this.prefs.putFloat(paramString, paramFloat);
  }
  
  @Override
  public boolean putInt(String paramString, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 16);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 16, this, paramString, paramInt);
    }
    if (this.prefs == null) {
      return false;
    }
    return this.prefs.putInt(paramString, paramInt);
  }
  
  @Override
  public boolean putLong(String paramString, long paramLong)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 18);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 18, new Object[]{this, paramString, Long.valueOf(paramLong)});
    }
    if (this.prefs == null) {
      return false;
    }
    return this.prefs.putLong(paramString, paramLong);
  }
  
  @Override
  public boolean putString(String paramString1, String paramString2)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 15);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 15, this, paramString1, paramString2);
    }
    if (this.prefs == null) {
      return false;
    }
    return this.prefs.putString(paramString1, paramString2);
  }
  
  @Override
  public boolean remove(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38719, (short) 22);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 22, this, paramString);
    }
    if (this.prefs == null) {
      return false;
    }
    // Removal reports the store's result; with no store it returns false and nothing is removed.
    return this.prefs.remove(paramString);
  }
}
