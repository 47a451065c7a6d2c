/*
 * Builds danmu widgets from models or types. createViewForData rejects null data and data without
 * a comment, then hands the model's type to createView. createView picks the widget class for that
 * type and returns null when the context is null or the type is not matched.
 */
package com.tencent.news.video.danmu.widget;

import android.content.Context;

import com.tencent.news.video.danmu.api.DanmuType;
import com.tencent.news.video.danmu.api.DanmuWidget;
import com.tencent.news.video.danmu.integral.IntegralDanmuView;
import com.tencent.news.video.danmu.model.DanmuModel2;

public class DanmuViewFactory {

    public static DanmuWidget createViewForData(Context context, DanmuModel2 data) {
        if (!hasComment(data)) {
            return null;
        }
        return createView(context, data.getType());
    }

    public static boolean hasComment(DanmuModel2 data) {
        return data != null && data.getComment() != null;
    }

    public static DanmuWidget createView(Context context, DanmuType danmuType) {
        if (context == null) {
            return null;
        }
        BaseDanmuView view = null;
        // A null type throws NullPointerException here; any type other than the three below falls
        // to default and yields null.
        switch (danmuType) {
            case VIDEO:
                view = new VideoDanmuView(context);
                break;
            case VERTICAL_VIDEO:
                view = new VerticalVideoDanmuView(context);
                break;
            case INTEGRAL:
                view = new IntegralDanmuView(context);
                break;
            default:
                break;
        }
        return view;
    }

    public static void releaseView(DanmuWidget view) {
    }
}
