/*
 * Registers the SGVImage component with Hippy and passes its src map to the view's ImageViewImp.
 * An optional width and height in dp become the pixel draw size, and the URL-decoded uri becomes
 * the image to fetch.
 */
package com.tencent.mtt.svg.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.utils.PixelUtil;
import com.tencent.mtt.svg.BaseViewController;

import java.net.URLDecoder;

@HippyController(name = "SGVImage")
public class ImageController extends BaseViewController<Image> {


    @Override
    public View createViewImpl(Context context) {
        return new Image(context);
    }

    @HippyControllerProps(name = "src", defaultType = HippyControllerProps.MAP)
    public void setSrc(Image image, HippyMap map) {

        String src = map.getString("uri");
        // An empty or missing uri returns early and leaves the previous size and URL untouched.
        if (TextUtils.isEmpty(src)) {
            return;
        }
        // Both keys are required; if only one is present, neither size is updated.
        if (map.containsKey("width") && map.containsKey("height")) {
            float width = PixelUtil.dp2px(map.getDouble("width"));
            float height = PixelUtil.dp2px(map.getDouble("height"));
            ((ImageViewImp) image.getViewImp()).setWidth2(width);
            ((ImageViewImp) image.getViewImp()).setHeight2(height);
        }
        // The uri is decoded before loading, so both "a%20b" and "a+b" are requested as "a b".
        String imageUrl = URLDecoder.decode(src);
        ((ImageViewImp) image.getViewImp()).setImageUrl(imageUrl);
    }

}
