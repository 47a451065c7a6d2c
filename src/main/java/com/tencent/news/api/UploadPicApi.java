/*
 * Builds picture upload requests in two ways. buildUploadPicCommand fills a MultipartUploadCommand
 * directly and attaches the file only if it is small enough, with no compression.
 * uploadPicWithDefaults and uploadPic return TNRequests from UploadImageHelper, whose interceptor
 * compresses the image when the request runs. Each method first checks for a PatchRedirectCenter
 * redirector and hands the call to it when one is returned.
 */
package com.tencent.news.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.report.monitor.module.ReportTag;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;

public class UploadPicApi {

    /**
     * Returns a multipart POST to uploadPic. The caller is left to submit it.
     */
    public static CacheHttpRequest buildUploadPicCommand(String finalImgSavePath, String name2, String url_from_upload, String timelen, String from, String article_id) {

        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20345, (short) 2);
        if (null != redirector) {
            return (CacheHttpRequest) redirector.redirect((short) 2, finalImgSavePath, name2, url_from_upload, timelen, from, article_id);
        }

        CacheHttpRequest cacheHttpRequest = new MultipartUploadCommand();
        cacheHttpRequest.setImageRequest(true);
        cacheHttpRequest.setAllowLongBack(true);
        cacheHttpRequest.setMethod("MULTI_POST");
        cacheHttpRequest.setBody(HttpTagDispatch.HttpTag.UPLOAD_AUDIO);
        cacheHttpRequest.setUrl(UrlConstants.fileHostUrl + "uploadPic");

        cacheHttpRequest.setExtraInfo(new ReportTag(ReportTag.RequestType.UPLOAD_PIC));

        // uploadtype is fixed at "3" and timelen is always added. from and article_id are added
        // only when they are not empty.
        cacheHttpRequest.addUrlParam("uploadtype", "3");
        cacheHttpRequest.addUrlParam("timelen", timelen);
        if (!StringUtil.isEmpty(from)) {
            cacheHttpRequest.addUrlParam("from", from);
        }
        if (!StringUtil.isEmpty(article_id)) {
            cacheHttpRequest.addUrlParam("article_id", article_id);
        }
        // 框架的方式见如下代码,TNRequest的上传见UploadImageHelper
        if (finalImgSavePath != null) {
            File fileTmp = new File(finalImgSavePath);
            // The file is attached only if it exists, is a regular file, and is under 500 * 1024 =
            // 512000 bytes. Otherwise the command is still returned, just without a file.
            if (fileTmp.exists() && fileTmp.isFile()
                    && fileTmp.length() < 500 * 1024) { // 图片限制500k以内
                ((MultipartUploadCommand) cacheHttpRequest).setFile(fileTmp, name2, url_from_upload);
                ((MultipartUploadCommand) cacheHttpRequest).setUrl3(finalImgSavePath);
            }
        }
        return cacheHttpRequest;
    }

    /**
     * 上传图片到网络资源服务器（/uploadPic）
     */
    public static <T> TNRequest<T> uploadPicWithDefaults(String path, String fieldName, String fileName) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20345, (short) 4);
        if (null != redirector) {
            return (TNRequest<T>) redirector.redirect((short) 4, path, fieldName, fileName);
        }

        // Uses upload type "1" and scene "30". The scene "30" does not match the scene that lets
        // GIFs pass through unchanged.
        return UploadImageHelper.buildUploadRequestWithType(path, fieldName, fileName, "1", "30");
    }

    /**
     * @param path      图片路径
     * @param fieldName 上传参数名
     * @param fileName  上传文件名
     * @param type      上传类型
     * @param scene     上传场景
     */
    public static <T> TNRequest<T> uploadPic(String path, String fieldName, String fileName, @UploadType String type, @UploadScenes String scene) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20345, (short) 3);
        if (null != redirector) {
            return (TNRequest<T>) redirector.redirect((short) 3, path, fieldName, fileName, type, scene);
        }

        // Passes type and scene through unchanged.
        return UploadImageHelper.buildUploadRequestWithType(path, fieldName, fileName, type, scene);
    }

}
