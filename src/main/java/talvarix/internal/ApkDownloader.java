/*
 * Downloads APK files through the system DownloadManager and starts their install when they
 * finish. startWebDownload picks a target path, either from a Content-Disposition filename or a
 * timestamped default, and posts the task to a LooperProvider thread. That thread calls
 * enqueueDownload, which checks storage permission, stops on a path already in flight, installs a
 * file that already exists, and otherwise enqueues the download and records the task by URL. The
 * constructor arranges for a DownloadCompleteReceiver, registered on the main thread, which later
 * matches tasks by download id and calls installApk. Each method first asks PatchRedirectCenter
 * for a redirector and, if one is returned, delegates to it and skips its own body.
 */
package talvarix.internal;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUriExposedException;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloader {
  public static volatile ApkDownloader instance;

  /**
   * Tasks in flight, keyed by download URL; each value carries its target file path and, once
   * enqueued, the DownloadManager id that DownloadCompleteReceiver matches on. It is concurrent
   * because it is filled on the LooperProvider thread and read and pruned by the receiver.
   */
  public Map<String, DownloadTask> downloadTasks;
  /**
   * Stays null until registerDownloadReceiver creates it; a non-null value is what stops a second
   * receiver from being built.
   */
  public BroadcastReceiver receiver;

  public ApkDownloader() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    downloadTasks = new ConcurrentHashMap<>();
    receiver = null;
    try {
      ServiceLocator2.getInstance();
      // Registration runs later, in the LooperProvider task named loadtask, not here; if posting
      // throws, the only step is a log flush and receiver stays null.
      ServiceLocator2.get(LooperProvider.class).post(new Runnable() {
        {
          IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38816, (short) 1);
          if (initRedirector != null) {
            initRedirector.redirect((short) 1, this, ApkDownloader.this);
          }
        }

        @Override
        public void run() {
          IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38816, (short) 2);
          if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
          }
          registerDownloadReceiver(ApkDownloader.this);
        }
      }, "loadtask");
    } catch (Throwable throwable) {
      AppLog.flush();
    }
  }

  public static ApkDownloader getInstance() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 1);
    if (redirector != null) {
      return (ApkDownloader) redirector.redirect((short) 1);
    }
    // Double-checked locking on the volatile field: the outer check keeps the common path
    // lock-free, and the inner check stops two racing callers from each building an instance.
    if (instance == null) {
      synchronized (ApkDownloader.class) {
        if (instance == null) instance = new ApkDownloader();
      }
    }
    return instance;
  }

  public static void registerDownloadReceiver(final ApkDownloader ref) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, ref);
      return;
    }
    // The field is set at once on this thread, but the registerReceiver call is posted to the main
    // looper through ReceiverRegisterTask, which reads the receiver back through getReceiver.
    if (ref.receiver == null) {
      try {
        ref.receiver = new DownloadCompleteReceiver(ref);
        Handler temp = new Handler(Looper.getMainLooper());
        temp.post(new ReceiverRegisterTask(ref));
      } catch (Throwable throwable) {
        AppLog.logError("webDown", throwable);
      }
    }
  }

  public final long enqueueDownload(DownloadTask task) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 4);
    if (redirector != null) {
      return (Long) redirector.redirect((short) 4, this, task);
    }
    // Long.MIN_VALUE is returned for every path that enqueues nothing: missing permission, a
    // duplicate path, a file already present, or any thrown error.
    long downloadReference = Long.MIN_VALUE;

    try {
      int permissionCheck;
      if (PhoneInfoUtil.getBuildVersion() >= 23) {
        permissionCheck = SdkEnv.getContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
      } else {
        permissionCheck = PackageManager.PERMISSION_GRANTED;
      }

      if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
        showToast("请打开存储权限后重试");
        return downloadReference;
      }

      // Compares this task's absolute path with the stored filePath of every in-flight task, so a
      // second request for the same file stops here even though the map is keyed by URL.
      File file = new File(task.filePath);
      for (DownloadTask item : downloadTasks.values()) {
        if (file.getAbsolutePath().equals(item.filePath)) {
          showToast("文件已经在下载中...");
          return downloadReference;
        }
      }

      // A file already at the target path is installed at once instead of being downloaded again,
      // and no download id is returned.
      if (file.exists()) {
        showToast("安装包已存在，开始安装");
        installApk(task);
        return downloadReference;
      } else {
        DownloadManager.Request request;

        DownloadManager downloadManager = (DownloadManager)SdkEnv.getContext()
            .getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(task.url);
        request = new DownloadManager.Request(uri);
        // Saves under the public kcwebdown directory with the name taken from task.filePath; when
        // that path came from buildDownloadPath, this is the same file that installApk later
        // opens.
        request.setDestinationInExternalPublicDir(
            "kcwebdown", new File(task.filePath).getName());
        request.setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.setTitle("下载" + new File(task.filePath).getName());
        request.setDescription("王卡个人中心");
        request.setMimeType("application/vnd.android.package-archive");
        downloadReference = downloadManager.enqueue(request);
        // The id is set on the task before it goes into the map, so the completion broadcast's id
        // can be matched back to this task.
        task.downloadId = downloadReference;
        downloadTasks.put(task.url, task);
        showToast("开始下载");
      }
    }
    catch (Throwable throwable) {
      AppLog.logError("webDown", throwable);
      return Long.MIN_VALUE;
    }

    return downloadReference;
  }

  public final void startWebDownload(final String downloadUrl, final String contentDisposition) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this, downloadUrl, contentDisposition);
      return;
    }
    // If anything below throws, targetPath stays null and the posted task still runs;
    // enqueueDownload then ends in its catch and returns Long.MIN_VALUE.
    String targetPath = null;
    String fileName;
    try {
      // A URL already in flight reuses its recorded path, so enqueueDownload's duplicate check
      // reports it as already downloading and starts nothing new.
      if (downloadTasks.containsKey(downloadUrl)) {
        targetPath = (downloadTasks.get(downloadUrl)).filePath;
      } else {
        fileName = "Kc" + System.currentTimeMillis() + ".apk";
        if (null != contentDisposition) {
          // For attachment; filename="app.apk"; size=10 the text after filename= (9 characters) is
          // cut at the first ';', then trimmed and stripped of quotes, giving app.apk.
          int index = contentDisposition.indexOf("filename=");
          if (index >= 0) {
            String headerValue = contentDisposition.substring(index + 9);
            int end = headerValue.indexOf(';');
            if (end >= 0) {
              headerValue = headerValue.substring(0, end);
            }
            headerValue = headerValue.trim().replace("\"", "");
            // getName keeps only the last path segment, so ../x/app.apk becomes app.apk; an empty,
            // '.' or '..' result keeps the Kc-timestamp default.
            String headerName = new File(headerValue).getName();
            if (!headerName.isEmpty() && !".".equals(headerName) && !"..".equals(headerName)) {
              fileName = headerName;
            }
          }
        }

        targetPath = buildDownloadPath(fileName);
      }
    } catch (Throwable throwable) {
      AppLog.logError("webDown", throwable);
    }

    // The enqueue runs in the LooperProvider task named webdownweb through the static enqueueTask,
    // so this method only prepares the task.
    final DownloadTask task = DownloadTask.create(downloadUrl);
    task.filePath = targetPath;
    ServiceLocator2.getInstance();
    ServiceLocator2.get(LooperProvider.class).post(new Runnable() {
      {
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38817, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, ApkDownloader.this, task);
        }
      }

      @Override
      public void run() {
        IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(38817, (short) 2);
        if (runRedirector != null) {
          runRedirector.redirect((short) 2, this);
          return;
        }
        ApkDownloader.enqueueTask(ApkDownloader.this, task);
      }
    }, "webdownweb");
  }

  public final void showToast(final String text) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, text);
      return;
    }
    // Posted to the main looper so that worker threads, such as the LooperProvider tasks, can show
    // toasts; any error from Toast is swallowed.
    Handler temp = new Handler(Looper.getMainLooper());
    temp.post(new Runnable() {
      {
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38820, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, ApkDownloader.this, text);
        }
      }

      @Override
      public void run() {
        IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(38820, (short) 2);
        if (runRedirector != null) {
          runRedirector.redirect((short) 2, this);
          return;
        }
        try {
          Toast.makeText(SdkEnv.getContext(), text, Toast.LENGTH_SHORT).show();
        } catch (Throwable throwable) {
        }
      }
    });
  }

  public final void installApk(DownloadTask task) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, task);
      return;
    }
    try {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Uri data = Uri.fromFile(new File(task.filePath));

      intent.setDataAndType(data, "application/vnd.android.package-archive");
      SdkEnv.getContext().startActivity(intent);
    } catch (Throwable throwable) {
      boolean isCrash = false;
      boolean flag = true;

      if ((PhoneInfoUtil.getBuildVersion() >= 24)) {
        if (throwable instanceof FileUriExposedException) {
          isCrash = true;
        }
      }

      if (isCrash) {
        // flag stays true below 26; from 26 on it follows whether REQUEST_INSTALL_PACKAGES is
        // requested, choosing between the notification-bar message and the file-manager message.
        if (PhoneInfoUtil.getBuildVersion() >= 26) {
          flag = PermissionUtil.hasRequestedPermission(SdkEnv.getContext(),
              Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }

        showToast(flag ? "启动安装失败\n请手动点击通知栏进行安装" : "启动安装失败\n请在文件管理器中查找安装包进行安装");
      } else {
        // Any other launch failure shows a generic message and deletes the file, so the next
        // request downloads it again instead of reinstalling it.
        showToast("启动安装失败");
        try {
          File file = new File(task.filePath);
          file.delete();
        } catch (Throwable throwable2) {
        }
      }
    }
  }

  public static String buildDownloadPath(String fileName) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 5);
    if (redirector != null) {
      return (String) redirector.redirect((short) 5, fileName);
    }
    // Builds the public kcwebdown directory plus separator plus name, the same place
    // enqueueDownload hands to DownloadManager.
    return Environment.getExternalStoragePublicDirectory("kcwebdown") + File.separator + fileName;
  }

  /**
   * Static bridges let the anonymous runnables, DownloadCompleteReceiver and ReceiverRegisterTask
   * reach this instance; each still checks its own redirector first.
   */
  public static long enqueueTask(ApkDownloader ref, DownloadTask task) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 9);
    if (redirector != null) {
      return (Long) redirector.redirect((short) 9, ref, task);
    }
    return ref.enqueueDownload(task);
  }

  public static Map<String, DownloadTask> getDownloadTasks(ApkDownloader ref) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 10);
    if (redirector != null) {
      return (Map<String, DownloadTask>) redirector.redirect((short) 10, ref);
    }
    return ref.downloadTasks;
  }

  public static void triggerInstall(ApkDownloader ref, DownloadTask task) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 11);
    if (redirector != null) {
      redirector.redirect((short) 11, ref, task);
      return;
    }
    ref.installApk(task);
  }

  public static BroadcastReceiver getReceiver(ApkDownloader ref) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38821, (short) 12);
    if (redirector != null) {
      return (BroadcastReceiver) redirector.redirect((short) 12, ref);
    }
    return ref.receiver;
  }
}
