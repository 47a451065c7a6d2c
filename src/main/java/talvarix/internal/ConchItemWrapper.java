package talvarix.internal;

/**
 * A pushed conch item waiting in ListenerRegistry's queue for its handler: the time range of its
 * record group and its data pack.
 */
public final class ConchItemWrapper {
    public final long startTime;
    public final long endTime;
    public final DataPack dataPack;

    public ConchItemWrapper(long startTime, long endTime, DataPack dataPack) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataPack = dataPack;
    }
}
