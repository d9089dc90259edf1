/* Stand-in for xUtils 2's WhereBuilder (com.lidroid.xutils is not served): one "column op ?"
   condition whose value is bound as an argument. */
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {

    final String columnName;
    final String op;
    final Object value;

    private WhereBuilder(String columnName, String op, Object value) {
        this.columnName = columnName;
        this.op = op;
        this.value = value;
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder(columnName, op, value);
    }

    public String getColumnName() {
        return columnName;
    }

    public String getOp() {
        return op;
    }

    public Object getValue() {
        return value;
    }
}
