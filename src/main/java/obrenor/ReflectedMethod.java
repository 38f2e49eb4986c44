/*
 * Holds a reflected method and its fallback, and converts return values and arguments to long
 * through ValueUtils. The constructor leaves returnType and paramTypes unset, so they must be
 * assigned before conversion.
 */
package obrenor;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectedMethod {

    public Method fallbackMethod;
    public Method method;
    public boolean isStatic;
    public Class returnType;
    public Class[] paramTypes;

    public ReflectedMethod(Member member, Method method, Method fallbackMethod) {
        this.method = method;
        this.fallbackMethod = fallbackMethod;
        this.isStatic = Modifier.isStatic(member.getModifiers());
    }

    public long invokeAsLong(Object result) {
        // An unset or void return type yields 0 without reading result.
        boolean voidResult = returnType == null || void.class.equals(returnType);
        if (voidResult) {
            return 0;
        } else {
            return ValueUtils.toLong(returnType, result);
        }
    }

    public long[] convertArgs(long[] args, Object... thiz) {
        // Null or empty args give an empty array even when paramTypes is not empty.
        if (args == null || args.length == 0) {
            return new long[0];
        }

        int base = 0;
        long[] newArgs;
        if (isStatic) {
            newArgs = new long[args.length];
        } else {
            // For instance methods, slot 0 carries args[0], so converted parameters start at index
            // 1.
            base = 1;
            newArgs = new long[args.length + 1];
            newArgs[0] = args[0];
        }

        for (int i = 0; i < paramTypes.length; i++) {
            newArgs[i + base] = ValueUtils.toLong(paramTypes[i], thiz[i]);
        }

        return newArgs;
    }

}
