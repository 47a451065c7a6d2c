/*
 * Serializable record holding a byte payload and a nested MapHolder, written and read with JCE
 * tags 0 and 1. Each method first asks PatchRedirectCenter for a redirector under class id 39027
 * and its own index. When one exists, the call is handed to it and the body below is skipped.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BinaryPayload2 extends JceStruct {
    public static byte[] cache_payload;
    /**
     * Prototype instance passed to readStruct so the reader knows which struct type to build for
     * tag 1.
     */
    public static MapHolder cache_info;
    public byte[] payload;
    public MapHolder info;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39027, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            cache_payload = new byte[1];
            cache_payload[0] = 0;
            cache_info = new MapHolder();
        }
    }

    public BinaryPayload2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39027, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.payload = null;
        this.info = null;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39027, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, jceOutputStream);
            return;
        }
        // Both fields are optional. A null field is simply left out of the stream, and readFrom
        // reads both with required set to false.
        if (this.payload != null) {
            jceOutputStream.writeBytes(this.payload, 0);
        }
        if (this.info != null) {
            jceOutputStream.writeStruct(this.info, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39027, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, jceInputStream);
            return;
        }
        this.payload = jceInputStream.readBytes(0, false);
        this.info = (MapHolder) jceInputStream.readStruct(cache_info, 1, false);
    }

    @Override
    public final JceStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39027, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        // Produces a fresh instance with both fields null, the same state the constructor sets.
        return new BinaryPayload2();
    }
}
