/*
 * Turns a remote config JSON string into one RemoteConfig by running a list of section parsers
 * over the same JSON object. The constructor fills the list through registerParsers. parseString
 * converts the text and delegates to parseJson. parseJson creates a fresh RemoteConfig and passes
 * it to every parser in list order, so a later parser overwrites any field an earlier one also
 * wrote. A shared instance is available through getInstance and the nested holder.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.biz.BizRemoteConfigParser;
import com.tencent.news.api.parser.notification.NotificationConfigParser;
import com.tencent.news.api.parser.report.ReportConfigParser;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.utils.lang.SafeJSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RemoteConfigParser2 {

    /**
     * The list is public and mutable, so entries added or removed after construction change what
     * every later parseJson call runs.
     */
    public List<RemoteConfigParser> parsers;


    public static RemoteConfigParser2 getInstance() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14405, (short) 3);
        return redirector != null ? (RemoteConfigParser2) redirector.redirect((short) 3) : InstanceHolder.getInstance();
    }

    /**
     * The holder's static initializer runs on the first access to the holder, so the shared
     * instance is built lazily under the class loader's locking. When a redirector is registered
     * for it, setting instance is left to that redirector.
     */
    public static class InstanceHolder {
        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14404, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                // The instance is built through the ParserOptions constructor with null, which
                // first runs the default constructor.
                instance = new RemoteConfigParser2(null);
            }
        }

        public static RemoteConfigParser2 instance;

        public static RemoteConfigParser2 getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14404, (short) 2);
            return redirector != null ? (RemoteConfigParser2) redirector.redirect((short) 2) : instance;
        }
    }

    public RemoteConfigParser2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14405, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            return;
        }
        this.parsers = new ArrayList<>();
        registerParsers();

    }

    /**
     * Registration order is the order in which parseJson runs the parsers, and that decides which
     * value wins when two parsers set the same field.
     */
    public final void registerParsers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14405, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
            return;
        }
        this.parsers.add(new CommonValueConfigParser());
        this.parsers.add(new BizRemoteConfigParser());
        this.parsers.add(new NotificationConfigParser());
        this.parsers.add(new ReportConfigParser());
        this.parsers.add(new AdConfigParser());
        this.parsers.add(new ChannelConfigParser());
        this.parsers.add(new CommonValueConfigParser());
        this.parsers.add(new HttpConfigParser());
        this.parsers.add(new ImageConfigParser());
        this.parsers.add(new ListRemoteConfigParser());
        this.parsers.add(new OemConfigParser());
        this.parsers.add(new PerformanceConfigParser());
        this.parsers.add(new RemoteConfigInfoParser());
        this.parsers.add(new RemoteValueParser());
        this.parsers.add(new CommonConfigParser());
    }

    public RemoteConfig parseString(@NonNull String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14405, (short) 5);
        if (redirector != null) {
            return (RemoteConfig) redirector.redirect((short) 5, this, str);
        }
        try {
            // Invalid JSON text throws here and lands in the catch below.
            JSONObject jsonObject = new SafeJSONObject(str);
            return parseJson(jsonObject);
        } catch (Exception e) {
            LogFacade.errorWithThrowable("RemoteConfigParser", "parse", e);
        }
        // On failure, the caller still gets a non-null default RemoteConfig rather than an
        // exception.
        return new RemoteConfig();
    }

    @VisibleForTesting
    public RemoteConfig parseJson(@NonNull JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14405, (short) 4);
        if (redirector != null) {
            return (RemoteConfig) redirector.redirect((short) 4, this, jsonObject);
        }
        RemoteConfig remoteConfig = new RemoteConfig();
        for (RemoteConfigParser remoteConfigParser : this.parsers) {
            // A false result is only logged. The remaining parsers still run on the same
            // RemoteConfig.
            if (!remoteConfigParser.parseConfig(jsonObject, remoteConfig)) {
                LogFacade.error("RemoteConfigParser", "Oops, Parse error");
            }
        }
        return remoteConfig;
    }

    /**
     * The options reach only a registered redirector. Without one, they are ignored after the
     * default setup.
     */
    public RemoteConfigParser2(ParserOptions parserOptions) {
        this();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14405, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, parserOptions);
        }
    }

}
