/*
 * Uploads one or more files in a single multipart request and passes the parsed answer to a
 * callback on the main thread. The three public entry points differ only in the size of the file
 * list and the callback type; all go through upload. upload reads the upload address and project
 * name from the system config held by MainActivity, so that config must be loaded before any
 * upload starts. The request goes straight to the OkHttp client of OkHttpUtils, whose callback
 * runs on a worker thread, hence the Handler.
 */
package com.tellalin.titaniumdioxide.utlis;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.titaniumdioxide.MainActivity;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.tellalin.titaniumdioxide.entity.mine.SavePhotoBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the upload address of the system config: one multipart POST with a "file" part
 * per file and the form field "dir" (upload project name + dir). The answer, parsed as
 * SavePhotoBean (code 1 and the file addresses on success, code 0 when the upload fails), comes
 * back on the main thread.
 */
public class SavePhotoUtils {

    /**
     * saveFile and savePhoto behave identically: the single-file callback is adapted to the list
     * form by a method reference.
     */
    public static void saveFile(File file, String dir, SavePhotoCallBack callBack) {
        upload(Collections.singletonList(file), dir, callBack::savePhotoCallBack);
    }

    public static void savePhoto(File file, String dir, SavePhotoCallBack callBack) {
        upload(Collections.singletonList(file), dir, callBack::savePhotoCallBack);
    }

    /**
     * All files go in one request, so the callback runs once for the whole list, not once per
     * file.
     */
    public static void savePhotoMore(Activity activity, String dir, List<File> files, SavePhotoMoreCallBack callBack) {
        upload(files, dir, callBack::savePhotoMoreCallBack);
    }

    private static void upload(List<File> files, String dir, SavePhotoMoreCallBack callBack) {
        ConfigSystem.DataBean config = MainActivity.getConfigSystem().getData();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("dir", config.getUploadProjectName() + dir);
        for (File file : files) {
            // Every part has the same name, "file", and each keeps its own file name. A null media
            // type sends the bytes without a content type for the part.
            body.addFormDataPart("file", file.getName(), RequestBody.create(null, file));
        }
        Request request = new Request.Builder().url(config.getUploadAddress()).post(body.build()).build();
        // Bound to the main looper, so the callbacks can touch views even though OkHttp calls back
        // on a worker thread.
        Handler handler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i("上传失败" + e.toString());
                // A failure delivers a fresh SavePhotoBean rather than null, so callbacks always
                // receive a bean and judge the result by its code.
                handler.post(() -> callBack.savePhotoMoreCallBack(new SavePhotoBean()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread; parsing happens later, inside the
                // runnable posted to the main thread.
                String json = response.body().string();
                LogUtils.i("上传" + json);
                handler.post(() -> callBack.savePhotoMoreCallBack(JSON.parseObject(json, SavePhotoBean.class)));
            }
        });
    }

    public interface SavePhotoCallBack {
        void savePhotoCallBack(SavePhotoBean bean);
    }

    public interface SavePhotoMoreCallBack {
        void savePhotoMoreCallBack(SavePhotoBean bean);
    }
}
