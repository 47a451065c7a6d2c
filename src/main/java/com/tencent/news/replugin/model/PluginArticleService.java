/*
 * Exposes the host's read-state store and detail-page reporting to plugins as an article service.
 * init builds a ServiceManager provider with fit code "0.1", wraps a new instance and registers it
 * under "article_service". Plugins then query or set read flags by id through NewsReadStore, and
 * report a finished detail page through reportDetailRead. Every method first asks
 * PatchRedirectCenter for a redirector for this class id and its own method index; when one is
 * returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.replugin.model;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.loader2.x;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.article.IArticleService;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.webdetails.WebDetailRequestApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.NewsReadStore;

import java.util.HashMap;

public class PluginArticleService implements IArticleService {

    public PluginArticleService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25162, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Each call builds and registers another new instance under the same name.
     */
    public static void init(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25162, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(new PluginArticleService());
        serviceProvider.register("article_service");
    }

    @Override
    public boolean getReadState(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25162, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, id);
        }
        // Read state here is keyed only by the id string; no Item object is involved.
        return NewsReadStore.isKeyRead(id);
    }

    @Override
    public void reportDetailRead(int type, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25162, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, type, bundle);
            return;
        }
        try {
            // The extras are copied into an Intent so the typed getters below can read them; the
            // bundle's class loader and this class's loader are passed with the intent to the next
            // call.
            Intent intent = new Intent();
            intent.putExtras(bundle);
            x.ʼ(bundle.getClassLoader(), this.getClass().getClassLoader(), intent);
            String id = intent.getStringExtra("news_id");
            String channel = intent.getStringExtra("channel_id");
            String result_code = intent.getStringExtra("result_code");
            // The item arrives as a Parcelable extra under "news_item"; if it is absent, item is
            // null, the first use at setLoadResult throws, and the catch below logs it.
            Item item = (Item) intent.getParcelableExtra("news_item");

            // The list write-back event is posted before the item is touched, so it still fires,
            // keyed by news_id, even when the item turns out to be missing.
            ListWriteBackEvent.create(1).setKey(id).post();
            item.setLoadResult(result_code);
            NewsReadStore.markItemRead(item);
            // The detail request goes through Services.callMayNull with the item's channel and the
            // type "news"; the response is set to null before submit.
            Services.callMayNull(WebDetailRequestApi.class,(i)->{
                i.requestDetail(item, channel, "news", false)
                        .response(null)
                        .submit();
            });
            LogFacade.warnMessage("pluginJump","reportPluginDetailPageResult aritcletype= " + item.getArticletype()
                                                +" | targetid= " + item.getTarget_id() + " | sportext= " + item.getSports_ext() +
                    " | newsid= " + item.getId() + " | title= " + item.getTitle() + " | result_code= " + result_code);

        } catch (Exception e) {
            // Any failure above, such as a missing item, ends here with a log entry; nothing is
            // thrown back to the plugin, and the steps after the failing one do not run.
            LogFacade.errorWithThrowable("newsjump", "reportPluginDetailPageResult Exception: ", e);
        }
    }

    @Override
    public void setReadState(String id, boolean state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25162, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, id, state);
            return;
        }
        // true records the id as read and false deletes the key, so clearing an id that was never
        // marked read changes nothing.
        if (state) {
            NewsReadStore.markKeyRead(id);
        } else {
            NewsReadStore.removeReadKey(id);
        }
    }


    @Override
    public String invoke(String s, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse runtimeResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25162, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, s, hashMap, runtimeResponse);
        }
        // No string commands are handled, so invoke yields null and stringOnly reports false.
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25162, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }
}
