/*
 * Uploads a local image for the web page and replies with its remote url, width and height. It
 * then deletes the local file unless the request says not to.
 */
package com.tencent.news.webview.jsapi.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.jsapi.utils.upload.IUploadListener;
import com.tencent.news.webview.jsapi.utils.upload.ImageUploader;
import com.tencent.news.webview.jsbridge.JsCallback;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class ImageJsApiHelper extends BaseJsApiHelper {

    public ImageJsApiHelper(@NonNull IJsApiScriptInterface js) {
        super(js);
    }

    /**
     * 上传图片
     * <p>
     * imagePath 要上传图片的路径
     * delete 是否删除图片(0 不删除 1 删除)
     * <p>
     * imageUrl 上传后的图片地址, width/height 图片宽高
     */
    public void uploadImage(final JSONObject object) {
        String imagePath = object.optString("imagePath");
        // The delete flag defaults to "1", so the file is removed unless the request sends another
        // value such as "0".
        String deleteFlag = object.optString("delete", "1");

        if (TextUtils.isEmpty(imagePath)) {
            callbackError(object, "imagePath is empty!");
            return;
        }
        ImageUploader.INSTANCE.uploadImage(imagePath, new IUploadListener() {
            @Override
            public void onSuccess(@NotNull String url, long width, long height) {
                // A success with an empty url is reported as an error, and the local file is kept.
                if (TextUtils.isEmpty(url)) {
                    callbackError(object, "url is empty!");
                    return;
                }
                JsCallback callback = new JsCallback.Builder(object)
                        .errCode(0)
                        .response("imageUrl", url)
                        .response("width", width)
                        .response("height", height)
                        .build();
                callBack(callback);
                // Deletion runs only after the reply has been sent, so a failed upload or an empty
                // url leaves the file in place.
                if ("1".equalsIgnoreCase(deleteFlag)) {
                    FileUtil2.deleteRecursively(new File(imagePath), true);
                }
            }

            @Override
            public void onFail(int code, @Nullable String msg) {
                // A null msg is concatenated as "onFail :null", and the failure code is not passed
                // on to the page.
                callbackError(object, "onFail :" + msg);
            }
        });
    }
}
