package com.tencent.ilivesdk.pendantservice_interface.model;

/**
 * The page of a web pendant view and the data it starts with.
 */
public class WebInfoModel {
    public String webActUrl;
    public String webData;
}
