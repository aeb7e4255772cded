/*
 * Creates a file's missing parent folders, making the path absolute first so that a bare file name
 * still has a parent folder.
 */
package top.solvezo.core.util;

import java.io.File;

/**
 * 文件工具类
 */
public class RsFile {

    /**
     * 创建文件的父目录（不存在时）
     *
     * @param file 文件
     */
    public static void mkParentDirs(final File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
