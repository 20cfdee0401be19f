package app.list;

/**
 * Single-method contract for receiving a data model of type T.
 */
public interface DataSettable<T> {
    /**
     * 设置数据模型
     *
     * @param data 数据模型
     */
    void setData(T data);
}
