package com.tencent.ilive.uicomponent.combogiftcomponent_interface.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift's info as the combo gift component uses it: name, icon, price, banner tier and the
 * effects played at combo counts.
 */
public class ComboGiftInfo {
    public long giftId;
    public String giftName;
    public String giftIconUrl;
    public int giftPrice;
    public String effectId;
    public int effectType;
    /**
     * Banner tier, 0..2.
     */
    public int tier;
    public int type;
    /**
     * Effects by ascending count.
     */
    public List<ComboGiftEffect> effects = new ArrayList<>();
    public long senderUin;
    public long receiverUin;
    public int giftCount;
    public int comboCount;
    public int comboIndex;
    public int comboId;
    public List<ComboGiftItem> items = new ArrayList<>();

    /**
     * An effect played when a combo reaches count.
     */
    public class ComboGiftEffect {
        public int count;
        public int duration;
        public int animType;
        public String animId;
        public long id;
        public String name;
        public String url;
    }

    /**
     * An item of a gift, such as the gift inside a box.
     */
    public class ComboGiftItem {
        public long id;
    }

    public class ComboInfo {
    }

    public class ComboDetailInfo {
    }
}
