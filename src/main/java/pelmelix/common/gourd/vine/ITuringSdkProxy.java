package pelmelix.common.gourd.vine;

/**
 * Takes the risk-control SDK from the host and tells it when data changed.
 */
public interface ITuringSdkProxy {
    void notifyData();

    void setImpl(ITuringSdk iTuringSdk);
}
