/*
 * Pulls the text inside an anc element out of a video-info response, decrypts it with
 * VinfoDecryptUtil and returns the plaintext as UTF-8; input without that element is returned
 * unchanged.
 */
package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.vinfo.common.DecryptResult;
import com.tencent.qqlive.tvkplayer.vinfo.common.VinfoDecryptUtil;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TVKVodVinfoDecryptor {

    /**
     * Lookarounds keep the tags out of the match; the greedy .* without DOTALL runs from the first
     * <anc> to the last </anc> on one line.
     */
    public static final Pattern ANC_PATTERN = Pattern.compile("(?<=<anc>).*(?=</anc>)");

    public static String decryptVinfo(String vinfo) throws DecryptException {
        if (TextUtils.isEmpty(vinfo)) {
            return vinfo;
        }
        Matcher matcher = ANC_PATTERN.matcher(vinfo);
        if (!matcher.find()) {
            return vinfo;
        }
        DecryptResult decryptResult = VinfoDecryptUtil.decrypt(vinfo.substring(matcher.start(), matcher.end()));
        // Only status 0 with non-empty data counts as success.
        if (decryptResult == null || decryptResult.getStatus() != 0 || decryptResult.getData() == null || decryptResult.getData().length == 0) {
            throw new DecryptException("Invalid decrypted result");
        }
        return new String(decryptResult.getData(), StandardCharsets.UTF_8);
    }

    public static class DecryptException extends Exception {
        public DecryptException(String msg) {
            super(msg);
        }
    }

}
