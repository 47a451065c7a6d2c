/*
 * A JCE struct with two tagged fields: busiType at tag 0 and dataContext at tag 1. readFrom and
 * writeTo decode and encode them through Jce streams. Both tags are optional on the wire, so a
 * record without data round-trips as busiType alone. display and displaySimple render both fields
 * into a StringBuilder at a given indent level. equals compares both fields through ValueEquality.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ResponseItem2 extends JceStruct
  implements Cloneable
{
  /**
   * True after normal class setup, so a failed clone returns null instead of raising
   * AssertionError.
   */
  private static final boolean assertionsOff;
  public static int defaultBusiType;
  public static byte[] emptyBytes;
  public int busiType;
  public byte[] dataContext;

  static
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38839, (short)9);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)9);
      // left at its default while a patch handles class initialisation
      assertionsOff = false;
    }
    else
    {
      assertionsOff = true;
      defaultBusiType = 0;
      // A one-element array holding a single zero byte.
      emptyBytes = new byte[1];
      emptyBytes[0] = 0;
    }
  }

  public ResponseItem2()
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38839, (short)1);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)1, this);
      return;
    }
    // Starts at the NONE code with no data, so writeTo emits only tag 0 until dataContext is set.
    this.busiType = EpqbType.NONE.code;
    this.dataContext = null;
  }

  public final Object clone()
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38839, (short)4);
    if (localRedirector != null)
      return localRedirector.redirect((short)4, this);
    Object localObject = null;
    try
    {
      // The class is Cloneable, so CloneNotSupportedException is not expected from the superclass
      // copy.
      localObject = super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      if (!assertionsOff)
        throw new AssertionError();
    }
    return localObject;
  }

  public final void display(StringBuilder paramStringBuilder, int paramInt)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38839, (short)7);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)7, this, paramStringBuilder, paramInt);
      return;
    }
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displayInt(this.busiType, "busiType");
    localJceDisplayer.displayBytes(this.dataContext, "dataContext");
  }

  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38839, (short)8);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)8, this, paramStringBuilder, paramInt);
      return;
    }
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimpleInt(this.busiType, true);
    localJceDisplayer.displaySimpleBytes(this.dataContext, false);
  }

  public final boolean equals(Object paramObject)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38839, (short)2);
    if (localRedirector != null)
      return (Boolean)localRedirector.redirect((short)2, this, paramObject);
    if (!(paramObject instanceof ResponseItem2))
      return false;
    paramObject = (ResponseItem2)paramObject;
    return (ValueEquality.intEquals(this.busiType, ((ResponseItem2)paramObject).busiType)) && (ValueEquality.objectEquals(this.dataContext, ((ResponseItem2)paramObject).dataContext));
  }

  public final int hashCode()
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38839, (short)3);
    if (localRedirector != null)
      return (Integer)localRedirector.redirect((short)3, this);
    try
    {
      // Throws and catches an exception only to print a stack trace on each call. It then returns
      // 0, so any two instances share a hash, which stays consistent with equals.
      throw new Exception("Need define key first!");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }

  public final void readFrom(JceInputStream paramJceInputStream)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38839, (short)6);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)6, this, paramJceInputStream);
      return;
    }
    // Marked optional: if tag 0 is absent, the current busiType is kept as the default.
    this.busiType = paramJceInputStream.readInt(this.busiType, 0, false);
    // Tag 1 is optional as well, which matches writeTo leaving it out when the data is null.
    this.dataContext = paramJceInputStream.readBytes(1, false);
  }

  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38839, (short)5);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)5, this, paramJceOutputStream);
      return;
    }
    paramJceOutputStream.writeInt(this.busiType, 0);
    // A null dataContext writes no tag 1, which readFrom accepts because that tag is optional.
    if (this.dataContext != null)
      paramJceOutputStream.writeBytes(this.dataContext, 1);
  }
}
