package talvarix.internal;

/**
 * Receives the pushed commands of one type: ListenerRegistry hands each queued item to handle();
 * handleOther() takes the items that arrive by the other route.
 */
public abstract class BaseCommandHandler {

    public abstract void handle(int cmdId, long pushId, long seqNo, DataPack dataPack);

    public abstract void handleOther(int cmdId, long pushId, long seqNo, DataPack dataPack);
}
