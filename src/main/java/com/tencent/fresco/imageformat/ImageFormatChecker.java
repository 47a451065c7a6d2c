package com.tencent.fresco.imageformat;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells the format of an image from its header bytes.
 */
public class ImageFormatChecker {

    private static final int HEADER_SIZE = 16;

    /**
     * UNKNOWN for a missing or unreadable file.
     */
    public static ImageFormat getImageFormat(String filePath) {
        if (filePath == null) {
            return ImageFormat.UNKNOWN;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            return getImageFormat(in);
        } catch (IOException e) {
            return ImageFormat.UNKNOWN;
        }
    }

    public static ImageFormat getImageFormat(InputStream in) throws IOException {
        byte[] header = new byte[HEADER_SIZE];
        int read = 0;
        while (read < HEADER_SIZE) {
            int n = in.read(header, read, HEADER_SIZE - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return getImageFormat(header, read);
    }

    public static ImageFormat getImageFormat(byte[] header, int length) {
        if (length >= 3 && (header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xD8 && (header[2] & 0xFF) == 0xFF) {
            return ImageFormat.JPEG;
        }
        if (length >= 8 && (header[0] & 0xFF) == 0x89 && startsWith(header, 1, "PNG")) {
            return ImageFormat.PNG;
        }
        if (length >= 6 && (startsWith(header, 0, "GIF87a") || startsWith(header, 0, "GIF89a"))) {
            return ImageFormat.GIF;
        }
        if (length >= 2 && startsWith(header, 0, "BM")) {
            return ImageFormat.BMP;
        }
        if (length >= 12 && startsWith(header, 0, "RIFF") && startsWith(header, 8, "WEBP")) {
            return ImageFormat.WEBP;
        }
        if (length >= 12 && startsWith(header, 4, "ftyp")
                && (startsWith(header, 8, "heic") || startsWith(header, 8, "heix")
                || startsWith(header, 8, "mif1") || startsWith(header, 8, "msf1"))) {
            return ImageFormat.HEIF;
        }
        return ImageFormat.UNKNOWN;
    }

    private static boolean startsWith(byte[] data, int offset, String ascii) {
        if (data.length < offset + ascii.length()) {
            return false;
        }
        for (int i = 0; i < ascii.length(); i++) {
            if (data[offset + i] != (byte) ascii.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
