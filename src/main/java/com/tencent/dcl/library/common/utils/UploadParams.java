package com.tencent.dcl.library.common.utils;

import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class UploadParams {
    public static final String DEFAULT_FILE_PART_NAME = "file";

    public Map<String, String> customHeaderParams;
    public Map<String, String> formParams;
    public Map<String, File> formFileParams;
    public Bundle queryParams;

    public UploadParams() {
        this.customHeaderParams = new HashMap();
        this.formParams = new HashMap();
        this.formFileParams = new HashMap();
        this.queryParams = new Bundle();
    }

    public UploadParams(File file) {
        this();
        this.formFileParams.put(DEFAULT_FILE_PART_NAME, file);
    }

    public UploadParams(String parName, @NotNull File file) {
        this();
        this.formFileParams.put(parName, file);
    }

    /**
     * Adds a file item under the default part name
     *
     * @param file file to be added to the upload form.For making life easier
     *             there is the method {@link UploadParams#addFormPart(String, File)}
     *             that let define precisely the name of the part in the upload from part
     * @return self
     */
    @NotNull
    public UploadParams addFormPart(@NotNull File file) {
        // Replaces any file already stored under "file", including one given to a constructor.
        this.formFileParams.put(DEFAULT_FILE_PART_NAME, file);
        return this;
    }

    /**
     * Adds a part and/or overwrites if name was already defined
     *
     * @param name name property for the part in the form
     * @param file file to be added to the upload form
     * @return self
     */
    @NotNull
    public UploadParams addFormPart(@NotNull String name, @NotNull File file) {
        // Keys are unique, so a second file with the same name overwrites the first.
        this.formFileParams.put(name, file);
        return this;
    }

    @NotNull
    public UploadParams addFormPart(@NotNull String name, @NotNull String value) {
        // Text parts live in a separate map from file parts, so one name may appear in both.
        this.formParams.put(name, value);
        return this;
    }

    /**
     * Adds a custom header param
     *
     * @param paramKey   key of the header param
     * @param paramValue value of the param
     * @return self
     */
    @NotNull
    public UploadParams addHeaderParams(@NotNull String paramKey, @NotNull String paramValue) {
        this.customHeaderParams.put(paramKey, paramValue);
        return this;
    }

    /**
     * Adds a param to the query bundle.
     *
     * @param paramKey   key of the query param
     * @param paramValue value of the query param
     * @return self
     */
    @NotNull
    public UploadParams addQueryParams(@NotNull String paramKey, @NotNull String paramValue) {
        // Bundle keeps the last value per key; a repeated key overwrites.
        this.queryParams.putString(paramKey, paramValue);
        return this;
    }

    @NotNull
    public Map<String, String> getCustomHeaderParams() {
        // Returns the live map, not a copy, so changes made through it alter this object.
        return this.customHeaderParams;
    }

    @NotNull
    public Map<String, File> getFormFileParams() {
        return this.formFileParams;
    }

    @NotNull
    public Map<String, String> getFormParams() {
        return this.formParams;
    }

    @NotNull
    public Bundle getQueryParams() {
        return this.queryParams;
    }

    @Override
    public String toString() {
        return "UploadParams{customHeaderParams=" + this.customHeaderParams + ", formParams=" + this.formParams + ", formFileParams=" + this.formFileParams + ", queryParams=" + this.queryParams + '}';
    }
}
