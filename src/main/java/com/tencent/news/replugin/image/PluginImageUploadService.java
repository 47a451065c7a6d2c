/*
 * Uploads a local image through UploadPicApi and later answers questions about the uploaded
 * result. publish sends the request with a Gson parser for UploadPicResult. On success it stores
 * the first returned UploadPicUrl in mResults, keyed by its url, before reporting that url. The
 * getResult* methods accept either that url string or an UploadPicUrl, resolve it through
 * checkRemote, and read the original url, url, width or height from it, falling back to null or 0.
 */
package com.tencent.news.replugin.image;

import com.tencent.news.api.UploadPicApi;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.publish.IImageUploadService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.utils.SLog;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.HashMap;

/**
 * 插件化图片上传实现
 */
public class PluginImageUploadService implements IImageUploadService {

    /**
     * Each call registers a new instance with its own mResults, so url lookups only see uploads
     * made through that same instance.
     */
    public static void init() {
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.setService(new PluginImageUploadService());
        provider.addFitCode("0.1");
        provider.register("image_upload");
    }

    private static final String TAG = "upload_image";

    /**
     * Grows by one entry per successful upload; nothing in this class removes entries. A repeated
     * url overwrites its earlier entry.
     */
    private final HashMap<String, UploadPicUrl> mResults = new HashMap<>();

    @Override
    public void publish(String channel, String coral_uin, String path, final UploadResponse response) {
        // The outcome is reported through exactly one callback: onSuccess with the first URL
        // object's url, or onFail on a bad result, error or cancel.
        UploadPicApi.<UploadPicResult>uploadPicWithDefaults(path, channel, coral_uin).getConfig().response(new ResponseCallback<UploadPicResult>() {

            @Override
            public void onSuccess(TNRequest<UploadPicResult> request, CommandResult<UploadPicResult> commandResult) {
                UploadPicResult uploadResult = commandResult.getData();
                // Success requires ret to be exactly "0", so a null ret fails too, and at least
                // one url. If two urls come back, only urls[0] is kept and reported; ret "1" goes
                // to onFail.
                if ("0".equals(uploadResult.getRet()) && uploadResult.urls.length > 0) {
                    // Stored before the callback, so the caller can pass the url straight to
                    // getResultWidth or getResultHeight from inside onSuccess.
                    mResults.put(uploadResult.urls[0].url, uploadResult.urls[0]);
                    response.onSuccess(uploadResult.urls[0].url);
                } else {
                    response.onFail();
                }
            }

            @Override
            public void onError(TNRequest<UploadPicResult> request, CommandResult<UploadPicResult> commandResult) {
                response.onFail();
            }

            @Override
            public void onCanceled(TNRequest<UploadPicResult> request, CommandResult<UploadPicResult> commandResult) {
                response.onFail();
            }
        }).jsonParser(new StringParser() {
            @Override
            public Object parse(String jsonStr) throws Exception {
                return parseUploadResult(jsonStr);
            }

            public UploadPicResult parseUploadResult(String jsonStr) throws Exception {

                // Gson maps the raw response text onto UploadPicResult, the type read in
                // onSuccess.
                UploadPicResult picResult = GsonProvider.getGsonInstance().fromJson(jsonStr, UploadPicResult.class);
                return picResult;
            }
        }).submit();


    }

    /**
     * Accepts the url handed out by onSuccess, or an UploadPicUrl; anything else, including null,
     * gives null.
     */
    @Override
    public String getResultOriUril(Object result) {
        UploadPicUrl remote = checkRemote(result);
        if (remote != null) {
            return remote.origUrl;
        }
        return null;
    }

    private UploadPicUrl checkRemote(Object result) {
        if (result instanceof String) {
            // A string is found only if it is the url of a successful upload by this instance;
            // other strings give null.
            return mResults.get(result);
        }
        if (result instanceof UploadPicUrl) {
            UploadPicUrl remote = (UploadPicUrl) result;
            return remote;
        }
        return null;
    }

    @Override
    public int getResultHeight(Object result) {
        UploadPicUrl remote = checkRemote(result);
        if (remote != null) {
            try {
                // Height arrives as a string: "640" gives 640, while "640px" or null throws, is
                // logged, and gives 0.
                return Integer.parseInt(remote.height);
            } catch (Exception e) {
                SLog.logException(e);
                LogFacade.warnMessage(TAG, "upload parse fail");
            }
        }
        return 0;
    }

    @Override
    public int getResultWidth(Object result) {
        UploadPicUrl remote = checkRemote(result);
        if (remote != null) {
            try {
                // Parsed the same way as height: a non-numeric width is logged and reported as 0,
                // and so is an unknown result.
                return Integer.parseInt(remote.width);
            } catch (Exception e) {
                SLog.logException(e);
                LogFacade.warnMessage(TAG, "upload parse fail");
            }
        }
        return 0;
    }

    @Override
    public String getResultUrl(Object result) {
        UploadPicUrl remote = checkRemote(result);
        if (remote != null) {
            // For a string key this is the key itself, since entries are stored under their own
            // url.
            return remote.url;
        }
        return null;
    }

    @Override
    public boolean stringOnly() {
        return false;
    }

    /**
     * Every command yields null; only the typed methods above do work.
     */
    @Override
    public String invoke(String cmd, HashMap<String, String> params, IRuntimeService.IRuntimeResponse response) {
        return null;
    }
}
