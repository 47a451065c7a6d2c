package com.tencent.ams.adcore.tad.core.network;

/**
 * Constants of server proxy
 */
public interface IServerProxyConstants
{
	/**
	 * Action names select a configured host in getHostByAction.
	 */
	String ACT_DSR_AUTH = "dsrAuth";
	String ACT_DSR = "dsr";
}
