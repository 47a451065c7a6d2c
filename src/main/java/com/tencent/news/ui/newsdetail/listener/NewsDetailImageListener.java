/*
 * Turns image-load callbacks into updates of the article page built by the page generator. Each
 * load's tag is read as a string map, and its "index", "imageid" and "id" entries choose what gets
 * replaced. Both failures and successes end in replaceImage or replaceFaceImage calls. Download
 * progress for "-5" entries is sent to the page's WebView as a JavaScript call. The three
 * callbacks share no state except the page generator given to the constructor.
 */
package com.tencent.news.ui.newsdetail.listener;

import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.platform.StoragePathUtil;

import java.util.HashMap;

public class NewsDetailImageListener implements ImageLoadCallback {
    /**
     * Every callback that finds a map tag calls into this object, so it must be set before any
     * image load reports back.
     */
    public PageGenerator     viewManager;

    public NewsDetailImageListener(PageGenerator viewManager) {
        this.viewManager = viewManager;

    }

    @Override
    public void onError(ImageLoader.ImageResult result) {
        // The switch is on a fixed value, so it always takes the SMALL_IMAGE branch.
        ImageType t=ImageType.SMALL_IMAGE;
        switch (t) {
            case SMALL_IMAGE:
                Object obj = result.getTag();
                result.reset();

                HashMap<String, String> map = null;
                // A tag that is not a HashMap leaves map null, and the callback then does nothing.
                if (obj instanceof HashMap<?, ?>) {
                    map = (HashMap<String, String>)obj;
                }

                if (map != null) {
                    String index = map.get("index");
                    // On error only "-5" entries get a replacement; other indices, "exprIcon"
                    // among them, are left as they are.
                    if ("-5".equals(index)) {
                        viewManager.replaceImage(String.valueOf("101"), index, map.get("imageid"));
                    }
                }
                break;
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageResult result) {
        if(result==null){
            return;
        }
        ImageType t=ImageType.SMALL_IMAGE;
        switch (t) {
            case SMALL_IMAGE:
                Object obj = result.getTag();
                HashMap<String, String> map = null;
                String url = result.getUrl();
                if (obj instanceof HashMap<?, ?>) {
                    map = (HashMap<String, String>)obj;
                }

                if (map != null) {
                    String index = map.get("index");
                    String imageid = map.get("imageid");
                    // When the storage flag is off, the loaded url is ignored: the fixed "101"
                    // source and index "-998" are used, whatever the entry's own index.
                    if (!StoragePathUtil.storageFlag) {
                        viewManager.replaceImage(String.valueOf("101"), "-998", imageid);
                        return;
                    }

                    if ("-5".equals(index)) {
                        viewManager.replaceImage(url, index, imageid);
                    } else if("exprIcon".equals(index)){
                        Object id = map.get("id");
                        if(id != null){
                            viewManager.replaceFaceImage(String.valueOf(id), url);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onReceiving(final ImageLoader.ImageResult result, final int totalLength, final int loadingLength) {
        Object obj = result.getTag();
        HashMap<String, String> map = null;
        if (obj instanceof HashMap<?, ?>) {
            map = (HashMap<String, String>)obj;
        }
        if (map != null) {
            String index = map.get("index");
            final String id = map.get("id");
            if ("-5".equals(index) && viewManager.getWebView() != null && id != null) {
                TaskBridge.getDispatcher().execute(new NamedPriorityTask("GifLoadingProgressChanged") {
                    @Override
                    public void run() {
                        // The WebView is checked again inside the task because it may be gone by
                        // the time the dispatcher runs it.
                        if (viewManager.getWebView() != null) {
                            // With id "a1", loadingLength 300 and totalLength 1000, this loads
                            // javascript:onGifLoadingProgressChanged('a1','300','1000'), with the
                            // loaded length before the total.
                            viewManager.getWebView().loadUrl("javascript:onGifLoadingProgressChanged('"
                                    + id + "','" + loadingLength + "','" + totalLength + "')");
                        }
                    }
                });

            }
        }
    }
}
