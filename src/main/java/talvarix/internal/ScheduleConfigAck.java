package talvarix.internal;

/**
 * Answer (command 1101) to a schedule config pushed by the server: names the config that was
 * received by its id and version.
 */
public final class ScheduleConfigAck extends JceStruct {
    public int configId;
    public int configVersion;

    @Override
    public final void writeTo(JceOutputStream out) {
        out.write(this.configId, 0);
        out.write(this.configVersion, 1);
    }

    @Override
    public final void readFrom(JceInputStream in) {
        this.configId = in.read(this.configId, 0, false);
        this.configVersion = in.read(this.configVersion, 1, false);
    }
}
