/*
 * Holds charm figures for one uin. Query replies fill charm, giftTotal and todayIncome, pushes
 * fill only charm, and both set label.
 */
package com.tencent.ilivesdk.charmservice_interface.model;

public class CharmInfo {
    public String label;
    public long uin;
    //礼物总数
    public int giftTotal;
    //魅力值
    public long charm;
    //今日收益
    public int todayIncome;

    @Override
    public String toString() {
        return "charm:" + charm +
                " giftTotal:" + giftTotal +
                " todayIncome:" + todayIncome +
                " uin:" + uin +
                " label:" + label ;
    }
}
