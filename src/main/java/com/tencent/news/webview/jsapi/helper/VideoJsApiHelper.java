/*
 * Connects JavaScript requests from a web page to the video editor plugin and to the online video
 * preview route. Each public entry reads its arguments from the request JSON and rejects a missing
 * path or unavailable storage through callbackError. Otherwise it builds VideoEditParams tagged
 * with a mode string and launches the editor through downloadPlugin. The choose-cover,
 * choose-media and edit flows then each subscribe to their own RxBus event class. The first
 * matching event becomes a JsCallback response to the same request, and that subscription is
 * dropped. Each method first asks PatchRedirectCenter for a redirector and, when one is present,
 * hands the call to it instead of running its own body.
 */
package com.tencent.news.webview.jsapi.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboPluginLoader;
import com.tencent.news.paike.api.event.ChooseMediaFinishEvent;
import com.tencent.news.paike.api.event.ChooseMediaFinishEventAlternate;
import com.tencent.news.paike.api.event.ChooseMediaFinishEventExtra;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.videoeditor.VideoEditLauncher;
import com.tencent.news.videoeditor.VideoEditParams;
import com.tencent.news.videoeditor.VideoEditParamsHelperKt;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.jsbridge.JsCallback;

import java.io.File;

import org.json.JSONObject;

import rx.Subscription;

public class VideoJsApiHelper extends BaseJsApiHelper {

    /**
     * One pending RxBus subscription per flow; each is null when no request of that kind is
     * waiting for a result.
     */
    private Subscription mChooseCoverFinishReceiver;
    private Subscription mChooseMediaFinishReceiver;
    private Subscription mEditMediaFinishReceiver;

