/*
 * A record of a string name and an int count that is encoded with Jce tags, name at tag 0 and
 * count at tag 1. Each method first asks PatchRedirectCenter for a redirector under id 38591 and
 * its own index. If one is returned, the call is handed to it and the local body below is skipped.
 * The same rule holds in every other class of this package shown here. Construction and newInit
 * give an empty name and a zero count, which readFrom then overwrites from the stream.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ConchInfo extends JceStruct
{
    public String name;
    public int    count;
    
    public ConchInfo() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38591, (short) 1);
        if(redirect != null) {
            redirect.redirect((short) 1, this);
        }
        else {
            this.name = "";
            this.count = 0;
        }
    }
    
    @Override
    public final JceStruct newInit() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38591, (short) 2);
        if(redirect != null) {
            return (JceStruct) redirect.redirect((short) 2, this);
        }
        else {
            return new ConchInfo();
        }
    }
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38591, (short) 4);
        if(redirect != null) {
            redirect.redirect((short) 4, this, jceInputStream);
        }
        else {
            this.name = jceInputStream.readString(0,
                                                  false);
            // The current count is passed as the default, so if tag 1 is absent the field keeps
            // its value, which after construction is 0.
            this.count = jceInputStream.readInt(this.count,
                                                1,
                                                false);
        }
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38591, (short) 3);
        if(redirect != null) {
            redirect.redirect((short) 3, this, jceOutputStream);
        }
        else {
            // A null name writes nothing. An empty name is still written, because only null is
            // skipped.
            if(this.name != null) {
                jceOutputStream.writeString(this.name,
                                            0);
            }
            // A zero count is left out of the stream. A reader then falls back to its default of
            // 0, so the value still round-trips.
            if(this.count != 0) {
                jceOutputStream.writeInt(this.count,
                                         1);
            }
        }
    }
}
