/*
 * Base class for proxies that send one action's request through CommManager and report the outcome
 * to an IServerProxyListener. sendData clears the error fields, resolves the host for the action
 * from AdCoreConfig, lets subclasses adjust it, queues the job and records its id. Later, the
 * inner callback passes the response body to handleResponse, removes the job id and notifies the
 * listener. actionId, status and the error fields are per instance, so a second sendData before
 * the first completes overwrites them.
 */
package com.tencent.ams.adcore.tad.core.network;

import com.tencent.ams.adcore.service.AdCoreConfig;

import java.util.Vector;

/**
 * Abstract Server Proxy to communicate with server
 */
public abstract class AbstractServerProxy implements IServerProxyConstants
{
	public CommManager commManager;
	public IServerProxyListener listener;
	
	/**
	 * jobMutex guards jobPool, which holds ids of jobs sent but not yet finished or failed.
	 */
	private Object jobMutex = new Object();
	private Vector jobPool = new Vector();
	public String actionId;
	/**
	 * networkFinished reads this flag to choose between transactionFinished and transactionError;
	 * nothing in this class sets it to false.
	 */
	public boolean isSuccess = true;
	
	public String errCode = "";
	public String errMsg = "";
	public int status;
	
	public ServerProxyCommCallback serverProxyCommCallback;
	
	public AbstractServerProxy(CommManager commManager, IServerProxyListener listener) {
		this.commManager = commManager;
		this.listener = listener;
		this.serverProxyCommCallback = new ServerProxyCommCallback();
	}
	
	/**
	 * according to action, get host parameters from local
	 * @param action
	 * @return
	 */
	private Host getHostByAction(String action) {
		// An action that is neither constant returns an empty Host. For a known action, a value
		// containing "://" is used as a full URL; otherwise it is a bare host given the https
		// protocol.
		Host host = new Host();
		if(action.equals(ACT_DSR_AUTH)) {
			String str = AdCoreConfig.getInstance().getDsrAuthUrl();
			if(str.indexOf("://") > -1) {
				host.url = str;
			} else {
				host.host = str;
				host.protocol = "https";
			}
		} else if(action.equals(ACT_DSR)) {
			String str = AdCoreConfig.getInstance().getDsrUrl();
			if(str.indexOf("://") > -1) {
				host.url = str;
			} else {
				host.host = str;
				host.protocol = "https";
			}
		}
		
		return host;
	}
	
	/**
	 * set additional parameter in host object
	 * @param action
	 * @param host
	 */
	public void addHostParams(String action, Host host) {
	}
	
	/**
	 * send data to server
	 * @param mode
	 * @param data
	 * @param action
	 * @return
	 */
	public String sendData(ICommCallback.MODE mode, byte[] data, String action) {
		// Defaults to 3 retries and a 3000 ms timeout.
		return sendData(mode, data, action, 3, 3000);
	}
	
	/**
	 * send data to server
	 * @param mode
	 * @param requestData
	 * @param action
	 * @param retryCount
	 * @param timout
	 * @return
	 */
	public String sendData(ICommCallback.MODE mode, byte[] requestData, String action, int retryCount, int timout) {
		actionId = action;
		
		errMsg = "";
		errCode = "";
		status = -1;

		Host host = getHostByAction(actionId);
		addHostParams(actionId, host);
		
		// The returned id is actionId followed by "_" and the send time in milliseconds, as built
		// by CommManager.
		String jobId = commManager.sendData(actionId, host, mode, requestData, retryCount, timout, null, null, serverProxyCommCallback, null);
		addJobToList(jobId);
		
		return jobId;
	}
	
	public void clearLastRequest() {

	}
	
	public void addJobToList(String jobId) {
		synchronized(jobMutex) {
			jobPool.addElement(jobId);
		}
	}
	
	public void removeJobFromList(String jobId) {
		synchronized(jobMutex) {
			jobPool.removeElement(jobId);
		}
	}
	
	public abstract void handleResponse(String action, byte[] data);

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
	
	public String getRequestAction() {
		return actionId;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void reset() {
		status = -1;
		errCode = "";
		errMsg = "";
	}

	public void setErrorCode(String msg) {
		errCode = msg;	
	} 
	
	public void setErrorMsg(String msg) {
		errMsg = msg;	
	} 
	
	public class ServerProxyCommCallback implements ICommCallback {
		public void updateProgress(CommResponse commResponse) {
			
		}
		
		public boolean isAllowNetworkRequest(CommResponse response) {
			return true;
		}

		/**
		 * Uses the proxy's current actionId, which is whatever the most recent sendData set.
		 */
		public void handleChild(CommResponse commResponse) {
			handleResponse(actionId, commResponse.responseData);
		}

		public void networkError(CommResponse commResponse) 
		{
			removeJobFromList(commResponse.jobId);
			listener.networkError(AbstractServerProxy.this, commResponse.status, commResponse.jobId);
		}

		public void networkFinished(CommResponse commResponse) 
		{
			removeJobFromList(commResponse.jobId);
			// RequestJob calls handleChild before networkFinished, so handleResponse runs before
			// this check and can affect isSuccess.
			if(isSuccess) {
				listener.transactionFinished(AbstractServerProxy.this, commResponse.jobId);
			} else {
				listener.transactionError(AbstractServerProxy.this);
			}
			
			clearLastRequest();
		}
		
	}
}
