/*
 * A builder collects providers into three ordered lists: default, proxy and fallback. build()
 * turns the builder into a plan and uses the static defaultChain instead when all three lists are
 * empty. The plan constructor copies each list into its own new ArrayList and fills an empty proxy
 * or fallback list from the default list. Because the plan holds its own lists, providers added to
 * a builder after build() don't reach plans already made. The provider objects themselves are
 * still shared.
 */
package com.tencent.renews.network;

import com.tencent.okhttp3.internal.connection.provider.f;
import com.tencent.okhttp3.internal.connection.provider.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the default, proxy and fallback provider chains of a connection.
 * An empty proxy or fallback chain is replaced by the default chain.
 */
public class ConnectionPlan {

    public List<f> defaultProviders = new ArrayList<>();
    public List<f> proxyProviders = new ArrayList<>();
    public List<f> fallbackProviders = new ArrayList<>();

    public ConnectionPlan(ConnectionPlanBuilder builder) {
        // The default list is copied first and with no check, so an empty default list stays empty
        // in the plan.
        defaultProviders.addAll(ConnectionPlanBuilder.getDefaultProviders(builder));
        // Example: a builder with one default provider and two fallback providers gives a plan
        // whose proxy list is a copy of that one default provider, while the fallback list keeps
        // its own two.
        if (!ConnectionPlanBuilder.getProxyProviders(builder).isEmpty()) {
            proxyProviders.addAll(ConnectionPlanBuilder.getProxyProviders(builder));
        } else {
            proxyProviders.addAll(ConnectionPlanBuilder.getDefaultProviders(builder));
        }
        if (!ConnectionPlanBuilder.getFallbackProviders(builder).isEmpty()) {
            fallbackProviders.addAll(ConnectionPlanBuilder.getFallbackProviders(builder));
        } else {
            fallbackProviders.addAll(ConnectionPlanBuilder.getDefaultProviders(builder));
        }
    }

    public List<f> getDefaultProviders() {
        return defaultProviders;
    }

    public List<f> getProxyProviders() {
        return proxyProviders;
    }

    public List<f> getFallbackProviders() {
        return fallbackProviders;
    }

    /**
     * Builder for {@link ConnectionPlan}.
     * <p/>
     * If no provider is added, {@link #build()} uses {@link #defaultChain}.
     */
    public static class ConnectionPlanBuilder {
        /**
         * This is the shared builder that build() falls back on. The order of the add calls is the
         * order of each chain: four default, four proxy and three fallback providers. The plan
         * fills no list from the default chain because none of its three lists is empty.
         */
        public static final ConnectionPlanBuilder defaultChain = new ConnectionPlanBuilder()
                .addDefaultProvider(new com.tencent.okhttp3.internal.connection.provider.b())
                .addDefaultProvider(new i(true, 3))
                .addDefaultProvider(new com.tencent.okhttp3.internal.connection.provider.a_2())
                .addDefaultProvider(new com.tencent.okhttp3.internal.connection.provider.d())
                .addProxyProvider(new com.tencent.okhttp3.internal.connection.provider.e())
                .addProxyProvider(new i(false, 3))
                .addProxyProvider(new com.tencent.okhttp3.internal.connection.provider.c_2())
                .addProxyProvider(new com.tencent.okhttp3.internal.connection.provider.d())
                .addFallbackProvider(new com.tencent.okhttp3.internal.connection.provider.b())
                .addFallbackProvider(new i(true, 1))
                .addFallbackProvider(new com.tencent.okhttp3.internal.connection.provider.d());

        /**
         * These lists are public and mutable, and the static getters below hand them out as they
         * are.
         */
        public List<f> defaultProviders = new ArrayList<>();
        public List<f> proxyProviders = new ArrayList<>();
        public List<f> fallbackProviders = new ArrayList<>();

        public ConnectionPlanBuilder() {

        }

        /**
         * Appends without a null or duplicate check and returns this for chaining. The same holds
         * for the other two add methods.
         */
        public ConnectionPlanBuilder addDefaultProvider(f provider) {
            defaultProviders.add(provider);
            return this;
        }

        public ConnectionPlanBuilder addProxyProvider(f provider) {
            proxyProviders.add(provider);
            return this;
        }

        public ConnectionPlanBuilder addFallbackProvider(f provider) {
            fallbackProviders.add(provider);
            return this;
        }

        public ConnectionPlan build() {
            // The fallback applies only when all three lists are empty. Example: a builder holding
            // just one proxy provider is built as it is. Its plan has an empty default list and
            // one proxy, and its fallback list copies the empty default list, so the fallback is
            // empty too.
            if (proxyProviders.size() == 0 && fallbackProviders.size() == 0 && defaultProviders.size() == 0) {
                return new ConnectionPlan(defaultChain);
            }
            return new ConnectionPlan(this);
        }

        /**
         * These return raw List types. The plan constructor passes them to addAll, which copies
         * the elements out.
         */
        public static List getDefaultProviders(ConnectionPlanBuilder builder) {
            return builder.defaultProviders;
        }

        public static List getProxyProviders(ConnectionPlanBuilder builder) {
            return builder.proxyProviders;
        }

        public static List getFallbackProviders(ConnectionPlanBuilder builder) {
            return builder.fallbackProviders;
        }
    }

}
