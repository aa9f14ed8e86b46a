/*
 * Collects disc cache settings through a Builder and freezes them into an immutable configuration.
 * build first replaces every zero number and every null reference with a default. It then copies
 * the builder's fields into the package-private final fields that DiscCacheManager reads.
 */
package moon.android.cache.disc;

import java.io.File;
import java.io.FileFilter;

import moon.android.cache.disc.naming.FileNameGenerator;
import moon.android.cache.disc.naming.SimpleFileNameGenerator;
import moon.android.io.FileManager;

public class DiscCacheConfiguration {

    /**
     * The setters do no checking, so every value other than zero or null reaches the configuration
     * unchanged, negatives included.
     */
    public static class Builder {

        private int maxCacheSize;
        private int maxFileCount;
        private int appVersion;
        private int cacheVersion;
        private File cacheDir;
        private FileNameGenerator fileNameGenerator;
        private FileFilter fileFilter;

        public Builder setMaxCacheSize(int maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder setMaxFileCount(int maxFileCount) {
            this.maxFileCount = maxFileCount;
            return this;
        }

        public Builder setAppVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }


        public Builder setCacheVersion(int cacheVersion) {
            this.cacheVersion = cacheVersion;
            return this;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setFileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder setFileFilter(FileFilter fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }

        public DiscCacheConfiguration build() {
            // The defaults are written into the builder itself, so a second build on the same
            // builder treats them as values that were set.
            initEmptyFieldsWithDefaultValues();
            return new DiscCacheConfiguration(this);
        }

        private void initEmptyFieldsWithDefaultValues() {
            // Only zero triggers a default: an unset size becomes k30MB, that is 30 * 1024 * 1024
            // = 31,457,280, while a value of -1 is kept as it is.
            if (maxCacheSize == 0) {
                maxCacheSize = k30MB;
            }
            if (maxFileCount == 0) {
                maxFileCount = 80;
            }
            if (appVersion == 0) {
                appVersion = 1;
            }
            if (cacheVersion == 0) {
                cacheVersion = 1;
            }
            if (cacheDir == null) {
                // The default is a relative path, so the File resolves against the process working
                // directory. FileManager.ensureDirectoryExists is called with the same name before
                // the File is made.
                String kDefaultCacheDir = "moon_cache";

                FileManager.ensureDirectoryExists(kDefaultCacheDir);
                cacheDir = new File(kDefaultCacheDir);
            }
            if (fileNameGenerator == null) {
                fileNameGenerator = new SimpleFileNameGenerator();
            }
            if (fileFilter == null) {
                // The default filter keeps only file names ending in .dat.
                fileFilter = new SimpleFileFilter();
            }
        }
    }


    final int maxCacheSize;
    final int maxFileCount;
    final int appVersion;
    final int cacheVersion;
    final File cacheDir;
    final FileNameGenerator fileNameGenerator;
    final FileFilter fileFilter;

    private DiscCacheConfiguration(Builder builder) {
        this.maxCacheSize = builder.maxCacheSize;
        this.maxFileCount = builder.maxFileCount;
        this.appVersion = builder.appVersion;
        this.cacheVersion = builder.cacheVersion;
        this.cacheDir = builder.cacheDir;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.fileFilter = builder.fileFilter;
    }

    /**
     * Default maximum cache size, used when maxCacheSize is left at zero.
     */
    private static final int k30MB = 30 * 1024 * 1024;
}
