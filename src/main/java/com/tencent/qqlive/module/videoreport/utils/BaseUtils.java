package com.tencent.qqlive.module.videoreport.utils;

import java.util.Map;

public class BaseUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
