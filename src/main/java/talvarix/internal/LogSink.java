package talvarix.internal;

public final class LogSink extends BaseLogger
{
	public LogSink() {
	}

	// log output is discarded
	@Override
	public final void onLog(int level, String tag, String msg) {
	}
}
