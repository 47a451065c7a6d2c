/*
 * Tracks the name of the running process against a list of allowed names, and kills the app's own
 * process once it has stayed in the background for ten seconds. initProcessName has to run before
 * isProcessAllowed gives a real answer, because until then processName is null and every process
 * counts as allowed. registerLifecycleListener posts killProcessTask to the main handler on
 * background and removes it on foreground; the task finishes all activities before killing the
 * process. The reflection helpers chain together: invokeMethod loads the class, looks up a
 * declared method and calls it, returning null on any failure.
 */
package com.tencent.news.qnrebirth.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.news.framework.base.lifecycle.AppLifecycleManager;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RebirthHelper {

  /**
   * Name of the running process, set by initProcessName and null until then.
   */
  public static String processName;
  /**
   * Names for which isProcessAllowed returns true; addProcessName adds each name at most once.
   */
  public static final List<String> processNames = new ArrayList<>();

  public static Runnable getKillProcessTask() {
    return killProcessTask;
  }
  /**
   * The same instance is posted on background and removed on foreground; removeCallbacks matches
   * by instance, so it only cancels while this field still holds the posted object.
   */
  public static Runnable killProcessTask = new Runnable() {
    @Override
    public void run() {
      // Activities are finished first, then the process is killed.
      AppLifecycleManager.getInstance().finishAllActivities();
      killProcess();
    }
  };

  public static volatile boolean lifecycleRegistered = false;

  /**
   * 加载类
   *
   * @param className 类名
   * @return 类
   */
  public static Class<?> loadClass(@NonNull String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      Log.e("Rebirth", e.getMessage(), e);
    }
    return null;
  }

  /**
   * 杀进程
   */
  public static void killProcess() {
    try {
      // If killing our own pid has not ended the process yet, System.exit(10) runs next; a
      // Throwable from either is logged, not rethrown.
      Process.killProcess(Process.myPid());
      System.exit(10);
    } catch (Throwable e) {
      Log.e("Rebirth", e.getMessage(), e);
    }
  }

  /**
   * Returns null when the field is missing or inaccessible; pass null as object to read a static
   * field. The cast to T is unchecked and erased, so a wrong T fails with ClassCastException at
   * the caller's assignment.
   */
  public static <T> T getFieldValue(Class<?> clazz, String fieldName, Object object) {
    try {
      Field field = clazz.getDeclaredField(fieldName);
      field.setAccessible(true);
      return (T) field.get(object);
    } catch (Exception e) {
      Log.e("Rebirth", e.getMessage(), e);
      return null;
    }
  }

  /**
   * Finds only methods declared on clazz itself, not inherited ones; a null clazz, as loadClass
   * returns for an unknown name, gives null instead of an exception.
   */
  public static Method getDeclaredMethod(
      Class<?> clazz, String methodName, Class<?>[] parameterTypes) throws NoSuchMethodException {
    if (clazz == null) {
      return null;
    }
    Method declaredMethod = clazz.getDeclaredMethod(methodName, parameterTypes);
    declaredMethod.setAccessible(true);
    return declaredMethod;
  }

  /**
   * 初始化进程名字
   *
   * @param context context
   */
  public static void initProcessName(Context context) {
    // Uses the name of the running process; the manifest process name from ApplicationInfo is
    // added to the allowed list.
    processName = getCurrentProcessName(context);
    addProcessName(context.getApplicationInfo().processName);
  }

  private static String getCurrentProcessName(Context context) {
    // API 28 and later read the name directly; older versions scan running processes for the entry
    // whose pid matches ours and return null if none matches or the service is missing.
    if (Build.VERSION.SDK_INT >= 28) {
      return Application.getProcessName();
    }
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> infos =
        am == null ? null : am.getRunningAppProcesses();
    if (infos != null) {
      int pid = Process.myPid();
      for (ActivityManager.RunningAppProcessInfo info : infos) {
        if (info.pid == pid) {
          return info.processName;
        }
      }
    }
    return null;
  }

  /**
   * 反射调用方法
   *
   * @param clsName         类名
   * @param methodName      方法名
   * @param obj             实例
   * @param parameterTypes  参数类型
   * @param parameterValues 参数值
   * @return 返回值
   */
  public static Object invokeMethod(String clsName, String methodName, Object obj,
                                    Class<?>[] parameterTypes, Object[] parameterValues) {
    Object result = null;
    try {
      Class<?> clazz = loadClass(clsName);
      Method method = getDeclaredMethod(clazz, methodName, parameterTypes);
      if (method != null) {
        // A null method skips the call and result stays null; a failed lookup or call is logged
        // and also returns null, which callers cannot tell apart from a method that returned null.
        result = o.ʻ(method, obj, parameterValues);
      }
    } catch (Exception e) {
      Log.e("Rebirth", e.getMessage(), e);
    }
    return result;
  }

  /**
   * 判断当前进程是否在允许的进程列表中（进程名为空时视为允许）
   *
   * @return true 允许，false 不允许
   */
  public static boolean isProcessAllowed() {
    // A null or empty name, for example before initProcessName or after a failed pre-28 lookup,
    // counts as allowed.
    if (TextUtils.isEmpty(processName)) {
      return true;
    }
    // Example: with processName "p:x" and a list holding only "p", the result is false.
    return processNames.contains(processName);
  }

  /**
   * 注册前后台监听器
   */
  public static void registerLifecycleListener() {

    // Repeat calls return here, so only one listener is added.
    if (lifecycleRegistered) {
      return;
    }

    lifecycleRegistered = true;

    AppLifecycleManager.getInstance().addListener(new AppLifecycleManager.LifecycleListener() {
      @Override
      public void onBackground() {
        // 1000 * 10 is 10,000 ms; the kill runs ten seconds after going to background unless
        // onForeground removes the task first.
        MainThreadHelper.postDelayed(getKillProcessTask(), 1000 * 10);
      }

      @Override
      public void onForeground() {
        MainThreadHelper.removeCallbacks(getKillProcessTask());
      }
    });
  }

  public synchronized static void addProcessName(String name) {
    if (!processNames.contains(name)) {
      processNames.add(name);
    }
  }
}
