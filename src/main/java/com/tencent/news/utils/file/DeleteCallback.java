/*
 * Deletes each file that a traversal hands to it, with one exception for the traversal's target.
 * The target file is deleted only when keepTarget is true. Every other file is deleted whatever
 * the flag says. The timeout and sleep values go unchanged to ThrottledFileHandler.
 */
package com.tencent.news.utils.file;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;

public class DeleteCallback extends ThrottledFileHandler {
    public final File targetFile;
    public final boolean keepTarget;

    /**
     * The redirector check runs after both fields are assigned, so a redirected constructor still
     * sees targetFile and keepTarget set.
     */
    public DeleteCallback(long timeout, long sleepMs, File target, boolean keepTarget) {
        super(timeout, sleepMs);
        this.targetFile = target;
        this.keepTarget = keepTarget;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37682, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, Long.valueOf(timeout), Long.valueOf(sleepMs), target, Boolean.valueOf(keepTarget));
        }
    }

    @Override
    public void handleFile(FileTraverser traverser, File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37682, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) traverser, (Object) file);
            return;
        }
        // The target is identified by File.equals, which compares path strings, so the same file
        // reached through a differently written path is deleted like any other.
        if (file.equals(this.targetFile) && !this.keepTarget) {
            return;
        }
        file.delete();
    }
}
