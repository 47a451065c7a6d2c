/*
 * Holds a result code, a timestamp and a signature string as a Jce struct, serialized under field
 * numbers 0, 1 and 2 in that order and read back the same way. It can also be printed in labelled
 * or compact form, compared field by field and copied. Each method and the static block first
 * consult a patch redirector under class id 38588 and defer to it when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TelQueryResponse
  extends JceStruct
  implements Cloneable
{
  /**
   * Stays false only when the static block is redirected, which is the one case where clone can
   * throw AssertionError.
   */
  private static boolean $assertionsOff;
  public int retCode = 0;
  public String sign;
  public long timeStamp = 0L;
  
  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38588, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9);
    } else {
      $assertionsOff = true;
    }
  }
  
  public TelQueryResponse()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38588, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      return;
    }
    // sign starts empty while retCode and timeStamp start at 0, so a fresh object writes three
    // defined values.
    this.sign = "";
  }
  
  @Override
  public final Object clone()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38588, (short) 4);
    if (redirector != null) {
      return redirector.redirect((short) 4, this);
    }
    Object localObject = null;
    try
    {
      // If super.clone fails, null is returned while $assertionsOff is true.
      localObject = super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      if (!$assertionsOff) {
        throw new AssertionError();
      }
    }
    return localObject;
  }
  
  @Override
  public final void display(StringBuilder paramStringBuilder, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38588, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, paramStringBuilder, paramInt);
      return;
    }
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displayInt(this.retCode, "retCode");
    localJceDisplayer.displayLong(this.timeStamp, "timeStamp");
    localJceDisplayer.displayString(this.sign, "sign");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38588, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this, paramStringBuilder, paramInt);
      return;
    }
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimpleInt(this.retCode, true);
    // The flag is true for retCode and timeStamp and false only for sign, the last field.
    localJceDisplayer.displaySimpleLong(this.timeStamp, true);
    localJceDisplayer.displaySimpleString(this.sign, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38588, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, this, paramObject);
    }
    if (!(paramObject instanceof TelQueryResponse)) {
      return false;
    }
    paramObject = (TelQueryResponse)paramObject;
    // Comparison stops at the first differing field: retCode, then timeStamp, then sign; null or
    // foreign objects are unequal at once.
    if (!ValueEquality.intEquals(this.retCode, ((TelQueryResponse)paramObject).retCode)) {
      return false;
    }
    if (!ValueEquality.longEquals(this.timeStamp, ((TelQueryResponse)paramObject).timeStamp)) {
      return false;
    }
    return ValueEquality.objectEquals(this.sign, ((TelQueryResponse)paramObject).sign);
  }
  
  @Override
  public final int hashCode()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38588, (short) 3);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 3, this);
    }
    try
    {
      // Every call prints a stack trace and returns 0, so all responses share one hash value.
      throw new Exception("Need define key first!");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }
  
  @Override
  public final void readFrom(JceInputStream paramJceInputStream)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38588, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, paramJceInputStream);
      return;
    }
    // Each read receives the field's current value as its first argument and passes true as the
    // flag; numbers 0, 1 and 2 must match writeTo.
    this.retCode = paramJceInputStream.readInt(this.retCode, 0, true);
    this.timeStamp = paramJceInputStream.readLong(this.timeStamp, 1, true);
    this.sign = paramJceInputStream.readString(2, true);
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38588, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, paramJceOutputStream);
      return;
    }
    // Unlike Condition2, sign is written here without a null check.
    paramJceOutputStream.writeInt(this.retCode, 0);
    paramJceOutputStream.writeLong(this.timeStamp, 1);
    paramJceOutputStream.writeString(this.sign, 2);
  }
}
