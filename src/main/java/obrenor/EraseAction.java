package obrenor;

public final class EraseAction extends BaseAction {

    public int attrType = -1;
    public String simpleName;
    public String typeName;
    public int typeId = 1;

    public EraseAction() {
        String simpleNameStr = EraseAction.class.getSimpleName();
        LogUtil.checkNotNullExpressionValue(simpleNameStr, "javaClass.simpleName");
        simpleName = simpleNameStr;
        String typeNameStr = EraseAction.class.getName();
        LogUtil.checkNotNullExpressionValue(typeNameStr, "javaClass.name");
        typeName = "Erase";
    }

    public final int getType() {
        return this.typeId;
    }

    @Override
    public String getTypeName() {
        return this.typeName;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        ShaderFilter.applyShader$default(this, attrType, getType(), null, 4, null);
    }

    @Override
    public String getName() {
        return this.simpleName;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        this.attrType = readInt("uType");
    }
}
