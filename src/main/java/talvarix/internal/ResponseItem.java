/*
 * Describes one result entry as ten tagged fields, tags 0 to 9: code, level, status, count,
 * itemFlags, data bytes, a NamedId detail, extra bytes, seq and message. ItemList2 holds a list of
 * these, and its static default list contains one fresh instance. The static block creates
 * defaultDetail, which is passed as the prototype for tag 6, plus two one-byte arrays holding 0.
 * Members hand off to a redirector under class id 38602 whenever PatchRedirectCenter returns one.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ResponseItem extends JceStruct {
    public static NamedId defaultDetail;
    public static byte[] zeroByteOne;
    public static byte[] zeroByteTwo;
    public String message;
    public int level;
    public int seq;
    public int itemFlags;
    public int count;
    public NamedId detail;
    public int code;
    public byte[] data;
    public byte[] extra;
    public int status;

    static {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38602, (short) 5);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 5);
        } else {
            zeroByteOne = new byte[1];
            zeroByteOne[0] = 0;
            // defaultDetail is shared by every ResponseItem read, so changing its id or name
            // changes the prototype that each tag 6 read is given.
            defaultDetail = new NamedId();
            zeroByteTwo = new byte[1];
            zeroByteTwo[0] = 0;
        }
    }

    public ResponseItem() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38602, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // With these defaults, a fresh item writes tag 0 = 0, tag 3 = 0 and tag 9 with an empty
        // message. This happens because code and count are written unconditionally and message is
        // non-null.
        this.code = 0;
        this.level = 0;
        this.status = 0;
        this.count = 0;
        this.itemFlags = 0;
        this.data = null;
        this.detail = null;
        this.extra = null;
        this.seq = 0;
        this.message = "";
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38602, (short) 2);
        if ($redirector_ == null) {
            return new ResponseItem();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38602, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // code is the only field read with the flag true; all other tags, 1 to 9, pass false. The
        // read order matches the order writeTo writes in.
        this.code = input.read(this.code, 0, true);
        this.level = input.read(this.level, 1, false);
        this.status = input.read(this.status, 2, false);
        this.count = input.read(this.count, 3, false);
        this.itemFlags = input.read(this.itemFlags, 4, false);
        this.data = input.readBytes(5, false);
        // detail is assigned whatever the tag 6 read returns, with defaultDetail as the prototype.
        this.detail = (NamedId) input.read(defaultDetail, 6, false);
        this.extra = input.readBytes(7, false);
        this.seq = input.read(this.seq, 8, false);
        this.message = input.readString(9, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38602, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // code and count are always written. The other ints are written only when non-zero, and
        // the three references only when non-null. For example, code 5, count 0 and seq 2, with
        // everything else at its default, writes tags 0, 3, 8 and 9.
        output.write(this.code, 0);
        if (this.level != 0) {
            output.write(this.level, 1);
        }
        if (this.status != 0) {
            output.write(this.status, 2);
        }
        output.write(this.count, 3);
        if (this.itemFlags != 0) {
            output.write(this.itemFlags, 4);
        }
        if (this.data != null) {
            output.write(this.data, 5);
        }
        if (this.detail != null) {
            output.write(this.detail, 6);
        }
        if (this.extra != null) {
            output.write(this.extra, 7);
        }
        if (this.seq != 0) {
            output.write(this.seq, 8);
        }
        if (this.message != null) {
            output.write(this.message, 9);
        }
    }
}
