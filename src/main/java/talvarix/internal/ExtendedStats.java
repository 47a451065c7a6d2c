/*
 * Two long timestamps and seven ints carried as a JCE struct under tags 0 to 8. readFrom reads
 * them in field order and writeTo writes them under the same tags. Every method hands off to a
 * PatchRedirectCenter redirector when one is returned for this class and method code, skipping its
 * own body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ExtendedStats extends JceStruct
{
    
    public long startTime;
    public long endTime;
    public int flagC;
    public int flagD;
    public int flagE;
    public int flagF;
    public int flagG;
    public int flagH;
    public int flagI;

    public ExtendedStats() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38568, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        startTime = 0;
        endTime = 0;
        flagC = 0;
        flagD = 0;
        flagE = 0;
        flagF = 0;
        flagG = 0;
        flagH = 0;
        flagI = 0;
    }
    
    @Override
    public final JceStruct newInit()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38568, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new ExtendedStats();
    }
    
    @Override
    public final void readFrom(JceInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38568, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        // Each read passes the field's current value as the default, so a missing tag leaves a
        // fresh instance at 0.
        startTime = input.read(startTime, 0, false);
        endTime = input.read(endTime, 1, false);
        flagC = input.read(flagC, 2, false);
        flagD = input.read(flagD, 3, false);
        flagE = input.read(flagE, 4, false);
        flagF = input.read(flagF, 5, false);
        flagG = input.read(flagG, 6, false);
        flagH = input.read(flagH, 7, false);
        flagI = input.read(flagI, 8, false);
    }

    @Override
    public final void writeTo(JceOutputStream oos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38568, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oos);
            return;
        }
    	// writeTo mixes two rules. startTime, endTime, flagD and flagI are omitted when 0, while
    	// flagC and flagE to flagH are always written. For example, an all-zero instance still
    	// emits tags 2, 4, 5, 6 and 7, and a reader keeps its own values for the other tags.
    	if (startTime != 0) {
    		oos.write(startTime, 0);
    	}

        if (endTime != 0) {
        	oos.write(endTime, 1);
    	}

        oos.write(flagC, 2);

        if (flagD != 0) {
        	oos.write(flagD, 3);
        }

        oos.write(flagE, 4);
        oos.write(flagF, 5);
        oos.write(flagG, 6);
        oos.write(flagH, 7);

        if (flagI != 0) {
        	oos.write(flagI, 8);
        }
    }
    
}
