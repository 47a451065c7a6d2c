package talvarix.internal;

import java.util.ArrayList;

/**
 * The server's answer to a plug-in check upload: the result type (tag 0; ResultType.SUCCESS when
 * the check went through), the server time in seconds (tag 1) and one item per plug-in (tag 2),
 * each holding an encoded PluginInfo3.
 */
public final class ChannelResponse extends JceStruct {
    public static ArrayList<ResponseItem2> cache_items;
    public int resultType;
    public long timestampSeconds;
    public ArrayList<ResponseItem2> items;

    static {
        // The one-element list tells the reader that tag 2 holds ResponseItem2 elements.
        cache_items = new ArrayList<>();
        cache_items.add(new ResponseItem2());
    }

    public ChannelResponse() {
        this.resultType = ResultType.SUCCESS.value;
        this.timestampSeconds = 0L;
        this.items = null;
    }

    @Override
    public final JceStruct newInit() {
        return new ChannelResponse();
    }

    @Override
    public final void readFrom(JceInputStream input) {
        this.resultType = input.read(this.resultType, 0, false);
        this.timestampSeconds = input.read(this.timestampSeconds, 1, false);
        this.items = (ArrayList) input.read(cache_items, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream output) {
        output.write(this.resultType, 0);
        output.write(this.timestampSeconds, 1);
        if (this.items != null) {
            output.write(this.items, 2);
        }
    }
}
