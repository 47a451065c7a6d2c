package com.tencent.ams.adcore.tad.core.network;

/**
 * Listener of server proxy, used to inform result of request
 */
public interface IServerProxyListener {
	/**
	 * status is the CommResponse status; for a failed job it is still NO_DATA.
	 */
	void networkError(final AbstractServerProxy server, final byte status, final String jobId);

	void transactionError(final AbstractServerProxy server);

	void transactionFinished(final AbstractServerProxy obj, final String jobId);

	void updateTransactionStatus(final AbstractServerProxy proxy, final byte percent);

	boolean isAllowNetworkRequest(AbstractServerProxy proxy);
}
