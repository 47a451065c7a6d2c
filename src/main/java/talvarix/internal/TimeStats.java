/*
 * Two long timestamps and three int counts encoded as a JCE struct under tags 0 to 4, read in
 * field order and written by writeTo. Each method defers to a PatchRedirectCenter redirector for
 * this class when one is returned, skipping its own body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TimeStats extends JceStruct
{
    
    public long startTime;
    public long endTime;
    public int countA;
    public int countB;
    public int countC;

    public TimeStats() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38567, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        startTime = 0;
        endTime = 0;
        countA = 0;
        countB = 0;
        countC = 0;
    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38567, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new TimeStats();
    }
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38567, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        // Each read uses the field's current value as the default, so absent tags leave a fresh
        // instance at 0.
        startTime = input.read(startTime, 0, false);
        endTime = input.read(endTime, 1, false);
        countA = input.read(countA, 2, false);
        countB = input.read(countB, 3, false);
        countC = input.read(countC, 4, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38567, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }
    	if (startTime != 0) {
    		oos.write(startTime, 0);
    	}

        if (endTime != 0) {
        	oos.write(endTime, 1);
    	}

        if (countA != 0) {
        	oos.write(countA, 2);
        }

        // countB is the only field written even when 0, so an all-zero instance encodes just tag
        // 3. The other fields are left out when they are 0.
        oos.write(countB, 3);

        if (countC != 0) {
        	oos.write(countC, 4);
        }
    }
    
}
