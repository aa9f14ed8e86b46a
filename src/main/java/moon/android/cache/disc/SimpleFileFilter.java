/*
 * Accepts files whose names end in .dat, case-sensitively, so a.DAT is rejected.
 */
package moon.android.cache.disc;

import java.io.File;
import java.io.FileFilter;

public class SimpleFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.getName().endsWith(".dat");
    }
}
