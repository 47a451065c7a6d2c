/*
 * Each constructor sets one owner field and leaves the other null, and onReceive picks its path by
 * which one is set. Both paths match the broadcast's download id against their owner's records,
 * forget the match, and install the file.
 */
package talvarix.internal;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;

/**
 * Receives the download-complete broadcast for either of its owners: an ApkDownloader, whose finished task is
 * installed, or a DownloadHelper, whose pending file is installed.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
  public final ApkDownloader downloader;
  public final DownloadHelper helper;

  public DownloadCompleteReceiver(ApkDownloader downloader) {
    this.downloader = downloader;
    this.helper = null;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38818, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, downloader);
    }
  }

  public DownloadCompleteReceiver(DownloadHelper paramDownloadHelper)
  {
    this.downloader = null;
    this.helper = paramDownloadHelper;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38798, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, paramDownloadHelper);
    }
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // A receiver built for an ApkDownloader has helper null, so it always takes the downloader
    // path.
    if (this.helper != null) {
      onHelperReceive(context, intent);
    } else {
      onDownloaderReceive(context, intent);
    }
  }

  /**
   * 接收下载完成广播
   */
  private void onDownloaderReceive(Context arg0, Intent arg1) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38818, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, arg0, arg1);
      return;
    }
    if (arg1 == null) return;
    try {
      String action = arg1.getAction();
      if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
        Map<String, DownloadTask> tasks = ApkDownloader.getDownloadTasks(this.downloader);
        if (null == tasks) return;
        // An empty map means nothing this downloader started can be finishing.
        if (ApkDownloader.getDownloadTasks(this.downloader).size() == 0) return;

        // -1 when the extra is missing; a task matches only if its stored downloadId equals this
        // value.
        long complete = arg1.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadTask completed = null;
        String completkey = null;

        for (Map.Entry<String, DownloadTask> entry : ApkDownloader.getDownloadTasks(this.downloader).entrySet()) {
          DownloadTask taskItem = entry.getValue();
          // The first task whose downloadId equals the broadcast id wins, and its URL key is kept
          // so the entry can be removed.
          if (taskItem.downloadId != complete) continue;
          completed = taskItem;
          completkey = entry.getKey();
          break;
        }

        AppLog.logError("webDown", "ACTION_DOWNLOAD_COMPLETE:" + complete);
        if (TextUtils.isEmpty(completkey)) return;

        // Removed before installing, so a repeated broadcast for the same id finds no task and
        // starts no second install.
        ApkDownloader.getDownloadTasks(this.downloader).remove(completkey);
        ApkDownloader.triggerInstall(this.downloader, completed);
      }

    } catch (Throwable e) {
      AppLog.logError("webDown", "ACTION_DOWNLOAD_COMPLETE handling failed: " + e);
    }
  }

  private void onHelperReceive(Context paramContext, Intent paramIntent)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38798, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, paramContext, paramIntent);
      return;
    }
    try
    {
      // A broadcast with no action throws in getAction().equals; that lands in the empty catch and
      // is ignored.
      if ((paramIntent != null) && (paramIntent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")))
      {
        long l = paramIntent.getLongExtra("extra_download_id", -1L);
        String str = this.helper.pendingDownloads.get(Long.valueOf(l));
        if (str != null) {
          DownloadHelper.install(this.helper, str);
        }
        // The id is removed whether or not it mapped to a path, so each id is handled once.
        this.helper.pendingDownloads.remove(Long.valueOf(l));
      }
    }
    catch (Throwable localThrowable) {}
  }
}
