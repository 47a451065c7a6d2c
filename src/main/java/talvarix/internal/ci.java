package talvarix.internal;

/**
 * A struct written against {@link StructInputStream} and {@link d0}; it reads and writes through any stream, like every struct.
 */
public abstract class ci extends JceStruct {

    public abstract void readFrom(StructInputStream in);

    public abstract void writeTo(d0 out);

    @Override
    public void readFrom(JceInputStream in) {
        readFrom(in instanceof StructInputStream ? (StructInputStream) in : new StructInputStream(in));
    }

    @Override
    public void writeTo(JceOutputStream out) {
        writeTo(out instanceof d0 ? (d0) out : new d0(out));
    }

    @Override
    public ci newInit() {
        return (ci) super.newInit();
    }
}
