/*
 * Tests the disc cache in two ways. The first is through the DiscCacheManager singleton, whose
 * init runs in the background, reports to a listener on the main looper and then swaps in a new
 * DiscCache bounded by file count. The second is directly through LruDiskCacheHelper: missing
 * keys, reopening a directory with the same version, and reopening it after a version change.
 */
package moon.android.cache.disc;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import moon.android.cache.disc.impl.LruDiskCacheHelper;
import moon.android.io.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscCacheManagerTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void initsInTheBackgroundThenKeepsFilesAndEvictsTheEldestPastTheBound() throws Exception {
        DiscCacheManager manager = DiscCacheManager.getInstance();
        DiscCache before = manager.getDiscCache();
        File dir = mTmp.newFolder("cache");
        // The anonymous listener writes into this one-slot array. Null means no callback has
        // arrived yet.
        final String[] outcome = {null};
        manager.init(new DiscCacheConfiguration.Builder().setCacheDir(dir).setMaxFileCount(2).build(),
                new DiscCacheManager.InitializeListener() {
                    @Override
                    public void onSuccess() {
                        outcome[0] = "ok";
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        outcome[0] = errorMsg;
                    }
                });
        // The caller goes on at once; the result comes back on the main thread.
        assertNull(outcome[0]);
        // Polls up to 500 times with a 10 ms sleep each time, about 5 seconds in all. It idles the
        // main looper on each pass so a callback posted from the background thread can run.
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ok", outcome[0]);
        assertTrue(manager.available());

        DiscCache cache = manager.getDiscCache();
        // A successful init replaces the DiscCache the manager handed out before.
        assertNotSame(before, cache);
        assertTrue(cache.save("a", "alpha"));
        assertTrue(cache.save("b", "beta"));
        // Reading "a" makes it the most recently used entry. When "c" is saved past the bound of
        // 2, "b" is therefore the eldest entry and is evicted.
        assertEquals("alpha", FileManager.readFileContent(cache.get("a")));
        assertTrue(cache.save("c", "gamma"));

        assertNull(cache.get("b"));
        // The evicted entry's backing file in the cache directory is checked to be gone as well.
        assertFalse(new File(dir, "b.dat").exists());
        assertEquals("gamma", FileManager.readFileContent(cache.get("c")));
        assertEquals(2, cache.count());
        // Size is the total number of bytes stored: "alpha" (5) plus "gamma" (5) gives 10.
        assertEquals("alphagamma".length(), cache.size());
        assertTrue(cache.cacheTime("a") > 0);
    }

    @Test
    public void refusesANullConfigurationAndAnswersMissingKeys() throws IOException {
        try {
            // A null configuration is refused with IllegalArgumentException before any work
            // starts.
            DiscCacheManager.getInstance().init(null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // Helper keys are used as file names, so the tests pass them with the .dat suffix.
        LruDiskCacheHelper helper = helper(mTmp.getRoot(), 1);
        assertTrue(helper.init());
        assertNull(helper.get("none.dat"));
        assertFalse(helper.remove("none.dat"));
        // A key that was never stored reports a cache time of 0.
        assertEquals(0, helper.cacheTime("none.dat"));
    }

    @Test
    public void reopeningKeepsTrackedFilesOnlyUntilTheVersionChanges() throws IOException {
        File dir = mTmp.getRoot();
        LruDiskCacheHelper first = helper(dir, 1);
        assertTrue(first.init());
        assertTrue(first.save("a.dat", "alpha"));
        // This file is written straight to the directory, so the helper does not track it.
        FileManager.writeToFile(new File(dir, "stray.dat"), "untracked");

        LruDiskCacheHelper again = helper(dir, 1);
        assertTrue(again.init());
        assertEquals("alpha", FileManager.readFileContent(again.get("a.dat")));
        assertEquals(1, again.fileCount());
        // Reopening with the same version keeps tracked entries and deletes files it does not
        // track.
        assertFalse(new File(dir, "stray.dat").exists());

        LruDiskCacheHelper upgraded = helper(dir, 2);
        assertTrue(upgraded.init());
        // Opening with a different app version discards the entries stored under the previous one.
        assertNull(upgraded.get("a.dat"));
        assertFalse(new File(dir, "a.dat").exists());
    }

    /**
     * Only the directory and the app version vary between calls; the remaining arguments are the
     * same every time.
     */
    private static LruDiskCacheHelper helper(File dir, int appVersion) {
        return new LruDiskCacheHelper(dir, new SimpleFileFilter(), appVersion, 1, 1024, 10);
    }
}
