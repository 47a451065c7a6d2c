/*
 * Opens the image gallery preview for the "photo_page" route. The "img_data" extra is a JSON array
 * of image objects; each entry becomes an ImgTxtLiveImage plus a gif URL, collected into a new
 * intent's extras along with the start index from "img_index". Those extras are forwarded to the
 * "/newsdetail/image/gallery/preview" route, and that route's result is relayed to the plugin's
 * callback, success through onRouteSuccess and failure through onError.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.chain.ChainCallback;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LandingPage(candidateType = 3,
        path = "photo_page")
public class PhotoGroupResolver extends AbsPluginResolver {

    @Override
    public void apply(@NonNull Context context, int requestCode,
                      @NonNull Intent intent, @NonNull ChainCallback callback) {
        ArrayList<String> dataList = null;
        ArrayList<String> reserve1 = null;
        ArrayList<String> urlList = null;
        ArrayList<ImgTxtLiveImage> mOriginalTypeImgDataArray = null;

        Intent photoIntent = new Intent();
        // The selected index defaults to 0 when "img_index" is absent.
        photoIntent.putExtra("com.tencent.news.view_image_index", intent.getIntExtra("img_index", 0));
        try {
            // A malformed "img_data" throws JSONException, which is logged below and reported to
            // the callback; a missing one throws NullPointerException, which VirtualPageStarter
            // reports as a 404.
            JSONArray jsonImgArray = new JSONArray(intent.getStringExtra("img_data"));
            // An empty array returns early without navigating or calling the callback.
            if (jsonImgArray.length() < 1) {
                return;
            }
            dataList = new ArrayList<>(jsonImgArray.length());
            reserve1 = new ArrayList<>(jsonImgArray.length());
            urlList = new ArrayList<>(jsonImgArray.length());
            mOriginalTypeImgDataArray = new ArrayList<>(jsonImgArray.length());

            // For [{"imgurl":"a.jpg","desc":"d"}] each list gets one entry: "a.jpg" as image URL,
            // "d" as description and "" as gif URL, because optString returns an empty string for
            // a missing key.
            for (int i = 0; i < jsonImgArray.length(); i++) {
                JSONObject jsonObject = jsonImgArray.getJSONObject(i);
                String imgUrl = jsonObject.optString("imgurl");
                dataList.add(imgUrl);
                String desc = jsonObject.optString("desc");
                urlList.add(desc);
                String originalUrl = jsonObject.optString("gifurl");
                reserve1.add(originalUrl);
                // Only the image URL and description are filled in; the other fields are empty
                // strings.
                mOriginalTypeImgDataArray.add(new ImgTxtLiveImage("", imgUrl, desc, "", ""));
            }
            photoIntent.putExtra("com.tencent.news.view_image", mOriginalTypeImgDataArray);
            photoIntent.putExtra("com.tencent.news.view_gif_image", reserve1);
            photoIntent.putExtra("com.tencent.news.from.plugin", true);

        } catch (JSONException e) {
            LogFacade.errorWithThrowable("PhotoGroupResolver", "openPhotoPage", e);
            callback.onError(e);
            return;
        }

        // putExtras copies every extra gathered above, including the index that was set before
        // parsing.
        RouterFacade.requestFromString(context, "/newsdetail/image/gallery/preview")
                .putExtras(photoIntent.getExtras())
                .setResultCallback(new ChainCallback() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        // The gallery route's result is cast to Intent; a result of any other type
                        // would throw ClassCastException here.
                        proceedWith((Intent) data);
                    }

                    // Errors from the gallery route are passed on to the plugin callback.
                    @Override
                    public void onError(Throwable ex) {
                        callback.onError(ex);
                    }

                    public void proceedWith(@Nullable Intent data) {
                        onRouteSuccess(data, callback);
                    }
                }).go();
    }
}
