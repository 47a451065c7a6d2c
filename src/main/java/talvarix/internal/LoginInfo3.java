package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class LoginInfo3 extends JceStruct implements Cloneable {
  /**
   * True only when no patch redirector is present at class load; then clone failures return null
   * instead of throwing.
   */
  private static final boolean assertionsOff;
  public String mobile;
  public String token;
  public String time;

  static {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39200, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9);
      assertionsOff = false;
    } else {
      assertionsOff = true;
    }
  }

  public LoginInfo3() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39200, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      return;
    }

    this.mobile = "";
    this.token = "";
    this.time = "";
  }

  @Override
  public final Object clone() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39200, (short) 4);
    if (redirector != null) return redirector.redirect((short) 4, this);
    try {
      // The three fields are Strings, so the shallow copy shares immutable values.
      Object object = super.clone();
      return object;
    } catch (CloneNotSupportedException err) {
      if (!assertionsOff) {
        throw new AssertionError();
      }
      return null;
    }
  }

  @Override
  public final void display(StringBuilder messg, int i) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39200, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, messg, i);
      return;
    }
    JceDisplayer displayer = new JceDisplayer(messg, i);
    displayer.display(this.mobile, "mobile");
    displayer.display(this.token, "token");
    displayer.display(this.time, "time");
  }

  @Override
  public final void displaySimple(StringBuilder messg, int i) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39200, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this, messg, i);
      return;
    }
    JceDisplayer displayer = new JceDisplayer(messg, i);
    // The last field passes false, presumably ending the line, so the order must match the field
    // order.
    displayer.displaySimple(this.mobile, true);
    displayer.displaySimple(this.token, true);
    displayer.displaySimple(this.time, false);
  }

  @Override
  public final boolean equals(Object that) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39200, (short) 2);
    if (redirector != null)
      return ((Boolean) redirector.redirect((short) 2, this, that)).booleanValue();

    // Null or an object of another type returns false.
    if (!(that instanceof LoginInfo3)) return false;

    LoginInfo3 _that = (LoginInfo3) that;
    return ValueEquality.objectEquals(this.mobile, _that.mobile)
        && ValueEquality.objectEquals(this.token, _that.token)
        && ValueEquality.objectEquals(this.time, _that.time);
  }

  @Override
  public final int hashCode() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39200, (short) 3);
    if (redirector != null)
      return ((Integer) redirector.redirect((short) 3, this)).intValue();

    // No key fields are defined, so every instance hashes to 0 and a stack trace is printed each
    // call.
    try {
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  @Override
  public final void readFrom(JceInputStream inStream) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39200, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, inStream);
      return;
    }
    // All three tags are required; a stream missing one cannot be read.
    this.mobile = inStream.readString(0, true);
    this.token = inStream.readString(1, true);
    this.time = inStream.readString(2, true);
  }

  @Override
  public final void writeTo(JceOutputStream outStream) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39200, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, outStream);
      return;
    }
    // Tags 0, 1, 2 must stay in step with readFrom.
    outStream.write(this.mobile, 0);
    outStream.write(this.token, 1);
    outStream.write(this.time, 2);
  }
}
