package pelmelix.common.gourd.model;

/**
 * Three values carried together between the plug-in host and its plug-ins, e.g. a push answer:
 * sequence, command and payload.
 */
public class Triple<F, S, T> {
    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
