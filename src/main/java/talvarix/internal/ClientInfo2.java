/*
 * Holds client settings as seven tagged fields, tags 0 to 6, which readFrom and writeTo handle in
 * the same order. Each member first asks PatchRedirectCenter for a redirector under class id 38599
 * and its own index: 1 for the constructor, 2 for newInit, 3 for writeTo and 4 for readFrom. When
 * a redirector comes back, the call is handed to it and the rest of the body is skipped. Envelope
 * keeps a default instance of this struct as the prototype it reads tag 0 against.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ClientInfo2 extends JceStruct {
    public int retryCount;
    public int version;
    public int timeout;
    public int platform;
    public int flags;
    public String appKey;
    public String deviceId;

    public ClientInfo2() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38599, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // version starts at 20, the same value writeTo treats as its default and leaves out of the
        // output.
        this.version = 20;
        this.appKey = "";
        this.platform = 0;
        this.deviceId = "";
        this.flags = 0;
        this.retryCount = 0;
        this.timeout = 0;
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38599, (short) 2);
        // Without a redirector, newInit returns a default-built ClientInfo2 and copies none of
        // this object's fields.
        if ($redirector_ == null) {
            return new ClientInfo2();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38599, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // Tags are read in the same order, 0 to 6, that writeTo writes them. Each int read is
        // given the field's current value along with its tag, and every read here passes the flag
        // false.
        this.version = input.read(this.version, 0, false);
        this.appKey = input.readString(1, false);
        this.platform = input.read(this.platform, 2, false);
        this.deviceId = input.readString(3, false);
        this.flags = input.read(this.flags, 4, false);
        this.retryCount = input.read(this.retryCount, 5, false);
        this.timeout = input.read(this.timeout, 6, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38599, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // Only values that differ from the constructor defaults are written, except flags, which
        // is always written. A fresh instance writes tag 1 with an empty appKey, tag 3 with an
        // empty deviceId and tag 4 = 0, because version is 20 and the other ints are 0.
        if (20 != this.version) {
            output.write(this.version, 0);
        }
        if (this.appKey != null) {
            output.write(this.appKey, 1);
        }
        if (this.platform != 0) {
            output.write(this.platform, 2);
        }
        if (this.deviceId != null) {
            output.write(this.deviceId, 3);
        }
        output.write(this.flags, 4);
        if (this.retryCount != 0) {
            output.write(this.retryCount, 5);
        }
        if (this.timeout != 0) {
            output.write(this.timeout, 6);
        }
    }
}
