/*
 * Serialisable record pairing a plugin name with a list of Condition2 entries, carried as tag 0
 * and tag 1 through the Jce streams. readFrom and writeTo are the wire path, display and
 * displaySimple render the fields into a StringBuilder, and equals compares both fields. Every
 * method first looks up a redirector under class id 38760 with its own method index and defers
 * entirely to it when present. The static block prepares defaultConditions, which readFrom passes
 * along when decoding tag 1.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class PluginInfo2 extends JceStruct
implements Cloneable
{
  public String pluginName;
  public ArrayList<Condition2> conditions;
  /**
   * Shared one-element list holding a fresh Condition2, passed to input.read as the sample value
   * for tag 1; it stays null if a redirector handled class initialisation.
   */
  public static ArrayList<Condition2> defaultConditions;

  /**
   * Set true by the static block on the path without a redirector, so clone then returns null on
   * CloneNotSupportedException instead of raising AssertionError.
   */
  private static final boolean assertionsDisabled;

  public PluginInfo2()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38760, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      return;
    }
    // Empty name and null conditions are the defaults; writeTo skips a null list, so a fresh
    // instance writes only tag 0.
    this.pluginName = "";
    this.conditions = null;
  }

  @Override
  public final Object clone() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38760, (short) 4);
    if (redirector != null) {
      return redirector.redirect((short) 4, this);
    }
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException e) {
      if (!assertionsDisabled) throw new AssertionError();
    }
    return o;
  }

  @Override
  public final void display(StringBuilder builder, int indent) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38760, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, builder, indent);
      return;
    }
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.pluginName, "plugin");
    displayer.display(this.conditions, "vCodition");
  }
  @Override
  public final void displaySimple(StringBuilder builder, int indent) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38760, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this, builder, indent);
      return;
    }
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.displaySimple(this.pluginName, true);
    displayer.displaySimple(this.conditions, false);
  }
  @Override
  public final boolean equals(Object o) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38760, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, this, o);
    }
    if (!(o instanceof PluginInfo2))
      return false;
    PluginInfo2 other = (PluginInfo2)o;
    // Equal only when both the name and the condition list match under ValueEquality.objectEquals.
    return (ValueEquality.objectEquals(this.pluginName, other.pluginName)) && (ValueEquality.objectEquals(this.conditions, other.conditions));
  }
  @Override
  public final int hashCode() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38760, (short) 3);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 3, this);
    }
    // Always yields 0 after printing a stack trace, so every instance lands in one hash bucket,
    // which still agrees with equals.
    try {
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace();
    }return 0;
  }
  @Override
  public final void readFrom(JceInputStream input) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38760, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, input);
      return;
    }
    // Both tags are read with the required flag false, matching writeTo, which omits null fields.
    this.pluginName = input.readString(0, false);
    this.conditions = ((ArrayList)input.read(defaultConditions, 1, false));
  }
  @Override
  public final void writeTo(JceOutputStream output) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38760, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, output);
      return;
    }
    if (this.pluginName != null) {
      output.write(this.pluginName, 0);
    }
    if (this.conditions != null)
      output.write(this.conditions, 1);
  }

  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38760, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9);
      assertionsDisabled = false;
    } else {
      assertionsDisabled = true;
      defaultConditions = new ArrayList<>();

      Condition2 condition = new Condition2();
      defaultConditions.add(condition);
    }
  }
}
