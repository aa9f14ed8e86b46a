/*
 * Tests FileManager's static file helpers. The first test runs a round trip of create, write,
 * read, size, recursive copy, rename and delete. The second covers the failure answers: empty
 * content, -1 sizes and false results for missing paths or mismatched source and target kinds.
 */
package moon.android.io;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void writesReadsCopiesRenamesAndDeletes() throws Exception {
        File root = mTmp.getRoot();
        File note = new File(root, "a/b/note.txt");
        // The parent directories a and b do not exist yet; ensureFileExists creates them along
        // with the file.
        assertTrue(FileManager.ensureFileExists(note.getPath()));
        assertTrue(FileManager.writeToFile(note, "one\ntwo"));
        assertEquals("one\ntwo", FileManager.readFileContent(note.getPath()));
        // "one\ntwo" is 3 + 1 + 3 = 7 bytes.
        assertEquals(7, FileManager.size(note));

        // Copying a directory copies its subtree, so the file arrives at c/b/note.txt.
        assertTrue(FileManager.copy(new File(root, "a"), new File(root, "c")));
        File copy = new File(root, "c/b/note.txt");
        assertEquals("one\ntwo", FileManager.readFileContent(copy));
        File renamed = new File(root, "c/b/renamed.txt");
        assertTrue(FileManager.rename(copy.getPath(), renamed.getPath()));
        assertFalse(copy.exists());
        FileManager.delete(renamed);
        assertFalse(renamed.exists());

        // The directory still contains b/note.txt, so deleteDirectory has to remove a non-empty
        // tree.
        FileManager.deleteDirectory(new File(root, "a"));
        assertFalse(new File(root, "a").exists());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(FileManager.copyStream(new ByteArrayInputStream("bytes".getBytes()), out));
        assertEquals("bytes", out.toString());
    }

    @Test
    public void reportsMissingFilesAndMismatchedTargets() throws Exception {
        File root = mTmp.getRoot();
        File missing = new File(root, "none/x.txt");
        // writeToFile does not create a missing parent directory; it returns false instead.
        assertFalse(FileManager.writeToFile(missing, "x"));
        // A missing file reads as an empty string. size gives -1 both for a missing file and for a
        // directory.
        assertEquals("", FileManager.readFileContent(missing));
        assertEquals(-1, FileManager.size(missing));
        assertEquals(-1, FileManager.size(root));
        assertFalse(FileManager.rename(missing, new File(root, "y.txt")));
        // ensureFileExists returns false when the path is an existing directory.
        assertFalse(FileManager.ensureFileExists(root));

        File file = mTmp.newFile("f.txt");
        // copy requires the source and target to be of the same kind, file to file or directory to
        // directory, and the source must exist.
        assertFalse(FileManager.copy(file, root));
        assertFalse(FileManager.copy(root, file));
        assertFalse(FileManager.copy(missing, new File(root, "z.txt")));
    }
}
