package talvarix.internal;

import java.io.Serializable;

/**
 * The result types a plug-in check answer carries (ChannelResponse.resultType).
 */
public final class ResultType implements Serializable {
    private final String label;
    public final int value;

    public ResultType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }

    public static final ResultType SUCCESS = new ResultType(0, "RT_SUCCESS");
}
