/*
 * Extracts a zip archive into a directory and then notifies WebDocFilesUtils through
 * unZipOnFinish. The singleton holds no state, and unzipFileByKeyword runs on the caller's thread.
 * Any failure throws an IOException, and unZipOnFinish is not called then.
 */
package com.ixdetia.educationroom.util.download;

import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.WebDocFilesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压板书 H5 资源包, 完成后交给 WebDocFilesUtils.unZipOnFinish
 */
public class ZipUtils {

    private static final String TAG_LOG = "ZipUtils";
    private static volatile ZipUtils singleton;

    private ZipUtils() {
    }

    public static ZipUtils getInstance() {
        if (singleton == null) {
            synchronized (ZipUtils.class) {
                if (singleton == null) {
                    singleton = new ZipUtils();
                }
            }
        }
        return singleton;
    }

    /**
     * 把 zip 文件解压到目录下 (保留包内的目录结构)
     *
     * @param zipFilePath zip 文件
     * @param outPath     解压到的目录
     */
    public void unzipFileByKeyword(String zipFilePath, String outPath) throws IOException {
        File outDir = new File(outPath);
        if (!outDir.exists() && !outDir.mkdirs()) {
            throw new IOException("cannot create " + outDir);
        }
        // The trailing separator makes the prefix check exact, so a sibling such as "out2" does
        // not pass as being inside "out".
        String outCanonical = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // Entry names are resolved against the output directory and made canonical. A name
                // such as "../x" that lands outside stops the whole extraction with an
                // IOException, and entries already written stay on disk.
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                // Directory entries only create folders. Files also get their parent folders made,
                // because an archive need not list a folder before its files.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file is overwritten, and one buffer is reused for every entry.
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(zip, out, buffer);
                }
                // Finishes the current entry before getNextEntry moves to the next one.
                zip.closeEntry();
            }
        }
        LogAarUtil.i(TAG_LOG, "unzip over : " + zipFilePath + " -> " + outPath);
        WebDocFilesUtils.getInstance().unZipOnFinish();
    }

    /**
     * Reading from the ZipInputStream returns -1 at the end of the current entry, not at the end
     * of the archive.
     */
    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
