package talvarix.internal;

import java.util.ArrayList;

/**
 * The body of a plug-in check upload: one business request (BusiRequest) per plug-in, under tag 0.
 */
public final class RequestBody2 extends JceStruct {
    public static ArrayList<BusiRequest> cache_requests;
    public ArrayList<BusiRequest> requests;

    static {
        // The one-element list tells the reader that tag 0 holds BusiRequest elements.
        cache_requests = new ArrayList<>();
        cache_requests.add(new BusiRequest());
    }

    public RequestBody2() {
        this.requests = null;
    }

    @Override
    public final JceStruct newInit() {
        return new RequestBody2();
    }

    @Override
    public final void readFrom(JceInputStream input) {
        this.requests = (ArrayList) input.read(cache_requests, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream output) {
        if (this.requests != null) {
            output.write(this.requests, 0);
        }
    }
}
