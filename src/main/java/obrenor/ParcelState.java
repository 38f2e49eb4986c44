/*
 * Carries four bounds plus orientation and gravity ints across an Android Parcel. The CREATOR
 * rebuilds instances through the Parcel constructor, which must read fields in the same order
 * writeToParcel writes them.
 */
package obrenor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Simple container for Region/Orientation/Gravity which implements {@link Parcelable}.
 */
public class ParcelState implements Parcelable {
  public int left, right;
  public int top, bottom;
  public int orientation, gravity;

  /**
   * Android finds this static field by name when unparcelling; createFromParcel delegates to
   * ParcelState(Parcel).
   */
  public static final Parcelable.Creator<ParcelState> CREATOR =
      new Parcelable.Creator<ParcelState>() {

        @Override
        public ParcelState createFromParcel(Parcel source) {
          return new ParcelState(source);
        }

        @Override
        public ParcelState[] newArray(int size) {
          return new ParcelState[size];
        }

      };

  public ParcelState() {}

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order (left, orientation, top, right, bottom, gravity) differs from declaration
    // order; the Parcel constructor must mirror it or values land in the wrong fields.
    dest.writeInt(left);
    dest.writeInt(orientation);
    dest.writeInt(top);
    dest.writeInt(right);
    dest.writeInt(bottom);
    dest.writeInt(gravity);
  }

  public TouchEvent.Orientation getOrientation() {
    // Only 0 maps to HORIZONTAL; any other value, such as 1 or -1, yields VERTICAL.
    return orientation == 0 ? TouchEvent.Orientation.HORIZONTAL : TouchEvent.Orientation.VERTICAL;
  }

  public ParcelState(Parcel in) {
    left = in.readInt();
    orientation = in.readInt();
    top = in.readInt();
    right = in.readInt();
    bottom = in.readInt();
    gravity = in.readInt();
  }

}
