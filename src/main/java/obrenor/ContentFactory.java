package obrenor;

import android.content.Context;

public final class ContentFactory {
    
    public static ContentView 
    create(Context context, String functionType) {
        AppUtils.checkNotNull(context, "context");
        AppUtils.checkNotNull(functionType, "functionType");

        return (AppUtils.areEqual(functionType, "age_set"))
               ? new AgeSetContent(context, functionType)
               : new DefaultContent(context, functionType);
    }
}
