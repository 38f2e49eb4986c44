/*
 * Builds a FlatBuffers table of four int fields: item id in slot 0, total count in slot 1, page
 * index in slot 2 and flags in slot 3. createPhotoPage starts the table, adds each field and
 * returns the offset that endTable gives. The add methods are valid only between startTable and
 * endTable on the same builder. Each add has a default of 0, so the builder leaves out a zero
 * value unless forceDefaults is on.
 */
package obrenor;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PhotoPageTable extends Table {
    public static void addFlags(FlatBufferBuilder builder, int i) {
        builder.addInt(3, i, 0);
    }

    public static void addItemId(FlatBufferBuilder builder, int i) {
        builder.addInt(0, i, 0);
    }

    public static void addPageIndex(FlatBufferBuilder builder, int i) {
        builder.addInt(2, i, 0);
    }

    public static void addTotalCount(FlatBufferBuilder builder, int i) {
        builder.addInt(1, i, 0);
    }

    // Starts a four-field table and adds the fields from the highest slot down.
    public static int createPhotoPage(FlatBufferBuilder flatBufferBuilder, int i, int i2, int i3, int i4) {
        flatBufferBuilder.startTable(4);
        addFlags(flatBufferBuilder, i4);
        addPageIndex(flatBufferBuilder, i3);
        addTotalCount(flatBufferBuilder, i2);
        addItemId(flatBufferBuilder, i);
        return endTable(flatBufferBuilder);
    }

    public static int endTable(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }
}
