/*
 * Stand-in for the host platform's DB layer: the one piece that the table classes use, running
 * SELECT * ... WHERE with a row limit and DELETE ... WHERE on the context's connection.
 */
package com.pelmevel.yfc.dblayer;

import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.yfc.util.YFCException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class PLTDBHome<T> {
    private final String tableName;

    protected PLTDBHome(String tableName) {
        this.tableName = tableName;
    }

    /** Makes one record of the table from the current row. */
    protected abstract T newRecord(ResultSet rs) throws SQLException;

    public List<T> listWithWhere(YFSContext env, PLTQueryBuilder builder, int maxRows) {
        List<T> records = new ArrayList<T>();
        try (PreparedStatement statement = prepare(env, "SELECT * FROM ", builder)) {
            statement.setMaxRows(maxRows);
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                records.add(newRecord(rs));
            }
            return records;
        } catch (SQLException ex) {
            throw new YFCException("YFC_DB_ERROR", ex.getMessage());
        }
    }

    /** The first matching record, or null. */
    public T selectWithWhere(YFSContext env, PLTQueryBuilder builder) {
        List<T> records = listWithWhere(env, builder, 1);
        return records.isEmpty() ? null : records.get(0);
    }

    public int deleteWithWhere(YFSContext env, PLTQueryBuilder builder) {
        try (PreparedStatement statement = prepare(env, "DELETE FROM ", builder)) {
            return statement.executeUpdate();
        } catch (SQLException ex) {
            throw new YFCException("YFC_DB_ERROR", ex.getMessage());
        }
    }

    private PreparedStatement prepare(YFSContext env, String verb, PLTQueryBuilder builder) throws SQLException {
        PreparedStatement statement = env.getConnection()
                .prepareStatement(verb + tableName + " WHERE " + builder.getWhereClause());
        for (int i = 0; i < builder.getValues().size(); i++) {
            statement.setString(i + 1, builder.getValues().get(i));
        }
        return statement;
    }
}
