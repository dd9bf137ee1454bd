// Stand-in for the unserved library LitePal: a query built from the caller's SQL condition and order.
package org.litepal;

import org.litepal.crud.Rows;

import java.util.Arrays;
import java.util.List;

/**
 * LitePal's FluentQuery also has select, limit, offset and count, and this stub has none of them.
 */
public class FluentQuery {
    private String selection;
    private String[] args;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            selection = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Rows.query(modelClass, selection, args, orderBy, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = Rows.query(modelClass, selection, args, orderBy, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
