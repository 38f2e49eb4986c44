package obrenor;

/** The crop of a camera picture; stored by name. */
public enum CropType {
    CROP_TYPE_4_3, CROP_TYPE_1_1, CROP_TYPE_16_9;

    /** The type of that stored name, or null. */
    public static CropType fromValue(String value) {
        for (CropType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
