/*
 * Registers the downloader's completion receiver when run; ApkDownloader posts it to the main
 * looper right after creating the receiver, so getReceiver returns that instance.
 */
package talvarix.internal;

import android.app.DownloadManager;
import android.content.IntentFilter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ReceiverRegisterTask implements Runnable {
  public final ApkDownloader downloader;

  public ReceiverRegisterTask(ApkDownloader downloader) {
    this.downloader = downloader;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38819, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, downloader);
    }
  }

  @Override
  public final void run() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38819, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    // PACKAGE_ADDED broadcasts reach the same receiver as well; its downloader path acts only on
    // download-complete.
    filter.addAction("android.intent.action.PACKAGE_ADDED");

    // Registration goes through BroadcastReceiverMonitor with the SDK context rather than through
    // Context.registerReceiver directly.
    com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(SdkEnv.getContext(), ApkDownloader.getReceiver(this.downloader), filter);
  }
}
