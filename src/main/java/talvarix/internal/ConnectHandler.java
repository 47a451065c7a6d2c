/*
 * Receives messages on the main looper. A message with what == 1 and a non-null host list starts a
 * pool task that connects over that list as task 2.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class ConnectHandler extends Handler {
	
	public final TcpParallelConnector connector;

	public ConnectHandler(TcpParallelConnector connector, Looper mainLooper) {
		super(mainLooper);
		this.connector = connector;
	}

	@Override
	public final void handleMessage(Message what) {
		if (what.what == 1) {
			ArrayList<String> subList = (ArrayList) what.obj;
			if (subList != null) {
				ThreadUtils.runOnPool(new SecondConnectTask(this, "r_tcp_connector_second", subList));
			}
		}
	}

}
