package com.tencent.cosupload.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * The content type of a file, from its extension; application/octet-stream when unknown.
 */
public class MimeTypes {

    private static final String DEFAULT_TYPE = "application/octet-stream";

    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return DEFAULT_TYPE;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : DEFAULT_TYPE;
    }
}
