/*
 * Adapts Hippy method calls on the detail page to the H5 script interface it extends, which is
 * built from the activity and a comment-detail adapter.
 */
package com.tencent.news.hippy.ui.detail;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.ui.AbsDetailCommentActivity;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * hippy详细页js通用方法
 *
 */
public class HippyDetailJsApi extends H5JsApiScriptInterface {
    public HippyDetailJsApi(@Nonnull AbsDetailCommentActivity activity) {
        super(activity, null, new CommentDetailJsApiAdapter(activity));
    }

    // hippy方法回调，基本是调用H5 JsApi的方法
    public String dispatchMethod(String methodName, @Nonnull HippyMap data) {
        if ("setGestureQuit".equals(methodName)) {
            boolean enable = data.getBoolean("enabled");
            this.setGestureQuit(enable);
            Map<String, Object> result = new HashMap<>();
            // Echoes the value read back after setting it, as a JSON boolean such as
            // {"enabled":true}.
            result.put("enabled", this.getGestureQuit());
            return GsonProvider.getGsonInstance().toJson(result);
        } else if ("getGestureQuit".equals(methodName)) {
            Map<String, Object> result = new HashMap<>();
            boolean enable = this.getGestureQuit();
            // Unlike setGestureQuit, reports the flag as the string "1" or "0", for example
            // {"enabled":"0"}.
            result.put("enabled", enable ? "1" : "0");
            return GsonProvider.getGsonInstance().toJson(result);
        } else if ("setShareArticleInfo".equals(methodName)) {
            String title = data.getString("title");
            String longTitle = data.getString("longTitle");
            String content = data.getString("content");
            String url = data.getString("url");
            String imgUrl = data.getString("imgUrl");
            setShareArticleInfo(title, longTitle, content, url, imgUrl);
        } else if ("showActionMenu".equals(methodName)) {
            this.showActionMenu();
        } else if ("dismissShareDialog".equals(methodName)) {
            this.dismissShareDialog(null);
        } else if ("share".equals(methodName)) {
            String dest = data.getString("destination");
            this.share(dest);
        } else if ("setTitle".equals(methodName)) {
            String title = data.getString("title");
            this.setTitle(title);
        } else if ("setActionBtn".equals(methodName)) {
            int type = data.getInt("type");
            // The int type is passed on as its decimal string, so 3 becomes "3".
            this.setActionBtn(String.valueOf(type));
        } else if ("setBottomBarVisibility".equals(methodName)) {
            boolean visible = data.getBoolean("visible");
            this.setBottomBarVisibility(visible);
        }
        return null;
    }
}
