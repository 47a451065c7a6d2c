/*
 * Keeps one lazily created dispatcher whose handler runs on the main looper. send passes a bundle
 * to RemoteCallback. RetryHandler takes message code 1 and sends its Bundle through ServiceBridge.
 * When that returns nonzero, it re-posts the same Bundle after 300 ms, carrying the attempt count
 * in arg2.
 */
package talvarix.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BundleDispatcher2 extends LaunchConfig {

	public volatile static BundleDispatcher2 instance;
	
	/**
	 * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
	 * built instance, and the second check inside the lock stops two threads both constructing
	 * one.
	 */
	public static BundleDispatcher2 getInstance() {
		if (instance == null){
			synchronized (BundleDispatcher2.class){
				if (instance == null)
					instance = new BundleDispatcher2();
			}
		}
		return instance;
	}

	public Handler handler;
	public BundleDispatcher2(){
		this.handler = new RetryHandler(this,Looper.getMainLooper());
	}
	
	@Override
	public final void handleBundle(Bundle parameter) {
		
	}

	@Override
	public final void send(Bundle arg) {
		ServiceLocator2.get(RemoteCallback.class).onResult(1, 1, arg, new Bundle());
	}

	public static final class RetryHandler extends Handler{

		public final BundleDispatcher2 dispatcher;

		public RetryHandler(BundleDispatcher2 dispatcher, Looper looper) {
			super(looper);
			this.dispatcher = dispatcher;
		}

		// resends a failed request up to 7 times, 300 ms apart
		@Override
		public final void handleMessage(Message msg) {
			if (msg.what == 1){
				int tryCount;
				Bundle param;
				// When the first message has arg2 0, tryCount runs 1 to 8, so the Bundle is sent
				// at most 8 times.
				tryCount = msg.arg2 + 1;
				param = (Bundle)msg.obj;

				int ret = ServiceLocator2.get(ServiceBridge.class).sendRequest(1, 1, param, new Bundle());
				if (ret != 0 && tryCount <= 7){
					// Arguments are what 1, arg1 0, arg2 tryCount and obj param. This lets the
					// next handleMessage pick up the count where this one left off.
					msg = BundleDispatcher2.getHandler(this.dispatcher).obtainMessage(1,0,tryCount, param);
					BundleDispatcher2.getHandler(this.dispatcher).sendMessageDelayed(msg, 300);
				}
			}
		}
	}

	public static Handler getHandler(BundleDispatcher2 dispatcher) {
		return dispatcher.handler;
	}
}
