/*
 * Collects the parts of an upload request: custom headers, text form fields, file parts keyed by
 * part name, and query parameters, each held in its own mutable container. The add methods return
 * this so calls can be chained. The getters return the live containers rather than copies, so
 * changes made through either side are seen by both.
 */
package com.tencent.dcl.library.net;

import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class UploadParams {
    /**
     * Part name used when a file is added without one; since the map keeps one file per name, a
     * second unnamed file replaces the first.
     */
    public static final String DEFAULT_FILE_PART_NAME = "file";

    public Map<String, String> customHeaderParams = new HashMap<>();
    public Map<String, String> formParams = new HashMap<>();
    public Map<String, File> formFileParams = new HashMap<>();
    public Bundle queryParams = new Bundle();

    public UploadParams() {
    }

    public UploadParams(File file) {
        formFileParams.put(DEFAULT_FILE_PART_NAME, file);
    }

    public UploadParams(String fileName, @NotNull File file) {
        formFileParams.put(fileName, file);
    }

    public UploadParams addHeaderParams(@NotNull String key, @NotNull String value) {
        customHeaderParams.put(key, value);
        return this;
    }

    /**
     * A repeated key overwrites the earlier value in the Bundle; values are stored as Strings.
     */
    public UploadParams addQueryParams(@NotNull String key, @NotNull String value) {
        queryParams.putString(key, value);
        return this;
    }

    public UploadParams addFormPart(@NotNull String key, @NotNull String value) {
        formParams.put(key, value);
        return this;
    }

    /**
     * Uses the same map as the constructors, so an existing entry under fileName is replaced.
     */
    public UploadParams addFormPart(@NotNull String fileName, @NotNull File file) {
        formFileParams.put(fileName, file);
        return this;
    }

    public UploadParams addFormPart(@NotNull File file) {
        formFileParams.put(DEFAULT_FILE_PART_NAME, file);
        return this;
    }

    /**
     * Returns the live map itself, so entries the caller adds or removes change this object.
     */
    @NotNull
    public Map<String, String> getCustomHeaderParams() {
        return customHeaderParams;
    }

    @NotNull
    public Map<String, String> getFormParams() {
        return formParams;
    }

    @NotNull
    public Map<String, File> getFormFileParams() {
        return formFileParams;
    }

    @NotNull
    public Bundle getQueryParams() {
        return queryParams;
    }

    @Override
    public String toString() {
        return "UploadParams{"
                + "customHeaderParams=" + customHeaderParams
                + ", formParams=" + formParams
                + ", formFileParams=" + formFileParams
                + ", queryParams=" + queryParams
                + '}';
    }
}
