/*
 * Holds a plugin name and a close flag as a JceStruct. writeTo and readFrom map pluginName to tag
 * 0 and closePlugin to tag 1, display and displaySimple print both fields, and equals compares
 * both. When a redirector exists it takes over each of these calls, including the static
 * initializer.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PluginInfo3 extends JceStruct implements Cloneable {
    private static boolean $assertionsDisabled;
    public boolean closePlugin;
    public String pluginName;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38928, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        } else {
            // With no redirector this flag becomes true, so clone skips the AssertionError branch
            // and returns null when super.clone fails.
            $assertionsDisabled = true;
        }
    }

    public PluginInfo3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38928, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // pluginName starts non-null, so writeTo emits tag 0 unless the field is later set to
        // null.
        this.pluginName = "";
        this.closePlugin = false;
    }

    @Override
    public final Object clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38928, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            if (!$assertionsDisabled) {
                throw new AssertionError();
            }
            return null;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38928, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, sb, level);
            return;
        }
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // In this output the name is labelled "plugin" rather than by its field name.
        jceDisplayer.displayString(this.pluginName, "plugin");
        jceDisplayer.displayBoolean(this.closePlugin, "closePlugin");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38928, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, sb, level);
            return;
        }
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimpleString(this.pluginName, true);
        jceDisplayer.displaySimpleBoolean(this.closePlugin, false);
    }

    @Override
    public final boolean equals(Object other) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38928, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this, other)).booleanValue();
        }
        // This instanceof test also makes equals(null) false. Two instances are equal when their
        // names match under ValueEquality.objectEquals and their flags match.
        if (!(other instanceof PluginInfo3)) {
            return false;
        }
        PluginInfo3 object = (PluginInfo3) other;
        return ValueEquality.objectEquals(this.pluginName, object.pluginName) && ValueEquality.booleanEquals(this.closePlugin, object.closePlugin);
    }

    @Override
    public final int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38928, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this)).intValue();
        }
        // Every instance hashes to 0, and a stack trace is printed on each call. Equal objects
        // therefore agree on hash codes, but all of them share a single hash bucket.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38928, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, jceInputStream);
            return;
        }
        // Reads the same tags that writeTo writes, so a write followed by a read round-trips both
        // fields.
        this.pluginName = jceInputStream.readString(0, false);
        this.closePlugin = jceInputStream.readBoolean(1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38928, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, jceOutputStream);
            return;
        }
        String str = this.pluginName;
        // A null name leaves tag 0 out entirely, while the flag is always written at tag 1.
        if (str != null) {
            jceOutputStream.writeString(str, 0);
        }
        jceOutputStream.writeBoolean(this.closePlugin, 1);
    }
}
