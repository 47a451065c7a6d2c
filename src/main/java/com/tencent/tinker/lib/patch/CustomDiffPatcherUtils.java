package com.tencent.tinker.lib.patch;

import android.text.TextUtils;

import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *
 * Utils for diff patcher, to support customized mode.
 */
public class CustomDiffPatcherUtils {

    /**
     * Get a item's MD5 info inside the zip.
     * @return the MD5, or null if it could not be read
     */
    public static String getZipEntryMd5(ZipFile zip, ZipEntry entry) {
        // Stays null if the entry cannot be opened or hashed, so callers must treat null as
        // "unreadable" and not as a match.
        String md5 = null;
        InputStream is = null;
        try {
            is = zip.getInputStream(entry);
            md5 = SharePatchFileUtil.getMD5(is);
        } catch (Exception e) {
            ShareTinkerLog.e("Tinker.CustomDiffPatcherUtils", "getZipEntryMd5 fail!", e);
        } finally {
            // Runs on both the success and failure paths, and also when getInputStream threw and
            // the stream is still null.
            SharePatchFileUtil.closeQuietly(is);
        }
        return md5;
    }


    /**
     * Verify the expected version info with specified item inside the zip.
     * @return true if the entry's MD5 equals the expected one
     */
    public static boolean verifyZipEntryMd5(ZipFile zip, ZipEntry entry, String expectMd5) {
        // A missing expected value never verifies, even if the entry itself would be readable.
        if (expectMd5 == null) {
            return false;
        }
        final String md5 = getZipEntryMd5(zip, entry);
        // A read failure counts as a mismatch rather than propagating the exception.
        if (md5 == null) {
            return false;
        }
        return TextUtils.equals(expectMd5, md5);
    }

}
