/*
 * Acts as a grouping parser that reads no keys itself and instead adds seven business parsers to
 * the sub-parser list it is given. The seven cover app, comment, detail, topic, user-growth, video
 * and Weibo settings. Each method first checks the patch redirector and hands the whole call to it
 * when one exists.
 */
package com.tencent.news.api.parser.biz;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.model.pojo.RemoteConfig;

import java.util.List;

import org.json.JSONObject;

public class BizRemoteConfigParser extends RemoteConfigParser {
    public BizRemoteConfigParser() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14416, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public void setSubParsers(@NonNull List<RemoteConfigParser> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14416, (short) 3);
        if (iPatchRedirector != null) {
            // When redirected, return stops the call here, so neither the superclass additions nor
            // the seven parsers are added.
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) list);
            return;
        }
        // The superclass goes first, so anything it adds comes before these seven, and the seven
        // keep the order in which they are added below.
        super.setSubParsers(list);
        list.add(new AppRemoteConfigParser());
        list.add(new CommentRemoteConfigParser());
        list.add(new DetailRemoteConfigParser());
        list.add(new TopicRemoteConfigParser());
        list.add(new UserGrowthRemoteConfigParser());
        list.add(new VideoConfigParser());
        list.add(new WeiboConfigParser());
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14416, (short) 2);
        // Without a redirector this reports success while reading nothing, because the keys are
        // left to the sub-parsers registered above.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, (Object) jSONObject, (Object) remoteConfig)).booleanValue() : true;
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public String getTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14416, (short) 4);
        // The tag is the fixed string "BizRemoteConfigParser" unless redirected.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, (Object) this) : "BizRemoteConfigParser";
    }
}
