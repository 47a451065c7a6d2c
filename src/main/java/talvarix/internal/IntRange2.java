/*
 * Jce struct for a pair of ints: start at tag 0, required on read, and end at tag 1, optional.
 * equals compares both fields through ValueEquality.intEquals, and clone returns the copy that
 * super.clone makes. Each member first checks the patch redirector under id 38615.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class IntRange2
        extends JceStruct
        implements Cloneable
{
    public int end;
    public int start;
    private static boolean assertionsDisabled;
    
    /**
     * The catch is needed for the checked CloneNotSupportedException, which the Cloneable
     * declaration on this class keeps Object.clone from throwing.
     */
    @Override
    public final Object clone() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38615, (short)4);
        if (redirector != null) {
            return redirector.redirect((short)4, (Object)this);
        }
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException ex) {
            if (!IntRange2.assertionsDisabled) {
                throw new AssertionError();
            }
            return null;
        }
    }
    
    static {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38615, (short)7);
        Label_0019: {
            if (redirector != null) {
                redirector.redirect((short)7);
                break Label_0019;
            }
            assertionsDisabled = true;
        }
    }
    
    /**
     * Two ranges are equal when start and end both match. Any object that is not an IntRange2,
     * including null, fails the instanceof test and gives false.
     */
    @Override
    public final boolean equals(final Object o) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38615, (short)2);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)2, (Object)this, (Object)o);
        }
        if (!(o instanceof IntRange2)) {
            return false;
        }
        final IntRange2 intRange2 = (IntRange2)o;
        return ValueEquality.intEquals(this.start, intRange2.start) && ValueEquality.intEquals(this.end, intRange2.end);
    }
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38615, (short)6);
        if (redirector != null) {
            redirector.redirect((short)6, (Object)this, (Object)jceInputStream);
            return;
        }
        // start passes true, so tag 0 is required. end passes false with its current value as the
        // fallback, so if tag 1 is missing, end keeps what this object already held, which is 0
        // after construction.
        this.start = jceInputStream.readInt(this.start, 0, true);
        this.end = jceInputStream.readInt(this.end, 1, false);
    }
    
    public IntRange2() {
        super();
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38615, (short)1);
        if (redirector != null) {
            redirector.redirect((short)1, (Object)this);
            return;
        }
        this.start = 0;
        this.end = 0;
        this.start = 0;
        this.end = 0;
    }
    
    @Override
    public final int hashCode() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38615, (short)3);
        if (redirector != null) {
            return (int)redirector.redirect((short)3, (Object)this);
        }
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38615, (short)5);
        if (redirector != null) {
            redirector.redirect((short)5, (Object)this, (Object)jceOutputStream);
            return;
        }
        // Both fields are always written, including end, even though readFrom treats end as
        // optional.
        jceOutputStream.writeInt(this.start, 0);
        jceOutputStream.writeInt(this.end, 1);
    }
}
