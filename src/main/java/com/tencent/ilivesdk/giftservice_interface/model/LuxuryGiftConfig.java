package com.tencent.ilivesdk.giftservice_interface.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 豪华礼物的特效配置: 文案, 版本, 优先级, 按条件选特效的路由和各特效资源
 */
public class LuxuryGiftConfig {
    public int giftId;
    public String effectName;
    public String effectWording;
    public String comboWording;
    public int effectVersion;
    public int priority;
    public List<EffectRouter> effectRouters = new ArrayList<>();
    public List<EffectItem> effectItems = new ArrayList<>();

    /** 特效路由: 满足条件时用哪个特效 */
    public static class EffectRouter {
        public String effectId;
    }

    /** 一个特效资源 */
    public static class EffectItem {
        public String effectId;
        public String resourceUrl;
        public String resourceMd5;
    }
}
