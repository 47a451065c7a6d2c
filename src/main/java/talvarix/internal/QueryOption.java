/*
 * Holds four int query settings: offset under tag 0, limit under tag 1, sort under tag 2 and
 * filter under tag 3. OptionEnvelope carries this struct under its tag 0. Redirection goes through
 * class id 38604.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class QueryOption extends JceStruct {
    public int sort;
    public int limit;
    public int offset;
    public int filter;

    public QueryOption() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38604, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // The fields are declared in a different order from their tags; the tags follow this
        // assignment order, with offset first.
        this.offset = 0;
        this.limit = 0;
        this.sort = 0;
        this.filter = 0;
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38604, (short) 2);
        if ($redirector_ == null) {
            return new QueryOption();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38604, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // Reads go through tags 0 to 3, each passing the field's current value, and all with the
        // flag false.
        this.offset = input.read(this.offset, 0, false);
        this.limit = input.read(this.limit, 1, false);
        this.sort = input.read(this.sort, 2, false);
        this.filter = input.read(this.filter, 3, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38604, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // Only limit is written unconditionally. For example, offset 0, limit 20, sort 1 and
        // filter 0 writes tag 1 = 20 and tag 2 = 1, and nothing for tags 0 and 3.
        if (this.offset != 0) {
            output.write(this.offset, 0);
        }
        output.write(this.limit, 1);
        if (this.sort != 0) {
            output.write(this.sort, 2);
        }
        if (this.filter != 0) {
            output.write(this.filter, 3);
        }
    }
}
