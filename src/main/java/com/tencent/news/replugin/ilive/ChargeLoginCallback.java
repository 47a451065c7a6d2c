/*
 * Wraps a pay-service login result in an object of the charge tag type, so the charge launcher can
 * take it as a tag argument.
 */
package com.tencent.news.replugin.ilive;

import com.tencent.news.dlplugin.plugin_interface.ilive.IILivePayService;
import com.tencent.news.tad.business.ui.view.charge.ChargeAdTag;

public final class ChargeLoginCallback implements ChargeAdTag {

    public final IILivePayService.ILoginResult loginResult;

    public ChargeLoginCallback(IILivePayService.ILoginResult loginResult) {
        this.loginResult = loginResult;
    }
}
