package com.tencent.okhttp3;

import com.tencent.okio.BufferedSink;

import java.io.IOException;

/**
 * Form-encoded body ({@code application/x-www-form-urlencoded}); encoding is handed on to the served okhttp.
 */
public final class FormBody extends RequestBody {
    public final okhttp3.FormBody formBody;
    private final RequestBody body;

    FormBody(okhttp3.FormBody formBody) {
        this.formBody = formBody;
        this.body = RequestBody.of(formBody);
    }

    public int size() {
        return formBody.size();
    }

    public String name(int index) {
        return formBody.name(index);
    }

    public String value(int index) {
        return formBody.value(index);
    }

    /** The name at {@code index}, still form-encoded. */
    public String encodedName(int index) {
        return formBody.encodedName(index);
    }

    /** The value at {@code index}, still form-encoded. */
    public String encodedValue(int index) {
        return formBody.encodedValue(index);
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
        return formBody;
    }

    public static final class Builder {
        private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        /** Adds the pair {@code name=value}, encoding both. */
        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public FormBody build() {
            return new FormBody(builder.build());
        }
    }
}
