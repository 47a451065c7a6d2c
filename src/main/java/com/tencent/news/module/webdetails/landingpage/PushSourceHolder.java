/*
 * Process-wide static holder for the launch source id and article type, both filled by
 * DetailBackHandler.initPushState.
 */
package com.tencent.news.module.webdetails.landingpage;

public class PushSourceHolder {
    public static String pushSource;
    public static String articleType;

    public static void recordSource(final String scheme) {
        if ("push".equalsIgnoreCase(scheme)) {
        } else if ("mobileQQPush".equalsIgnoreCase(scheme)) {
        } else if ("weixin".equalsIgnoreCase(scheme)) {
        }
    }
}
