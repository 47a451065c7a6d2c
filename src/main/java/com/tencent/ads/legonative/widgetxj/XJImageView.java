/*
 * Shows one image loaded by url through the shared ResourceLoader and reports the outcome as
 * events. When loading finishes it sets the bitmap and posts event 31002 carrying itself; when
 * loading fails it posts 31003. These are the events XJImageList listens for. Most widget methods
 * do nothing. The id is generated at construction.
 */
package com.tencent.ads.legonative.widgetxj;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ads.legonative.utils.Utils;

import java.util.List;

public class XJImageView extends ImageView implements ResourceLoader.LoadListener, LNWidget {

    private String widgetId;

    /**
     * Both width and height wrap the content. adjustViewBounds with FIT_CENTER keeps the image's
     * aspect ratio.
     */
    public XJImageView(Context context) {
        super(context);
        widgetId = Utils.makeWidgetId(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
        setLayoutParams(lp);
    }

    //URL资源加载
    public XJImageView(Context context, String url) {
        // Delegates layout setup to the one-argument constructor before starting the load.
        this(context);
        ResourceLoader.getInstance().loadImage(url, this);
    }

    //图片内外边距设置
    public XJImageView(Context context, String url, int margin_left, int margin_top, int margin_right, int margin_bottom) {
        // Full parent width with the given margins. With adjustViewBounds the height follows the
        // image's aspect ratio at that width.
        super(context);
        widgetId = Utils.makeWidgetId(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin_left, margin_top, margin_right, margin_bottom);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
        setLayoutParams(lp);
        ResourceLoader.getInstance().loadImage(url, this);
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {

    }

    @Override
    public void applyRenderer(LNRenderer renderer) {

    }

    @Override
    public boolean interceptProperty(String key) {
        return false;
    }

    @Override
    public String getWidgetId() {
        return widgetId;
    }

    @Override
    public void setWidgetWidth(int w) {

    }

    @Override
    public void setWidgetHeight(int h) {

    }

    @Override
    public int getWidgetWidth() {
        return 0;
    }

    @Override
    public int getWidgetHeight() {
        return 0;
    }

    @Override
    public boolean onEvent(EventMessage message) {
        return false;
    }

    @Override
    public void onLoadStart(String url) {

    }

    @Override
    public void onLoadFinish(String url, Object image) {
        // A result that is not a Bitmap leaves the image unset, yet the finish event is still
        // posted.
        if (image instanceof Bitmap) {
            setImageBitmap((Bitmap) image);
        }
        EventMessage msg = EventMessage.makeEvent(31002, this);
        EventController.find(this).postEvent(msg);
    }

    /**
     * Starts another load with this view as listener, so its result arrives through the same
     * callbacks.
     */
    public void setUrl(String url) {
        ResourceLoader.getInstance().loadImage(url, this);
    }

    @Override
    public void onLoadFailed(String url, String errorMsg) {
        EventMessage msg = EventMessage.makeEvent(31003, this);
        EventController.find(this).postEvent(msg);
    }
}
