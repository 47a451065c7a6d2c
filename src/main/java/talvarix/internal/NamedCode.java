/*
 * Pairs an int code (tag 0) with a string (tag 1) in the JCE format. Each method defers to a
 * PatchRedirectCenter redirector for this class when one is returned, and otherwise runs its own
 * body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class NamedCode extends JceStruct
{
    

    public int code;
    public String text;

    public NamedCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38578, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // text starts empty, not null, so a fresh instance emits both tags.
        code = 0;
        text = "";
    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38578, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new NamedCode();
    }
    
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38578, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        code = input.read(code, 0, false);
        text = input.readString(1, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38578, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }
    	// code is written even when 0, so tag 0 is always present. text is skipped only when null,
    	// so the constructor's empty string is still written.
    	oos.write(code, 0);

        if (text != null) {
        	oos.write(text, 1);
        }
    }
    
}
