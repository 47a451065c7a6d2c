package com.tencent.ilivesdk.giftservice_interface.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift as the gift service describes it: name, icons, price, tab, stock of the user's bag, and
 * the items, effects and combos it plays.
 */
public class GiftInfo {
    public int giftId;
    public String giftName;
    public int giftType;
    public int price;
    public int priority;
    public String smallIcon;
    public String bigIcon;
    /**
     * Icon id and version, the two arguments of the service's icon url format.
     */
    public String iconId;
    public long iconTimestamp;
    public long timestamp;
    public String tagUrl;
    public int tabId;
    /**
     * Bag gifts: the count left, the count that expires soon and when they expire.
     */
    public int totalCount;
    public int expiryCount;
    public long expiryTimeStamp;
    public long senderUin;
    public long receiverUin;
    public int giftCount;
    public int comboId;
    public List<GiftItem> items = new ArrayList<>();
    public List<GiftEffectInfo> effects = new ArrayList<>();
    public List<ComboInfo> combos = new ArrayList<>();

    /**
     * One item of the gift, as the server encodes it.
     */
    public static class GiftItem {
        public byte[] data;
    }

    /**
     * An effect the gift plays.
     */
    public static class GiftEffectInfo {
        public long id;
        public String name;
        public String url;
        public int duration;
    }

    /**
     * A combo level of the gift.
     */
    public static class ComboInfo {
        public GiftComboDetail detail;
    }

    public static class GiftComboDetail {
    }
}
