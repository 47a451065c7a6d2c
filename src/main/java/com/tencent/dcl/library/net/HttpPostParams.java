package com.tencent.dcl.library.net;

/** The parameters of a POST request, whose body is of the content type given. */
public class HttpPostParams extends HttpParams {

    public enum ContentType {
        JSON("application/json; charset=utf-8");

        public final String mimeType;

        ContentType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    private final ContentType contentType;
    private String content = "";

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

    @Override
    public String getMethod() {
        return "POST";
    }
}
