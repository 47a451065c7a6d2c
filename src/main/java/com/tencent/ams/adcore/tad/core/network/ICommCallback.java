/*
 * Callback contract between a request job and its caller. It defines the request mode enum, the
 * byte status codes and CommResponse, the object passed to every callback.
 */
package com.tencent.ams.adcore.tad.core.network;

/**
 * Communication call back interface
 */
public interface ICommCallback
{
	enum MODE {
		NONE,
		READ,
		WRITE,
		READ_WRITE
	}
	
	/**
	 * PROGRESS_INIT and SUCCESS share the value 0, and RequestJob treats status 0 as success.
	 */
	byte PROGRESS_INIT			= 0;
	byte SUCCESS 				= 0;
	byte NO_DATA 				= 1;
	byte TIMEOUT 				= 2;
	byte RESPONSE_ERROR			= 3;
	
	byte EXCEPTION_SEND			= 12;
	byte EXCEPTION_RECEIVE		= 13;
	byte EXCEPTION_PARSE		= 14;
	
	static public class CommResponse {
		/**
		 * RequestJob starts status at NO_DATA and sets it to 0 only after an HTTP 200.
		 */
		public String jobId;
		public byte status;
		public byte[] requestData;
		public byte[] responseData;
		
		public CommResponse(String jobId, byte status) {
			this.jobId = jobId;
			this.status = status;
		}
	}
	
	boolean isAllowNetworkRequest(CommResponse commResponse);
	
	void networkFinished(CommResponse commResponse);
	
	void networkError(CommResponse commResponse);
	
	void updateProgress(CommResponse commResponse);
	
	void handleChild(CommResponse commResponse);
}
