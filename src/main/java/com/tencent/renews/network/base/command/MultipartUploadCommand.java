/*
 * Describes a file upload with string form parameters, built on CacheHttpRequest. buildRequest
 * lets the superclass build the TNRequest and then inspects its config. A multipart config gets
 * the file as a form part named by fieldName and fileName, and a POST config gets bodyParams and
 * the POST method. bodyParams is created lazily by ensureParams, and the static and instance
 * strings compose multipart part headers with %s slots for field and file names.
 */
package com.tencent.renews.network.base.command;

import androidx.annotation.NonNull;

import com.tencent.renews.network.utils.CollectionUtils;
import com.tencent.renews.network.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * multipart文件上传请求
 */
public class MultipartUploadCommand extends CacheHttpRequest {

    public File file;
    public String url2;
    public String fieldName = "pic"; // 参数名
    public String fileName = "postpic.jpg"; // 文件名
    /**
     * Null until setFile, which always sets "audio/amr"; buildRequest parses this value for the
     * file part, so setFile must come first.
     */
    public String mediaType; // 文件类型
    public Map<String, String> bodyParams;

    /**
     * multipart/form-data 分隔定义
     */
    public static String boundary = "----xtencentnewsandroiduploadx------";        // 定义数据分隔符
    public static String crlf = "\r\n";
    public static String twoHyphens = "--";

    public static String contentDispositionHeader =
            crlf
                    + "Content-Disposition: form-data; name=\"";

    /**
     * Closes the quoted name and ends the part header with a blank line.
     */
    protected static String contentDispositionTail = "\"" + crlf + crlf;

    /**
     * Part header with %s slots for the field and file name and Content-Type image/jpeg;
     * middleOther and commonData differ from it only in Content-Type.
     */
    protected String middleAmrPic =
            twoHyphens + boundary +
                    contentDispositionHeader +
                    "%s" + "\"; filename=\"%s\"" + crlf +
                    "Content-Type: image/jpeg" +
                    crlf + crlf;

    protected String middleOther =
            twoHyphens + boundary +
                    contentDispositionHeader +
                    "%s" + "\"; filename=\"%s\"" + crlf +
                    "Content-Type: audio/amr" +
                    crlf + crlf;

    // 结束分隔线，即--加上boundary再加上--
    protected String tail =
            crlf
                    + twoHyphens + boundary +
                    twoHyphens + crlf;

    protected String commonData =
            twoHyphens + boundary +
                    contentDispositionHeader +
                    "%s" + "\"; filename=\"%s\"" + crlf +
                    "Content-Type: application/octet-stream" +
                    crlf + crlf;

    @Override
    public TNRequest buildRequest(HttpRecvListener recvListener) {
        TNRequest<Object> request = super.buildRequest(recvListener);
        if (request.getConfig() instanceof TNRequest.MultipartRequest) {
            ((TNRequest.MultipartRequest) request.getConfig())
                    .addPart(com.tencent.okhttp3.MultipartBody.Part.createFormData(
                            fieldName, fileName,
                            com.tencent.okhttp3.RequestBody.create(
                                    com.tencent.okhttp3.MediaType.parse(mediaType), file)));
        }
        // This check is independent of the multipart check, so a config matching both types gets
        // both the file part and the parameters.
        if (request.getConfig() instanceof TNRequest.PostRequest) {
            TNRequest.PostRequest postRequest = (TNRequest.PostRequest) request.getConfig();
            postRequest.addBodyParams(bodyParams).method("POST");
        }
        return request;
    }

    /**
     * params getter
     */
    public String getParam(@NonNull String key) {
        // Returns "" when CollectionUtils.isMapEmpty reports the map empty, otherwise the mapped
        // value, which is null for a missing key: with {a=1}, key b gives null.
        return CollectionUtils.isMapEmpty(bodyParams) ? "" : bodyParams.get(key);
    }

    public String getDecodedUrl() {
        return StringUtils.nullToEmpty(url2);
    }

    /**
     * params getter
     */
    public Map<String, String> getBodyParams() {
        // Returns the live map, so edits by the caller change what buildRequest posts.
        ensureParams();
        return bodyParams;
    }

    /**
     * ensure params init
     */
    public final void ensureParams() {
        if (bodyParams == null) {
            bodyParams = new HashMap<String, String>();
        }
    }

    /**
     * setter of body params
     */
    public void setBodyParams(Map<String, String> paramMap) {
        // Stores the caller's map by reference; null is allowed, and ensureParams recreates an
        // empty map later.
        bodyParams = paramMap;
    }

    public void setUrl3(String url) {
        url2 = url;

    }

    /**
     * setter of file params
     */
    /**
     * Path of the file to upload, or null before setFile.
     */
    public String getFilePath() {
        return file != null ? file.getPath() : null;
    }

    public void setFile(File file, String fieldName, String fileName) {
        this.file = file;
        this.fieldName = fieldName;
        this.fileName = fileName;
        mediaType = "audio/amr";
    }

    @Override
    public RequestBehavior addBodyParams(Map<String, String> bodyParams) {
        ensureParams();
        CollectionUtils.putAllIfNotEmpty(this.bodyParams, bodyParams);
        return this;
    }

    @Override
    public RequestBehavior addBodyParams(String key, String value) {
        return addBodyParam(key, value);
    }

    @Override
    public BaseHttpRequest addBodyParam(String key, String value) {
        // Unlike JsonRequest, no filter or emptiness check applies here.
        ensureParams();
        bodyParams.put(key, value);
        return this;
    }
}
