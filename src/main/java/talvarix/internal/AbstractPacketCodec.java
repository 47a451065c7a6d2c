/*
 * Base for packet codecs, where subclasses supply encode to turn a command, an id, flags and
 * payload bytes into a result triple. Each method first asks PatchRedirectCenter for a redirector
 * and hands the call to it when one exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class AbstractPacketCodec implements ResultProvider {
    public AbstractPacketCodec() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38999, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public final Triple2<Long, Integer, JceStruct> provide(long id, int cmd, JceStruct jceStruct) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38999, (short) 2);
        // Without a redirector, provide returns null and never calls encode.
        return redirector != null ? (Triple2) redirector.redirect((short) 2, new Object[]{this, Long.valueOf(id), Integer.valueOf(cmd), jceStruct}) : null;
    }

    public abstract Triple2<Long, Integer, byte[]> encode(int cmd, long id, int flags, byte[] data);
}
