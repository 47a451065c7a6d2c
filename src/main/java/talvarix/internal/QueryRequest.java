/*
 * JCE struct with seven fields on tags 0 to 6, patched through redirector class id 39064. Tags 0
 * and 1 are always written and read as required. The other tags are optional and are left out of
 * the stream when they hold their constructor default.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class QueryRequest extends JceStruct {
    /**
     * Single-element prototype lists passed to readObject so it knows the element types for tags 3
     * and 4: integers and strings.
     */
    public static ArrayList<Integer> cache_tags;
    public static ArrayList<String> cache_names;

    public int statusCode;

    public int resultCode;

    public int networkLevel;

    public ArrayList<Integer> tags;

    public ArrayList<String> names;

    public int flags;

    public int mode;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39064, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            cache_tags = new ArrayList<>();
            cache_tags.add(0);
            cache_names = new ArrayList<>();
            cache_names.add("");
        }
    }

    public QueryRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39064, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.statusCode = 0;
        this.resultCode = 0;
        // Default is 1, not 0. writeTo compares against this value to decide whether tag 2 is
        // omitted.
        this.networkLevel = 1;
        this.tags = null;
        this.names = null;
        this.flags = 0;
        this.mode = 0;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39064, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, jceOutputStream);
            return;
        }
        jceOutputStream.writeInt(this.statusCode, 0);
        jceOutputStream.writeInt(this.resultCode, 1);
        // Default values are skipped when writing. readFrom passes the current field as the
        // fallback, so on a freshly constructed object a missing tag 2 leaves networkLevel at 1,
        // and missing tags 5 and 6 leave 0.
        if (this.networkLevel != 1) {
            jceOutputStream.writeInt(this.networkLevel, 2);
        }
        if (this.tags != null) {
            jceOutputStream.writeList(this.tags, 3);
        }
        if (this.names != null) {
            jceOutputStream.writeList(this.names, 4);
        }
        if (this.flags != 0) {
            jceOutputStream.writeInt(this.flags, 5);
        }
        if (this.mode != 0) {
            jceOutputStream.writeInt(this.mode, 6);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39064, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, jceInputStream);
            return;
        }
        // The third argument is true only for tags 0 and 1. For the optional tags, the field's
        // current value is the fallback, so reading into a reused instance can keep old values for
        // absent tags.
        this.statusCode = jceInputStream.readInt(this.statusCode, 0, true);
        this.resultCode = jceInputStream.readInt(this.resultCode, 1, true);
        this.networkLevel = jceInputStream.readInt(this.networkLevel, 2, false);
        this.tags = (ArrayList) jceInputStream.readObject(cache_tags, 3, false);
        this.names = (ArrayList) jceInputStream.readObject(cache_names, 4, false);
        this.flags = jceInputStream.readInt(this.flags, 5, false);
        this.mode = jceInputStream.readInt(this.mode, 6, false);
    }

    @Override
    public final JceStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39064, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new QueryRequest();
    }
}
