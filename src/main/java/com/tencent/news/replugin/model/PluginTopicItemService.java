/*
 * Does for TopicItem objects what the Item service does for Item: a topic item is cached in the
 * inherited ParcelCache under its hashCode. It gets there either as given to getItemToken, parsed
 * from JSON in fromJson, or newly built in newInstance, and getJson and copyRef then work on that
 * token. This class has no field getters or setters, so topic data crosses to plugins as JSON.
 * init registers a service under "topic_service" and adds the two TopicItem converters to the
 * given TypeIdentifyService.
 */
package com.tencent.news.replugin.model;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.item.ITopicItemService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.topic.TopicItem;

import java.util.HashMap;

public class PluginTopicItemService extends ParcelCache<TopicItem> implements ITopicItemService {
    private static final String TAG = "topic_item_service";
    /**
     * Built by the static block unless a redirector takes over; getInstance returns it.
     */
    private static PluginTopicItemService service;
    public static PluginTopicItemService getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 8);
        if (redirector != null) {
            return (PluginTopicItemService) redirector.redirect((short) 8);
        }
        return service;
    }

    private Gson gson;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            service = new PluginTopicItemService();
        }
    }
    public PluginTopicItemService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        gson = new Gson();
    }

    @Override
    public void copyRef(int token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, token);
            return;
        }
        copy(token);
    }

    @Override
    public int fromJson(String json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, json);
        }
        // Null or empty input and unparseable JSON both give token 0; on a parse failure, the
        // whole JSON text is written to the log.
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            TopicItem item = gson.fromJson(json, TopicItem.class);
            int token = getItemToken(item);
            return token;
        } catch (Exception e) {
            LogFacade.warnMessage(TAG, "can not resolve plugin json item " + json);
        }

        return 0;
    }

    @Override
    public int getItemToken(Parcelable p) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, p);
        }
        if (p == null) {
            return 0;
        }
        // Parcels that are not TopicItem return 0 without being cached. Tokens are raw hash codes,
        // so negative values are valid: a TopicItem hashing to -7 gets token -7.
        int hashCode = 0;
        if (p instanceof TopicItem) {
            hashCode = p.hashCode();
            alloc(hashCode, (TopicItem) p);
        }

        return hashCode;
    }

    @Override
    public String getJson(int token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, token);
        }
        TopicItem item = getObject(token);
        if (item != null) {
            // Returns null for an unknown token, so callers must check for null before treating
            // the result as JSON.
            return gson.toJson(item);
        }
        return null;
    }

    public void init(TypeIdentifyService identifyService) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, identifyService);
            return;
        }
        // Registers a separately constructed instance rather than this one or the one returned by
        // getInstance; that instance has its own Gson.
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(new PluginTopicItemService());
        serviceProvider.register("topic_service");

        // The converter keys follow the Item service: the host TopicItem class name and the
        // plugin-side name, each with a resolver given the plugin-side name.
        identifyService.register(TopicItem.class.getName(), new ParcelCache.ConstructorResolver("com.tencent.dlplugin.helper.model.TopicItem"));
        identifyService.register("com.tencent.dlplugin.helper.model.TopicItem", new ParcelCache.TokenResolver("com.tencent.dlplugin.helper.model.TopicItem"));
    }

    @Override
    public int newInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // A blank TopicItem is cached and its token returned; here the token can then be read back
        // as JSON or copied.
        return getItemToken(new TopicItem());
    }

    @Override
    public String invoke(String s, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse runtimeResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, s, hashMap, runtimeResponse);
        }
        // String commands are not supported: invoke yields null and stringOnly reports false.
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25169, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return false;
    }
}
