/*
 * Wraps one int under JCE tag 0 and is the nested struct DataPack reads at its tag 3. Each method
 * defers to a PatchRedirectCenter redirector for this class when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ResultCode extends JceStruct
{
    
    public int value;

    public ResultCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38575, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        value = 0;
    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38575, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new ResultCode();
    }
    
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38575, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        // The current value is the default, so an absent tag leaves a fresh instance at 0.
        value = input.read(value, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38575, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }

        // 0 is not written, so a zero ResultCode encodes to an empty struct and decodes back to 0.
        if (value != 0) {
        	oos.write(value, 0);
        }

    }
    
}
