package moon.android.cache.disc.naming;

/**
 * Turns a cache key into the name of the file that holds its value.
 */
public interface FileNameGenerator {
    String generate(String key);
}
