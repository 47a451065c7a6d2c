/*
 * Anchor multi-link mic case exposed as a service; it forwards each lifecycle call to an
 * AnchorMultiLinkMicLogic built from the same ServiceProvider. onEnterRoom, onExitRoom, attach and
 * release each run the superclass version first and then the logic's, so the service's own state
 * is in place before the logic acts on it.
 */
package com.tencent.minisdk.mutillinkmic;

import android.content.Context;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.mutillinkmicinterface.AnchorMultiLinkMicService;

public class AnchorMultiLinkMicWrapper extends AnchorMultiLinkMicService
{
    public final AnchorMultiLinkMicLogic logic;
    
    public AnchorMultiLinkMicWrapper(final ServiceProvider serviceProvider) {
        super(serviceProvider);
        this.logic = new AnchorMultiLinkMicLogic(serviceProvider);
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
