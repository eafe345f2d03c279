// Stand-in for com.wu.media.ImagePicker (an unserved library): a small working replacement written for
// this project.
package com.wu.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wu.media.media.entity.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Video picker on the system picker (ACTION_GET_CONTENT, video/*). start() adds a view-less
 * fragment to the activity that opens the picker; when a video is picked it answers the activity's
 * onActivityResult(requestCode, resultCode, data) with "select_result" = ArrayList<Media> holding
 * the video's file path (a content uri is first copied into the cache folder). Cancelling answers
 * nothing. The Builder's options are accepted; the system picker picks one video.
 */
public class ImagePicker {

    public void start(Activity activity, int requestCode, int resultCode) {
        PickFragment fragment = new PickFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putInt("resultCode", resultCode);
        fragment.setArguments(args);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "com.wu.media.ImagePicker").commitNow();
    }

    /** Opens the system picker and turns its answer into the caller's result. */
    public static class PickFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Activity activity = requireActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            int callerRequest = requireArguments().getInt("requestCode");
            int callerResult = requireArguments().getInt("resultCode");
            try {
                ArrayList<Media> list = new ArrayList<>();
                list.add(new Media(toPath(activity, data.getData())));
                Intent answer = new Intent().putParcelableArrayListExtra("select_result", list);
                // The activity's onActivityResult is protected: called through reflection, after
                // the current result dispatch has finished.
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        m.invoke(activity, callerRequest, callerResult, answer);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
            } catch (IOException | NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }

        /** A file uri's path, or a copy in the cache folder of a content uri. */
        private static String toPath(Activity activity, Uri uri) throws IOException {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return uri.getPath();
            }
            ContentResolver resolver = activity.getContentResolver();
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return file.getPath();
        }
    }

    /** Picker options, as the callers chain them. */
    public static class Builder {

        public Builder maxNum(int maxNum) {
            return this;
        }

        public Builder setSelectGif(boolean selectGif) {
            return this;
        }

        public Builder maxImageSize(int bytes) {
            return this;
        }

        public Builder maxVideoSize(int bytes) {
            return this;
        }

        public Builder isReturnUri(boolean returnUri) {
            return this;
        }

        public Builder selectMode(int mode) {
            return this;
        }

        public Builder defaultSelectList(ArrayList<Media> selected) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public ImagePicker builder() {
            return new ImagePicker();
        }
    }
}
