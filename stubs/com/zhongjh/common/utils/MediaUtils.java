// Stand-in for com.zhongjh.common.utils.MediaUtils (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.common.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.zhongjh.common.entity.MediaExtraInfo;

/** Reads a video's size and duration with MediaMetadataRetriever. */
public class MediaUtils {

    public static MediaExtraInfo getVideoSize(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return new MediaExtraInfo(
                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)),
                    Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release() declares IOException from Android 13 on
            }
        }
    }
}
