/*
 * Checked exception describing a failed native library load by name, version, system arch and
 * library arch, with an optional underlying exception kept in a field. Its string form lists all
 * five values, and printStackTrace writes that string before the standard trace.
 */
package com.tencent.news.so;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;

import java.io.PrintWriter;

public class SoLoadException
  extends Exception
{
  private static final long serialVersionUID = 4378819488210853864L;

  private int soArch;

  private String soName;

  private int sysArch;

  private int version;

  private Exception exception;

  /**
   * Argument order is name, version, system arch, library arch, cause; the cause is stored only in
   * a field, not passed to Exception, so getCause() returns null.
   */
  public SoLoadException(String paramString, int paramInt1, int paramInt2, int paramInt3, Exception paramException)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32838, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, paramString, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2),
          Integer.valueOf(paramInt3), paramException);
      return;
    }
    this.soName = paramString;
    this.version = paramInt1;
    this.sysArch = paramInt2;
    this.soArch = paramInt3;
    this.exception = paramException;
  }

  @Override
  public void printStackTrace(PrintWriter paramPrintWriter)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32838, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, paramPrintWriter);
      return;
    }
    // Any exception raised while writing is logged rather than rethrown.
    try
    {
      paramPrintWriter.write(toString());
      super.printStackTrace(paramPrintWriter);
      return;
    }
    catch (Exception paramException)
    {
      LogFacade.errorWithThrowable("SoLoadException", "printStackTrace", paramException);
    }
  }

  /**
   * For soName "libA.so", version 3, sysArch 64, soArch 32 and no cause the result is
   * SoLoadException{soName='libA.so', version=3, sysArch=64, soArch=32, exception=null}.
   */
  @Override
  public String toString()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32838, (short) 3);
    if (redirector != null) {
      return (String) redirector.redirect((short) 3, this);
    }
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("SoLoadException{soName='");
    localStringBuilder.append(this.soName);
    localStringBuilder.append('\'');
    localStringBuilder.append(", version=");
    localStringBuilder.append(this.version);
    localStringBuilder.append(", sysArch=");
    localStringBuilder.append(this.sysArch);
    localStringBuilder.append(", soArch=");
    localStringBuilder.append(this.soArch);
    localStringBuilder.append(", exception=");
    localStringBuilder.append(this.exception);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
