package com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A luxury gift's resource and effect configuration.
 */
public class LuxuryGiftInfo {
    public int giftId;
    public String giftName;
    public int giftType;
    public int price;
    public String smallIcon;
    public String bigIcon;
    public long timestamp;
    public String resourceUrl;
    public String resourceMd5;
    public String effectId;
    public int effectType;
    public String effectName;
    public String effectWording;
    public String comboWording;
    public int effectVersion;
    public int priority;
    public List<EffectRouter> effectRouters = new ArrayList<>();

    /** A rule that routes the gift to one of its effects. */
    public class EffectRouter {
    }

    /** One effect resource of the gift. */
    public class EffectItem {
    }

    /** The effect played for a combo of the gift. */
    public class ComboEffect {
    }
}
