// Stand-in for com.radish.framelibrary.utils.FormatUtils (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils;

import java.util.Arrays;
import java.util.List;

/** Tells a file's kind from the extension of its path or url. */
public class FormatUtils {
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv", "m4v", "webm", "rmvb");

    /** "video" for a video file, "image" for anything else. */
    public static String getFileType(String url) {
        String ext = url.substring(url.lastIndexOf('.') + 1).toLowerCase();
        return VIDEO.contains(ext) ? "video" : "image";
    }
}
