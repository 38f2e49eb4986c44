/*
 * A shader filter whose tag is the literal "Erase" and whose type id is fixed at 1. After the base
 * setup, it looks up the uType uniform and sends that id to it as a single integer.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

public final class EraseAction extends ShaderFilter {

    /**
     * Holds -1 until initUniforms stores the uType location, so initUniforms has to run before
     * applyFlips sends the value.
     */
    public int attrType = -1;
    public String simpleName;
    public String typeName;
    public int typeId = 1;

    public EraseAction() {
        String simpleNameStr = EraseAction.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleNameStr, "javaClass.simpleName");
        simpleName = simpleNameStr;
        String typeNameStr = EraseAction.class.getName();
        Intrinsics.checkNotNullExpressionValue(typeNameStr, "javaClass.name");
        typeName = "Erase";
    }

    public final int getType() {
        return this.typeId;
    }

    @Override
    public String getTag() {
        return this.typeName;
    }

    @Override
    public void applyFlips() {
        super.applyFlips();
        setU1i(attrType, getType(), "1i");
    }

    @Override
    public String getSimpleName() {
        return this.simpleName;
    }

    @Override
    public void initUniforms() {
        super.initUniforms();
        this.attrType = getUniform("uType");
    }
}
