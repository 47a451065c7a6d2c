package talvarix.internal;

/**
 * Supplies the sign-in ticket and OAID that tasks attach to their requests; set on the TaskExecutor.
 */
public interface CpItem {
    String getOpenIdTicket();

    String getOaid();
}
