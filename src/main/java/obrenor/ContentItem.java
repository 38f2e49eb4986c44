/*
 * Fits BookItem to the content lists: the constructor fills the name, title and description, and
 * the cover URL is the book's resource URL.
 */
package obrenor;

import android.os.Parcel;

/** A content list entry (ContentListPresenter, WallPaperAdapter): a BookItem whose resource URL is its cover. */
public class ContentItem extends BookItem {
    public ContentItem(int id, int type, String name, String description) {
        super(id, type, "");
        setName(name);
        setTitle(name);
        setDescription(description);
    }

    public String getCoverUrl() {
        return getResUrl();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, category id, name, description, resource URL and the extra id, in that order;
        // a reader has to take them back in exactly this order.
        dest.writeInt(getId());
        dest.writeInt(getCatId());
        dest.writeString(getName());
        dest.writeString(getDescription());
        dest.writeString(getResUrl());
        dest.writeString(getXunfeiId());
    }
}
