package talvarix.internal;

/**
 * A struct written against {@link StructInputStream} and {@link StructOutputStream}; it reads and writes through any stream, like every struct.
 */
public abstract class WrappedStreamStruct extends JceStruct {

    public abstract void readFrom(StructInputStream in);

    public abstract void writeTo(StructOutputStream out);

    @Override
    public void readFrom(JceInputStream in) {
        readFrom(in instanceof StructInputStream ? (StructInputStream) in : new StructInputStream(in));
    }

    @Override
    public void writeTo(JceOutputStream out) {
        writeTo(out instanceof StructOutputStream ? (StructOutputStream) out : new StructOutputStream(out));
    }

    @Override
    public WrappedStreamStruct newInit() {
        return (WrappedStreamStruct) super.newInit();
    }
}
