package com.tencent.ilive.uicomponent.combogiftcomponent_interface.model;

import android.graphics.PointF;

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;
import com.tencent.ilivesdk.giftservice_interface.model.GiftItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One combo gift event: who sent which gift to whom, the combo sequence and count, and how it is
 * shown. Effect events built from a combo carry the effect fields and, for batches, effectList.
 */
public class ComboGiftData {
    // Sender
    public long uin;
    public String uName;
    public String headUrl;
    public String headKey;
    public long headTimestamp;
    public int senderFlag;
    public int senderClientType;
    public boolean isAnonymous;
    public boolean isHidden;
    // Receiver
    public long playUin;
    public String playName;
    public ConsumerUserInfo targetUser;
    // Room
    public long roomId;
    public long subRoomId;
    public String businessUid;
    public MsgExtInfo msgExtInfo;
    // Gift
    public long giftId;
    public String giftName;
    public String giftIcon;
    public String giftIconUrl;
    public int giftPrice;
    public int giftType;
    public int infoType;
    public int giftNum;
    public long giftCoins;
    public String giftExtra;
    public GiftExtType giftExtType;
    public GiftItem giftItem;
    public long giftTimestamp;
    public long sendTimestamp;
    public int sendGiftFrom;
    public String logoGiftId;
    public long logoVersion;
    public String primaryLogoUrl;
    public String fallbackLogoUrl;
    public long logoType;
    // Combo
    public long comboSeq;
    public int comboCount;
    public int baseCount;
    public PointF comboPointF;
    public int animMode;
    public int durationMs;
    public long createTime = System.currentTimeMillis();
    public long receiveTime = System.currentTimeMillis();
    // Effect
    public boolean showEffect;
    public String effectId;
    public int effectType;
    public int effectNum;
    public int effectCount;
    public int effectDuration;
    public int animType;
    public String animId;
    public String comboEffectWording;
    public ArrayList<ComboGiftData> effectList;
    public List<ComboGiftData> subComboGifts = new ArrayList<>();

    /**
     * A field-by-field copy; the lists are copied too, their entries are shared.
     */
    public ComboGiftData copy() {
        ComboGiftData data = new ComboGiftData();
        data.uin = uin;
        data.uName = uName;
        data.headUrl = headUrl;
        data.headKey = headKey;
        data.headTimestamp = headTimestamp;
        data.senderFlag = senderFlag;
        data.senderClientType = senderClientType;
        data.isAnonymous = isAnonymous;
        data.isHidden = isHidden;
        data.playUin = playUin;
        data.playName = playName;
        data.targetUser = targetUser;
        data.roomId = roomId;
        data.subRoomId = subRoomId;
        data.businessUid = businessUid;
        data.msgExtInfo = msgExtInfo;
        data.giftId = giftId;
        data.giftName = giftName;
        data.giftIcon = giftIcon;
        data.giftIconUrl = giftIconUrl;
        data.giftPrice = giftPrice;
        data.giftType = giftType;
        data.infoType = infoType;
        data.giftNum = giftNum;
        data.giftCoins = giftCoins;
        data.giftExtra = giftExtra;
        data.giftExtType = giftExtType;
        data.giftItem = giftItem;
        data.giftTimestamp = giftTimestamp;
        data.sendTimestamp = sendTimestamp;
        data.sendGiftFrom = sendGiftFrom;
        data.logoGiftId = logoGiftId;
        data.logoVersion = logoVersion;
        data.primaryLogoUrl = primaryLogoUrl;
        data.fallbackLogoUrl = fallbackLogoUrl;
        data.logoType = logoType;
        data.comboSeq = comboSeq;
        data.comboCount = comboCount;
        data.baseCount = baseCount;
        data.comboPointF = comboPointF == null ? null : new PointF(comboPointF.x, comboPointF.y);
        data.animMode = animMode;
        data.durationMs = durationMs;
        data.createTime = createTime;
        data.receiveTime = receiveTime;
        data.showEffect = showEffect;
        data.effectId = effectId;
        data.effectType = effectType;
        data.effectNum = effectNum;
        data.effectCount = effectCount;
        data.effectDuration = effectDuration;
        data.animType = animType;
        data.animId = animId;
        data.comboEffectWording = comboEffectWording;
        data.effectList = effectList == null ? null : new ArrayList<>(effectList);
        data.subComboGifts = subComboGifts == null ? null : new ArrayList<>(subComboGifts);
        return data;
    }
}
