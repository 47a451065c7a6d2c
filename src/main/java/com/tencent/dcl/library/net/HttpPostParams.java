package com.tencent.dcl.library.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of a POST request, whose body is of the content type given. */
public class HttpPostParams extends HttpParams {

    public enum ContentType {
        JSON("application/json; charset=utf-8"),
        FORM("multipart/form-data");

        public final String mimeType;

        ContentType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    private final ContentType contentType;
    private String content = "";
    private final Map<String, String> formParams = new LinkedHashMap<>();

    public HttpPostParams(ContentType contentType) {
        this.contentType = contentType;
    }

    public HttpPostParams jsonContent(String json) {
        this.content = json;
        return this;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
