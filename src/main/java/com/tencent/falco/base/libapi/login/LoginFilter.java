package com.tencent.falco.base.libapi.login;

import android.util.Pair;

/**
 * 检查登录回包里的业务数据: 返回非空且first不为0时, 登录按失败处理(second为错误信息)
 */
public interface LoginFilter {

    Pair<Integer, String> filter(byte[] businessExtData);
}
