package com.tencent.news.framework.entry;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * Whether the user's SIM is a king card (a carrier data plan); kingcard/KingCardManager answers it.
 */
@Api
public interface KingCardStatus {

    boolean isKingCard();

    /**
     * Published on RxBus when the king-card state changes.
     */
    class Changed {
        public final boolean isKingCard;

        public Changed(boolean isKingCard) {
            this.isKingCard = isKingCard;
        }
    }
}
