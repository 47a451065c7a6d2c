/*
 * Holds the per-CGI signing configuration, which decides which extra request parameters go into
 * the signature, and keeps it current. getConfig resolves the config lazily from memory, then from
 * the copy stored by NewCgiSignStore, then from a bundled asset, then from an empty default, so
 * NewCgiSigner gets an object whenever no redirector takes over. fetchConfig requests a fresh
 * config from the server and parses it with Gson. It then hands the result to updateIfNewer, which
 * replaces and persists the config through saveConfig only when the version number is higher. The
 * config field is the state that all these methods share.
 */
package com.tencent.news.http.interceptor.defaultinsert.newcgisign;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

public class CgiSignConfigManager {

    public static final CgiSignConfigManager INSTANCE;

    static {
        // Each method here first asks PatchRedirectCenter for a redirector and, if it gets one,
        // runs that instead of its own body. In this static block that leaves INSTANCE null, so
        // getInstance can then return only what its own redirector returns.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14777, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            INSTANCE = null;
        } else {
            INSTANCE = new CgiSignConfigManager();
        }
    }

    public static CgiSignConfigManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14777, (short) 1);
        if (redirector != null) {
            return (CgiSignConfigManager) redirector.redirect((short) 1);
        }
        return INSTANCE;
    }

    public CgiSignConfigManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14777, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    /**
     * Cached config, null until getConfig or saveConfig fills it. It is public, so a write from
     * outside changes what every later signature uses.
     */
    public NewCgiSignConfig config;

    @NonNull
    public NewCgiSignConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14777, (short) 6);
        if (redirector != null) {
            return (NewCgiSignConfig) redirector.redirect((short) 6, this);
        }
        // Each fallback runs only if every earlier source gave null: first the stored JSON from
        // preferences, then the bundled cgi_sign_config asset, then a bare NewCgiSignConfig. That
        // last one has version 1000 and no CGI entries, so getParams yields null for every CGI.
        if (config == null) {
            config = NewCgiSignStore.loadConfig();
        }
        if (config == null) {
            String defaultConfig = FileUtil2.readAsset("cgi_sign_config");
            config = GsonProvider.getGsonInstance().fromJson(defaultConfig, NewCgiSignConfig.class);
        }
        if (config == null) {
            config = new NewCgiSignConfig();
        }
        return config;
    }

    /**
     * Reads through getConfig, so the first call may trigger the whole load chain, and the number
     * returned is that of whichever source supplied the config.
     */
    public int getConfigVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14777, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return getConfig().cgiConfigVersion;
    }

    public final void updateIfNewer(NewCgiSignConfig newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14777, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, newConfig);
            return;
        }
        // Only a strictly higher version replaces the current config. For example, with 1000
        // cached, a fetched 1001 is saved, while 1000 or 999 is dropped. A null newConfig throws
        // NullPointerException here.
        int oldConfigVersion = getConfig().cgiConfigVersion;
        int newConfigVersion = newConfig.cgiConfigVersion;
        if (oldConfigVersion >= newConfigVersion) {
            return;
        }
        saveConfig(newConfig);
    }

    public final void saveConfig(NewCgiSignConfig newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14777, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newConfig);
            return;
        }
        // Updates memory before persisting and applies no version check, so a direct call can also
        // install an older config.
        this.config = newConfig;
        NewCgiSignStore.saveConfig(newConfig);
    }

    public void fetchConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14777, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The GET goes to readHostUrl plus "getCgiConfig". The request is built and started here,
        // and its results arrive later in the callback below.
        new TNRequest.GetRequest<NewCgiSignConfig>(UrlConstants.readHostUrl + "getCgiConfig")
                .jsonParser(new StringParser() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14776, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, CgiSignConfigManager.this);
                        }
                    }

                    @Override
                    public Object parse(String response) throws Exception {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14776, (short) 3);
                        if (redirector != null) {
                            return redirector.redirect((short) 3, this, response);
                        }
                        // Gson maps the response JSON onto NewCgiSignConfig, including its private
                        // configList field, which has no public getter.
                        return toConfig(response);
                    }

                    public NewCgiSignConfig toConfig(String response) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14776, (short) 2);
                        if (redirector != null) {
                            return (NewCgiSignConfig) redirector.redirect((short) 2, this, response);
                        }
                        return GsonProvider.getGsonInstance().fromJson(response, NewCgiSignConfig.class);
                    }
                })
                .response(new ResponseCallback<NewCgiSignConfig>() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14775, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, CgiSignConfigManager.this);
                        }
                    }

                    @Override
                    public void onSuccess(TNRequest<NewCgiSignConfig> call, CommandResult<NewCgiSignConfig> result) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14775, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, call, result);
                            return;
                        }
                        // A fetched config is never installed directly; updateIfNewer compares
                        // versions first.
                        NewCgiSignConfig config = result.getData();
                        CgiSignConfigManager.this.updateIfNewer(config);
                    }

                    @Override
                    public void onError(TNRequest<NewCgiSignConfig> call, CommandResult<NewCgiSignConfig> result) {
                        // Errors and cancellations only consult the redirector, so a failed or
                        // cancelled fetch leaves the cached and stored config as they were.
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14775, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, call, result);
                        }
                    }

                    @Override
                    public void onCanceled(TNRequest<NewCgiSignConfig> call, CommandResult<NewCgiSignConfig> result) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14775, (short) 4);
                        if (redirector != null) {
                            redirector.redirect((short) 4, this, call, result);
                        }
                    }
                }).build().start();
    }
}
