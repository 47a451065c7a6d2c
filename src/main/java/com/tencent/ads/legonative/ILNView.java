/*
 * Declares what a native ad page view offers its host. The host gives it JSON directly or by URL,
 * sets default video muting and whether the title bar's share button shows, forwards activity
 * lifecycle events, and registers callbacks. The nested listeners carry events back out: title
 * close and share clicks, video state changes with a VideoInfo, pager scrolling, page-load and
 * button events, and page-load start, finish or failure. OnDownloadServiceListenter runs the other
 * way, because the host supplies it through the setter and the view calls it to reach the host's
 * download service.
 */
package com.tencent.ads.legonative;

import android.content.Context;

import com.tencent.ads.legonative.service.AppInfo;
import com.tencent.ads.legonative.service.IDownloadStatusUpdateListener;
import com.tencent.ads.legonative.widget.LNVideoView;

import org.json.JSONObject;

public interface ILNView
{
    boolean isVertical();

    // 视频是否默认静音
    void setIsVideoDefaultMute(boolean isVideoDefaultMute);

    // 设置json数据源
    void setJson(JSONObject source);

    // 设置json数据源url, 是否强制从服务器获取
    void setJsonUrl(String jsonUrl, boolean force);

    void setOnTitleClickListener(ILNView.OnTitleClickListener listener);

    void setOnVideoStateChangedListener(ILNView.OnVideoStateChangedListener listener);

    void setOnPagerStateChangedListener(ILNView.OnPagerStateChangedListener listener);

    // 设置标题栏分享按钮显隐
    void setTitleShareVisable(boolean isVisable);

    // 页面加载回调
    void setOnPageLoadListener(ILNView.OnPageLoadListener listener);

    // 对外提供download接口
    void setOnDownloadServiceListenter(ILNView.OnDownloadServiceListenter listener);

    // notify activity生命周期
    void notifyActivityCreate();
    void notifyActivityResume();
    void notifyActivityPause();
    void notifyActivityDestroy();

    interface OnVideoStateChangedListener
    {
        void onVideoInit(LNVideoView.VideoInfo videoInfo);
        void onVideoPlaying(LNVideoView.VideoInfo videoInfo);
        void onVideoPause(LNVideoView.VideoInfo videoInfo);
        void onVideoComplete(LNVideoView.VideoInfo videoInfo);
        void onVideoPositionUpdate(LNVideoView.VideoInfo videoInfo);
    }

    interface OnPagerStateChangedListener
    {
        // 上下滑動後幀渲染完成回調
        void onPagerScrolling(int index);

        void onPagerPageLoadFinish(int index, long cost);

        // 滑动到底部回调
        void onPagerScrollToBottom();

        // 翻页按钮点击回调
        void onPagerButtonClick(String param);
    }

    /**
     * The host implements this and the view calls it. The boolean results report whether a
     * listener was registered or removed for the given AppInfo, and requestDownloadAction returns
     * an int status for the requested action code.
     */
    interface OnDownloadServiceListenter
    {
        // 注册监听
        boolean registerDownloadStatusUpdateListener(AppInfo downloadApp, IDownloadStatusUpdateListener listener);

        // 取消注册监听
        boolean unregisterDownloadStatusUpdateListener(AppInfo downloadApp);

        // 请求下载操作
        int requestDownloadAction(Context context, AppInfo downloadApp, int action);
    }

    interface OnPageLoadListener
    {
        void onPageLoadStart();
        void onPageLoadFinish();
        void onPageLoadFailed();
    }

    interface OnTitleClickListener
    {
        void onTitleCloseClick();

        void onTitleShareClick(String title, String imageUrl, String content, String dlink);
    }
}
