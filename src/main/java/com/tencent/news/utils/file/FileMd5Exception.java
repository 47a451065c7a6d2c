/*
 * Exception that carries either a File or a file name for the file involved, and prefixes its
 * printed stack trace with that path or name.
 */
package com.tencent.news.utils.file;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.io.PrintWriter;

public class FileMd5Exception extends Exception {
    private static final long serialVersionUID = -8121279705145483594L;

    /**
     * Only one of file and fileName is set, depending on which constructor ran; the other stays
     * null.
     */
    private File file;
    private String fileName;

    public FileMd5Exception(File file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37680, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, file);
            return;
        }
        this.file = file;
        this.fileName = null;
    }

    public FileMd5Exception(String fileName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37680, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, fileName);
            return;
        }
        this.file = null;
        this.fileName = fileName;
    }

    @Override
    public void printStackTrace(PrintWriter pw) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37680, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, pw);
            return;
        }
        // Writes the absolute path or the name with no separator or line break before the usual
        // trace text, and swallows any exception raised while printing.
        try {
            if (file != null) {
                pw.write(file.getAbsolutePath());
            }
            if (fileName != null) {
                pw.write(fileName);
            }
            super.printStackTrace(pw);
        } catch (Exception e) {
        }
    }
}