    /**
     * The redirector is consulted after super, so the base helper is always set up with the script
     * interface.
     */
    public VideoJsApiHelper(@NonNull IJsApiScriptInterface scriptInterface) {
        super(scriptInterface);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, scriptInterface);
        }
    }

    //录制完视频, 选择视频封面
    public void chooseVideoCover(JSONObject jsonObject) {
        // A non-null redirector takes over the whole call, so no validation, launch or
        // subscription happens below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, jsonObject);
            return;
        }

        // optString yields an empty string for an absent key, so the isEmpty check rejects both a
        // missing and a blank filePath.
        String filePath = jsonObject.optString("filePath");

        if (TextUtils.isEmpty(filePath)) {
            callbackError(jsonObject, "filePath is empty!");
            return;
        }

        // The mode string passed here tells the editor which flow it serves; each entry point uses
        // a different one.
        VideoEditParams params = new VideoEditParams("from_choose_video_cover", true);
        VideoEditParamsHelperKt.putLocation(params, "paike_sucai");
        VideoEditParamsHelperKt.putVideoLocalPath(params, filePath);
        // The callback comes from Services.getMayNull and loads the plugin with the same params
        // object built above.
        downloadPlugin(getActivity(), params, Services.getMayNull(WeiboPluginLoader.class,
                c -> c.loadPlugin(getActivity(), params)));

        // Dropping any earlier subscription first means only the latest cover request is answered;
        // an earlier pending request never receives a callback.
        unRegChooseCoverEvent();

        // The subscription is made after the launch call, so it listens for the result the editor
        // posts later.
        mChooseCoverFinishReceiver = RxBus.getDefault().toObservable(ChooseMediaFinishEventExtra.class)
                .subscribe(event -> {
                    JsCallback data = new JsCallback.Builder(jsonObject)
                            .response("coverPath", event.getVideoCoverLocalPath())
                            .build();

                    callBack(data);
                    // Unsubscribing inside the handler makes the subscription one-shot; later
                    // events of this class are ignored until a new request subscribes again.
                    unRegChooseCoverEvent();
                });
    }

    /**
     * If no VideoEditLauncher is registered, nothing is launched, the callback is never used, and
     * the page gets no response from this call.
     */
    private void downloadPlugin(Context context, VideoEditParams params, TNRepluginUtil.DownloadCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, params, callback);
            return;
        }
        Services.instance();
        VideoEditLauncher launcher = Services.get(VideoEditLauncher.class);
        if (launcher != null) {
            launcher.launchWithCallback(context, params, callback);
        }
    }

    //录制完视频或选择视频
    public void chooseMedia(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, jsonObject);
            return;
        }

        // While a fragment tagged PubWeiBoBtnViewV2 is attached, only a toast is shown and the
        // request returns without any JS callback.
        if (isShowDownloading()) {
            Toast.makeText(getActivity(), "视频工具下载中", Toast.LENGTH_LONG).show();
            return;
        }

        VideoEditParams params = new VideoEditParams("from_upload_video", true);
        VideoEditParamsHelperKt.putLocation(params, "paike_sucai");
        // getExternalFilesDir returns null when shared storage is unavailable, and the request is
        // then answered with an error before anything is launched.
        File saveDir = AppUtil.getGlobalApplication().getExternalFilesDir("Video/Edit");
        if (saveDir == null) {
            callbackError(jsonObject, "external storage is unavailable!");
            return;
        }
        VideoEditParamsHelperKt.putShouldSaveHere(
                params,
                saveDir.getAbsolutePath()
        );
        downloadPlugin(getActivity(), params, Services.getMayNull(WeiboPluginLoader.class,
                c -> c.loadPlugin(getActivity(), params)));

        // As with the cover flow, a new request replaces any pending one of the same kind.
        unRegChooseMediaEvent();

        mChooseMediaFinishReceiver = RxBus.getDefault().toObservable(ChooseMediaFinishEvent.class).subscribe(
                event -> {
                    JsCallback data = new JsCallback.Builder(jsonObject)
                            .response("filePath", event.getVideoLocalPath())
                            .response("coverPath", event.getVideoCoverLocalPath())
                            .response("videoWidth", event.getUploadVideoWidth())
                            .response("videoHeight", event.getUploadVideoHeight())
                            .response("duration", event.getUploadVideoDuration() / 1000)
                            .build();

                    callBack(data);
                    unRegChooseMediaEvent();
                }
        );
    }

    //视频本地编辑
    public void editVideo(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, jsonObject);
            return;
        }

        if (isShowDownloading()) {
            Toast.makeText(getActivity(), "视频工具下载中", Toast.LENGTH_LONG).show();
            return;
        }

        String filePath = jsonObject.optString("filePath");

        if (TextUtils.isEmpty(filePath)) {
            callbackError(jsonObject, "filePath is empty!");
            return;
        }

        // Editing uses the same storage and download checks as chooseMedia but also requires the
        // source filePath.
        VideoEditParams params = new VideoEditParams("from_edit_video_only", true);
        VideoEditParamsHelperKt.putLocation(params, "paike_sucai");
        VideoEditParamsHelperKt.putVideoLocalPath(params, filePath);
        File saveDir = AppUtil.getGlobalApplication().getExternalFilesDir("Video/Edit");
        if (saveDir == null) {
            callbackError(jsonObject, "external storage is unavailable!");
            return;
        }
        VideoEditParamsHelperKt.putShouldSaveHere(
                params,
                saveDir.getAbsolutePath()
        );
        downloadPlugin(getActivity(), params, Services.getMayNull(WeiboPluginLoader.class,
                c -> c.loadPlugin(getActivity(), params)));

        unRegEditMediaEvent();

        // The edit flow listens for a different event class than chooseMedia, so a result from one
        // flow does not answer a pending request of the other.
        mEditMediaFinishReceiver = RxBus.getDefault().toObservable(ChooseMediaFinishEventAlternate.class).subscribe(
                event -> {
                    JsCallback data = new JsCallback.Builder(jsonObject)
                            .response("filePath", event.getVideoLocalPath())
                            .response("coverPath", event.getVideoCoverLocalPath())
                            .response("videoWidth", event.getUploadVideoWidth())
                            .response("videoHeight", event.getUploadVideoHeight())
                            .response("duration", event.getUploadVideoDuration() / 1000)
                            .build();

                    callBack(data);
                    unRegEditMediaEvent();
                }
        );
    }

    //视频播放器
    public void previewVideo(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, jsonObject);
            return;
        }
        String filePath = jsonObject.optString("filePath");
        String vid = jsonObject.optString("vid");
        boolean muteBtn = jsonObject.optBoolean("muteBtn");

        // filePath takes precedence over vid when both are given; a success callback with errCode
        // 0 is sent right after the preview starts, not when playback ends.
        if (!TextUtils.isEmpty(filePath)) {
            previewLocalVideo(filePath);
            callBack(new JsCallback.Builder(jsonObject)
                    .errCode(0).build());
        } else if (!TextUtils.isEmpty(vid)) {
            previewOnlineVideo(vid, muteBtn);
            callBack(new JsCallback.Builder(jsonObject)
                    .errCode(0).build());
        } else {
            // This branch is reached only when both filePath and vid are empty.
            callbackError(jsonObject, "filePath is empty!");
        }
    }

    private boolean isShowDownloading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // The activity is cast to FragmentActivity so the support fragment manager can be searched
        // by tag.
        return ((FragmentActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("PubWeiBoBtnViewV2") != null;
    }

    private void previewLocalVideo(String filePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, filePath);
            return;
        }
        // Local preview goes through the editor plugin in preview mode rather than through the
        // router.
        VideoEditParams params = new VideoEditParams("from_preview_video", true);
        VideoEditParamsHelperKt.putLocation(params, "paike_sucai");
        VideoEditParamsHelperKt.putVideoLocalPath(params, filePath);
        downloadPlugin(getActivity(), params, Services.getMayNull(WeiboPluginLoader.class,
                c -> c.loadPlugin(getActivity(), params)));
    }

    private void previewOnlineVideo(String vid, boolean muteBtn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 5);
        if (redirector != null) {
            // The boolean is boxed into an Object array together with this and vid for the
            // redirector.
            redirector.redirect((short) 5, new Object[]{this, vid, Boolean.valueOf(muteBtn)});
            return;
        }
        // Online videos open the preview route by vid, passing the mute-button flag through.
        RouterFacade.requestFromString(getActivity(), "/video/preview")
                .withString("video_vid", vid)
                .withBoolean("video_mute_btn", muteBtn)
                .start();
    }

    private void unRegChooseCoverEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The null check and the reset to null make this safe to call repeatedly, including from
        // onDestroy after the handler has already unsubscribed.
        if (mChooseCoverFinishReceiver != null) {
            mChooseCoverFinishReceiver.unsubscribe();
            mChooseCoverFinishReceiver = null;
        }
    }

    private void unRegChooseMediaEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (mChooseMediaFinishReceiver != null) {
            mChooseMediaFinishReceiver.unsubscribe();
            mChooseMediaFinishReceiver = null;
        }
    }

    private void unRegEditMediaEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (mEditMediaFinishReceiver != null) {
            mEditMediaFinishReceiver.unsubscribe();
            mEditMediaFinishReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21079, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Releasing all three subscriptions here stops events that arrive after destruction from
        // producing callbacks to a page that is gone.
        unRegChooseCoverEvent();
        unRegChooseMediaEvent();
        unRegEditMediaEvent();
    }
}
