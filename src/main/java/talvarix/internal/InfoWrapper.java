/*
 * Wraps one BaseInfo2 record together with a token and two optional strings under tags 0 to 3. A
 * static BaseInfo2 built once at class load is passed to readStruct for tag 0, and writeTo hands
 * info to writeStruct under the same tag. Each member first checks for a redirector under id 38593
 * and its own index, and when one is returned the call goes to it instead of the body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class InfoWrapper extends WrappedStreamStruct {
    public static BaseInfo2 defaultInfo;
    public BaseInfo2 info;
    public String token;
    public String extra;
    public String remark;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38593, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            // Building this runs the full BaseInfo2 constructor once per class load, unless an
            // index 5 redirector is returned.
            defaultInfo = new BaseInfo2();
        }
    }

    public InfoWrapper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38593, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // info starts null, but writeTo passes it to writeStruct with no null check, so it has to
        // be set before writing.
        this.info = null;
        this.token = "";
        this.extra = "";
        this.remark = "";
    }

    @Override
    public WrappedStreamStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38593, (short) 2);
        if (redirector != null) {
            return (WrappedStreamStruct) redirector.redirect((short) 2, this);
        }
        return new InfoWrapper();
    }

    @Override
    public void readFrom(StructInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38593, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        // Tags 0 and 1 are read with the flag set to true; tags 2 and 3 with false.
        this.info = (BaseInfo2) input.readStruct(defaultInfo, 0, true);
        this.token = input.readString(1, true);
        this.extra = input.readString(2, false);
        this.remark = input.readString(3, false);
    }

    @Override
    public void writeTo(StructOutputStream output) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38593, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, output);
            return;
        }
        // info and token are written every time; extra and remark are written only when they are
        // not null.
        output.writeStruct(this.info, 0);
        output.writeString(this.token, 1);
        String extra = this.extra;
        if (extra != null) {
            output.writeString(extra, 2);
        }
        String remark = this.remark;
        if (remark != null) {
            output.writeString(remark, 3);
        }
    }
}
