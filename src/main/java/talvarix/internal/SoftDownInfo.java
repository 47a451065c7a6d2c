/*
 * Mutable record of download-related fields, with a factory that fills in a new task for a given
 * URL and a toString that lists all thirteen fields. Both methods and the constructor defer to a
 * patch redirector under class id 38815 when one exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SoftDownInfo
{
  public String business;
  public int channel;
  public String downloadUrl;
  public String filePath;
  public String optData1;
  public String optData2;
  public String pkgName;
  public String privData;
  public int status;
  public long systemTaskId;
  public long taskTime;
  public long validTime;
  public int workflow;
  
  public SoftDownInfo()
  {
    // No early return is needed because the constructor has no body of its own to skip.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38815, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
  
  public static SoftDownInfo createDownloadInfo(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38815, (short) 3);
    if (redirector != null) {
      return (SoftDownInfo) redirector.redirect((short) 3, paramString);
    }
    // Sets business, the URL, workflow 0, channel 1 and taskTime as current epoch milliseconds;
    // pkgName, filePath, status, validTime and the rest keep null or 0.
    SoftDownInfo localSoftDownInfo = new SoftDownInfo();
    localSoftDownInfo.business = "kcweb";
    localSoftDownInfo.downloadUrl = paramString;
    localSoftDownInfo.workflow = 0;
    localSoftDownInfo.channel = 1;
    localSoftDownInfo.taskTime = System.currentTimeMillis();
    return localSoftDownInfo;
  }
  
  @Override
  public final String toString()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38815, (short) 2);
    if (redirector != null) {
      return (String) redirector.redirect((short) 2, this);
    }
    // String fields are wrapped in single quotes and unset ones print as null; numeric fields
    // print bare.
    return "SoftDownInfo{business='" + this.business + '\'' + ", privData='" + this.privData + '\'' + ", pkgName='" + this.pkgName + '\'' + ", downloadUrl='" + this.downloadUrl + '\'' + ", workflow=" + this.workflow + ", channel=" + this.channel + ", status=" + this.status + ", taskTime=" + this.taskTime + ", validTime=" + this.validTime + ", systemTaskId=" + this.systemTaskId + ", filePath='" + this.filePath + '\'' + ", optData1='" + this.optData1 + '\'' + ", optData2='" + this.optData2 + '\'' + '}';
  }
}
