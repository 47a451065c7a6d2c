/*
 * Carries a single int, code, as tag 0 of a tagged struct. Each member first checks for a
 * redirector under id 38595 and its own index. When one is returned, the member hands the call
 * over and skips its own body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class IntValue3 extends WrappedStreamStruct {
    public int code;

    public IntValue3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38595, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // code starts at 0, and readFrom passes that value along as the current value on a new
        // object.
        this.code = 0;
    }

    @Override
    public WrappedStreamStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38595, (short) 2);
        if (redirector != null) {
            return (WrappedStreamStruct) redirector.redirect((short) 2, this);
        }
        return new IntValue3();
    }

    @Override
    public void readFrom(StructInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38595, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        // Read with the flag set to true, the only tag this struct has.
        this.code = input.readInt(this.code, 0, true);
    }

    @Override
    public void writeTo(StructOutputStream output) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38595, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, output);
            return;
        }
        // Written with no check, so a code of 0 is still sent under tag 0, unlike the skipped
        // zeros in the larger structs.
        output.writeInt(this.code, 0);
    }
}
