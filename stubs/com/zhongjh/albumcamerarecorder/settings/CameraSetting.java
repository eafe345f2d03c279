// Stand-in for com.zhongjh.albumcamerarecorder.settings.CameraSetting (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

/** Camera options. The stand-in (the system picker) has no camera, so they are only accepted. */
public class CameraSetting {

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        return this;
    }
}
