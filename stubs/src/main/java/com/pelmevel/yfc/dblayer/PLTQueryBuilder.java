/*
 * Stand-in for the host platform's DB layer: builds a WHERE clause whose values are bound as
 * parameters.
 */
package com.pelmevel.yfc.dblayer;

import java.util.ArrayList;
import java.util.List;

public class PLTQueryBuilder {
    private final StringBuilder whereClause = new StringBuilder();
    private final List<String> values = new ArrayList<String>();

    /** Column and operator come from the code; the value is bound as a parameter. */
    public void appendString(String column, String operator, String value) {
        whereClause.append(column).append(' ').append(operator).append(" ?");
        values.add(value);
    }

    public void appendAND() {
        whereClause.append(" AND ");
    }

    public String getWhereClause() {
        return whereClause.toString();
    }

    public List<String> getValues() {
        return values;
    }
}
