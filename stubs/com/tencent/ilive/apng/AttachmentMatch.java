/*
 * Stand-in for the APNG drawable library's animated PNG drawable. This one decodes the file's
 * first frame (a PNG decoder reads the default image of an APNG) and draws it still; it does not
 * animate.
 */
package com.tencent.ilive.apng;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public class AttachmentMatch extends BitmapDrawable {
    public AttachmentMatch(File file, Resources resources) {
        super(resources, file.getAbsolutePath());
    }
}
