package com.tencent.ilivesdk.avpreloadservice;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names the preload cache file of a stream: the key of a url is the MD5 of the url in lower-case
 * hex, so the same url always maps to the same file and any url gives a name fit for a file.
 */
public final class FileNameHelper {

    private FileNameHelper() {
    }

    public static String getKey(String url) {
        String text = url == null ? "" : url;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                key.append(Character.forDigit((b >> 4) & 0xf, 16));
                key.append(Character.forDigit(b & 0xf, 16));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5; keep the url's own hash as a last resort.
            return Integer.toHexString(text.hashCode());
        }
    }
}
