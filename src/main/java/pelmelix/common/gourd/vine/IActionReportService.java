package pelmelix.common.gourd.vine;

import java.util.List;
import java.util.Map;

/**
 * Reports action, string and state data under numeric ids; the save switch says what is kept.
 */
public interface IActionReportService {
    boolean rtStrData(int n, String s, boolean b, boolean b2);

    boolean clearStateData(int n, String s);

    boolean clearStateDate(int n);

    int getSaveSwitch();

    boolean rtActData(int n, int n2);

    boolean rtStrData(int n, String s);

    boolean rtActData(int n, int n2, boolean b, boolean b2);

    boolean rtStrData(int n, List<String> list);

    void setEmids(Map<Integer, Long> map);

    boolean rtStrData(int n, List<String> list, String s);

    boolean rtStateDate(int n);

    void setSaveSwitch(int n);

    boolean rtStateData(int n, String s);

    boolean rtStrData(int n, List<String> list, String s, boolean b, boolean b2);
}
