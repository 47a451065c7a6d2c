/*
 * Carries one phone-number string as a Jce struct: it serializes it as field 0, reads it back,
 * prints it, compares it and copies the object. Each method and the static block first check a
 * patch redirector under class id 38587 and return its result when one exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TelQueryRequest
  extends JceStruct
  implements Cloneable
{
  /**
   * Left false if the static block is redirected; clone throws AssertionError only in that case.
   */
  private static boolean $assertionsOff;
  public String phoneNum;
  
  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38587, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9);
    } else {
      $assertionsOff = true;
    }
  }
  
  public TelQueryRequest()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38587, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      return;
    }
    // Starts as an empty string so writeTo, which writes without a null check, has a value on a
    // fresh object.
    this.phoneNum = "";
  }
  
  @Override
  public final Object clone()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38587, (short) 4);
    if (redirector != null) {
      return redirector.redirect((short) 4, this);
    }
    Object localObject = null;
    try
    {
      // A CloneNotSupportedException from super.clone yields null while $assertionsOff is true.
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
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38587, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, paramStringBuilder, paramInt);
      return;
    }
    new JceDisplayer(paramStringBuilder, paramInt).displayString(this.phoneNum, "phoneNum");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38587, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this, paramStringBuilder, paramInt);
      return;
    }
    // Passes false as the flag, as the other structs do for their final field.
    new JceDisplayer(paramStringBuilder, paramInt).displaySimpleString(this.phoneNum, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38587, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, this, paramObject);
    }
    // Null and other types are unequal; otherwise phoneNum alone decides, via
    // ValueEquality.objectEquals.
    if (!(paramObject instanceof TelQueryRequest)) {
      return false;
    }
    paramObject = (TelQueryRequest)paramObject;
    return ValueEquality.objectEquals(this.phoneNum, ((TelQueryRequest)paramObject).phoneNum);
  }
  
  @Override
  public final int hashCode()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38587, (short) 3);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 3, this);
    }
    // Prints a stack trace on every call and returns 0 for all instances.
    try
    {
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
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38587, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, paramJceInputStream);
      return;
    }
    // Passes true where Condition2 passes false; field number 0 pairs with writeTo.
    this.phoneNum = paramJceInputStream.readString(0, true);
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38587, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, paramJceOutputStream);
      return;
    }
    // Writes unconditionally, unlike Condition2, which skips null fields.
    paramJceOutputStream.writeString(this.phoneNum, 0);
  }
}
