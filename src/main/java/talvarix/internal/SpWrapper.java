/*
 * Wraps a SharedPreferences file, opened through DefaultSpHelper under the given name, as a
 * KeyValueStore. Reads go straight to the preferences. Writes share one lazily created editor and
 * are saved at once through applyEditor, unless apply() has turned on batch mode. In batch mode
 * they stay on the editor until commit() saves them in one synchronous step and turns batch mode
 * off. The constructor, applyEditor, getEditor, getIntValue, getStringOr, putInt and putString
 * first hand the call to a registered redirector.
 */
package talvarix.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.util.Map;

public final class SpWrapper implements KeyValueStore
{
  public SharedPreferences prefs;
  /**
   * Created on the first write and kept afterwards, so batched writes build up on this one
   * instance until commit().
   */
  public SharedPreferences.Editor editor;
  /**
   * True between apply() and commit(); while it is set, the put, remove and clear methods stage
   * their change and skip saving.
   */
  public boolean batchMode = false;

  public SpWrapper(Context paramContext, String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, paramContext, paramString);
      return;
    }
    // Mode 0 is Context.MODE_PRIVATE.
    this.prefs = DefaultSpHelper.getSharedPreferences(paramContext, paramString, 0);
  }

  public static boolean applyEditor(SharedPreferences.Editor editor)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 9);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 9, editor);
    }
    // On the main thread apply() is used so the write does not block; commit() is the fallback
    if ((Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) && (PhoneInfoUtil.getBuildVersion() >= 9)) {
      try
      {
        // The editor's apply method is looked up by reflection and passed with the editor to o.ʻ.
        // If that throws nothing, true is returned without any save result; if it throws, a
        // blocking commit() is used instead.
        com.tencent.qmethod.pandoraex.monitor.o.ʻ(editor.getClass().getMethod("apply"), editor);
        return true;
      }
      catch (Throwable localThrowable)
      {
        return editor.commit();
      }
    }
    // Off the main thread, commit() runs synchronously and its result is returned.
    return editor.commit();
  }

  public final synchronized SharedPreferences.Editor getEditor()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 2);
    if (redirector != null) {
      return (SharedPreferences.Editor) redirector.redirect((short) 2, this);
    }
    // The method is synchronized so that two threads writing at once end up sharing a single
    // editor.
    if (this.editor == null) {
      this.editor = this.prefs.edit();
    }
    return this.editor;
  }

  @Override
  public final int getIntValue(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 4);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 4, this, paramString);
    }
    // A missing key reads as 300, unlike getInt, which takes its default from the caller.
    return this.prefs.getInt(paramString, 300);
  }

  @Override
  public final String getStringOr(String paramString1, String paramString2)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 3);
    if (redirector != null) {
      return (String) redirector.redirect((short) 3, this, paramString1, paramString2);
    }
    return this.prefs.getString(paramString1, paramString2);
  }

  @Override
  public final boolean putInt(String paramString, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 7);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 7, this, paramString, paramInt);
    }
    SharedPreferences.Editor localEditor = getEditor();
    localEditor.putInt(paramString, paramInt);
    // In batch mode the value is only staged, and true is returned although nothing has been saved
    // yet.
    if (!this.batchMode) {
      return applyEditor(localEditor);
    }
    return true;
  }

  @Override
  public final boolean putString(String paramString1, String paramString2)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 6);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 6, this, paramString1, paramString2);
    }
    SharedPreferences.Editor localEditor = getEditor();
    localEditor.putString(paramString1, paramString2);
    if (!this.batchMode) {
      return applyEditor(localEditor);
    }
    return true;
  }

  @Override
  public final String getString(String key)
  {
    // A missing key gives null.
    return getStringOr(key, null);
  }

  @Override
  public final int getInt(String key, int defaultValue)
  {
    return this.prefs.getInt(key, defaultValue);
  }

  @Override
  public final long getLong(String key)
  {
    return getLongOr(key, 0L);
  }

  @Override
  public final long getLongOr(String key, long defaultValue)
  {
    return this.prefs.getLong(key, defaultValue);
  }

  @Override
  public final float getFloat(String key)
  {
    return getFloatOr(key, 0.0f);
  }

  @Override
  public final float getFloatOr(String key, float defaultValue)
  {
    return this.prefs.getFloat(key, defaultValue);
  }

  @Override
  public final boolean getBoolean(String key)
  {
    return getBoolean(key, false);
  }

  @Override
  public final boolean getBoolean(String key, boolean defaultValue)
  {
    return this.prefs.getBoolean(key, defaultValue);
  }

  @Override
  public final boolean contains(String key)
  {
    return this.prefs.contains(key);
  }

  @Override
  public final Map<String, ?> getAll()
  {
    return this.prefs.getAll();
  }

  @Override
  public final boolean putLong(String key, long value)
  {
    SharedPreferences.Editor localEditor = getEditor();
    localEditor.putLong(key, value);
    if (!this.batchMode) {
      return applyEditor(localEditor);
    }
    return true;
  }

  @Override
  public final boolean putFloat(String key, float value)
  {
    SharedPreferences.Editor localEditor = getEditor();
    localEditor.putFloat(key, value);
    if (!this.batchMode) {
      return applyEditor(localEditor);
    }
    return true;
  }

  @Override
  public final boolean putBoolean(String key, boolean value)
  {
    SharedPreferences.Editor localEditor = getEditor();
    localEditor.putBoolean(key, value);
    if (!this.batchMode) {
      return applyEditor(localEditor);
    }
    return true;
  }

  @Override
  public final boolean remove(String key)
  {
    SharedPreferences.Editor localEditor = getEditor();
    localEditor.remove(key);
    if (!this.batchMode) {
      return applyEditor(localEditor);
    }
    return true;
  }

  @Override
  public final void clear()
  {
    SharedPreferences.Editor localEditor = getEditor();
    localEditor.clear();
    if (!this.batchMode) {
      // The save result is dropped because this method returns nothing; in batch mode the clear
      // waits for commit().
      applyEditor(localEditor);
    }
  }

  // From apply() until commit(), writes are only staged on the editor.
  @Override
  public final void apply()
  {
    this.batchMode = true;
  }

  @Override
  public final boolean commit()
  {
    this.batchMode = false;
    if (this.editor != null) {
      // Saves everything staged since apply() in one synchronous write. The editor is kept, and
      // with no editor yet there is nothing to save, so true is returned.
      return this.editor.commit();
    }
    return true;
  }
}
