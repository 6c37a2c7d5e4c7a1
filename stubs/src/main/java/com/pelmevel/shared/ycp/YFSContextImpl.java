/*
 * Stand-in for the host platform's context: one JDBC connection to the database that the settings
 * ycs.dblogin.jdbcurl, ycs.dblogin.userid and ycs.dblogin.password name.
 */
package com.pelmevel.shared.ycp;

import com.pelmevel.ycs.core.YCSSystem;
import com.pelmevel.ycs.util.YCSUtils;
import com.pelmevel.yfc.util.YFCException;
import com.pelmevel.yfs.core.YFSSystem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

public class YFSContextImpl implements YFSContext {
    private final Connection connection;

    public YFSContextImpl() throws SQLException {
        connection = DriverManager.getConnection(YFSSystem.getProperty(YCSSystem.YCSJ_JDBC_URL),
                YFSSystem.getProperty(YCSSystem.YCSJ_DB_USERID), YFSSystem.getProperty(YCSSystem.YCSJ_DB_PASSWORD));
    }

    public Object getUserExit(String key) {
        String className = YFSSystem.getProperty(key);
        if (YCSUtils.isVoid(className)) {
            return null;
        }
        return YCSSystem.createInstance(className.trim());
    }

    public long getNextDBSeqNo(String sequenceName) {
        return selectOne("SELECT NEXT VALUE FOR " + sequenceName, Long.class);
    }

    public Date getDBDate() {
        return selectOne("SELECT CURRENT_TIMESTAMP", Timestamp.class);
    }

    public Connection getConnection() {
        return connection;
    }

    public void close() throws SQLException {
        connection.close();
    }

    private <T> T selectOne(String sql, Class<T> type) {
        try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
            rs.next();
            return rs.getObject(1, type);
        } catch (SQLException ex) {
            throw new YFCException("YFC_DB_ERROR", ex.getMessage());
        }
    }
}
