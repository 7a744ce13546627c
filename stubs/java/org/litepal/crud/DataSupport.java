// Stand-in for LitePal's DataSupport: a small object store on Android's SQLite (one table per
// model class, one column per simple field); written from this project's callers, not the
// vendor's code.
package org.litepal.crud;

import java.util.List;

/**
 * Base class of the stored models. A model's table is named after its simple class name and has
 * one column per non-static, non-transient field of type String, int/Integer, long/Long,
 * boolean/Boolean, float/Float or double/Double, named after the field. Conditions are a where
 * clause with ? placeholders followed by its arguments; arguments always go to SQLite as bound
 * parameters.
 *
 * This class declares no instance fields, so models stay clean Gson and Serializable beans.
 */
public class DataSupport {

    public DataSupport() {
    }

    /** Inserts this object as a new row. Returns false if the insert failed. */
    public boolean save() {
        return ModelStore.insert(this);
    }

    /**
     * Writes this object's field values into every row matching the conditions (all rows if none
     * are given). Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        // Writes every stored field, defaults included, unlike LitePal, which skips fields left at
        // their default values.
        return ModelStore.update(this, conditions);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().setConditions(conditions);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelStore.query(modelClass, null, null, null);
    }

    /** Deletes every row of the model's table. Returns the number of rows deleted. */
    public static int deleteAll(Class<?> modelClass) {
        return ModelStore.delete(modelClass, null);
    }

    /** Deletes the rows matching the conditions. Returns the number of rows deleted. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelStore.delete(modelClass, conditions);
    }
}
