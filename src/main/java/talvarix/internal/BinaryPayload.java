/*
 * Holds an int type and a byte-array payload and moves them through the Jce streams, type as tag 0
 * and payload as tag 1, with both required on read. Each member first checks the patch redirector
 * under id 38613 and skips its own body if one is present.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BinaryPayload
        extends JceStruct
{
    /**
     * Shared one-byte array that the static initializer sets to {0}.
     */
    public static byte[] zeroBuffer;
    public byte[] payload;
    public int type;
    
    /**
     * Returns a new instance with type 0 and a null payload; this object is not changed.
     */
    @Override
    public final JceStruct newInit() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38613, (short)2);
        if (redirector != null) {
            return (JceStruct)redirector.redirect((short)2, (Object)this);
        }
        return new BinaryPayload();
    }
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38613, (short)4);
        if (redirector != null) {
            redirector.redirect((short)4, (Object)this, (Object)jceInputStream);
            return;
        }
        // The current type is the fallback that readInt takes, and true marks tag 0 as required.
        this.type = jceInputStream.readInt(this.type, 0, true);
        this.payload = jceInputStream.readBytes(1, true);
    }
    
    /**
     * If the redirector handles construction, the return skips the assignments below, and the
     * fields keep Java's defaults of 0 and null.
     */
    public BinaryPayload() {
        super();
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38613, (short)1);
        if (redirector != null) {
            redirector.redirect((short)1, (Object)this);
            return;
        }
        this.type = 0;
        this.payload = null;
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38613, (short)3);
        if (redirector != null) {
            redirector.redirect((short)3, (Object)this, (Object)jceOutputStream);
            return;
        }
        // The tags here must match readFrom: 0 for type and 1 for payload.
        jceOutputStream.writeInt(this.type, 0);
        jceOutputStream.writeBytes(this.payload, 1);
    }
    
    static {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38613, (short)5);
        Label_0029: {
            if (redirector != null) {
                redirector.redirect((short)5);
                break Label_0029;
            }
            (BinaryPayload.zeroBuffer = new byte[1])[0] = 0;
        }
    }
}
