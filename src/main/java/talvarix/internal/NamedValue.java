/*
 * Pairs an int code (tag 0) with a string (tag 1) in the JCE format. Each method defers to a
 * PatchRedirectCenter redirector for this class when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class NamedValue extends JceStruct
{
   
    public int code;
    public String text;

    public NamedValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38577, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // text starts empty rather than null, so writeTo still emits tag 1 for a fresh instance.
        code = 0;
        text = "";
    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38577, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new NamedValue();
    }
    
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38577, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        code = input.read(code, 0, false);
        text = input.readString(1, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38577, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }
        // Unlike NamedCode, which always writes its code, a 0 code is omitted here. So code 0 with
        // an empty text encodes only tag 1, and the reader keeps its own default for code.
        if (code != 0) {
        	oos.write(code, 0);
        }

        if (text != null) {
        	oos.write(text, 1);
        }
    }
    
}
