/*
 * Fills the shared route factory map with one anonymous InterceptorFactory per key. The keys cover
 * an intent action, article route ids, two interceptor names, the http and https schemes, a push
 * route and a host name. Nothing is built at registration time: a factory creates its processor
 * only when create() is called, and each call returns a fresh instance. Each step first asks
 * PatchRedirectCenter for a redirector and lets it run instead when one exists, at three levels:
 * the whole registration, each factory's construction, and each create() call. The map is shared
 * with the other route initializers, so a later put with the same key replaces an entry written
 * here.
 */
package com.tencent.news.qnrouter.component.request;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.Interceptor2;
import com.tencent.news.qnrouter.base.InterceptorFactory;
import com.tencent.news.redirect.interceptor.PluginRouteInterceptor;
import com.tencent.news.redirect.interceptor.ReportInterceptor;
import com.tencent.news.redirect.processor.action.SendIntentProcessor;
import com.tencent.news.redirect.processor.applink.InewsLinkProcessor;
import com.tencent.news.redirect.processor.http.HttpLinkProcessor;
import com.tencent.news.redirect.processor.jump.Article9527RouteProcessor;
import com.tencent.news.redirect.processor.article9500.Article9500Processor;
import com.tencent.news.redirect.processor.article.Article9528Processor;
import com.tencent.news.redirect.processor.article9555.Article9555Processor;
import com.tencent.news.redirect.processor.article9560.Article9560Processor;
import com.tencent.news.redirect.processor.article9561.FocusCategoryProcessor;
import com.tencent.news.redirect.processor.article9563.HomePageProcessor;
import com.tencent.news.redirect.processor.p9565.Processor9565;
import com.tencent.news.redirect.processor.tpns.TpnsPushProcessor;

import java.util.Map;

/**
 * 将通用 Processor/Interceptor 的工厂注册到路由表。
 * 各处的 PatchRedirector 调用用于热修复时替换原有逻辑。
 */
public final class CommonRouteInitializer {

    /**
     * Registers one factory per route key in the shared factory map. Calling it again replaces
     * each entry with a new factory under the same key, and the keys are unchanged. When a patch
     * redirector exists for this method, the patch does all of the work and none of the entries
     * below are written here.
     */
    public static final void registerRoutes() {
        // The redirector is looked up with a fixed pair of numbers. If one is returned, its
        // redirect call stands in for the rest of this method, and the early return means this
        // code never writes to the map.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19682, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The local variable refers to the registry's static map itself, not a copy, so every put
        // is visible to any code that reads the map afterwards. Map.put replaces an existing value
        // for the same key.
        Map<String, InterceptorFactory> map = InterceptorFactoryRegistry.factories;
        // Each entry is an anonymous InterceptorFactory. Its instance initializer runs when the
        // factory is constructed here, during registration, before put stores it.
        map.put("android.intent.action.SEND", new InterceptorFactory() {
            {
                // Unlike the checks in create() and registerRoutes(), this redirect neither
                // returns nor replaces anything. The patch runs with the new factory as its
                // argument, and construction and then registration continue either way.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19665, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                // The redirector is checked on every create() call, not once per factory, so what
                // getRedirector returns at call time decides the result. A patch's return value is
                // cast to Interceptor2, and a value of any other type would throw
                // ClassCastException at this cast.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19665, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                // The factory keeps no instance, so two create() calls never share one processor.
                return new SendIntentProcessor();
            }
        });

        // "article_1000" and "article_9527" both build Article9527RouteProcessor, but they are
        // separate factories with their own redirector numbers. A patch can therefore change one
        // key's result without touching the other.
        map.put("article_1000", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19674, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19674, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new Article9527RouteProcessor();
            }
        });

        // Each later entry repeats this same three-part shape. Only the key, the redirector number
        // and the processor class differ, so all three must be changed together when a block is
        // copied for a new route.
        map.put("article_9500", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19675, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19675, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new Article9500Processor();
            }
        });

        map.put("article_9527", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19676, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19676, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new Article9527RouteProcessor();
            }
        });

        map.put("article_9528", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19677, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19677, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new Article9528Processor();
            }
        });
        map.put("article_9555", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19678, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19678, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new Article9555Processor();
            }
        });
        map.put("article_9560", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19679, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19679, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new Article9560Processor();
            }
        });
        // The "article_9561" key builds FocusCategoryProcessor, which is imported from the
        // article9561 package.
        map.put("article_9561", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19680, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19680, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new FocusCategoryProcessor();
            }
        });


        // The "article_9562" and "article_9563" entries both return a new HomePageProcessor. Their
        // patches are looked up under different numbers, so the two keys can be patched one at a
        // time.
        map.put("article_9562", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19681, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19681, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new HomePageProcessor();
            }
        });

        map.put("article_9563", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19666, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19666, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new HomePageProcessor();
            }
        });

        // This factory is stored now, but Processor9565 is not constructed until create() runs.
        // Any cost or exception in that constructor therefore appears at the first create() call,
        // not during registerRoutes().
        map.put("article_9565", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19667, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19667, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new Processor9565();
            }
        });

        // This key and "plugin_interceptor" name interceptors rather than route ids, yet they
        // share one map with the routes. A name equal to any route key would make one factory
        // replace the other.
        map.put("common_report_interceptor", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19668, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19668, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new ReportInterceptor();
            }
        });
        // The "http" and "https" schemes are registered separately, and both resolve to
        // HttpLinkProcessor. Removing one entry leaves the other scheme still mapped.
        map.put("http", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19669, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19669, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new HttpLinkProcessor();
            }
        });
        map.put("https", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19670, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19670, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new HttpLinkProcessor();
            }
        });
        map.put("plugin_interceptor", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19671, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19671, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new PluginRouteInterceptor();
            }
        });
        map.put("tpnspush_9050", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19672, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19672, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new TpnsPushProcessor();
            }
        });
        // This entry is keyed by a host name rather than a scheme or route id and builds
        // InewsLinkProcessor. As the last put, it would win over any earlier line here that used
        // the same key, though each of the 17 keys in this method is distinct.
        map.put("view.inews.qq.com", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19673, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19673, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new InewsLinkProcessor();
            }
        });
    }

}
