package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.feedback.wrap.CrashDetailBeanWrap;
import com.tencent.feedback.wrap.UserInfoBeanWrap;

/**
 * Turns the host's records into Bugly's report records, field by field.
 */
public class BeanConverter {

    public static CrashDetailBean convert(CrashDetailBeanWrap wrap) {
        CrashDetailBean bean = new CrashDetailBean();
        bean.type = wrap.type;
        bean.crashTime = wrap.crashTime;
        bean.processName = wrap.processName;
        bean.threadName = wrap.threadName;
        bean.exceptionType = wrap.exceptionType;
        bean.exceptionMessage = wrap.exceptionMessage;
        bean.stack = wrap.stack;
        return bean;
    }

    public static UserInfoBean convert(UserInfoBeanWrap wrap) {
        UserInfoBean bean = new UserInfoBean();
        bean.userId = wrap.userId;
        bean.startTime = wrap.startTime;
        bean.processName = wrap.processName;
        bean.coldStart = wrap.coldStart;
        return bean;
    }
}
