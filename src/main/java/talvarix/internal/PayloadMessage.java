/*
 * JCE-serializable message with three optional tagged fields: payload bytes at tag 0, a
 * RequestContext header at tag 1 and an int status at tag 2. readFrom and writeTo must use the
 * same tag numbers for a round trip to work. writeTo leaves out a null payload, a null header and
 * a zero status. The shared static EMPTY_HEADER serves as the template readFrom passes to
 * readStruct.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PayloadMessage extends JceStruct
{
    public static byte[] ZERO_BYTE;
    /**
     * Shared by all instances as the readStruct template for tag 1, so nothing here should modify
     * it.
     */
    public static RequestContext EMPTY_HEADER;
    public byte[] payload;
    public RequestContext header;
    public int status;
    
    public PayloadMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39013, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.payload = null;
        this.header = null;
        this.status = 0;
    }
    
    @Override
    public final JceStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39013, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        // Returns a fresh instance with null payload and header and status 0.
        return new PayloadMessage();
    }
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39013, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, jceInputStream);
            return;
        }
        this.payload = jceInputStream.readBytes(0, false);
        // All three reads are optional (false). The status read passes the field's current value
        // as its default, so a missing tag 2 leaves status unchanged.
        this.header = (RequestContext) jceInputStream.readStruct(PayloadMessage.EMPTY_HEADER, 1, false);
        this.status = jceInputStream.readInt(this.status, 2, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39013, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, jceOutputStream);
            return;
        }
        // A status of 0 is never written, so it reads back as whatever default the reader holds;
        // for a freshly constructed PayloadMessage that default is 0, so the value still
        // round-trips.
        final byte[] payload = this.payload;
        if (payload != null) {
            jceOutputStream.writeBytes(payload, 0);
        }
        final RequestContext header = this.header;
        if (header != null) {
            jceOutputStream.writeStruct(header, 1);
        }
        final int status = this.status;
        if (status != 0) {
            jceOutputStream.writeInt(status, 2);
        }
    }
    
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39013, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            (ZERO_BYTE = new byte[1])[0] = 0;
            EMPTY_HEADER = new RequestContext();
        }
    }
}
