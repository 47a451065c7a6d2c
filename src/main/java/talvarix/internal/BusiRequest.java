/*
 * Holds an integer busiType and an optional byte array dataContext, and reads and writes them as a
 * tagged structure. writeTo puts busiType under tag 0 and dataContext under tag 1, and readFrom
 * reads the same two tags back. Every method and the static block first ask PatchRedirectCenter
 * for a redirector keyed by 38688 and a method index. When one is returned, the call and its
 * arguments go to it instead of the body below.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BusiRequest extends JceStruct implements Cloneable
{
    /**
     * Only the static block's own body sets this to true. After that, clone's catch branch returns
     * null instead of throwing AssertionError. Under a redirected static block it stays false.
     */
    private static boolean assertionsDisabled;
    public static int cache_busiType;
    public static byte[] cache_dataContext;
    public int busiType;
    public byte[] dataContext;
    
    static {
        // Index 9 covers static initialization. When a redirector is returned, none of the fields
        // below are assigned, so cache_dataContext stays null and assertionsDisabled stays false.
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38688, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        }
        else {
            BusiRequest.assertionsDisabled = true;
            BusiRequest.cache_busiType = 0;
            BusiRequest.cache_dataContext = new byte[1];
            BusiRequest.cache_dataContext[0] = 0;
        }
    }
    
    public BusiRequest() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38688, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // A fresh instance has busiType EpqbType.NONE.code and a null dataContext, so writeTo
        // emits only tag 0 for it.
        this.busiType = EpqbType.NONE.code;
        this.dataContext = null;
    }
    
    @Override
    public final Object clone() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38688, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        // clone starts as null, so if super.clone throws while assertionsDisabled is true, the
        // method returns null.
        Object clone = null;
        try {
            clone = super.clone();
            return clone;
        }
        catch (CloneNotSupportedException ex) {
            if (!BusiRequest.assertionsDisabled) {
                throw new AssertionError();
            }
            return clone;
        }
    }
    
    @Override
    public final void display(final StringBuilder sb, final int n) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38688, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, sb, n);
            return;
        }
        // JceDisplayer writes each field into sb under its name, with n passed through unchanged.
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.busiType, "busiType");
        jceDisplayer.display(this.dataContext, "dataContext");
    }
    
    @Override
    public final void displaySimple(final StringBuilder sb, final int n) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38688, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, sb, n);
            return;
        }
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.busiType, true);
        jceDisplayer.displaySimple(this.dataContext, false);
    }
    
    @Override
    public final boolean equals(final Object o) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38688, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, o);
        }
        // dataContext is compared through objectEquals, which calls equals on the first array.
        if (!(o instanceof BusiRequest)) {
            return false;
        }
        final BusiRequest busiRequest = (BusiRequest)o;
        // busiType must match exactly. dataContext goes through objectEquals, so arrays compare by
        // identity: two distinct arrays that both hold {0} make the requests unequal.
        return ValueEquality.intEquals(this.busiType, busiRequest.busiType) && ValueEquality.objectEquals(this.dataContext, busiRequest.dataContext);
    }
    
    @Override
    public final int hashCode() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38688, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // No hash is computed. An exception is created only to print its stack trace, and 0 is
        // returned, so every non-redirected instance hashes to 0.
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38688, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, jceInputStream);
            return;
        }
        // Tags 0 and 1 are the ones writeTo uses, and the current busiType is passed in alongside
        // tag 0.
        this.busiType = jceInputStream.read(this.busiType, 0, false);
        this.dataContext = jceInputStream.readBytes(1, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38688, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, jceOutputStream);
            return;
        }
        jceOutputStream.write(this.busiType, 0);
        // A null dataContext leaves tag 1 out of the stream entirely. readFrom then reads tag 1 as
        // not required.
        if (this.dataContext != null) {
            jceOutputStream.write(this.dataContext, 1);
        }
    }
}
