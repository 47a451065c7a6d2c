/*
 * Backs the Hippy "View" component with QNViewGroup, hands the qnInfo string prop to the view as a
 * parsed map, and adds a previewDetailImage command. That command reads a map from script, turns
 * its images into a JSON string, adds the method name and the view's size and screen position, and
 * sends the map through QNBridge on the view's engine context.
 */
package com.tencent.news.hippy.framework.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.HippyInstanceContext;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.utils.ArgumentUtils;
import com.tencent.mtt.hippy.views.view.HippyViewGroup;
import com.tencent.mtt.hippy.views.view.HippyViewGroupController;
import com.tencent.news.hippy.HippyPromise;
import com.tencent.news.hippy.framework.bridge.QNBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册 ViewGroup
 */
@HippyController(name = "View")
public class QNViewGroupController extends HippyViewGroupController
{
    public QNViewGroupController()
    {
        super();
    }

    @NonNull
    @Override
    public View createViewImpl(Context context)
    {
        return new QNViewGroup(context);
    }

    /**
     * 设置 qnInfo
     */
    @HippyControllerProps(name = "qnInfo", defaultType = "string")
    public void setQnInfo(QNViewGroup hippyViewGroup, String props)
    {
        // The string prop is parsed into a map before it reaches the view.
        hippyViewGroup.setQnInfo(ArgumentUtils.parseToMap(props));
    }

    /**
     * 处理 QNViewGroup 上的方法调用，如 previewDetailImage
     */
    public void dispatchFunction(HippyViewGroup view, String functionName, HippyArray params)
    {
        // The base controller handles the call first, so its own commands still work; the custom
        // commands below run only for QNViewGroup, and unknown names do nothing more.
        super.dispatchFunction(view, functionName, params);
        if (!(view instanceof QNViewGroup))
        {
            return;
        }

        switch (functionName)
        {
            case "previewDetailImage":
                previewDetailImage(view, params);
                break;
        }
    }

    public final void previewDetailImage(HippyViewGroup view, HippyArray params)
    {
        HippyEngineContext ctx = null;
        // The engine context is reachable only through a HippyInstanceContext; any other context,
        // or a missing first map argument, ends the call silently.
        if (view.getContext() instanceof HippyInstanceContext)
        {
            HippyInstanceContext instanceContext = (HippyInstanceContext) view.getContext();
            ctx = instanceContext.getEngineContext();
        }

        if (ctx == null)
        {
            return;
        }

        HippyMap map = params.getMap(0);
        if (map == null)
        {
            return;
        }

        // Images are re-encoded in place as a JSON string, and the whole argument map itself
        // becomes the bridge request.
        map.pushString("images", ArgumentUtils.objectToJson(map.get("images")));
        map.pushString("methodName", "previewDetailImage");
        map.pushString("viewPosInfo", getViewPosInfo(view));

        QNBridge bridge = new QNBridge(ctx);
        bridge.callMethod(map, new HippyPromise() {
        });
    }

    @VisibleForTesting
    public String getViewPosInfo(View view)
    {
        // For a 300 x 200 px view whose top-left corner is at (40, 500) on screen, this returns a
        // JSON string with width 300, height 200, posX 40 and posY 500, all in pixels rather than
        // dp.
        JSONObject json = new JSONObject();
        try
        {
            json.put("width", view.getWidth());
            json.put("height", view.getHeight());

            int pos[] = new int[2];
            view.getLocationOnScreen(pos);
            json.put("posX", pos[0]);
            json.put("posY", pos[1]);
        }
        catch (JSONException e)
        {
            // json type error
        }
        return json.toString();
    }
}
