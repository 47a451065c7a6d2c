package talvarix.internal;

/**
 * A typed value carried inside a record, e.g. the ticket info (type 1, the vid).
 */
public final class NestedMessage extends JceStruct {
    public int type;
    public String value;

    public NestedMessage() {
        this.type = 0;
        this.value = "";
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.type, 0);
        if (this.value != null) {
            out.write(this.value, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream in) {
        this.type = in.read(this.type, 0, false);
        this.value = in.readString(1, false);
    }
}
