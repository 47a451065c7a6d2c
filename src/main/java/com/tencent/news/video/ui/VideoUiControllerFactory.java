/*
 * Picks the bottom controller view for a uiType. Detail types (1, 2, 13, 14) get
 * DetailVideoUIController, and 3, 11 and 31 get EmptyVideoUIController.
 */
package com.tencent.news.video.ui;

import android.content.Context;

import com.tencent.news.video.view.controllerview.DetailVideoUIController;
import com.tencent.news.video.view.controllerview.EmptyVideoUIController;
import com.tencent.news.video.view.controllerview.NormalVideoUIController;
import com.tencent.news.video.view.controllerview.VerticalVideoUiController;
import com.tencent.news.video.view.controllerview.VideoControllerView;
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar;

public class VideoUiControllerFactory {
    public static VideoControllerView createController(Context context, BaseVideoTitleBar titleBar, int uiType) {
        VideoControllerView controller;
        //根据uiType 创建不同的底部UI控件
        switch (uiType) {
            case 1:
            case 2:
                controller = new DetailVideoUIController(context, uiType);
                break;
            case 3:
            case 11:
                controller = new EmptyVideoUIController(context, uiType);
                break;
            case 9:
                controller = new NormalVideoUIController(context, uiType);
                break;
            // uiType 32 gets the vertical controller, while TitleBarFactory gives page type 32 the
            // normal title bar.
            case 32:
                controller = new VerticalVideoUiController(context, uiType);
                break;
            case 31:
                controller = new EmptyVideoUIController(context, uiType);
                break;
            case 13:
            case 14:
                controller = new DetailVideoUIController(context, uiType);
                break;
            // Type 9 and every unlisted type fall through to the normal controller.
            default:
                controller = new NormalVideoUIController(context, uiType);
                break;
        }
        return controller;
    }
}
