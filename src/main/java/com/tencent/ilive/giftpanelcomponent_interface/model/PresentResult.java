package com.tencent.ilive.giftpanelcomponent_interface.model;

/**
 * The answer to a send: its code and message, the gift, the kind of payment (0 balance, 4
 * backpack) and what is left (balance, backpack stock).
 */
public class PresentResult {
    public int code;
    public String message;
    public int giftId;
    public int type;
    public long balance;
    public long updatedBalance;
    public int stock;
}
