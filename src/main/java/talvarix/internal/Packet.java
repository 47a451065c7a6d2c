/*
 * Pairs an int type under tag 0 with a byte payload under tag 1. type is the required part:
 * readFrom passes true for it and writeTo always writes it. payload, by contrast, is read with
 * false and written only when it is non-null. The static block builds a one-byte array holding 0,
 * and redirection goes through class id 38610.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class Packet extends JceStruct {
    public static byte[] zeroByte;
    public byte[] payload;
    public int type;

    static {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38610, (short) 5);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 5);
        } else {
            zeroByte = new byte[1];
            zeroByte[0] = 0;
        }
    }

    public Packet() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38610, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // A fresh Packet writes only tag 0 = 0, because payload starts null.
        this.type = 0;
        this.payload = null;
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38610, (short) 2);
        if ($redirector_ == null) {
            return new Packet();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38610, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // type is read with its current value passed in and the flag true; payload is read with
        // the flag false.
        this.type = input.read(this.type, 0, true);
        this.payload = input.readBytes(1, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38610, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // type is written even when it is 0, unlike the int fields in most structs here.
        output.write(this.type, 0);
        if (this.payload != null) {
            output.write(this.payload, 1);
        }
    }
}
