/*
 * Result callback for an ad CGI call: data with its vid, or an error.
 */
package com.tencent.ads.provider;

public interface IAdCGI {

    void onSuccess(String adCgiData, String adVid);

    void onFail(int errorCode, String exception);
}
