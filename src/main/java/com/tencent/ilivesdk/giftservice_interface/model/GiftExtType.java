package com.tencent.ilivesdk.giftservice_interface.model;

/**
 * Extra kind of a gift message. A plain gift carries none (null).
 */
public enum GiftExtType {
    /**
     * A box (blind box) gift.
     */
    GIFT_EXT_TYPE_BOX,
    /**
     * A gift that came out of a box.
     */
    GIFT_EXT_TYPE_INBOX
}
