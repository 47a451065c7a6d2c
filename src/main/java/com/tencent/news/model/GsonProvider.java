/*
 * Hands out two shared Gson instances. getEmptyGson builds a default Gson on its first call.
 * getGsonInstance returns the configured instance in GsonHolder, built when that nested class is
 * first initialized; it adds custom deserializers for TopicItem and DSLItem on top of the builder
 * from createKmmModelGson. The TopicItem deserializer turns a primitive value into null and parses
 * objects with the default Gson rather than the configured one. Every method and static
 * initializer first defers to a patch redirector when one is registered.
 */
package com.tencent.news.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.dsl.DSLItem;
import com.tencent.news.model.pojo.topic.TopicItem;

import java.lang.reflect.Type;

public class GsonProvider {
    /**
     * Public and mutable; it stays null until the first getEmptyGson call creates it.
     */
    public static Gson gson;

    public GsonProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35540, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static Gson getEmptyGson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35540, (short) 3);
        if (redirector != null) {
            return (Gson) redirector.redirect((short) 3);
        }
        // Built on first use and reused afterwards; it carries none of the custom adapters.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static Gson getGsonInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35540, (short) 2);
        if (redirector != null) {
            return (Gson) redirector.redirect((short) 2);
        }
        return GsonHolder.getGson();
    }

    /**
     * The JVM initializes this nested class, and so builds the configured Gson, only when the
     * class is first used, and class initialization runs once.
     */
    public static class GsonHolder {
        public static final Gson gson;

        public static Gson getGson() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35539, (short) 2);
            if (redirector != null) {
                return (Gson) redirector.redirect((short) 2);
            }
            return gson;
        }

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35539, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                // gson is final, so the redirected branch must still assign it and leaves it null.
                gson = null;
            } else {
                // Maps with non-string keys are written as arrays of key-value pairs instead of
                // through the key's string form.
                gson =
                        KmmModelGsonKt.createKmmModelGson()
                                .registerTypeAdapter(
                                                TopicItem.class,
                                        new EmptyConverter())
                                .registerTypeAdapter(
                                                DSLItem.class,
                                        new DSLItemParser())
                                .enableComplexMapKeySerialization()
                                .create();
            }
        }
    }

    /**
     * Deserializer registered for TopicItem on the configured Gson only.
     */
    public static class EmptyConverter implements JsonDeserializer {
        public EmptyConverter() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35538, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public Object deserialize(
                JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35538, (short) 3);
            if (redirector != null) {
                return redirector.redirect((short) 3, this, jsonElement, type, jsonDeserializationContext);
            }
            // The raw deserialize entry point delegates to the typed method.
            return deserializeTopicItem(jsonElement, type, jsonDeserializationContext);
        }

        public TopicItem deserializeTopicItem(
                JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35538, (short) 2);
            if (redirector != null) {
                return (TopicItem) redirector.redirect((short) 2, this, json, typeOfT, context);
            }
            // A primitive in place of a topic object is treated as no topic
            if (json.isJsonPrimitive()) {
                return null;
            }
            // Uses the default Gson, not the configured one: the configured Gson has this adapter
            // registered for TopicItem, so parsing with it would call back here and recurse
            // without end. For example, a field holding "" yields null, while an object is parsed
            // field by field.
            return GsonProvider.getEmptyGson().fromJson(json, TopicItem.class);
        }
    }
}
