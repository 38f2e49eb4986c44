/*
 * Holds one book record for Room, with each public field mapped to a column by its ColumnInfo name
 * and the id column as primary key. The class is abstract and does not implement the Parcelable
 * methods itself, so concrete subclasses must supply them. The constructor fills only the key,
 * category and resource URL. The remaining fields are set later through the final setters or by
 * writing the public fields, and toString prints every field.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import java.io.Serializable;

public abstract class BookItem implements Parcelable, Serializable {

    @PrimaryKey
    @ColumnInfo(name = "id")
    public int bookId;

    @ColumnInfo(name = "cat_id")
    public int catId;

    @ColumnInfo(name = "res_url")
    public String resUrl;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "size")
    public long size;

    @ColumnInfo(name = "is_top")
    public boolean isTop;

    @ColumnInfo(name = "lock_type")
    public int lockType;

    @ColumnInfo(name = "price")
    public double price;

    @ColumnInfo(name = "author_id")
    public int authorId;

    @ColumnInfo(name = "author_nick")
    public String authorNick;

    @ColumnInfo(name = "author_portrait")
    public String authorPortrait;

    @ColumnInfo(name = "description")
    public String description;

    /**
     * Boxed Long, unlike the other numeric fields, so it can hold null; the constructor starts it
     * at 0 rather than null.
     */
    @ColumnInfo(name = "time")
    public Long time;

    @ColumnInfo(name = "xunfeiId")
    public String xunfeiId;

    /**
     * A null resUrl makes the Kotlin intrinsic throw a NullPointerException before any field is
     * assigned. bookId and catId need no check because they are primitives. Fields other than
     * these three and time keep Java defaults, so a new instance has null text fields, size 0,
     * price 0.0 and isTop false.
     */
    public BookItem(int bookId, int catId, String resUrl) {
        Intrinsics.checkNotNullParameter(resUrl, StringDecoder.decode(""));
        this.bookId = bookId;
        this.catId = catId;
        this.resUrl = resUrl;
        this.time = 0L;
    }


    @Override
    public String toString() {
        // Appends each field after a decoded label in declaration order and closes with a
        // parenthesis; null fields print as the word null.
        return StringDecoder.decode("") +
                bookId +
                StringDecoder.decode("") + catId +
                StringDecoder.decode("") + resUrl +
                StringDecoder.decode("") + title +
                StringDecoder.decode("") + name +
                StringDecoder.decode("") + size +
                StringDecoder.decode("") + isTop +
                StringDecoder.decode("") + lockType +
                StringDecoder.decode("") + price +
                StringDecoder.decode("") + authorId +
                StringDecoder.decode("") + authorNick +
                StringDecoder.decode("") + authorPortrait +
                StringDecoder.decode("") + description +
                StringDecoder.decode("") + time +
                StringDecoder.decode("") + xunfeiId + ")";
    }

    /**
     * Named getId, though it returns bookId, the field behind the id column.
     */
    public final int getId() {
        return this.bookId;
    }

    public final int getCatId() {
        return this.catId;
    }

    public final String getResUrl() {
        return this.resUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getName() {
        return this.name;
    }

    public final long getSize() {
        return this.size;
    }

    public final boolean isTop() {
        return this.isTop;
    }

    public final int getLockType() {
        return this.lockType;
    }

    public final double getPrice() {
        return this.price;
    }

    public final int getAuthorId() {
        return this.authorId;
    }

    public final String getAuthorNick() {
        return this.authorNick;
    }

    public final String getAuthorPortrait() {
        return this.authorPortrait;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getXunfeiId() {
        return this.xunfeiId;
    }

    /**
     * Only the descriptive fields have setters; bookId, catId, resUrl and time change only by
     * writing the public fields directly.
     */
    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setTop(boolean top) {
        this.isTop = top;
    }

    public final void setLockType(int i) {
        this.lockType = i;
    }

    public final void setPrice(double d) {
        this.price = d;
    }

    public final void setAuthorId(int i) {
        this.authorId = i;
    }

    public final void setAuthorNick(String str) {
        this.authorNick = str;
    }

    public final void setAuthorPortrait(String str) {
        this.authorPortrait = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setXunfeiId(String str) {
        this.xunfeiId = str;
    }
}
