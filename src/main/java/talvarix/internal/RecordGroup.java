/*
 * A time range as two longs plus a list of DataPack items, encoded in JCE under tags 0, 1 and 2.
 * Decoding a RecordGroup therefore also decodes each nested DataPack. The static block prepares a
 * one-element DataPack list that readFrom passes as the prototype for tag 2. Every method defers
 * to a PatchRedirectCenter redirector for this class when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class RecordGroup extends JceStruct
{
    public static ArrayList<DataPack> defaultItems;
    
    public long startTime;
    public long endTime;
    public ArrayList<DataPack> items;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38569, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            // One entry is enough: it serves as the element template for decoding the list, and it
            // is shared by every readFrom call.
            defaultItems = new ArrayList<DataPack>();
            DataPack tmpDataPack0 = new DataPack();
            defaultItems.add(tmpDataPack0);
        }
    }

    public RecordGroup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38569, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        startTime = 0;
        endTime = 0;
        items = null;

    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38569, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new RecordGroup();
    }
    
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38569, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        startTime = input.read(startTime, 0, false);
        endTime = input.read(endTime, 1, false);
        items = (ArrayList<DataPack>)input.read(defaultItems, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38569, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }

        // Times of 0 and a null item list are omitted, so a fresh instance writes nothing and
        // reads back with its defaults.
        if (startTime != 0) {
        	oos.write(startTime, 0);
        }

        if (endTime != 0) {
        	oos.write(endTime, 1);
    	}

        if (items != null) {
        	oos.write(items, 2);
        }

    }
}
