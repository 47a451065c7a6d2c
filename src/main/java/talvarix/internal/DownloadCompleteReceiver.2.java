package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class DownloadCompleteReceiver
  extends BroadcastReceiver
{
  public final DownloadHelper helper;

  public DownloadCompleteReceiver(DownloadHelper paramDownloadHelper)
  {
    this.helper = paramDownloadHelper;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38798, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, paramDownloadHelper);
    }
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38798, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, paramContext, paramIntent);
      return;
    }
    try
    {
      if ((paramIntent != null) && (paramIntent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")))
      {
        long l = paramIntent.getLongExtra("extra_download_id", -1L);
        String str = this.helper.pendingDownloads.get(Long.valueOf(l));
        if (str != null) {
          DownloadHelper.install(this.helper, str);
        }
        this.helper.pendingDownloads.remove(Long.valueOf(l));
      }
    }
    catch (Throwable localThrowable) {}
  }
}
