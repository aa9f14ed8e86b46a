/*
 * Static helpers for local file work: writing and reading whole text files, creating and checking
 * files and directories, recursive clearing and deletion, renaming, size lookup and copying. Most
 * String-path overloads reject an empty path and then delegate to the File overload. Failures come
 * back as false, null, an empty string or -1, and IO exceptions are printed rather than thrown,
 * except in copyStream. Copying flows from copy into copyFile or copyDirectory, which recurse and
 * end in the buffered copyStream loop.
 */
package moon.android.io;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileManager {
    /**
     * Bounds for the read buffer used when copying. copyFile clamps a tenth of the file size into
     * this range, and the public copyStream uses the minimum.
     */
    public static final int COPY_SIZE_MIN = 32 * 1024;
    public static final int COPY_SIZE_MAX = 256 * 1024;

    public static boolean writeToFile(String filePath, String text) {
        return !TextUtils.isEmpty(filePath) && writeToFile(new File(filePath), text);
    }

    public static boolean writeToFile(File file, String text) {
        boolean result = false;
        // A missing file is created first. If creation fails, nothing is written and false is
        // returned.
        if (file != null && (file.exists() || createFile(file) != null)) {
            FileWriter fileWriter = null;
            try {
                // FileWriter truncates any existing content and encodes with the platform default
                // charset.
                fileWriter = new FileWriter(file);
                fileWriter.write(text);
                fileWriter.close();
                // result becomes true only after close succeeds. Closing an already closed
                // FileWriter again in finally has no effect.
                result = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeSilently(fileWriter);
            }
        }
        return result;
    }

    public static String readFileContent(String filePath) {
        return TextUtils.isEmpty(filePath) ? "" : readFileContent(new File(filePath));
    }

    public static String readFileContent(File file) {
        if (file == null) {
            return "";
        }

        StringBuilder fileContentBuilder = new StringBuilder();
        String stringLine;
        int length = 0;

        if (file.exists()) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                while ((stringLine = bufferedReader.readLine()) != null) {
                    // length counts the lines read so far, and a newline is put before every line
                    // but the first. Lines "a" and "b" yield "a\nb", so a trailing line break and
                    // any \r\n endings are not kept.
                    if (length++ > 0) {
                        fileContentBuilder.append("\n" + stringLine);
                    } else {
                        fileContentBuilder.append(stringLine);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeSilently(fileReader);
                IoUtils.closeSilently(bufferedReader);
            }

        }

        return fileContentBuilder.toString();
    }

    public static boolean exists(String filePath) {
        return exists(new File(filePath));
    }

    public static boolean exists(File file) {
        return file.exists();
    }

    public static void deleteDirectory(File dir) {
        if (dir != null) {
            // Children must be removed first because File.delete fails on a non-empty directory.
            clearDirectory(dir);
            dir.delete();
        }
    }

    public static void clearDirectory(File dir) {
        if (dir != null && dir.exists()) {
            // listFiles returns null when dir is not a directory or cannot be listed, so a plain
            // file is left untouched here.
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    // Recursing first empties the subdirectory so the delete below can remove it.
                    clearDirectory(file);
                }
                file.delete();
            }
        }
    }

    public static boolean ensureDirectoryExists(String dirAbsolutePath) {
        return !TextUtils.isEmpty(dirAbsolutePath)
                && ensureDirectoryExists(new File(dirAbsolutePath));
    }

    public static boolean ensureDirectoryExists(File dir) {
        if (dir == null) {
            return false;
        } else if (dir.exists()) {
            return true;
        } else {
            // mkdirs also creates missing parents, and returns false if any level cannot be made.
            return dir.mkdirs();
        }
    }

    public static boolean ensureFileExists(String fileAbsolutePath) {
        return !TextUtils.isEmpty(fileAbsolutePath)
                && ensureFileExists(new File(fileAbsolutePath));
    }

    public static boolean ensureFileExists(File file) {
        // A path naming an existing directory is never treated as a file.
        if (file == null || file.isDirectory()) {
            return false;
        }

        if (file.exists()) {
            return true;
        }

        // getAbsoluteFile resolves a bare name such as "a.txt" against the working directory, so
        // getParentFile has a parent to return.
        File parentDirectory = file.getAbsoluteFile().getParentFile();
        return (parentDirectory.exists() || ensureDirectoryExists(parentDirectory))
                && createFile(file) != null;
    }

    /**
     * Returns the same File when it already exists or was just created, and null when
     * createNewFile reports false or throws.
     */
    public static File createFile(File file) {
        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    file = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
        }

        return file;
    }

    public static final boolean rename(String orignalFile, String newFile) {
        boolean result = false;
        if (!TextUtils.isEmpty(orignalFile) && !TextUtils.isEmpty(newFile)
                && FileManager.exists(orignalFile)) {
            File orgFile = new File(orignalFile);
            File newFileObj = new File(newFile);
            // renameTo signals failure by returning false rather than throwing, for example when
            // the target's directory is missing.
            result = orgFile.renameTo(newFileObj);
        }
        return result;
    }

    public static final boolean rename(File orignalFile, File newFile) {
        boolean result = false;
        if (orignalFile != null && newFile != null && FileManager.exists(orignalFile)) {
            result = orignalFile.renameTo(newFile);
        }
        return result;
    }

    public static void delete(String filePath) {
        delete(new File(filePath));
    }

    public static void delete(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static final long size(String filePath) {
        // -1 marks an empty path, a missing path or a directory, while an existing empty file
        // gives 0.
        long size = -1;
        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            if (f.exists() && f.isFile()) {
                size = f.length();
            }
        }
        return size;
    }

    public static final long size(File file) {
        long size = -1;
        if (file != null && file.exists() && file.isFile()) {
            size = file.length();
        }
        return size;
    }
    
    /**
     * Copies file to file or directory tree to directory. A file source onto an existing
     * directory, or a directory source onto an existing regular file, returns false without
     * copying.
     */
    public static boolean copy(File srcFile, File dstFile) {
        if (srcFile == null || !srcFile.exists() || dstFile == null) {
            return false;
        }

        boolean result = false;
        if (srcFile.isFile()) {
            if (!dstFile.isDirectory()) {
                result = copyFile(srcFile, dstFile);
            }
        } else {
            if (!dstFile.isFile()) {
                result = copyDirectory(srcFile, dstFile);
            }
        }

        return result;
    }

    private static boolean copyFile(File srcFile, File dstFile) {
        final long srcFileSize = srcFile.length();

        // A tenth of the source size, clamped to the bounds. A 100 KiB file gives 10240, raised to
        // 32768. A 1 MiB file gives 104857, which is kept. A 10 MiB file gives 1048576, cut to
        // 262144.
        int copySizePerCopy = (int) srcFileSize / 10;
        if (copySizePerCopy > COPY_SIZE_MAX) {
            copySizePerCopy = COPY_SIZE_MAX;
        } else if (copySizePerCopy < COPY_SIZE_MIN) {
            copySizePerCopy = COPY_SIZE_MIN;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(srcFile);
            // FileOutputStream creates or truncates dstFile, and its parent directory must already
            // exist.
            outputStream = new FileOutputStream(dstFile);
            return copyStream(inputStream, outputStream, copySizePerCopy);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeSilently(outputStream);
            IoUtils.closeSilently(inputStream);
        }
    }

    private static boolean copyDirectory(File srcDir, File dstDir) {
        // mkdir makes only the last level, so dstDir's parent must already exist. An existing
        // dstDir is copied into, merging with what it holds.
        if (!dstDir.exists() && !dstDir.mkdir()) {
            return false;
        }

        File[] files = srcDir.listFiles();
        File file = null;
        boolean result = true;
        final int length = files.length;
        for (int i = 0; i < length; i++) {
            file = files[i];
            if (file.isFile()) {
                // The copy call sits left of && so every entry is still copied after an earlier
                // failure, while result stays false once any entry fails.
                result = copyFile(file, new File(dstDir, file.getName())) && result;
            } else {
                result = copyDirectory(file, new File(dstDir, file.getName())) && result;
            }
        }

        return result;
    }

    public static boolean copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyStream(inputStream, outputStream, COPY_SIZE_MIN);
    }

    /**
     * Reads until end of stream (-1) and writes each chunk. It flushes but closes neither stream,
     * which stay with the caller, and it returns true whenever no IOException escapes.
     */
    private static boolean copyStream(InputStream inputStream, OutputStream outputStream, int bytesPerCopy) throws IOException {
        byte[] buffer = new byte[bytesPerCopy];
        int length = 0;
        while (true) {
            length = inputStream.read(buffer, 0, bytesPerCopy);
            if (length == -1) {
                break;
            }
            outputStream.write(buffer, 0, length);
        }

        outputStream.flush();
        return true;
    }
}
