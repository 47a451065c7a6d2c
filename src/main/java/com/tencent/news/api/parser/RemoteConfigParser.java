/*
 * Base of a tree of config parsers. Each parser owns a list of child parsers, and parseConfig runs
 * the children in list order before the parser's own parse, all writing into one RemoteConfig.
 * Subclasses supply parse and getTag, and can fill the child list by overriding setSubParsers,
 * which the constructor calls once.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class RemoteConfigParser {
    /**
     * Public and mutable, so parsers added after construction are also run by parseConfig.
     */
    public List<RemoteConfigParser> subParsers;

    public RemoteConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14397,
                (short) 1);
        if (redirector != null) {
            redirector.redirect(
                    (short) 1,
                    this);
        } else {
            // A subclass constructor runs this first, so an override of setSubParsers runs before
            // the subclass's own field initializers.
            subParsers = new ArrayList<>();
            setSubParsers(subParsers);
        }
    }

    public abstract boolean parse(@NonNull JSONObject jsonObject, @NonNull RemoteConfig remoteConfig) throws Exception;

    public abstract String getTag();

    /**
     * 解析总入口。
     */
    public final boolean parseConfig(@NonNull JSONObject jsonObject,
                                     @NonNull RemoteConfig remoteConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14397,
                (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect(
                    (short) 2,
                    this,
                    jsonObject,
                    remoteConfig)).booleanValue();
        }
        try {
            boolean isSuccess = true;
            // Child parseConfig calls catch their own exceptions, so a failing child shows up here
            // as false rather than as a throw.
            for (RemoteConfigParser childParser : subParsers) {
                // 有一个结果为 false ，isSuccess 均为 false 。
                // and 操作，左边为 false ，结果一定为 false 。
                isSuccess = isSuccess && childParser.parseConfig(jsonObject,
                        remoteConfig);
            }
            // The parser's own parse is skipped once any child fails, so its fields are set only
            // after every child succeeded.
            if (isSuccess) {
                isSuccess = isSuccess && parse(jsonObject, remoteConfig);
            }
            return isSuccess;
        } catch (Exception e) {
            // Logs under RemoteConfigParserManager plus the tag. Writes made to remoteConfig
            // before the throw are not undone.
            LogFacade.warnWithThrowable(
                    "RemoteConfigParserManager" + getTag(),
                    "parse",
                    e);
            return false;
        }
    }

    /**
     * The base version only offers the call to the redirector, so the list stays empty unless an
     * override adds to it.
     */
    public void setSubParsers(@NonNull List<RemoteConfigParser> subParserList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14397,
                (short) 3);
        if (redirector != null) {
            redirector.redirect(
                    (short) 3,
                    this,
                    subParserList);
        }
    }

    @NonNull
    public String getString(JSONObject jsonObject, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14397,
                (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect(
                    (short) 8,
                    this,
                    jsonObject,
                    name);
        }
        // Both helpers pass straight through to JsonHelper.
        return JsonHelper.getString(
                jsonObject,
                name);
    }

    @NonNull
    public JSONObject getJsonObject(JSONObject jsonObject, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14397,
                (short) 11);
        if (redirector != null) {
            return (JSONObject) redirector.redirect(
                    (short) 11,
                    this,
                    jsonObject,
                    name);
        }
        return JsonHelper.getJsonObject(
                jsonObject,
                name);
    }
}
