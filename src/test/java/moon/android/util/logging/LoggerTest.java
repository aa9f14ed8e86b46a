/*
 * Tests the static Logger. Level filtering and console output are checked through Android's Log.
 * AutoBackupFileAppender renames its current .log file to .log.bak once a size bound is passed. An
 * asynchronous policy writes on its executor in submit order. The first record archives another
 * day's log while keeping only a set number of archives. The global policy and level are saved
 * before each test and restored afterwards.
 */
package moon.android.util.logging;

import android.util.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import moon.android.io.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * The application's own logging setup, saved here so each test can replace it and put it back.
     */
    private LoggingPolicy mPolicy;
    private Level mLevel;

    @Before
    public void saveAppLogging() {
        mPolicy = Logger.getLoggingPolicy();
        mLevel = Logger.getLevel();
    }

    @After
    public void restoreAppLogging() {
        Logger.setLoggingPolicy(mPolicy);
        Logger.setLevel(mLevel);
    }

    @Test
    public void logsAtLevelsInOrderAndRollsTheFilePastItsSize() throws Exception {
        File dir = mTmp.getRoot();
        // About 100 bytes a line: two lines pass 150, so the third goes to a new file.
        AutoBackupFileAppender file = new AutoBackupFileAppender(dir, "shop", 150);
        // Every record passes to both appenders. The console and the file can still keep different
        // records, as the assertions below show.
        Logger.setLoggingPolicy(new SyncLoggingPolicy(new ConsoleAppender(), file));
        Logger.setLevel(Level.valueOf("DEBUG"));

        // Below the global DEBUG level, so no appender sees this record.
        Logger.trace("M1", "dropped by the global level");
        // This record reaches the console but none of the log files, which together hold only the
        // three records from INFO up.
        Logger.debug("M1", "console only %d", 1);
        Logger.info("M1", "first");
        Logger.warn("M1", "second");
        Logger.error("M1", "third");
        // Closing flushes the file before its content is read back.
        file.close();

        List<String> console = new ArrayList<>();
        // The console tag is the module name "M1" with the prefix "VS".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VSM1")) {
            console.add(item.type + " " + item.msg);
        }
        assertEquals(Arrays.asList(Log.DEBUG + " console only 1", Log.INFO + " first",
                Log.WARN + " second", Log.ERROR + " third"), console);

        String[] backup = lines(dir, ".log.bak");
        assertEquals(2, backup.length);
        // Each file line holds the level, the message, and the calling class and method.
        assertTrue(backup[0], backup[0].contains("  INFO  first - LoggerTest:logsAtLevels"));
        assertTrue(backup[1], backup[1].contains("  WARN  second - LoggerTest:logsAtLevels"));
        String[] current = lines(dir, ".log");
        assertEquals(1, current.length);
        assertTrue(current[0], current[0].contains("  ERROR  third - LoggerTest:logsAtLevels"));
    }

    @Test
    public void asyncPolicyWritesOnItsWorkerInSubmitOrder() throws Exception {
        // A single worker thread keeps the records in order. Shutting it down and awaiting
        // termination makes sure every queued write has finished before the file is closed.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        AutoBackupFileAppender file = new AutoBackupFileAppender(mTmp.getRoot(), "shop");
        // A null console appender means records go to the file only.
        Logger.setLoggingPolicy(new AsyncLoggingPolicy(null, file, worker));
        for (int i = 0; i < 20; i++) {
            Logger.info("M1", "line %d", i);
        }
        worker.shutdown();
        assertTrue(worker.awaitTermination(10, TimeUnit.SECONDS));
        file.close();

        String[] lines = lines(mTmp.getRoot(), ".log");
        assertEquals(20, lines.length);
        for (int i = 0; i < 20; i++) {
            assertTrue(lines[i], lines[i].contains("  INFO  line " + i + " - "));
        }
    }

    @Test
    public void firstRecordArchivesOtherDaysLogsAndKeepsAtMostTheArchiveCount() throws Exception {
        File dir = mTmp.getRoot();
        // Sets up two existing archives and one log from an earlier day. The appender keeps at
        // most 2 archives, with a 1024 size bound.
        FileManager.writeToFile(new File(dir, "shop_19990101_000000.log.bak"), "oldest");
        FileManager.writeToFile(new File(dir, "shop_19990102_000000.log.bak"), "older");
        FileManager.writeToFile(new File(dir, "shop_20000101_000000.log"), "old day");
        Logger.setLoggingPolicy(new SyncLoggingPolicy(null,
                new AutoBackupFileAppender(dir, "shop", 1024, 2)));

        // This first record renames the old day's .log to .log.bak with its content intact and
        // deletes the oldest archive so two remain. It then starts a fresh .log for the new
        // record.
        Logger.info("M1", "today");

        assertEquals(Arrays.asList("shop_19990102_000000.log.bak", "shop_20000101_000000.log.bak"),
                names(dir, ".bak"));
        assertEquals("old day", FileManager.readFileContent(new File(dir, "shop_20000101_000000.log.bak")));
        assertEquals(1, lines(dir, ".log").length);
    }

    /**
     * Sorting orders the date-stamped names oldest first.
     */
    private static List<String> names(File dir, String suffix) {
        List<String> names = new ArrayList<>();
        for (String name : dir.list()) {
            if (name.endsWith(suffix)) {
                names.add(name);
            }
        }
        names.sort(null);
        return names;
    }

    /**
     * Asserts there is exactly one file with the suffix. endsWith(".log") does not match
     * ".log.bak" names.
     */
    private static String[] lines(File dir, String suffix) {
        List<String> names = names(dir, suffix);
        assertEquals(1, names.size());
        return FileManager.readFileContent(new File(dir, names.get(0))).split("\n");
    }
}
