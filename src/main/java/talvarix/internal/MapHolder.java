/*
 * Pairs a String-to-String map under tag 0 with an int mode under tag 1. The static block fills
 * defaultMap with a single String key and value, and readFrom passes that map as the prototype for
 * tag 0. Members hand off to a redirector under class id 38607 when PatchRedirectCenter supplies
 * one.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public final class MapHolder extends JceStruct {
    public static Map<String, String> defaultMap;
    public Map<String, String> map;
    public int mode;

    static {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38607, (short) 5);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 5);
        } else {
            // defaultMap is shared by all instances, so any change to it changes what every tag 0
            // read is given.
            defaultMap = new HashMap<>();
            defaultMap.put("", "");
        }
    }

    public MapHolder() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38607, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // With map null and mode 0, writeTo writes no tags for a fresh instance.
        this.map = null;
        this.mode = 0;
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38607, (short) 2);
        if ($redirector_ == null) {
            return new MapHolder();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38607, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // The map reference is replaced by the result of the tag 0 read.
        this.map = (Map) input.read(defaultMap, 0, false);
        this.mode = input.read(this.mode, 1, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38607, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // An empty map is still written, because only null is skipped. mode is written only when
        // it is non-zero; for example, mode 3 goes out as tag 1 = 3.
        if (this.map != null) {
            output.write(this.map, 0);
        }
        if (this.mode != 0) {
            output.write(this.mode, 1);
        }
    }
}
