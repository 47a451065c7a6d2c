/*
 * Wraps only a list of RecordGroup structs under JCE tag 0. It is the same list RecordBatch
 * carries at tag 1, but without a status. The static block fills a one-element prototype list used
 * by readFrom. Each method defers to a PatchRedirectCenter redirector for this class when one is
 * returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class RecordListHolder extends JceStruct
{
    public static ArrayList<RecordGroup> defaultGroups;
    
    public ArrayList<RecordGroup> groups;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38574, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            // The single RecordGroup gives the decoder its element type, and the list is shared by
            // every readFrom call.
            defaultGroups = new ArrayList<RecordGroup>();
            RecordGroup tmpRecordGroup0 = new RecordGroup();
            defaultGroups.add(tmpRecordGroup0);
        }
    }

    public RecordListHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38574, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        groups = null;

    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38574, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new RecordListHolder();
    }
    
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38574, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        groups = (ArrayList<RecordGroup>)input.read(defaultGroups, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38574, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }

        // A null list writes nothing, which is the state the constructor leaves. An empty non-null
        // list is still written.
        if (groups != null) {
        	oos.write(groups, 0);
        }

    }
    
}
