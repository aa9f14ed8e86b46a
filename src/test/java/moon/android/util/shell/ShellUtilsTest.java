/*
 * Runs real shell commands under Robolectric through the helpers. ShellUtils.execute takes one
 * command or a list and returns a ShellResult with stdout, stderr and exit code, or null for empty
 * input. ShellManager runs a command in a set directory and reports through its listener, which
 * the test waits for on a latch for at most ten seconds.
 */
package moon.android.util.shell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShellUtilsTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void runsCommandsAndReadsOutputAndExitCode() throws Exception {
        ShellResult one = ShellUtils.execute("echo (a)");
        assertEquals("(a)", one.getInfo());
        assertTrue(one.isSuccess());

        // The list shares one shell. The two stdout lines are joined by \n with no trailing
        // newline, the redirected echo goes to getError, and exit 3 becomes the exit code, so
        // isSuccess is false.
        ShellResult list = ShellUtils.execute(Arrays.asList("echo one", "echo two", "echo oops >&2", "exit 3"));
        assertEquals("one\ntwo", list.getInfo());
        assertEquals("oops", list.getError());
        assertEquals(3, list.getExitCode());
        assertFalse(list.isSuccess());

        final ShellResult[] async = {null};
        final CountDownLatch done = new CountDownLatch(1);
        ShellManager manager = new ShellManager().directory(mTmp.getRoot())
                .setOnShellExecuteListener(new ShellManager.OnShellExecuteListener() {
                    @Override
                    public void onCompleted(ShellResult result) {
                        async[0] = result;
                        done.countDown();
                    }
                });
        assertTrue(manager.execute("pwd"));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The temp root is compared by its canonical path because pwd prints the resolved
        // directory, which may differ if the root sits behind a symlink.
        assertEquals(mTmp.getRoot().getCanonicalPath(), async[0].getInfo());
    }

    @Test
    public void refusesEmptyCommandsAndReportsAFailingOne() {
        assertNull(ShellUtils.execute(""));
        assertNull(ShellUtils.execute(Arrays.<String>asList()));
        assertFalse(new ShellManager().execute((String) null));

        ShellResult missing = ShellUtils.execute("no_such_command_m4");
        // 127 is the shell's exit code for a command it cannot find. The shell's message names the
        // command on stderr, and getInfo stays null rather than an empty string.
        assertEquals(127, missing.getExitCode());
        assertNull(missing.getInfo());
        assertTrue(missing.getError(), missing.getError().contains("no_such_command_m4"));
    }
}
