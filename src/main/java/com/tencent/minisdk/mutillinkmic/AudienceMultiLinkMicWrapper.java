/*
 * Audience multi-link mic case exposed as a service; it forwards each lifecycle call to an
 * AudienceMultiLinkMicLogic built from the same ServiceProvider. onEnterRoom, onExitRoom, attach
 * and release each run the superclass version first and then the logic's, so the logic registers
 * or unregisters its listeners after the service has done its own step.
 */
package com.tencent.minisdk.mutillinkmic;

import android.content.Context;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.mutillinkmicinterface.AudienceMultiLinkMicService;

public class AudienceMultiLinkMicWrapper extends AudienceMultiLinkMicService
{
    public AudienceMultiLinkMicLogic logic;
    
    public AudienceMultiLinkMicWrapper(final ServiceProvider serviceProvider) {
        super(serviceProvider);
        this.logic = new AudienceMultiLinkMicLogic(serviceProvider);
    }
    
    @Override
    public void onEnterRoom() {
        super.onEnterRoom();
        this.logic.onEnterRoom();
    }
    
    @Override
    public void onExitRoom() {
        super.onExitRoom();
        this.logic.onExitRoom();
    }
    
    @Override
    public void attach(final Context context) {
        super.attach(context);
        this.logic.attach(context);
    }
    
    @Override
    public void release() {
        super.release();
        this.logic.release();
    }
}
