// Stand-in for com.zhongjh.albumcamerarecorder.settings.GlobalSetting (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.common.engine.ImageEngine;
import com.zhongjh.common.entity.SaveStrategy;

/**
 * Picker options gathered by MultiMediaSetting.from(activity).choose(...). forResult(requestCode)
 * opens the system picker for pictures (several may be picked); its answer comes to the
 * activity's onActivityResult under that request code and is read with
 * MultiMediaSetting.obtainLocalFileResult(data), which hands back no more pictures than
 * maxSelectablePerMediaType allows beside those already chosen. The other options are only accepted.
 */
public class GlobalSetting {
    private Activity activity;

    GlobalSetting(Activity activity) {
        this.activity = activity;
    }

    public GlobalSetting albumSetting(AlbumSetting setting) {
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting setting) {
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy strategy) {
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine engine) {
        return this;
    }

    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImage, Integer maxVideo, Integer maxAudio,
                                                   int alreadyImageCount, int alreadyVideoCount, int alreadyAudioCount) {
        // Only maxImage minus alreadyImageCount is kept, as the cap that obtainLocalFileResult
        // applies; the other counts are ignored here, whereas the library also caps videos and
        // audio by their own arguments.
        MultiMediaSetting.selectable = maxImage - alreadyImageCount;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Lets go of the activity. */
    public void onDestroy() {
        activity = null;
    }
}
