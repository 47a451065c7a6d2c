package com.tencent.minisdk.mutillinkmic;

import android.content.Context;

import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicServiceInterface;
import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * What the anchor's and the audience's multi-user link-mic logics share: the room's services and
 * its multi-link service, the id of the multi-link the room is in, and whether it is in one. Leaving
 * the room ends the multi-link.
 */
public class LinkMicBaseLogic {
    public final ServiceProvider serviceProvider;
    public final MultiLinkMicServiceInterface multiLinkMicService;
    public String multiLinkId = "";
    public boolean inMultiLink;
    public Context context;

    public LinkMicBaseLogic(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
        this.multiLinkMicService = serviceProvider.getService(MultiLinkMicServiceInterface.class);
    }

    public void setInMultiLink(boolean inMultiLink) {
        this.inMultiLink = inMultiLink;
    }

    public void onEnterRoom() {
    }

    public void onExitRoom() {
        resetLinkState();
    }

    /** The room is in no multi-link any more. */
    public void resetLinkState() {
        multiLinkId = "";
        setInMultiLink(false);
    }

    public void attach(Context context) {
        this.context = context;
    }

    public void release() {
        context = null;
    }
}
