/*
 * Wraps one int under JCE tag 0, read by readFrom and written by writeTo. Each method defers to a
 * PatchRedirectCenter redirector for this class when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class StatusCode extends JceStruct
{
    
    public int value;

    public StatusCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38572, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        value = 0;
    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38572, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new StatusCode();
    }
    
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38572, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        // Passing the current value as the default keeps it unchanged when tag 0 is missing, and
        // on a fresh instance that is 0.
        value = input.read(value, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38572, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }

        // Only nonzero values are written. For example, 5 emits tag 0, while 0 emits nothing.
        if (value != 0) {
        	oos.write(value, 0);
        }

    }
    
}
