package com.pelmevel.ycs;

import com.pelmevel.shared.ycp.YFSContextImpl;
import com.pelmevel.ycs.core.YCSSystem;
import com.pelmevel.ycs.core.initializer.YCSExtensionPointInitializer;
import org.h2.tools.RunScript;
import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.sql.PreparedStatement;

/**
 * Test setup: log and dump folders in a temporary folder, the module initialized as the start
 * does it, and for each test a context on a new in-memory database made from the shipped SQL.
 */
public abstract class YCSTestSupport {
    public static final File LOG_DIRECTORY;
    public static final File DUMP_DIRECTORY;
    private static int databases;

    static {
        try {
            File directory = Files.createTempDirectory("ycs-test").toFile();
            LOG_DIRECTORY = new File(directory, "logs");
            DUMP_DIRECTORY = new File(directory, "dumps");
            LOG_DIRECTORY.mkdirs();
            DUMP_DIRECTORY.mkdirs();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        YCSSystem.setProperty("ycs.log.directory", LOG_DIRECTORY.getPath());
        YCSSystem.setProperty("ycs.xmlDump.directory", DUMP_DIRECTORY.getPath());
        new YCSExtensionPointInitializer().initialize();
    }

    protected YFSContextImpl env;

    @Before
    public void openContext() throws Exception {
        System.setProperty(YCSSystem.YCSJ_JDBC_URL, "jdbc:h2:mem:ycs" + (++databases) + ";NON_KEYWORDS=VALUE");
        env = new YFSContextImpl();
        RunScript.execute(env.getConnection(),
                new InputStreamReader(YCSTestSupport.class.getResourceAsStream("/sql/ycs.sql"), "UTF-8"));
    }

    @After
    public void closeContext() throws Exception {
        env.close();
    }

    /** Inserts one row, its values bound in column order. */
    protected void insert(String table, String... values) throws Exception {
        StringBuilder sql = new StringBuilder("INSERT INTO " + table + " VALUES (?");
        for (int i = 1; i < values.length; i++) {
            sql.append(", ?");
        }
        try (PreparedStatement statement = env.getConnection().prepareStatement(sql.append(")").toString())) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    /** The text of the one file in the directory whose name starts with the prefix. */
    public static String readFile(File directory, String prefix) throws Exception {
        File[] files = directory.listFiles((dir, name) -> name.startsWith(prefix));
        if (files == null || files.length != 1) {
            throw new AssertionError("expected one file " + prefix + "* in " + directory);
        }
        return new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
    }
}
