/*
 * Reuses the whole edit screen of VideoUpdateActivity and changes only the title, the starting
 * bean, where the chosen video's path is kept and what the release button does. Release runs in
 * two steps. SavePhotoUtils.saveFile uploads the local file, and only its success callback calls
 * addVideo, which posts the returned address together with the description. The inherited videoUrl
 * and mEditText are the state that ties selection, checks and upload together.
 */
package com.tellalin.titaniumdioxide.video.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.widget.GeneralDialog;
import com.wu.media.media.entity.Media;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.MainActivity;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.BaseBean;
import com.tellalin.titaniumdioxide.entity.mine.SavePhotoBean;
import com.tellalin.titaniumdioxide.utlis.SavePhotoUtils;
import com.tellalin.titaniumdioxide.video.entity.VideoInformationBean;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 发布视频：修改视频的表单（描述与 300 字计数、选择 / 删除视频都由 VideoUpdateActivity 完成），
 * 发布时上传所选视频，再 POST /video/add，成功后提示等待审核。
 */
public class VideoReleaseActivity extends VideoUpdateActivity {

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布视频")
                .setLeftTextOrImageListener(view -> finish());
    }

    /**
     * super.initView() runs first, so any bean it set is replaced afterwards by the blank one.
     */
    @Override
    protected void initView() {
        super.initView();
        // 新视频：没有已保存的描述和视频地址
        videoInformationBean = new VideoInformationBean();
    }

    /**
     * super handles the result first. This override then reads the picker's list only for result
     * code 10086 and keeps the path of its first Media, so any further selected items are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布前 videoUrl 存所选视频的路径，"删除视频" 会把它清空
        if (resultCode == 10086) {
            videoUrl = data.<Media>getParcelableArrayListExtra("select_result").get(0).path;
        }
    }

    /**
     * Every view except the release button goes to the parent's handler, so the parent's other
     * buttons keep their behaviour.
     */
    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.id_btn_release) {
            super.onViewClicked(view);
            return;
        }
        // The checks run in this order and each returns early, so a double tap is dropped silently
        // and only the first missing item is reported. With both the description and the video
        // missing, the user sees only 请添加描述.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtil.showShort(mActivity, "请添加描述");
            return;
        }
        if (StringUtils.isEmpty(videoUrl)) {
            ToastUtil.showShort(mActivity, "请上传视频");
            return;
        }
        // The file goes to the /video folder of the upload service. A null bean or any code other
        // than 1 counts as failure; on success the first https URL of the result becomes the
        // published address.
        SavePhotoUtils.saveFile(new File(videoUrl), "/video", (SavePhotoBean bean) -> {
            if (bean != null && 1 == bean.getCode()) {
                addVideo(bean.getUrl().getHttps().get(0));
            } else {
                ToastUtil.showShort(mActivity, "视频上传失败");
            }
        });
    }

    /**
     * Sends the published address and the description, which also fills shareContent. shareTitle
     * comes from the system config held by MainActivity, and the access token goes in the
     * Authorization header.
     */
    private void addVideo(String address) {
        HashMap<String, String> params = new HashMap<>();
        params.put("videoAddress", address);
        params.put("describe", mEditText.getText().toString());
        params.put("shareContent", mEditText.getText().toString());
        params.put("shareTitle", MainActivity.getConfigSystem().getData().getShareTitle());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/video/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(mActivity, "视频发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" shows the confirmation; any other code shows nothing and
                        // the form stays open.
                        if ("000".equals(baseBean.getCode())) {
                            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                            generalDialog.setTitleTxt("提示");
                            generalDialog.setContentTxt("您的视频已提交，请等待管理员审核。");
                            generalDialog.setCure(View.GONE);
                            generalDialog.setYesTxt("确定");
                            // Confirming closes the dialog and then finishes the activity,
                            // returning to the previous screen.
                            generalDialog.setOnSureButtonClickListener(dialog -> {
                                dialog.dismiss();
                                finish();
                            });
                            generalDialog.show();
                        }
                    }
                });
    }
}
