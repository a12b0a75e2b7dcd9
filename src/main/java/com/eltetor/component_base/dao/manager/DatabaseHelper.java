package com.eltetor.component_base.dao.manager;

import java.util.List;

/**
 * One manager per entity implements this. Boolean results report success, and each implementation
 * decides how remove differs from delete.
 */
public interface DatabaseHelper<T> {
    /**
     * 添加一个或多个
     *
     * @param t
     * @return 添加成功，返回true
     */
    boolean insert(T... t);

    /**
     * 更新
     *
     * @param t
     * @return 更新成功，返回true
     */
    boolean update(T t);

    /**
     * 移除
     *
     * @param t
     * @return 移除成功,true
     */
    boolean remove(T t);

    /**
     * 删除
     *
     * @param t
     * @return 删除成功，true
     */
    boolean delete(T t);

    /**
     * 原始数据list
     */
    List<T> loadDefaultAll();

    /**
     * 通过id查询需要的数据
     *
     * @param id
     */
    T loadById(String id);

    /**
     * 通过key查询需要的数据
     *
     * @param key
     */
    T loadByKey(String key);
}
