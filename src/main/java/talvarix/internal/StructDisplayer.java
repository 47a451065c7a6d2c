package talvarix.internal;

/**
 * The displayer of the small structs: the same output as {@link JceDisplayer}, under the append names.
 */
public class StructDisplayer extends JceDisplayer {
    public StructDisplayer(StringBuilder sb, int level) {
        super(sb, level);
    }

    public StructDisplayer append(long value, String name) {
        display(value, name);
        return this;
    }

    public StructDisplayer appendSimple(long value, boolean hasNext) {
        displaySimple(value, hasNext);
        return this;
    }
}
