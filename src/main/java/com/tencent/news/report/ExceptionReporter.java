/*
 * Puts an exception's stack trace into the optional params, wraps the params' string form in a
 * custom exception and passes it to the app's exception reporter. Any failure during this is
 * swallowed.
 */
package com.tencent.news.report;

import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.lang.ThrowableUtils;

import java.util.Properties;

public class ExceptionReporter {

    public static void reportException(Throwable e, Properties reportParams) {
        try {
            if (reportParams == null) {
                reportParams = new PropertiesSafeWrapper();
            }

            reportParams.put("error_info", ThrowableUtils.getStackTraceString(e));

            AppEnv.getExceptionReporter().reportError(new BuglyCustomException(reportParams.toString()));
        } catch (Exception ignore) {
        }
    }
}
