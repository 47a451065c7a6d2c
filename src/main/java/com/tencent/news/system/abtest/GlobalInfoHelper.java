/*
 * Listens on the RxBus for remote-config holders, reports the pipe-separated global_info string as
 * numbered params, and then stores the raw string under one cold-start config key that
 * getTestBucket reads back. registerGlobalInfoListener must run before anything is stored. The
 * report step sits in a try block, so an exception while reporting does not stop the store.
 */
package com.tencent.news.system.abtest;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.tab.utils.ColdStartConfig;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 全局配置注册器。
 */
public class GlobalInfoHelper {

    /**
     * 注册回調
     */
    public static void registerGlobalInfoListener() {
        RxBus.getDefault().toObservableWithSticky(RemoteConfigHelper.ConfigHolder.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onGlobalInfoReceived((RemoteConfigHelper.ConfigHolder) o);
            }

            // 这里监听到 global_info
            public void onGlobalInfoReceived(RemoteConfigHelper.ConfigHolder configHolder) {
                String globalInfo = StringUtil.nullToEmpty(configHolder.config.global_info);

                try {
                    // Java's split drops trailing empty pieces, so "a|b|" yields param0=a and
                    // param1=b, and success is reported as "1".
                    String[] result = globalInfo.split("\\|");

                    Map<String, String> map = new HashMap<>();

                    // An empty globalInfo still splits into one empty piece, so this guard is what
                    // leaves the map empty and makes the report send success "0".
                    if (!StringUtil.isEmpty(globalInfo) && !CollectionUtils.isEmptyArray(result)) {
                        for (int i = 0; i < result.length; i++) {
                            map.put("param" + i, result[i]);
                        }
                    }

                    // 在此进行埋点显示
                    new ReportBuilder("receive_global_info")
                            .withMap(map)
                            .put2("success", CollectionUtils.isEmptyMap(map) ? "0" : "1")
                            .report();
                } catch (Exception ignore) {
                }

                dispatchGlobalInfo(globalInfo);
            }
        });
    }

    public static void dispatchGlobalInfo(final String globalInfo) {
        // 存储全局配置（比如 ABTest的 bucket值）
        storeGlobalInfo(globalInfo);
    }

    // 返回分桶值。
    public static String getTestBucket() {
        // Returns the whole stored global_info string, not one piece of it, or an empty string
        // when nothing has been stored yet.
        return ColdStartConfig.getString("config.test.bucket.key", "");
    }

    /**
     * 保存 global_info
     */
    public static void storeGlobalInfo(String globalInfo) {
        globalInfo = StringUtil.nullToEmpty(globalInfo);
        ColdStartConfig.setConfig("config.test.bucket.key", globalInfo);
        LogFacade.warnMessage("GlobalInfo", "收到globalInfo：" + globalInfo);
    }
}
