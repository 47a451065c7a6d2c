/*
 * Builds a comma-separated line that describes the current process and, when its entry can be
 * read, the parent process, using entries from ProcessInfoUtil.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ProcessStatsHelper {
    // Describes this process and its parent; empty when there is no distinct parent.
    public static String getProcessInfo() {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38374, (short) 1);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 1);
        }
        StringBuilder sb = new StringBuilder();
        int myPid = android.os.Process.myPid();
        ProcessInfoUtil.ProcessEntry entry = ProcessInfoUtil.readEntry(myPid);
        if (entry == null) {
            return sb.toString();
        }
        int i = entry.parentPid;
        // A parent pid of 0 or one equal to the own pid ends with an empty string.
        if (i == 0 || i == myPid) {
            return sb.toString();
        }
        // The order is own pid, name, state and parent pid, then the parent's uid, state and name.
        // If the parent entry cannot be read, the string stops after the parent pid with a
        // trailing comma, in the shape pid,name,state,ppid, .
        sb.append(myPid);
        sb.append(",");
        sb.append(entry.name);
        sb.append(",");
        sb.append(entry.state);
        sb.append(",");
        sb.append(i);
        sb.append(",");
        ProcessInfoUtil.ProcessEntry parentEntry = ProcessInfoUtil.readEntry(i);
        if (parentEntry != null) {
            sb.append(parentEntry.uid);
            sb.append(",");
            sb.append(parentEntry.state);
            sb.append(",");
            sb.append(parentEntry.name);
        }
        return sb.toString();
    }
}
