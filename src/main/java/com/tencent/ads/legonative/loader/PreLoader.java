/*
 * Warms resource caches for a page: preload fetches the page JSON through JsonLoader with this
 * object as listener, and onLoadFinish walks the first resPage pages of the body, collecting image
 * and video URLs and handing each to ResourceLoader.loadFile. Pages are the subviews of a body
 * whose view is "scrollView"; any other body, or one without subviews, yields nothing.
 */
package com.tencent.ads.legonative.loader;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.ads.legonative.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreLoader implements JsonLoader.LoadListener {

    private final static String TAG = PreLoader.class.getSimpleName();

    /**
     * Page count read by the next onLoadFinish; it is one field, so the latest preload call's
     * value applies to whichever load finishes.
     */
    private int resPage = 1;

    private boolean checkResourceUrl(String k, String v) {
        boolean isValidUrl = v.startsWith("http://") || v.startsWith("https://");
        if (!isValidUrl) {
            return false;
        }
        return k.startsWith("imgUrl") || k.startsWith("videoCover") || k.startsWith("videoUrl");
    }

    private SparseArray<List<PreloadResource>> pickResourceByPageFromBody(JSONObject body, int pageAmount) {
        if (body == null) {
            return null;
        }
        SparseArray<List<PreloadResource>> result = new SparseArray<>();
        Object view = body.opt("view");
        if (!"scrollView".equals(view)) {
            Log.w(TAG, "body is not a scrollview, cancel preload");
            return null;
        }
        JSONArray subviews = body.optJSONArray("subviews");
        if (subviews == null) {
            Log.w(TAG, "has no subviews, cancel preload");
            return null;
        }
        try {
            for (int i = 0; i < subviews.length(); i++) {
                // Limits scanning to the first pageAmount pages: 2 keeps indices 0 and 1. Entries
                // that are not objects are skipped but still count toward the limit.
                if (i == pageAmount) {
                    break;
                }
                JSONObject viewpager = subviews.optJSONObject(i);
                if (viewpager != null) {
                    ArrayList<PreloadResource> list = new ArrayList<>();
                    pickResourceFromeNode(viewpager, list);
                    result.put(i, list);
                }
            }
        } catch (Throwable throwable) {
            Log.e(TAG, throwable);
        }
        return result;
    }

    /**
     * Walks the node depth first, recursing into nested objects and object arrays and checking
     * string values through pickResourceUrl.
     */
    private void pickResourceFromeNode(JSONObject node, ArrayList<PreloadResource> list) {
        if (node == null || list == null) {
            return;
        }
        Iterator<String> keys = node.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            Object v = node.opt(k);
            if (v instanceof JSONObject) {
                pickResourceFromeNode((JSONObject) v, list);
            } else if (v instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) v;
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object obj = jsonArray.opt(i);
                    if (obj instanceof JSONObject) {
                        pickResourceFromeNode((JSONObject) obj, list);
                    } else if (obj instanceof String && i == 0) {
                        // only the first item of a string array is taken
                        pickResourceUrl(node, k, (String) obj, list);
                    } else {
                        // An array stops being scanned at the first element that is neither an
                        // object nor its leading string, so in [{...}, 5, {...}] the third object
                        // is never visited.
                        break;
                    }
                }
            } else if (v instanceof String) {
                pickResourceUrl(node, k, (String) v, list);
            }
        }
    }

    private void pickResourceUrl(JSONObject node, String k, String v, List<PreloadResource> list) {
        if (!checkResourceUrl(k, v)) {
            Log.w(TAG, "pickResourceUrl -> cancel, invalid k(" + k + ") or v(" + v + ")");
            return;
        }
        if (list != null) {
            PreloadResource resource = new PreloadResource();
            if (k != null && (k.startsWith("imgUrl") || k.startsWith("videoCover"))) {
                // image
                resource.type = 0;
            } else if (k != null && k.startsWith("videoUrl")) {
                // will not preload video url which video type is stream
                String videoType = node.optString("videoType");
                if ("stream".equals(videoType)) {
                    Log.d(TAG, "pickResourceUrl -> find video url but is stream video, not join to preload, url:" + v);
                    return;
                }
                // video
                resource.type = 1;
            }
            resource.url = v;
            list.add(resource);
        }
    }

    public static class PreloadResource {
        /**
         * 0 for images and video covers, 1 for video URLs; passed to ResourceLoader.loadFile as
         * its type argument.
         */
        public int type = -1;
        public String url;

        private PreloadResource() {}
    }

    @Override
    public void onLoadStart(String url) {
        Log.d(TAG, "onLoadStart: " + url);
    }

    @Override
    public void onLoadFinish(String url, JSONObject jsonObject) {
        Log.d(TAG, "onLoadFinish: " + url);
        if (jsonObject != null) {
            preloadResource(jsonObject, resPage);
        }
    }

    @Override
    public void onLoadFailed(String url, String error) {
        Log.d(TAG, "onLoadFailed: " + url);
    }

    public void preload(String url, boolean loadSecondImmediately) {
        // true preloads the first page's resources; false only fetches and caches the JSON.
        preload(url, loadSecondImmediately ? 1 : 0);
    }

    public void preloadResource(JSONObject body, int pageAmount) {
        // Expects the fetched document to hold its pages under a top-level "body" object.
        SparseArray<List<PreloadResource>> resourceMap = pickResourceByPageFromBody(body.optJSONObject("body"), pageAmount);
        if (resourceMap == null || resourceMap.size() <= 0) {
            return;
        }
        for (int i = 0; i < resourceMap.size(); i++) {
            // Keys are page numbers, which can skip values when a page was not an object, so
            // each stored page is visited by position and its key is the page index.
            int pageIndex = resourceMap.keyAt(i);
            List<PreloadResource> list = resourceMap.valueAt(i);
            if (list == null) {
                continue;
            }
            for (PreloadResource item : list) {
                ResourceLoader.getInstance().loadFile(item.type, item.url, null, null);
                Log.d(TAG, "preloadResource(pageIndex - " + pageIndex + ") : " + item.url);
            }
        }
    }

    public void preload(String url, int pageAmount) {
        Log.d(TAG, "preload: " + url + ", page: " + pageAmount);
        // Only URLs starting with "http" are fetched; others are ignored.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        if (pageAmount <= 0) {
            // With no listener the JSON is fetched and cached but no resources are collected.
            JsonLoader.getInstance().loadJson(url, null);
        } else {
            // resPage is set before loadJson because a URL that already loaded calls onLoadFinish
            // synchronously inside loadJson.
            resPage = pageAmount;
            JsonLoader.getInstance().loadJson(url, this);
        }
    }
}
