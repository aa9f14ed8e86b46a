/*
 * Builds a cache file name by appending ".dat" to the key unchanged.
 */
package moon.android.cache.disc.naming;

public class SimpleFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String key) {
        return key + ".dat";
    }
}
