package com.tencent.okhttp3;

import com.tencent.okio.BufferedSink;

import java.io.IOException;

/**
 * Multipart body (RFC 2387); encoding is handed on to the served okhttp.
 */
public final class MultipartBody extends RequestBody {
    /** {@code multipart/form-data}. */
    public static final MediaType FORM = MediaType.of(okhttp3.MultipartBody.FORM);

    public final okhttp3.MultipartBody multipartBody;
    private final RequestBody body;

    MultipartBody(okhttp3.MultipartBody multipartBody) {
        this.multipartBody = multipartBody;
        this.body = RequestBody.of(multipartBody);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }

    @Override
    okhttp3.RequestBody toOkhttp() {
        return multipartBody;
    }

    public static final class Part {
        public final okhttp3.MultipartBody.Part part;

        Part(okhttp3.MultipartBody.Part part) {
            this.part = part;
        }

        public static Part create(RequestBody body) {
            return new Part(okhttp3.MultipartBody.Part.create(body.toOkhttp()));
        }

        public static Part createFormData(String name, String value) {
            return new Part(okhttp3.MultipartBody.Part.createFormData(name, value));
        }

        public static Part createFormData(String name, String filename, RequestBody body) {
            return new Part(okhttp3.MultipartBody.Part.createFormData(name, filename, body.toOkhttp()));
        }
    }

    public static final class Builder {
        private final okhttp3.MultipartBody.Builder builder;

        public Builder() {
            builder = new okhttp3.MultipartBody.Builder();
        }

        /** An empty boundary lets the served builder choose a random one. */
        public Builder(String boundary) {
            builder = boundary == null || boundary.isEmpty()
                    ? new okhttp3.MultipartBody.Builder() : new okhttp3.MultipartBody.Builder(boundary);
        }

        public Builder setType(MediaType type) {
            builder.setType(type.mediaType);
            return this;
        }

        public Builder addPart(RequestBody body) {
            builder.addPart(body.toOkhttp());
            return this;
        }

        public Builder addPart(Part part) {
            builder.addPart(part.part);
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            builder.addFormDataPart(name, filename, body.toOkhttp());
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(builder.build());
        }
    }
}
