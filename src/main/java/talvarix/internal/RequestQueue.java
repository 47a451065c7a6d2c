package talvarix.internal;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * The send queue of TcpNetworkManager: requests leave it in the order of its comparator.
 */
public final class RequestQueue<T> extends PriorityQueue<T> {
    public RequestQueue(Comparator<? super T> comparator) {
        super(11, comparator);
    }
}
