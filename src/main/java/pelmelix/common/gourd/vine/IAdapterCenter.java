package pelmelix.common.gourd.vine;

/**
 * Answers adapter calls by id; the real center can be set in later.
 */
public interface IAdapterCenter {
    Object getAdapterResult(int id, Object... args);

    void setRoachImpl(IAdapterCenter impl);
}
