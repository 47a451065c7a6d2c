package com.airbnb.lottie.ext;

import android.text.TextUtils;

import java.io.InputStream;

public class FetchResponse {

    public InputStream inputStream;
    public int size;

    public FetchResponse(InputStream stream, int size, String fileName) {
        this.inputStream = stream;
        this.size = size;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * Takes the text after the last '/', removes ".lottie", and keeps what follows the last '_'.
     * For example, "x/anim_abc123.lottie" gives "abc123". An empty or null url gives "".
     */
    public String getFileNameMd5(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) return "";
        String fileName = fileUrl.replaceAll(".*\\/", "").replace(".lottie", "");
        int firstReplace = fileName.lastIndexOf("_");
        if (firstReplace > 0) {
            fileName = fileName.substring(firstReplace + 1);
        }
        LottieLog.ʾ("lottie_url_net", "getFileNameMd5() fileUrl=" + fileUrl + " md5=" + fileName);
        return fileName;
    }

    public int getSize() {
        return size;
    }
}
