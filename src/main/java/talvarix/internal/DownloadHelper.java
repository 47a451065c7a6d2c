/*
 * Handles file downloads and non-web links coming from a WebView. On its first request, onMessage
 * registers a DownloadCompleteReceiver for the download-complete broadcast. It then works on a
 * background handler: it picks a file name from the content disposition, checks storage permission
 * and refuses a path already queued. A file already on disk is installed; otherwise the URL is
 * queued with the system DownloadManager and its id and target path are recorded. install opens
 * the package installer for a local APK, and showToast sends user messages to the main thread
 * through ToastRunnable.
 */
package talvarix.internal;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DownloadHelper
  implements JsBridge2
{
  /**
   * Maps each DownloadManager id to the absolute path its file is written to; onMessage scans the
   * values to refuse a second download of the same path. It is a plain HashMap with no locking.
   */
  public Map<Long, String> pendingDownloads;
  /**
   * Created and registered on the first onMessage call that gets past the handler check, then
   * reused for later calls.
   */
  public BroadcastReceiver completeReceiver;
  /**
   * Stays null when the looper lookup in the constructor fails, and onMessage then drops every
   * request.
   */
  public Handler workHandler;
  public Context context;

  public DownloadHelper(Context paramContext)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38800, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, paramContext);
      return;
    }
    this.pendingDownloads = new HashMap();
    this.completeReceiver = null;
    this.workHandler = null;
    this.context = paramContext;
    try
    {
      // Any failure here is swallowed, leaving workHandler null.
      this.workHandler = new Handler(ServiceLocator2.get(LooperProvider.class).getLooper());
    }
    catch (Throwable localThrowable) {}
  }

  public static void showToast(DownloadHelper paramDownloadHelper, String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38800, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, paramDownloadHelper, paramString);
      return;
    }
    // A toast must be shown from the main thread, so the message is posted there whichever thread
    // calls this.
    new Handler(Looper.getMainLooper()).post(new ToastRunnable(paramDownloadHelper, paramString));
  }

  public static void install(DownloadHelper paramDownloadHelper, String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38800, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, paramDownloadHelper, paramString);
      return;
    }
    try
    {
      Intent localIntent = new Intent("android.intent.action.VIEW");
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the stored context may
      // not be an Activity.
      localIntent.setFlags(268435456);
      localIntent.setDataAndType(Uri.fromFile(new File(paramString)), "application/vnd.android.package-archive");
      paramDownloadHelper.context.startActivity(localIntent);
    }
    catch (Throwable localThrowable1)
    {
      try
      {
        // Deleting the file means the next request for that name downloads it again instead of
        // retrying the install.
        new File(paramString).delete();
      }
      catch (Throwable localThrowable2) {}
    }
  }

  @Override
  public final void onMessage(final String downloadUrl, final String contentDisposition)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38800, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this, downloadUrl, contentDisposition);
      return;
    }
    try
    {
      // Without a handler there is nowhere to run the work, so the request is dropped without a
      // message.
      if (this.workHandler == null) {
        return;
      }
      try
      {
        // A registration failure is only printed, and the download work below is still posted.
        if (this.completeReceiver == null)
        {
          this.completeReceiver = new DownloadCompleteReceiver(this);
          Handler localHandler = new Handler(ServiceLocator2.get(LooperProvider.class).getLooper());
          IntentFilter localIntentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
          com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(this.context, this.completeReceiver, localIntentFilter, null, localHandler);
        }
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
      this.workHandler.post(new Runnable()
      {
        {
          IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38797, (short) 1);
          if (initRedirector != null) {
            initRedirector.redirect((short) 1, this, DownloadHelper.this, contentDisposition, downloadUrl);
          }
        }

        @Override
        public final void run()
        {
          IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(38797, (short) 2);
          if (runRedirector != null) {
            runRedirector.redirect((short) 2, this);
            return;
          }
          try
          {
            // Used when the content disposition is null, has no "filename=", or gives an empty,
            // "." or ".." name.
            String str = "KingCardDownload.apk";
            // Take the file name from the content disposition when it names one
            if (contentDisposition != null)
            {
              int i = contentDisposition.indexOf("filename=");
              if (i >= 0) {
                // The 9 skips the length of "filename=". For example, 'attachment;
                // filename="app.apk"; size=9' is cut at ';', trimmed and stripped of its quotes,
                // leaving app.apk.
                String value = contentDisposition.substring(i + 9);
                int end = value.indexOf(';');
                if (end >= 0) {
                  value = value.substring(0, end);
                }
                value = value.trim();
                if ((value.length() >= 2) && (value.startsWith("\"")) && (value.endsWith("\""))) {
                  value = value.substring(1, value.length() - 1);
                }
                // getName keeps only the last path segment, so "../x/app.apk" becomes "app.apk"
                // and the file lands in the kcdownload folder.
                String name = new File(value).getName();
                if ((name.length() > 0) && (!name.equals(".")) && (!name.equals(".."))) {
                  str = name;
                }
              }
            }
            // From API 23 on, write permission is checked at run time, and a non-zero result means
            // it is not granted. The user is then asked to enable storage permission and try
            // again.
            if ((PhoneInfoUtil.getBuildVersion() >= 23) && (DownloadHelper.this.context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
              DownloadHelper.showToast(DownloadHelper.this, "请打开存储权限后重试");
              return;
            }
            // Must be the same path DownloadManager writes to through
            // setDestinationInExternalPublicDir("kcdownload", str) below, because the duplicate
            // and exists checks compare against it.
            String str2 = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "kcdownload" + File.separator + str;
            File localFile = new File(str2);
            // A path already among the values means that file is still being downloaded, so the
            // user is told and nothing is queued.
            Iterator localIterator = DownloadHelper.this.pendingDownloads.values().iterator();
            while (localIterator.hasNext()) {
              if (((String)localIterator.next()).equals(localFile.getAbsolutePath()))
              {
                DownloadHelper.showToast(DownloadHelper.this, "文件已经在下载中...");
                return;
              }
            }
            // A file already on disk is installed at once instead of being downloaded again.
            if (localFile.exists())
            {
              DownloadHelper.showToast(DownloadHelper.this, "安装包已存在，开始安装");
              DownloadHelper.install(DownloadHelper.this, localFile.getAbsolutePath());
              return;
            }
            DownloadManager localDownloadManager = (DownloadManager)DownloadHelper.this.context.getSystemService("download");
            Uri localUri = Uri.parse(downloadUrl);
            DownloadManager.Request localRequest = new DownloadManager.Request(localUri);
            localRequest.setDestinationInExternalPublicDir("kcdownload", str);
            localRequest.setAllowedNetworkTypes(3);
            localRequest.setNotificationVisibility(1);
            localRequest.setVisibleInDownloadsUi(true);
            localRequest.setTitle("下载" + str);
            localRequest.setDescription("王卡个人中心");
            localRequest.setMimeType("application/vnd.android.package-archive");
            // The path is stored under the id that enqueue returns, which marks the download as
            // pending for the duplicate check above.
            long l = localDownloadManager.enqueue(localRequest);
            DownloadHelper.this.pendingDownloads.put(Long.valueOf(l), localFile.getAbsolutePath());
            DownloadHelper.showToast(DownloadHelper.this, "开始下载");
          }
          catch (Throwable localThrowable) {}
        }
      });
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }

  @Override
  public final boolean shouldInterceptUrl(WebView paramWebView, String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38800, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, this, paramWebView, paramString);
    }
    // Only URLs starting with "http" or "ftp" (so also https and ftps) are left to the WebView.
    // Any other scheme is opened by an external activity, and true is returned.
    if ((!paramString.startsWith("http")) && (!paramString.startsWith("ftp"))) {
      try
      {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(paramString));
        localIntent.setFlags(32768);
        paramWebView.getContext().startActivity(localIntent);
        return true;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
        // If no activity accepts the URL, the method returns false, the same result as for web
        // URLs.
        return false;
      }
    }
    return false;
  }
}
