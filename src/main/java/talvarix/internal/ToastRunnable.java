/*
 * Shows a short toast with one fixed message, using the context of the DownloadHelper it was
 * given; DownloadHelper.showToast posts it to the main thread. A registered redirector can take
 * over run().
 */
package talvarix.internal;

import android.widget.Toast;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ToastRunnable
  implements Runnable
{
  public final DownloadHelper helper;
  public final String message;

  public ToastRunnable(DownloadHelper paramDownloadHelper, String paramString)
  {
    this.helper = paramDownloadHelper;
    this.message = paramString;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38799, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, paramDownloadHelper, paramString);
    }
  }

  @Override
  public final void run()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38799, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    try
    {
      // 0 is Toast.LENGTH_SHORT; any exception while showing the toast is ignored.
      Toast.makeText(this.helper.context, this.message, 0).show();
    }
    catch (Throwable localThrowable) {}
  }
}
