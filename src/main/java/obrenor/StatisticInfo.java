package obrenor;

import java.io.Serializable;

/**
 * Where a saved picture came from, passed to the saved page as "extra_statistic" for its reports.
 */
public class StatisticInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String picId;
    public String contentId;
    public String contentType;
    public String fromPage;
    public String fromModule;
}
