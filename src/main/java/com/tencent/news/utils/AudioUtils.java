/*
 * Decides whether the plugin-based text-to-speech path can be used, and drives the plugin download
 * and authorization that make it usable. Readiness needs three things: the experiment switch from
 * ClientExpHelper, an installed plugin whose version is at least the value from
 * AudioPlaybackApi.getDuration(), and a valid token from WxTtsTokenFetcher. The static lastToken
 * holds the auth key most recently sent to the plugin by startAuth, and isTokenValid requires it,
 * so a token counts only once that send has happened; resetAuthState clears both. Download
 * callbacks either start authorization themselves or report the outcome to an AudioListCallback.
 */
package com.tencent.news.utils;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.tencent.news.audio.api.AudioPlaybackApi;
import com.tencent.news.audio.bridge.AudioBridge;
import com.tencent.news.audio.list.AudioListCallback;
import com.tencent.news.audio.player.qtts.request.WxTtsTokenFetcher;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginCommunicateService;
import com.tencent.news.plugincommon.plugin_common.api.PluginDownloadApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

import kotlin.Unit;

public class AudioUtils {

    public static String logTag = "AudioUtils ";
    /**
     * Last result of checkWxTtsReady, kept so a change in readiness can be logged.
     */
    public static boolean wxTtsReady = false;
    /**
     * Auth key last handed to the plugin by startAuth; null until then, or after resetAuthState.
     */
    public static String lastToken = null ;

    /**
     * Unforced check: no token refresh and no download, only the installed version and the token.
     */
    public static boolean isReady(){
        return  checkWxTtsReady(false);
    }

    public static boolean checkWxTtsReady(boolean flag ){

        boolean ready = false;
        if(ClientExpHelper.isTingtingTtsNewEnabled()){

            // A forced check refreshes the token, re-sends authorization if the token is already
            // valid, and asks for the plugin download, whose later success also calls startAuth
            // through WxAuthCallback.
            if(flag){
                WxTtsTokenFetcher.refreshToken();
                if(isTokenValid()){
                    startAuth();
                }
                ready = checkPluginInstalled() && isTokenValid();
            }else {
                ready = isPluginVersionOk() && isTokenValid();
            }
        }
        // Logs only when readiness flips or the check was forced.
        if(ready != wxTtsReady || flag){
            AudioLog.warn( String.format("%b checkWxTtsReady %b", flag, ready) , logTag);
        }
        wxTtsReady = ready;
        return ready;
    }

    public static boolean checkPluginInstalled(){
        return TNRepluginUtil.downloadPlugin(getPluginName() , new WxAuthCallback());
    }

    public static boolean tryInstallPlugin(Context context, AudioListCallback callback){
        return TNRepluginUtil.downloadPlugin(getPluginName() , buildAuthCallback( context, callback) );
    }

    public static TNRepluginUtil.DownloadCallback buildAuthCallback(Context context, AudioListCallback callback){
        // With a context, the PluginDownloadApi listener routes success, failure and retry back
        // through onAuthSuccess, onAuthFail and retryInstall; without one, a plain callback just
        // forwards success or failure.
        if(context != null) {
            return Services.getMayNull(PluginDownloadApi.class, (api) -> requestAuth( context, callback, api ));
        }else{
            return new TNRepluginUtil.DownloadCallback() {
                @Override
                public void onFail(String s) {
                    callback.onFailed();
                }
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            };
        }
    }

    public static String getPluginName(){
        return PluginPackageResolver.resolvePackageName("com.tencent.news.ttsplugin");
    }

    public static class WxAuthCallback extends TNRepluginUtil.DownloadCallback {
        @Override
        public void onSuccess() {
            AudioUtils.startAuth();
        }

        @Override
        public void onFail(String s) {
        }
    }

    public static boolean isTokenValid() {
        // A non-empty lastToken is required too, so a fresh key from the fetcher is not valid
        // until startAuth has run once.
        return !TextUtils.isEmpty(WxTtsTokenFetcher.getTtsAuthKey()) && !TextUtils.isEmpty(lastToken) && !WxTtsTokenFetcher.isTokenExpired();
    }

    public static boolean isPluginVersionOk(){
        // A missing AudioPlaybackApi makes the version check fail.
        Services.instance();
        AudioPlaybackApi api = Services.get(AudioPlaybackApi.class);
        if(api == null){
            return false;
        }
        PluginInfo pluginInfo = RePlugin.getPluginInfo(getPluginName());
        // Example: if the API returns 5, plugin version 4 fails while 5 or 6 pass; a plugin that
        // is not installed also fails.
        return (pluginInfo != null) && pluginInfo.getVersion() >= api.getDuration();
    }

    public static void resetAuthState(){
        lastToken = null;
        WxTtsTokenFetcher.resetTtsAuthKey();
    }

    public static void startAuth(){
        if(ClientExpHelper.isTingtingTtsNewEnabled() && isPluginVersionOk() && !TextUtils.isEmpty(WxTtsTokenFetcher.getTtsAuthKey())){
            // The same key is sent only once; resetAuthState clears lastToken so that it can be
            // sent again.
            if(WxTtsTokenFetcher.getTtsAuthKey().equals(lastToken)){
                return;
            }
            // lastToken is set before the service lookup, so the key counts as sent even when no
            // IPluginCommunicateService is found.
            lastToken = WxTtsTokenFetcher.getTtsAuthKey();
            IRuntimeService runtimeService = ServiceManager.getInstance().query(AudioBridge.getInstance().getSource(), "0.1");
            if(!( runtimeService instanceof IPluginCommunicateService)){
                return;
            }
            ( (IPluginCommunicateService)runtimeService ).request("startAuth", null, null);

        }
    }

    /**
     * This method, onAuthFail and retryInstall return Unit.INSTANCE so they can serve as the
     * bodies of the Kotlin function lambdas built in requestAuth.
     */
    public static Unit onAuthSuccess( AudioListCallback listCallback ,Object value){
        listCallback.onSuccess();
        return Unit.INSTANCE;
    }

    public static Unit onAuthFail( AudioListCallback listCallback ,String error){
        listCallback.onFailed();
        return Unit.INSTANCE;
    }

    public static Unit retryInstall(Context context, AudioListCallback listCallback  ){
        tryInstallPlugin(context, listCallback);
        return Unit.INSTANCE;
    }

    public static TNRepluginUtil.DownloadCallback requestAuth(Context context, AudioListCallback listCallback, PluginDownloadApi api){
        // The retry path calls tryInstallPlugin again, which builds a fresh listener for the same
        // context and callback.
        return api.getDownloadListener(
                context,
                1004,
                (value) -> onAuthSuccess(listCallback, value),
                (error) -> onAuthFail(listCallback, error),
                (  ) -> retryInstall( context,  listCallback  ),
                null
        );

    }
}
