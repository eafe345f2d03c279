// Stand-in for com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Album/camera picker entry: from(activity).choose(types) gives the GlobalSetting that opens the
 * system picker; obtainLocalFileResult(data) turns its answer (data uri or clip data) into files.
 */
public class MultiMediaSetting {
    private static Context appContext;
    /** How many pictures the last opened picker may hand back. */
    static int selectable = Integer.MAX_VALUE;
    private final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new MultiMediaSetting(activity);
    }

    /**
     * The mime types are ignored in this stub, which always opens the picture picker, while the
     * library's album offers the kinds passed in.
     */
    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(activity);
    }

    /** The picked files, at most as many as allowed; a file uri gives its path, a content uri is copied into the cache folder. */
    public static List<LocalFile> obtainLocalFileResult(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalFile> files = new ArrayList<>();
        ContentResolver resolver = appContext.getContentResolver();
        for (Uri uri : uris.subList(0, Math.max(0, Math.min(selectable, uris.size())))) {
            String type = resolver.getType(uri);
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                files.add(new LocalFile(uri.getPath(), type));
                continue;
            }
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File file = new File(appContext.getCacheDir(), "picked_" + System.nanoTime() + (ext == null ? "" : "." + ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            files.add(new LocalFile(file.getPath(), type));
        }
        return files;
    }
}
