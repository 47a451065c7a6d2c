/*
 * Lets plugins work with host Item objects through integer tokens instead of the objects
 * themselves. An Item enters the inherited ParcelCache through getItemToken, either as given,
 * parsed from JSON by fromJson, or as a blank Item from newInstance. The token is the item's
 * hashCode, and getField, setField, getJson and copyRef all take that token back. Field reads and
 * writes go through FieldAccessor objects cached per field name in invokers. init must be given a
 * TypeIdentifyService so that the Item converters are registered along with the service itself.
 */
package com.tencent.news.replugin.model;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.item.IModelItemService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.replugin.util.FieldAccessor;

import java.util.HashMap;

public class PluginItemService extends ParcelCache<Item> implements IModelItemService {

    private static final String TAG = "item_service";

    /**
     * Created once by the static block when no redirector is present; getInstance returns this
     * shared object.
     */
    private static PluginItemService service;

    public static PluginItemService getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 8);
        if (redirector != null) {
            return (PluginItemService) redirector.redirect((short) 8);
        }
        return service;
    }

    private Gson gson;
    /**
     * Keyed by field name alone: the accessor is built from whichever Item first asks for that
     * name and is then reused for every later item.
     */
    private HashMap<String, FieldAccessor> invokers;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        } else {
            service = new PluginItemService();
        }
    }

    private FieldAccessor fetchInvoker(Item object, String field) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 12);
        if (redirector != null) {
            return (FieldAccessor) redirector.redirect((short) 12, this, object, field);
        }
        FieldAccessor method;
        // The lookup and the create-and-put step both run under the lock, since invokers is a
        // plain HashMap.
        synchronized (this) {
            method = invokers.get(field);
            if (method == null) {
                method = new FieldAccessor(object, field);
                invokers.put(field, method);
            }
        }
        return method;
    }

    public PluginItemService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        invokers = new HashMap();
        gson = new Gson();
    }

    @Override
    public void copyRef(int token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, token);
            return;
        }
        copy(token);
    }

    @Override
    public int fromJson(String json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, json);
        }
        // Null or empty JSON and any parse failure both yield token 0, the same value getItemToken
        // gives for null input, so 0 means no item.
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            Item item = gson.fromJson(json, Item.class);
            // The parsed Item is cached by getItemToken, so the returned token works with getField
            // or getJson straight away.
            int token = getItemToken(item);
            return token;
        } catch (Exception e) {
            LogFacade.warnMessage(TAG, "can not resolve plugin json item " + json);
        }

        return 0;
    }

    @Override
    public <T> T getField(int token, String field, T defvalue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 11);
        if (redirector != null) {
            return (T) redirector.redirect((short) 11, this, token, field, defvalue);
        }
        // An unknown token gives a null item and the default value comes back; so does an accessor
        // failure, which is also logged with the field name.
        Item item = getObject(token);
        if (item != null) {
            FieldAccessor method = fetchInvoker(item, field);
            if (method != null) {
                try {
                    // The cast to T is unchecked, so if the default value's type differs from the
                    // field's type, the error only shows later, where the caller uses the result.
                    return (T) method.getValue(item);
                } catch (Exception e) {
                    LogFacade.warnMessage(TAG, "fail to getField for item " + field);
                }
            }
        }
        return defvalue;
    }

    @Override
    public int getItemToken(Parcelable p) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, p);
        }
        if (p == null) {
            return 0;
        }
        // Only Item instances are cached; any other Parcelable type gets token 0 and is not
        // stored. Example: an Item whose hashCode is 12345 is passed to alloc under 12345, and
        // 12345 is returned as its token.
        int hashCode = 0;
        if (p instanceof Item) {
            hashCode = p.hashCode();
            alloc(hashCode, (Item) p);
        }

        return hashCode;
    }

    @Override
    public String getJson(int token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, token);
        }
        Item item = getObject(token);
        if (item != null) {
            // Uses the same Gson instance as fromJson, so JSON from getJson can be fed back to
            // fromJson to cache a freshly parsed copy.
            return gson.toJson(item);
        }
        return null;
    }

    public void init(TypeIdentifyService identifyService) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, identifyService);
            return;
        }
        // Registers this instance itself, not a copy, so the plugin-facing service shares this
        // object's invokers and inherited state.
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(this);
        serviceProvider.register("item_service");

        // Two converters are registered: the host Item class name maps to a ConstructorResolver,
        // and the plugin-side class name maps to a TokenResolver. Both resolvers are given the
        // plugin-side name.
        identifyService.register(Item.class.getName(), new ParcelCache.ConstructorResolver("com.tencent.dlplugin.helper.model.Item"));
        identifyService.register("com.tencent.dlplugin.helper.model.Item", new ParcelCache.TokenResolver("com.tencent.dlplugin.helper.model.Item"));
    }

    @Override
    public int newInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // A blank Item from the no-argument constructor is cached like any other, giving the
        // plugin a token it can fill through setField.
        return getItemToken(new Item());
    }

    @Override
    public <T> void setField(int token, String field, T value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, token, field, value);
            return;
        }
        // Unknown tokens are ignored without a log entry, and a failing write is only logged, so
        // the plugin gets no signal that the value was not stored.
        Item item = getObject(token);
        if (item != null) {
            FieldAccessor method = fetchInvoker(item, field);
            if (method != null) {
                try {
                    method.setValue(item, value);
                } catch (Exception e) {
                    LogFacade.warnMessage(TAG, "fail to setField for item " + field);
                }
            }
        }
    }


    @Override
    public String invoke(String s, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse runtimeResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, s, hashMap, runtimeResponse);
        }
        // String commands are not supported: invoke yields null and stringOnly reports false.
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25168, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return false;
    }
}
