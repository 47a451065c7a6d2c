package com.tencent.midas.api.request;

/**
 * Stands in for the payment SDK's base payment request: who pays (open id and key, session id and
 * type) and for which offer, zone, platform and account type. A plain record; nothing is paid here.
 */
public class APMidasBaseRequest {
    public String openId;
    public String openKey;
    public String sessionId;
    public String sessionType;
    public String offerId;
    public String zoneId;
    public String pf;
    public String pfKey;
    public String acctType;
}
