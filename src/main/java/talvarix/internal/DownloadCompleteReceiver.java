package talvarix.internal;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
  public final ApkDownloader downloader;

  public DownloadCompleteReceiver(ApkDownloader downloader) {
    this.downloader = downloader;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38818, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, downloader);
    }
  }

  /**
   * 接收下载完成广播
   */
  @Override
  public final void onReceive(Context arg0, Intent arg1) {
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
        if (ApkDownloader.getDownloadTasks(this.downloader).size() == 0) return;

        long complete = arg1.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadTask completed = null;
        String completkey = null;

        for (Map.Entry<String, DownloadTask> entry : ApkDownloader.getDownloadTasks(this.downloader).entrySet()) {
          DownloadTask taskItem = entry.getValue();
          if (taskItem.downloadId != complete) continue;
          completed = taskItem;
          completkey = entry.getKey();
          break;
        }

        AppLog.logError("webDown", "ACTION_DOWNLOAD_COMPLETE:" + completed.downloadId);
        if (TextUtils.isEmpty(completkey)) return;

        ApkDownloader.getDownloadTasks(this.downloader).remove(completkey);
        ApkDownloader.triggerInstall(this.downloader, completed);
      }

    } catch (Throwable e) {

    }
  }


}
