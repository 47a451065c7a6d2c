/*
 * Carries an int status and a list of RecordGroup structs in the JCE format under tags 0 and 1.
 * The static block builds a one-element list whose single RecordGroup is handed to the stream as
 * the prototype when readFrom decodes tag 1. Each method, the static block included, defers to a
 * PatchRedirectCenter redirector for this class when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class RecordBatch extends JceStruct
{
    public static ArrayList<RecordGroup> defaultGroups;
    
    public int status;
    public ArrayList<RecordGroup> groups;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38573, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            // The list holds one element because JCE list decoding takes its element type from the
            // prototype's first entry.
            defaultGroups = new ArrayList<RecordGroup>();
            RecordGroup tmpRecordGroup0 = new RecordGroup();
            defaultGroups.add(tmpRecordGroup0);
        }
    }

    public RecordBatch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38573, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        status = 0;
        groups = null;

    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38573, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new RecordBatch();
    }
    
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38573, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        status = input.read(status, 0, false);
        groups = (ArrayList<RecordGroup>)input.read(defaultGroups, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38573, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }

        // Status 0 and a null list are both left out of the output.
        if (status != 0) {
        	oos.write(status, 0);
        }

        if (groups != null) {
        	oos.write(groups, 1);
        }

    }
    
}
