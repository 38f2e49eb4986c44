package obrenor;

/**
 * One face of a face-score reply. imageWidth/imageHeight are the size of the image the bounds
 * refer to; imageKey is the reply's checksum, which later requests send back; recordId is the
 * reply's id.
 */
public final class FaceInfo {
    public final int id;
    public final String gender;
    public final int age;
    public final int realAge;
    public final int score;
    public final String desc;
    public final FaceRect bounds;
    public final int imageWidth;
    public final int imageHeight;
    public final String imageKey;
    public final String rate;
    public final FortuneInfo fortune;
    public final String recordId;

    public FaceInfo(int id, String gender, int age, int realAge, int score, String desc, FaceRect bounds,
            int imageWidth, int imageHeight, String imageKey, String rate, FortuneInfo fortune, String recordId) {
        this.id = id;
        this.gender = gender;
        this.age = age;
        this.realAge = realAge;
        this.score = score;
        this.desc = desc;
        this.bounds = bounds;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageKey = imageKey;
        this.rate = rate;
        this.fortune = fortune;
        this.recordId = recordId;
    }

    public final FaceRect getBounds() {
        return bounds;
    }

    public final int getImageWidth() {
        return imageWidth;
    }

    public final String getImageKey() {
        return imageKey;
    }

    public final int getScore() {
        return score;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getRate() {
        return rate;
    }
}
