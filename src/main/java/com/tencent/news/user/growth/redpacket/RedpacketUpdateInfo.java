/*
 * Serializable data holder with public count fields, text fields and an openid. Its constructor
 * only offers the new instance to a redirector under class id 36650.
 */
package com.tencent.news.user.growth.redpacket;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class RedpacketUpdateInfo implements Serializable {

    /**
     * The fixed serialVersionUID keeps data serialized earlier readable; changing it, or changing
     * field types, breaks reading that data back.
     */
    private static final long serialVersionUID = -3790385216889571593L;
    public int packetCount;

    public int cardCount;

    public String wording;
    public String noPacketWording;
    public String openid;

    public RedpacketUpdateInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36650, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
