/*
 * Stand-in for LitePal's org.litepal.FluentQuery (not served): what LitePal.where(...) returns.
 * The conditions are an SQL where clause with ? placeholders, followed by the arguments.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions, null, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePal.query(modelClass, conditions, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
