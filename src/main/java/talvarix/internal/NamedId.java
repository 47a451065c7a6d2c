/*
 * Pairs a long id under tag 0 with a name under tag 1, and serves as the detail struct that
 * ResponseItem reads and writes under its tag 6. Redirection goes through class id 38608.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class NamedId extends JceStruct {
    public String name;
    public long id;

    public NamedId() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38608, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // These defaults make a fresh instance write only tag 1 with an empty name, because an id
        // of 0 is skipped.
        this.id = 0;
        this.name = "";
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38608, (short) 2);
        if ($redirector_ == null) {
            return new NamedId();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38608, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // id is a long, so the long overload of read is used, with the current id passed in along
        // with tag 0.
        this.id = input.read(this.id, 0, false);
        this.name = input.readString(1, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38608, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // An id of 0 is left out of the stream entirely, while name is written whenever it is
        // non-null, including when it is empty.
        if (this.id != 0) {
            output.write(this.id, 0);
        }
        if (this.name != null) {
            output.write(this.name, 1);
        }
    }
}
