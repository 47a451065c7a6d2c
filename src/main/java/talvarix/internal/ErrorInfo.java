/*
 * Carries an error as an int code under tag 0 and a message under tag 1. Unlike most structs here,
 * readFrom reads both tags with the flag true, and writeTo writes both without any default check.
 * Redirection goes through class id 38609.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ErrorInfo extends JceStruct {
    public String message;
    public int code;

    public ErrorInfo() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38609, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // With these defaults, a fresh instance writes tag 0 = 0 and tag 1 with an empty message.
        this.code = 0;
        this.message = "";
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38609, (short) 2);
        if ($redirector_ == null) {
            return new ErrorInfo();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38609, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // Both reads pass true, and they are the only reads in this struct.
        this.code = input.read(this.code, 0, true);
        this.message = input.readString(1, true);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38609, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // Both fields are written unconditionally, so a zero code still appears in the output.
        output.write(this.code, 0);
        output.write(this.message, 1);
    }
}
