package obrenor;

/**
 * 取值资源
 *
 */
public interface ValueSource {

    /**
     * 获取记录数量
     */
    public int getCount();

    /**
     * 重置
     */
    public void reset();

    /**
     * 偏移
     */
    public int getOffset();

}
