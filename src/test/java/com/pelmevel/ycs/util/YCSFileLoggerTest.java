/*
 * Checks where YCSFileLogger writes and when it opens a new file, and that YCSTimer logs only
 * while the switch setting ycs.timer.switch is Y. Tests that change a setting through
 * YCSSystem.setProperty set it back in finally (to 1000000 and Y), so a failed assertion leaves
 * later tests with those values.
 */
package com.pelmevel.ycs.util;

import com.pelmevel.ycs.YCSTestSupport;
import com.pelmevel.ycs.core.YCSSystem;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class YCSFileLoggerTest {
    // Set up the test's log and dump folders before any logger reads them.
    private static final File LOGS = YCSTestSupport.LOG_DIRECTORY;
    private static final File DUMPS = YCSTestSupport.DUMP_DIRECTORY;

    @Test
    public void alertsGoToTheLogFolderAndXmlToTheDumpFolder() throws Exception {
        new YCSFileLogger("LoggerTest_", true).print("an alert");
        new YCSFileLogger("LoggerTest_", false).print("<Dump/>");
        // The alert logger's file name adds Alert_ after the given prefix, and the dump logger's
        // adds XML_.
        assertEquals("an alert", YCSTestSupport.readFile(LOGS, "LoggerTest_Alert_"));
        assertEquals("<Dump/>", YCSTestSupport.readFile(DUMPS, "LoggerTest_XML_"));
    }

    @Test
    public void theFileIsReopenedAtTheSizeLimit() throws Exception {
        // With a limit of 10, two five-character prints fill the file exactly.
        YCSSystem.setProperty("ycs.log.size.maxallowed", "10");
        try {
            YCSFileLogger logger = new YCSFileLogger("SizeTest_", true);
            logger.print("12345");
            logger.print("67890");
            // Reaching the limit does not itself open a new file; only the next print does.
            assertEquals("1234567890", YCSTestSupport.readFile(LOGS, "SizeTest_"));
            logger.print("next");
            // The full file is kept and a new one is opened.
            File[] files = LOGS.listFiles((dir, name) -> name.startsWith("SizeTest_"));
            // Sorting by name must put the full file first for the checks below to hold.
            Arrays.sort(files);
            // Any SizeTest_ file already in the log folder would break this count.
            assertEquals(2, files.length);
            assertEquals("1234567890", new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
            assertEquals("next", new String(Files.readAllBytes(files[1].toPath()), "UTF-8"));
        } finally {
            YCSSystem.setProperty("ycs.log.size.maxallowed", "1000000");
        }
    }

    @Test
    public void theTimerLogsOnlyWhenItsSwitchIsOn() throws Exception {
        YCSTimer.start("timerTest");
        YCSTimer.end("timerTest", "timerTest Ends.");
        YCSSystem.setProperty("ycs.timer.switch", "N");
        try {
            YCSTimer.start("timerTestOff");
            YCSTimer.end("timerTestOff", "timerTestOff Ends.");
        } finally {
            YCSSystem.setProperty("ycs.timer.switch", "Y");
        }
        String log = YCSTestSupport.readFile(LOGS, "YCSTimer_");
        // Each entry is the message, a space, the elapsed milliseconds, " ms" and a newline. (?s)
        // lets .* cross the other lines in the shared timer log.
        assertTrue(log, log.matches("(?s).*timerTest Ends\\. \\d+ ms\n.*"));
        // The message from the run with the switch set to N never reaches the log.
        assertFalse(log, log.contains("timerTestOff"));
    }
}
