/*
 * ConnectHandler builds this pool task from its delayed message. doWork reaches the shared
 * TcpParallelConnector through the handler's connector field, so this task and the first one
 * compete on the same lock and fields.
 */
package talvarix.internal;

import java.util.List;

/**
 * Connects over the delayed second host list as task 2.
 */
public final class SecondConnectTask extends CountedTask {
	
	public final ConnectHandler handler;

	public final List hostPorts;
	
	public SecondConnectTask(ConnectHandler handler, String name, List hostPorts) {
		super(name);
		this.handler = handler;
		this.hostPorts = hostPorts;
	}

	@Override
	public final void doWork() {
		TcpParallelConnector.doConnect2(this.handler.connector, this.hostPorts, 2);
	}
}
