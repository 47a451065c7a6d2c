/*
 * Wraps one int as a JCE struct under tag 0, which both readFrom and writeTo use. Each method
 * hands off to a PatchRedirectCenter redirector for this class when one is returned, skipping its
 * own body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class IntValue extends JceStruct
{
    
    public int value;

    public IntValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38571, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        value = 0;
    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38571, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new IntValue();
    }
    
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38571, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        // The current value is the default, so when tag 0 is absent a fresh instance keeps 0.
        value = input.read(value, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38571, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }

        // A value of 0 writes nothing, so the encoding is empty and reads back as 0 through the
        // default above.
        if (value != 0) {
        	oos.write(value, 0);
        }

    }
    
}
