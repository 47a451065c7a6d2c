/*
 * Wraps a QueryOption under tag 0 with key and value byte arrays under tags 1 and 2, following the
 * same layout as Envelope but with a different struct in the first slot. The static block creates
 * defaultOption, which readFrom passes as the prototype for tag 0, plus two one-byte arrays
 * holding 0. Members defer to a redirector under class id 38605 whenever PatchRedirectCenter
 * returns one.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class OptionEnvelope extends JceStruct {
    public static QueryOption defaultOption;
    public static byte[] zeroByteOne;
    public static byte[] zeroByteTwo;
    public byte[] key;
    public QueryOption option;
    public byte[] value;

    static {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38605, (short) 5);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 5);
        } else {
            // defaultOption is a single static instance shared by every OptionEnvelope read, so
            // changing its fields changes what every tag 0 read is given.
            defaultOption = new QueryOption();
            zeroByteOne = new byte[1];
            zeroByteOne[0] = 0;
            zeroByteTwo = new byte[1];
            zeroByteTwo[0] = 0;
        }
    }

    public OptionEnvelope() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38605, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // All fields start null, so a fresh instance writes no tags.
        this.option = null;
        this.key = null;
        this.value = null;
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38605, (short) 2);
        if ($redirector_ == null) {
            return new OptionEnvelope();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38605, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // option is assigned the result of reading tag 0 against the shared default, and key and
        // value go through readBytes with the flag false.
        this.option = (QueryOption) input.read(defaultOption, 0, false);
        this.key = input.readBytes(1, false);
        this.value = input.readBytes(2, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38605, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // Each field is written only when it is non-null, so a zero-length key still produces tag
        // 1.
        if (this.option != null) {
            output.write(this.option, 0);
        }
        if (this.key != null) {
            output.write(this.key, 1);
        }
        if (this.value != null) {
            output.write(this.value, 2);
        }
    }
}
