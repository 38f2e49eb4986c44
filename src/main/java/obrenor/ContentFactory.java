/*
 * Chooses the content view for a function type: the exact string age_set yields an AgeSetContent
 * and any other value a DefaultContent, both built from the same context and type.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class ContentFactory {
    
    public static ContentView 
    create(Context context, String functionType) {
        Intrinsics.checkNotNull(context, "context");
        Intrinsics.checkNotNull(functionType, "functionType");

        // The comparison is exact and case-sensitive, so Age_Set falls through to DefaultContent.
        return (Intrinsics.areEqual(functionType, "age_set"))
               ? new AgeSetContent(context, functionType)
               : new DefaultContent(context, functionType);
    }
}
