/*
 * Exchanges page-tracking data between native pages and H5 through a Bundle, with the request name
 * choosing the direction. process either writes the current native page data into the bundle as
 * JSON, or reads click or page data that H5 placed in the bundle and passes it to PageReporter.
 * The bundle it returns is the caller's own, or a new one if none was given, so callers read any
 * results from it. A null or unrecognised request returns the bundle unchanged.
 */
package com.tencent.qqlive.module.videoreport.inject.webview;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.Log;
import com.tencent.qqlive.module.videoreport.data.DataEntity;
import com.tencent.qqlive.module.videoreport.data.DataEntityOperator;
import com.tencent.qqlive.module.videoreport.page.PageContext;
import com.tencent.qqlive.module.videoreport.page.PageContextManager;
import com.tencent.qqlive.module.videoreport.page.PageInfo;
import com.tencent.qqlive.module.videoreport.page.PageManager;
import com.tencent.qqlive.module.videoreport.page.PageUtils;
import com.tencent.qqlive.module.videoreport.provider.processor.CroProcessor;
import com.tencent.qqlive.module.videoreport.report.PageReporter;
import com.tencent.qqlive.module.videoreport.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * webview协议处理类, native数据填入bundle
 * native --> h5
 */

public class WebViewCroProcessor implements CroProcessor
{
    private static final String TAG = WebViewCroProcessor.class.getSimpleName();

    @Override
    public String name()
    {
        return "WebViewProcessor";
    }

    /**
     * 通过协议, h5可获取到native参数以及更新h5数据
     *
     * @param arg    协议
     * @param bundle 携带数据
     */
    @Override
    public Bundle process(@Nullable String arg, @Nullable Bundle bundle)
    {
        // Replacing a null bundle gives the fill case somewhere to write and means callers never
        // receive null.
        if (bundle == null)
        {
            bundle = new Bundle();
        }

        // A switch on a null String would throw a NullPointerException, so a null request returns
        // early.
        if (arg == null)
        {
            return bundle;
        }

        switch (arg)
        {
            // native填充当前页面的速查数据
            case "key_arg_native_params":
                fillNativePageInfo(bundle);
                break;

            // h5传递点击数据
            case "key_arg_h5_clc_params":
                updateH5ClickParams(bundle);
                break;

            // h5传递当前页面速查数据
            case "key_arg_h5_params":
                updateH5PageInfo(bundle);
                break;
        }

        return bundle;
    }

    /**
     * native页面填入h5
     *
     * @param bundle 数据补充bundle
     */
    private void fillNativePageInfo(Bundle bundle)
    {
        Map<String, Object> croParamsMap = new HashMap<>();
        // Native page data is collected only when pageCro() is false. Otherwise the empty map is
        // still serialised, so the result key is present either way.
        if (!PageReporter.getInstance().pageCro())
        {
            PageManager pageManager = PageManager.getInstance();
            PageInfo pageInfo = pageManager.getCurrentPageInfo();
            if (pageInfo != null)
            {
                int pageHashCode = pageInfo.getPageHashCode();
                // The context is found by the current page's hash code. If it is missing,
                // "dt_cro_ref_pg" is left out of the map.
                PageContext pageContext = PageContextManager.getInstance().get(pageHashCode);
                if (pageContext != null)
                {
                    croParamsMap.put("dt_cro_ref_pg", createCroParamsFromNative(pageContext.curPageData));
                }
                else
                {
                    Log.d(TAG, "page context == null");
                }
            }
        }
        // This line runs on every path through the method. With no page data, the stored value is
        // the JSON form of an empty map.
        bundle.putString("key_web_view_cro_params", JsonUtils.getJsonFromMap(croParamsMap));
    }

    /**
     * 更新h5页面点击数据
     *
     * @param bundle 点击数据
     */
    private void updateH5ClickParams(Bundle bundle)
    {
        if (bundle != null)
        {
            // H5 sends the last click as a JSON string under "last_clck_ele", with its page id
            // under "pgid". Both are passed on to PageReporter together.
            Map<String, Object> paramsMap = JsonUtils.getMapForJson(bundle.getString("last_clck_ele"));
            String pageId = bundle.getString("pgid");
            PageReporter.getInstance().updateCroClcParams(pageId, paramsMap);
        }
    }

    /**
     * 更新h5页面速查数据
     *
     * @param bundle 页面速查数据
     */
    private void updateH5PageInfo(Bundle bundle)
    {
        if (bundle != null)
        {
            Map<String, Object> croParamsMap = JsonUtils.getMapForJson(bundle.getString("dt_cro_ref_pg"));
            // getInt returns 0 when the key is absent, so a missing stop flag is reported as 0.
            int isCroStop = bundle.getInt("dt_pgcrostp");
            PageReporter.getInstance().updateCroPgParams(croParamsMap, isCroStop);
        }
    }

    private Map<String, Object> createCroParamsFromNative(DataEntity dataEntity)
    {
        Map<String, Object> nativeParamsMap = new HashMap<>();
        // The map is built from the page id, the page path and a fixed "data_src" of 1. PageUtils
        // then adds the last-click fields to this same map.
        nativeParamsMap.put("pgid", DataEntityOperator.getPageId(dataEntity));
        nativeParamsMap.put("pg_path", PageUtils.getPagePath(dataEntity));
        nativeParamsMap.put("data_src", 1);
        PageUtils.insertLastClickInfo(dataEntity, nativeParamsMap);
        Log.d(TAG, new JSONObject(nativeParamsMap).toString());

        return nativeParamsMap;
    }
}
