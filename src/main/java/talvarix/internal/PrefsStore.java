/*
 * Implements KeyValueStore over one named SharedPreferences file, with two back ends chosen on
 * every call. When SdkEnv.isEnabled() is false and ServiceBridge reports ready, each operation
 * goes to SpUtils with a numeric op code: 1 string, 2 int, 3 long, 4 float, 5 boolean, 6 contains,
 * 7 clear, 8 remove, 9 apply, 10 commit, 11 getAll. Otherwise it uses a local SharedPreferences
 * opened lazily by getPrefs and a single editor from getEditor. Local writes are saved at once
 * through applyEditor unless apply() has switched on batchMode, in which case they wait for
 * commit(). Every method first defers to a PatchRedirectCenter redirector when one is present.
 */
package talvarix.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.sp.DefaultSpHelper;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.util.Map;

public final class PrefsStore implements KeyValueStore {
    /**
     * Null until the first local write; after that this one editor serves every write and commit.
     */
    public SharedPreferences.Editor editor;
    /**
     * While this is true, local writes stay staged on the shared editor and reach the file only at
     * commit.
     */
    public boolean batchMode;
    public Context context;
    /**
     * Opened on first local access and kept for the life of the store.
     */
    public SharedPreferences prefs;
    public String prefsName;

    /**
     * The constructor only records its arguments. No file is opened until a local read or write
     * needs it.
     */
    public PrefsStore(Context ctx, String name) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, ctx, name);
            return;
        }
        this.batchMode = false;
        this.prefsName = name;
        this.context = ctx;
    }

    // On the main thread apply() is preferred so the write does not block it.
    public static boolean applyEditor(SharedPreferences.Editor ed) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 25);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 25, (Object) ed)).booleanValue();
        }
        // Thread ids are compared to detect the main thread. Off the main thread, or below API 9
        // where Editor.apply does not exist, the blocking commit result is returned.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId() || PhoneInfoUtil.getBuildVersion() < 9) {
            return ed.commit();
        }
        try {
            // apply is looked up by reflection and passed with the editor to o.ʻ. Because apply
            // returns nothing, true is reported; any failure falls back to commit.
            o.ʻ(ed.getClass().getMethod("apply", new Class[0]), ed, new Object[0]);
            return true;
        } catch (Throwable th) {
            return ed.commit();
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 13);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 13, new Object[]{this, key, Boolean.valueOf(defaultValue)})).booleanValue();
        }
        // This read condition is the exact negation of the write condition in the put methods, so
        // in any given state reads and writes use the same back end.
        if (SdkEnv.isEnabled() || !ServiceLocator2.get(ServiceBridge.class).isReady()) {
            return getPrefs().getBoolean(key, defaultValue);
        }
        // The default is passed along as well, so the remote side can return it when the key is
        // missing.
        return SpUtils.getSpValue(this.prefsName, key, 5, Boolean.class, Boolean.valueOf(defaultValue)).booleanValue();
    }

    @Override
    public final boolean putBoolean(String key, boolean value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 18);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 18, new Object[]{this, key, Boolean.valueOf(value)})).booleanValue();
        }
        if (!SdkEnv.isEnabled() && ServiceLocator2.get(ServiceBridge.class).isReady()) {
            // The remote write has no result to check, so true is always reported.
            SpUtils.putSpValue(this.prefsName, key, 5, value);
            return true;
        }
        SharedPreferences.Editor editor2 = getEditor();
        try {
            editor2.putBoolean(key, value);
            // In batch mode the value is only staged, and true is returned before commit
            // writes anything.
            if (!this.batchMode) {
                return applyEditor(editor2);
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public final String getString(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, (Object) this, (Object) key);
        }
        // A missing key gives null, because null is passed as the default.
        return getStringOr(key, (String) null);
    }

    @Override
    public final String getStringOr(String key, String defaultValue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, this, key, defaultValue);
        }
        if (SdkEnv.isEnabled() || !ServiceLocator2.get(ServiceBridge.class).isReady()) {
            return getPrefs().getString(key, defaultValue);
        }
        return SpUtils.getSpValue(this.prefsName, key, 1, String.class, defaultValue);
    }

    @Override
    public final boolean putString(String key, String value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 14);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 14, this, key, value)).booleanValue();
        }
        if (!SdkEnv.isEnabled() && ServiceLocator2.get(ServiceBridge.class).isReady()) {
            SpUtils.putSpValue(this.prefsName, key, 1, value);
            return true;
        }
        SharedPreferences.Editor editor2 = getEditor();
        try {
            editor2.putString(key, value);
            if (!this.batchMode) {
                return applyEditor(editor2);
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public final long getLong(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 10);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 10, (Object) this, (Object) key)).longValue();
        }
        // A missing key gives 0L.
        return getLongOr(key, 0L);
    }

    @Override
    public final float getFloat(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 8);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 8, (Object) this, (Object) key)).floatValue();
        }
        // A missing key gives 0.0f.
        return getFloatOr(key, 0.0f);
    }

    @Override
    public final boolean getBoolean(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 12);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 12, (Object) this, (Object) key)).booleanValue();
        }
        return getBoolean(key, false);
    }

    @Override
    public final boolean contains(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 19);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 19, (Object) this, (Object) key)).booleanValue();
        }
        if (SdkEnv.isEnabled() || !ServiceLocator2.get(ServiceBridge.class).isReady()) {
            return getPrefs().contains(key);
        }
        // Op 6 with a false default, so an unanswered remote query counts as the key being absent.
        return SpUtils.getSpValue(this.prefsName, key, 6, Boolean.class, false).booleanValue();
    }

    @Override
    public final int getIntValue(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 6);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 6, (Object) this, (Object) key)).intValue();
        }
        // A missing key gives 0.
        return getInt(key, 0);
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 7);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 7, this, key, defaultValue)).intValue();
        }
        if (SdkEnv.isEnabled() || !ServiceLocator2.get(ServiceBridge.class).isReady()) {
            return getPrefs().getInt(key, defaultValue);
        }
        return SpUtils.getSpValue(this.prefsName, key, 2, Integer.class, Integer.valueOf(defaultValue)).intValue();
    }

    @Override
    public final long getLongOr(String key, long defaultValue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 11);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 11, new Object[]{this, key, Long.valueOf(defaultValue)})).longValue();
        }
        if (SdkEnv.isEnabled() || !ServiceLocator2.get(ServiceBridge.class).isReady()) {
            return getPrefs().getLong(key, defaultValue);
        }
        return SpUtils.getSpValue(this.prefsName, key, 3, Long.class, Long.valueOf(defaultValue)).longValue();
    }

    @Override
    public final float getFloatOr(String key, float defaultValue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 9);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 9, new Object[]{this, key, Float.valueOf(defaultValue)})).floatValue();
        }
        if (SdkEnv.isEnabled() || !ServiceLocator2.get(ServiceBridge.class).isReady()) {
            return getPrefs().getFloat(key, defaultValue);
        }
        return SpUtils.getSpValue(this.prefsName, key, 4, Float.class, Float.valueOf(defaultValue)).floatValue();
    }

    @Override
    public final void apply() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 22);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 22, (Object) this);
            return;
        }
        if (!SdkEnv.isEnabled() && ServiceLocator2.get(ServiceBridge.class).isReady()) {
            // The remote back end receives op 9 and does not touch batchMode, so remote writes are
            // not deferred on this side.
            SpUtils.getSpValue(this.prefsName, (String) null, 9, Void.class, null);
            return;
        }
        // From here until commit, local put, remove and clear calls only stage changes on the
        // shared editor.
        this.batchMode = true;
    }

    @Override
    public final boolean commit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 23);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 23, (Object) this)).booleanValue();
        }
        if (SdkEnv.isEnabled() || !ServiceLocator2.get(ServiceBridge.class).isReady()) {
            // batchMode is cleared before committing, so later writes save immediately even if
            // this commit fails. With no editor nothing was staged, and true is returned.
            this.batchMode = false;
            if (this.editor != null) {
                return this.editor.commit();
            }
            return true;
        }
        // Remote commit is op 10; if no answer comes back, it reports false.
        return SpUtils.getSpValue(this.prefsName, (String) null, 10, Boolean.class, Boolean.FALSE).booleanValue();
    }

    @Override
    public final Map<String, ?> getAll() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 24);
        if (iPatchRedirector != null) {
            return (Map) iPatchRedirector.redirect((short) 24, (Object) this);
        }
        if (SdkEnv.isEnabled() || !ServiceLocator2.get(ServiceBridge.class).isReady()) {
            return getPrefs().getAll();
        }
        // The remote answer may be null, because null is the default passed.
        return SpUtils.getSpValue(this.prefsName, (String) null, 11, Map.class, null);
    }

    @Override
    public final void clear() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, (Object) this);
        } else if (!SdkEnv.isEnabled() && ServiceLocator2.get(ServiceBridge.class).isReady()) {
            SpUtils.getSpValue(this.prefsName, (String) null, 7, Void.class, null);
        } else {
            SharedPreferences.Editor ed = getEditor();
            try {
                // Android's editor applies clear before any staged puts when it commits, whatever
                // order they were called in. In batch mode, puts staged before this clear
                // therefore survive the commit.
                ed.clear();
                if (!this.batchMode) {
                    // The result is dropped because clear returns nothing.
                    applyEditor(ed);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final boolean remove(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 21);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 21, (Object) this, (Object) key)).booleanValue();
        }
        if (!SdkEnv.isEnabled() && ServiceLocator2.get(ServiceBridge.class).isReady()) {
            // Remote remove is op 8 and passes its result through, with false as the default.
            return SpUtils.getSpValue(this.prefsName, key, 8, Boolean.class, false).booleanValue();
        }
        SharedPreferences.Editor ed = getEditor();
        try {
            ed.remove(key);
            if (!this.batchMode) {
                return applyEditor(ed);
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public final boolean putFloat(String key, float value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 16);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 16, new Object[]{this, key, Float.valueOf(value)})).booleanValue();
        }
        if (!SdkEnv.isEnabled() && ServiceLocator2.get(ServiceBridge.class).isReady()) {
            SpUtils.putSpValue(this.prefsName, key, 4, value);
            return true;
        }
        SharedPreferences.Editor ed = getEditor();
        try {
            // Like the other puts: the value is staged, saved now unless batching, and true is
            // returned on an exception.
            ed.putFloat(key, value);
            if (!this.batchMode) {
                return applyEditor(ed);
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public final boolean putLong(String key, long value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 17);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 17, new Object[]{this, key, Long.valueOf(value)})).booleanValue();
        }
        if (!SdkEnv.isEnabled() && ServiceLocator2.get(ServiceBridge.class).isReady()) {
            SpUtils.putSpValue(this.prefsName, key, 3, value);
            return true;
        }
        SharedPreferences.Editor ed = getEditor();
        try {
            // Same staging and saving rules as putFloat above.
            ed.putLong(key, value);
            if (!this.batchMode) {
                return applyEditor(ed);
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public final boolean putInt(String key, int value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 15);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 15, this, key, Integer.valueOf(value))).booleanValue();
        }
        if (!SdkEnv.isEnabled() && ServiceLocator2.get(ServiceBridge.class).isReady()) {
            SpUtils.putSpValue(this.prefsName, key, 2, value);
            return true;
        }
        SharedPreferences.Editor ed = getEditor();
        try {
            // Same staging and saving rules as putFloat above.
            ed.putInt(key, value);
            if (!this.batchMode) {
                return applyEditor(ed);
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Synchronized so that two threads reaching the first access together open the file once and
     * share one instance.
     */
    public final synchronized SharedPreferences getPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 2);
        if (iPatchRedirector != null) {
            return (SharedPreferences) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        if (this.prefs == null) {
            this.prefs = DefaultSpHelper.getSharedPreferences(this.context, this.prefsName, 4);
        }
        return this.prefs;
    }

    /**
     * One editor is created lazily and reused for every write and for commit, which is how
     * batched changes accumulate.
     */
    public final SharedPreferences.Editor getEditor() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38516, (short) 3);
        if (iPatchRedirector != null) {
            return (SharedPreferences.Editor) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        if (this.editor == null) {
            this.editor = getPrefs().edit();
        }
        return this.editor;
    }
}
