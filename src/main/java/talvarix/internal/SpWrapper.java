package talvarix.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.sp.DefaultSpHelper;

public final class SpWrapper implements KeyValueStore
{
  public SharedPreferences prefs;
  public SharedPreferences.Editor editor;
  public boolean batchMode = false;

  public SpWrapper(Context paramContext, String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, paramContext, paramString);
      return;
    }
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
        com.tencent.qmethod.pandoraex.monitor.o.ʻ(editor.getClass().getMethod("apply"), editor);
        return true;
      }
      catch (Throwable localThrowable)
      {
        return editor.commit();
      }
    }
    return editor.commit();
  }

  public final synchronized SharedPreferences.Editor getEditor()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 2);
    if (redirector != null) {
      return (SharedPreferences.Editor) redirector.redirect((short) 2, this);
    }
    if (this.editor == null) {
      this.editor = this.prefs.edit();
    }
    return this.editor;
  }

  @Override
  public final int getInt(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38526, (short) 4);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 4, this, paramString);
    }
    return this.prefs.getInt(paramString, 300);
  }

  @Override
  public final String getString(String paramString1, String paramString2)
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
}
