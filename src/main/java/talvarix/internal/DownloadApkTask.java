/*
 * Downloads an APK named by a JSON argument into the app's private "kc_app_w_d" folder for a
 * JavaScript bridge call. Start, progress and finish events are streamed back through the bridge,
 * followed by the final result code. run parses the arguments, builds and validates the target
 * file path, calls deletePlugin and stopPlugin, then calls installPlugin on a FileDownloader,
 * retrying while it returns -7. The anonymous listener shares pkg and filePath with run, so every
 * event carries the same package name and path.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public final class DownloadApkTask
  implements Runnable
{
  public final JsApiBridge bridge;
  public final String params;
  public final String apiName;
  public final String callbackId;
  public final int apiId;

  public DownloadApkTask(JsApiBridge jsApiBridge, String str1, String str2, String str3, int i)
  {
    this.bridge = jsApiBridge;
    this.params = str1;
    this.apiName = str2;
    this.callbackId = str3;
    this.apiId = i;
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38779, (short)1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)1, this, jsApiBridge, str1, str2, str3, Integer.valueOf(i));
    }
  }

  @Override
  public final void run()
  {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38779, (short)2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)2, this);
      return;
    }
    String str1 = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    try
    {
      JSONObject localJSONObject = new JSONObject(params);
      // categoryId must be an integer string; a missing or non-numeric value throws and lands in
      // the catch below, so the download never starts.
      Integer.valueOf(localJSONObject.optString("categoryId")).intValue();
      str2 = localJSONObject.optString("url");
      str3 = localJSONObject.optString("pkgName");
      localJSONObject.optString("channel_id");
      str4 = localJSONObject.optString("extStr");
      str1 = localJSONObject.optString("showname");
    }
    catch (Exception localException)
    {
      JsApiBridge.forwardError(bridge, callbackId, apiId, "invoke " + apiName + " exception: " + localException.getMessage());
      return;
    }
    if (str2 == null)
    {
      JsApiBridge.forwardError(bridge, callbackId, apiId, "err_msg_err_params");
      return;
    }
    // Without both extStr and showname, the file name is generated, e.g. pkgName "a.b" at 1234567
    // ms gives "w_d_a.b_1234.apk".
    if (TextUtils.isEmpty(str4) || TextUtils.isEmpty(str1)) {
      str1 = "w_d_" + str3 + "_" + System.currentTimeMillis() / 1000L + ".apk";
    }
    String filePath = SdkEnv.getContext().getFilesDir() + File.separator + "kc_app_w_d" + File.separator + str1;
    // The canonical-path check rejects a showname that resolves outside the folder, such as
    // "../x.apk", before any file operation runs.
    if (!isInsideDir(new File(SdkEnv.getContext().getFilesDir(), "kc_app_w_d"), new File(filePath)))
    {
      JsApiBridge.forwardError(bridge, callbackId, apiId, "err_msg_err_params");
      return;
    }
    KcLoaderApi localKcLoaderApi = new FileDownloader(SdkEnv.getContext(), PhoneInfoUtil.getBuildVersion());
    // These run before installPlugin, keyed by the full path and the bare file name respectively.
    localKcLoaderApi.deletePlugin(filePath);
    localKcLoaderApi.stopPlugin(str1);
    int i = 0;
    // j bounds the retries: the body runs once and then repeats while j-- > 0 holds. That gives at
    // most 11 attempts, with a 500 ms pause after each -7 result, about 5.5 s in total.
    int j = 10;
    // retry after a short pause while the download returns -7
    do
    {
      // str3 is reassigned inside the try above, so the anonymous class needs this final copy to
      // capture it.
      final String pkg = str3;
      i = localKcLoaderApi.installPlugin(SdkEnv.getContext(), str2, new KcLoaderApi.InstallListener()
      {
        {
          IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38778, (short)1);
          if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short)1, this, DownloadApkTask.this, pkg, filePath);
          }
        }

        @Override
        public final void onStart(long paramAnonymousLong)
        {
          IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38778, (short)2);
          if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short)2, this, paramAnonymousLong);
            return;
          }
          JsApiBridge.sendDownloadChange(bridge, pkg, 1, 0.0F, paramAnonymousLong, filePath);
        }

        @Override
        public final void onProgress(long paramAnonymousLong1, long paramAnonymousLong2)
        {
          IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38778, (short)3);
          if (iPatchRedirector != null)
          {
            iPatchRedirector.redirect((short)3, new Object[] { this, Long.valueOf(paramAnonymousLong1), Long.valueOf(paramAnonymousLong2) });
            return;
          }
          // The second argument goes in the progress slot, and the first goes in the slot that
          // onStart and onFinish use for their own argument.
          JsApiBridge.sendDownloadChange(bridge, pkg, 2, paramAnonymousLong2, paramAnonymousLong1, filePath);
        }

        @Override
        public final void onFinish(long paramAnonymousLong)
        {
          IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38778, (short)4);
          if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short)4, this, paramAnonymousLong);
            return;
          }
          // Finish is reported with state 3 and progress fixed at 100, after start (state 1) and
          // progress (state 2).
          JsApiBridge.sendDownloadChange(bridge, pkg, 3, 100.0F, paramAnonymousLong, filePath);
        }
      });
      if (i != -7) {
        break;
      }
      try
      {
        Thread.sleep(500L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    } while (j-- > 0);
    // Only a result of 0 counts as success; any other code, including a final -7, is reported as
    // "Download Failed:" followed by the code.
    if (i == 0) {
      JsApiBridge.forwardCallback(bridge, callbackId, apiId, 0);
    } else {
      JsApiBridge.forwardError(bridge, callbackId, apiId, "Download Failed:" + i);
    }
  }

  /**
   * Comparing canonical paths resolves ".." segments and symbolic links. Appending the separator
   * keeps a sibling such as "kc_app_w_d2" from matching, and an IOException is treated as outside.
   */
  private static boolean isInsideDir(File dir, File file)
  {
    try
    {
      String base = dir.getCanonicalPath();
      String path = file.getCanonicalPath();
      return path.equals(base) || path.startsWith(base + File.separator);
    }
    catch (IOException localIOException)
    {
      return false;
    }
  }
}
