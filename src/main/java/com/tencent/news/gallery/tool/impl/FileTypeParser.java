package com.tencent.news.gallery.tool.impl;

import com.tencent.news.gallery.tool.enums.FileType;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells a picture's format from the first bytes of the file.
 */
public class FileTypeParser {
    private FileTypeParser() {
    }

    /** The format of the file; null when it can't be read or is none of the known ones. */
    public static FileType parse(String path) {
        if (path == null) {
            return null;
        }
        byte[] header = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            read = in.read(header);
        } catch (IOException e) {
            return null;
        }
        return parse(header, read);
    }

    public static FileType parse(byte[] header, int length) {
        if (length >= 3 && (header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xD8 && (header[2] & 0xFF) == 0xFF) {
            return FileType.JPEG;
        }
        if (length >= 4 && (header[0] & 0xFF) == 0x89 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G') {
            return FileType.PNG;
        }
        if (length >= 4 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8') {
            return FileType.GIF;
        }
        if (length >= 12 && header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P') {
            return FileType.WEBP;
        }
        if (length >= 2 && header[0] == 'B' && header[1] == 'M') {
            return FileType.BMP;
        }
        return null;
    }
}
