/*
 * Jce struct pairing an int code at tag 0 with a String message at tag 1, both required on read.
 * newInit, readFrom, writeTo and the constructor each hand off to the patch redirector under id
 * 38612 when one is present.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class KeyValueItem2
        extends JceStruct
{
    public int code;
    public String message;
    
    /**
     * Returns a separate instance with code 0 and an empty message.
     */
    @Override
    public final JceStruct newInit() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38612, (short)2);
        if (redirector != null) {
            return (JceStruct)redirector.redirect((short)2, (Object)this);
        }
        return new KeyValueItem2();
    }
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38612, (short)4);
        if (redirector != null) {
            redirector.redirect((short)4, (Object)this, (Object)jceInputStream);
            return;
        }
        // Reads use the same tags as writeTo. code's current value is the fallback that readInt
        // takes.
        this.code = jceInputStream.readInt(this.code, 0, true);
        this.message = jceInputStream.readString(1, true);
    }
    
    public KeyValueItem2() {
        super();
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38612, (short)1);
        if (redirector != null) {
            redirector.redirect((short)1, (Object)this);
            return;
        }
        // message starts empty, not null, and writeTo passes it to writeString without a null
        // check.
        this.code = 0;
        this.message = "";
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38612, (short)3);
        if (redirector != null) {
            redirector.redirect((short)3, (Object)this, (Object)jceOutputStream);
            return;
        }
        jceOutputStream.writeInt(this.code, 0);
        jceOutputStream.writeString(this.message, 1);
    }
}
