/*
 * Wraps a ClientInfo2 under tag 0, with payload and signature byte arrays under tags 1 and 2. The
 * static block builds defaultInfo, which readFrom passes as the prototype for tag 0, plus two
 * one-byte arrays holding 0. Each member first checks PatchRedirectCenter under class id 38600;
 * when a redirector comes back, it runs instead of the body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class Envelope extends JceStruct {
    public static ClientInfo2 defaultInfo;
    public static byte[] zeroByteOne;
    public static byte[] zeroByteTwo;
    public byte[] payload;
    public byte[] signature;
    public ClientInfo2 info;

    static {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38600, (short) 5);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 5);
        } else {
            // defaultInfo is shared by every Envelope read, so changing its fields alters the
            // prototype that all later readFrom calls are given.
            defaultInfo = new ClientInfo2();
            zeroByteOne = new byte[1];
            zeroByteOne[0] = 0;
            zeroByteTwo = new byte[1];
            zeroByteTwo[0] = 0;
        }
    }

    public Envelope() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38600, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // All three fields start null, so a fresh Envelope writes no tags at all.
        this.info = null;
        this.payload = null;
        this.signature = null;
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38600, (short) 2);
        if ($redirector_ == null) {
            return new Envelope();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38600, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // info is assigned whatever the tag 0 read returns against the shared defaultInfo, while
        // payload and signature come through readBytes with the flag false.
        this.info = (ClientInfo2) input.read(defaultInfo, 0, false);
        this.payload = input.readBytes(1, false);
        this.signature = input.readBytes(2, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38600, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // Each field is written only when it is non-null, so a zero-length payload or signature is
        // still written.
        if (this.info != null) {
            output.write(this.info, 0);
        }
        if (this.payload != null) {
            output.write(this.payload, 1);
        }
        if (this.signature != null) {
            output.write(this.signature, 2);
        }
    }
}
