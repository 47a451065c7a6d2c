/*
 * Holds a list of strings under JCE tag 0, decoded by readFrom and encoded by writeTo. The static
 * block sets up a one-element list that serves as the decoding prototype. Each method defers to a
 * PatchRedirectCenter redirector for this class when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class StringList extends JceStruct
{
    public static ArrayList<String> defaultNames;
    
    public ArrayList<String> names;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38570, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            // The lone entry gives the list decoder its element type, String, and the list is
            // shared by every readFrom call.
            defaultNames = new ArrayList<String>();
            defaultNames.add("");
        }
    }

    public StringList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38570, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        names = null;

    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38570, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new StringList();
    }
    
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38570, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        names = (ArrayList<String>)input.read(defaultNames, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38570, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }

        // A null list, the constructor's state, writes nothing, while a non-null list, even an
        // empty one, is written under tag 0.
        if (names != null) {
        	oos.write(names, 0);
        }

    }
}
