/*
 * Stand-in for the host platform's context: what the module asks of the host during one call.
 */
package com.pelmevel.shared.ycp;

import java.sql.Connection;
import java.util.Date;

public interface YFSContext {
    /** An instance of the class that the setting key names, or null when it is unset. */
    Object getUserExit(String key);

    long getNextDBSeqNo(String sequenceName);

    Date getDBDate();

    Connection getConnection();
}
