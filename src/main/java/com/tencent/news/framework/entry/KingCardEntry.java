package com.tencent.news.framework.entry;

import com.tencent.news.qnrouter.service.Services;

/**
 * Entry to the king-card state for code that can't depend on the king-card module: asks the
 * KingCardStatus service registered with the router.
 */
public class KingCardEntry {

    private static final KingCardEntry INSTANCE = new KingCardEntry();

    public static KingCardEntry getInstance() {
        return INSTANCE;
    }

    /**
     * True when a king card is active; false while no KingCardStatus service is registered.
     */
    public boolean isEnabled() {
        KingCardStatus status = Services.instance().get(KingCardStatus.class);
        return status != null && status.isKingCard();
    }
}
