package com.tencent.news.rx.event;

import android.os.Bundle;

/**
 * The result of a recharge (ui/my/wallet/RechargeSubscriber): code 0 paid, 1 failed, any other
 * value cancelled; extras carries what the payment returned.
 */
public class PayResultEvent {
    public int code;
    public Bundle extras;
}
