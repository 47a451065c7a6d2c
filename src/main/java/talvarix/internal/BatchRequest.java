package talvarix.internal;

import java.util.ArrayList;

/**
 * A batch of report entries (QueryRequest) sent in one request, under tag 0.
 */
public final class BatchRequest extends JceStruct {
    public static ArrayList<QueryRequest> cache_items;
    public ArrayList<QueryRequest> items;

    static {
        // The one-element list tells the reader that tag 0 holds QueryRequest elements.
        cache_items = new ArrayList<>();
        cache_items.add(new QueryRequest());
    }

    public BatchRequest() {
        this.items = null;
    }

    @Override
    public final JceStruct newInit() {
        return new BatchRequest();
    }

    @Override
    public final void readFrom(JceInputStream input) {
        this.items = (ArrayList) input.read(cache_items, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream output) {
        if (this.items != null) {
            output.write(this.items, 0);
        }
    }
}
