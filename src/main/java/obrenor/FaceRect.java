package obrenor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A face box as the face server gives it: corners (x1, y1) and (x2, y2) in the uploaded image.
 */
public final class FaceRect {
    public final int x1;
    public final int y1;
    public final int x2;
    public final int y2;

    public FaceRect(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public final int getLeft() {
        return x1;
    }

    public final int getTop() {
        return y1;
    }

    public final int getRight() {
        return x2;
    }

    public final int getBottom() {
        return y2;
    }

    /** The horizontal extent, as RecognitionController measures a face's span. */
    public final int getStart() {
        return x1;
    }

    public final int getEnd() {
        return x2;
    }

    /** The box in the keys the server's replies use. */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("x1", x1);
        json.put("y1", y1);
        json.put("x2", x2);
        json.put("y2", y2);
        return json;
    }
}
