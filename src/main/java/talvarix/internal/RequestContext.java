/*
 * Carries three String-to-String maps (headers under tag 0, params under tag 1 and extras under
 * tag 2) plus a body string under tag 3. The static block builds one single-entry default map per
 * tag, and readFrom passes each map as the prototype for its own tag. Every member first checks
 * PatchRedirectCenter under class id 38606 and defers to a redirector when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public final class RequestContext extends JceStruct {
    public static Map<String, String> defaultParams;
    public static Map<String, String> defaultExtras;
    public static Map<String, String> defaultHeaders;
    public String body;
    public Map<String, String> extras;
    public Map<String, String> headers;
    public Map<String, String> params;

    static {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38606, (short) 5);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 5);
        } else {
            // The three default maps are statics shared by all instances, and each holds one
            // String key and value. Changing any of them alters what every later read of its tag
            // is given.
            defaultHeaders = new HashMap<>();
            defaultHeaders.put("", "");
            defaultParams = new HashMap<>();
            defaultParams.put("", "");
            defaultExtras = new HashMap<>();
            defaultExtras.put("", "");
        }
    }

    public RequestContext() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38606, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // The maps start null and body starts empty, so a fresh instance writes only tag 3 with an
        // empty body.
        this.headers = null;
        this.params = null;
        this.extras = null;
        this.body = "";
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38606, (short) 2);
        if ($redirector_ == null) {
            return new RequestContext();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38606, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // Each map read replaces the field's reference, and the read order, tags 0 to 3, matches
        // writeTo.
        this.headers = (Map) input.read(defaultHeaders, 0, false);
        this.params = (Map) input.read(defaultParams, 1, false);
        this.extras = (Map) input.read(defaultExtras, 2, false);
        this.body = input.readString(3, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38606, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // Null maps are left out, but an empty map is still written. body is written whenever it
        // is non-null.
        if (this.headers != null) {
            output.write(this.headers, 0);
        }
        if (this.params != null) {
            output.write(this.params, 1);
        }
        if (this.extras != null) {
            output.write(this.extras, 2);
        }
        if (this.body != null) {
            output.write(this.body, 3);
        }
    }
}
