/* Stand-in for xUtils 2's Selector (com.lidroid.xutils is not served): the entity class, an
   optional condition and an optional order of a query. */
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderColumn;
    private boolean orderDesc;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        this.orderColumn = columnName;
        this.orderDesc = desc;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    public String getOrderColumn() {
        return orderColumn;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }
}
