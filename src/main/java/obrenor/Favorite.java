package obrenor;

import java.io.Serializable;

/** A device album (media bucket): its id and name. */
public class Favorite implements Serializable {
    private final long bucketId;
    private final String bucketName;

    public Favorite(long bucketId, String bucketName) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }
}
