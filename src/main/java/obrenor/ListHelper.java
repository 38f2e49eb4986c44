package obrenor;

import java.util.Collections;
import java.util.List;

/** A plain node of WallPaperPage's chain; also Kotlin's listOf(element) for SavePreviewActivity. */
public class ListHelper extends FilterNode {
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
