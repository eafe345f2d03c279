// Stand-in for com.zhongjh.albumcamerarecorder.settings.AlbumSetting (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.enums.MimeType;

import java.util.Set;

/** Album options. The stand-in album is the system picker, so they are only accepted. */
public class AlbumSetting {

    public AlbumSetting(boolean mediaTypeExclusive) {
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        return this;
    }

    public AlbumSetting addFilter(BaseFilter filter) {
        return this;
    }

    public AlbumSetting originalEnable(boolean enable) {
        return this;
    }

    public AlbumSetting maxOriginalSize(int size) {
        return this;
    }
}
