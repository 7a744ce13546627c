// Stand-in for LitePal's query builder: collects where/order/limit and runs the query on the
// SQLite store; written from this project's callers, not the vendor's code.
package org.litepal.crud;

import java.util.List;

/**
 * A query being built by DataSupport.where/limit/order. find() runs it.
 */
public class ClusterQuery {

    private String[] conditions;
    private String orderBy;
    private Integer limit;

    ClusterQuery() {
    }

    ClusterQuery setConditions(String[] conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = value;
        return this;
    }

    /** An SQL ORDER BY term such as "updateTime DESC". */
    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return ModelStore.query(modelClass, conditions, orderBy, limit);
    }
}
