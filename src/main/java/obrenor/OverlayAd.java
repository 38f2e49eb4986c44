package obrenor;

import java.io.Serializable;

/** An overlay ad handed to OverlayActivity: its ad unit and title. */
public final class OverlayAd implements Serializable {
    public final String unitId;
    public final String title;

    public OverlayAd(String unitId, String title) {
        this.unitId = unitId;
        this.title = title;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getTitle() {
        return title;
    }
}
