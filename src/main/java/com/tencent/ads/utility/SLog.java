package com.tencent.ads.utility;

/**
 * Exposes the adcore SLog in this package without adding members.
 */
public class SLog extends com.tencent.ams.adcore.utility.SLog {

}
