package pelmelix.common.gourd.vine;

/**
 * The risk-control SDK as the host hands it in: the sign-in ticket and the OAID it holds.
 */
public interface ITuringSdk {
    String getOpenIdTicket();

    String getOAID();
}
