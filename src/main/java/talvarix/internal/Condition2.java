/*
 * Holds a name/value pair of strings that can be serialized to and from Jce streams, printed,
 * compared and copied. Every method and the static initializer first ask PatchRedirectCenter for a
 * redirector under class id 38589 with a per-method index. When one is returned, the call is
 * handed to it and the local body is skipped. Otherwise writeTo and readFrom use the numbers 0 and
 * 1 for name and value, so the two methods must stay in step.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class Condition2
  extends JceStruct
  implements Cloneable
{
  /**
   * Set to true by the static block when no redirector is present; clone can throw AssertionError
   * only while it is still false.
   */
  private static boolean $assertionsOff;
  public String name;
  public String value;
  
  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38589, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9);
    } else {
      $assertionsOff = true;
    }
  }
  
  public Condition2()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38589, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      return;
    }
    // Both fields start as empty strings, so a fresh instance holds no null until something later
    // assigns one.
    this.name = "";
    this.value = "";
  }
  
  @Override
  public final Object clone()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38589, (short) 4);
    if (redirector != null) {
      return redirector.redirect((short) 4, this);
    }
    Object localObject = null;
    try
    {
      // If super.clone throws, the catch leaves localObject null, and with $assertionsOff true
      // that null is returned instead of an error.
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
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38589, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, paramStringBuilder, paramInt);
      return;
    }
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displayString(this.name, "name");
    localJceDisplayer.displayString(this.value, "value");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38589, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this, paramStringBuilder, paramInt);
      return;
    }
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    // The flag is true on name and false on value, the last field, matching the pattern in the
    // other structs here.
    localJceDisplayer.displaySimpleString(this.name, true);
    localJceDisplayer.displaySimpleString(this.value, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38589, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, this, paramObject);
    }
    // Null and non-Condition2 arguments are unequal; otherwise name is compared first, then value,
    // both through ValueEquality.objectEquals.
    if (!(paramObject instanceof Condition2)) {
      return false;
    }
    paramObject = (Condition2)paramObject;
    if (!ValueEquality.objectEquals(this.name, ((Condition2)paramObject).name)) {
      return false;
    }
    return ValueEquality.objectEquals(this.value, ((Condition2)paramObject).value);
  }
  
  @Override
  public final int hashCode()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38589, (short) 3);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 3, this);
    }
    // Every call throws and catches an Exception only to print its stack trace, then returns 0, so
    // all instances share one hash value.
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
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38589, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, paramJceInputStream);
      return;
    }
    // Number 0 reads name and 1 reads value, mirroring writeTo; both reads pass false as the flag.
    this.name = paramJceInputStream.readString(0, false);
    this.value = paramJceInputStream.readString(1, false);
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38589, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, paramJceOutputStream);
      return;
    }
    // Null fields are skipped rather than written, so a null name or value leaves its number
    // absent from the stream.
    if (this.name != null) {
      paramJceOutputStream.writeString(this.name, 0);
    }
    if (this.value != null) {
      paramJceOutputStream.writeString(this.value, 1);
    }
  }
}
