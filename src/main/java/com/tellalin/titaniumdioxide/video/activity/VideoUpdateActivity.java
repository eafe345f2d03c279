/*
 * Edits an existing video entry that arrives as a VideoInformationBean extra: it shows the saved
 * description and thumbnail, lets the user replace or clear the video through a permission-guarded
 * picker, and submits the result. Submitting runs onViewClicked, then uploadVideo, then mLoadData.
 * uploadVideo first uploads a newly picked file when there is one, and mLoadData posts the form to
 * /video/update. videoFile, videoUrl and videoList are shared between the click handlers, the
 * picker result and the upload. initListener reads videoInformationBean, so initView must have set
 * it first.
 */
package com.tellalin.titaniumdioxide.video.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.NeedPermission;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;
import com.wu.media.utils.AndroidQUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.MainActivity;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.BaseBean;
import com.tellalin.titaniumdioxide.entity.mine.SavePhotoBean;
import com.tellalin.titaniumdioxide.utlis.SavePhotoUtils;
import com.tellalin.titaniumdioxide.video.entity.VideoInformationBean;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;
import com.tellalin.titaniumdioxide.view.dialog.ListBottomDialog;
import com.tellalin.titaniumdioxide.view.dialog.PermissionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 视频编辑
 */
public class VideoUpdateActivity extends MyBaseActivity {
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.circle_release_content_et)
    EditText mEditText;
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;

    private Dialog downloadDialog;
    /**
     * Local file picked in this session; null means the remote videoUrl is kept. When non-null,
     * uploadVideo uploads it first and modifyVideo offers delete or re-pick.
     */
    private File videoFile;
    /**
     * Remote address sent as videoAddress. It starts as the saved address, is replaced by the
     * uploaded URL, and is cleared to "" on delete.
     */
    String videoUrl = "";
    /**
     * Current picker selection, passed back as defaultSelectList so the picker reopens with it
     * preselected; replaced wholesale on each result.
     */
    private ArrayList<Media> videoList = new ArrayList<>();
    VideoInformationBean videoInformationBean;

    @Override
    protected void initView() {
        // Shows the full 300 allowance before any text exists; the setText in initListener then
        // fires the watcher, which updates it.
        mControlInputTv.setText(Html.fromHtml("您还可以输入:" + "<font color=\"red\">" + 300 + "</font>" + "字"));
        videoInformationBean = (VideoInformationBean) getIntent().getSerializableExtra("videoInformationBean");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video_release;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改视频")
                .setLeftTextOrImageListener(view -> {
                    finish();
                });
    }

    @Override
    protected void initListener() {
        // Keeps the remaining-character counter current and enforces the 300-character cap.
        mEditText.addTextChangedListener(new TextWatcher() {
            private int MAX_LENGTH = 300;
            // Remaining characters, computed in onTextChanged and shown in afterTextChanged; it
            // goes negative for longer text, so 305 characters shows -5.
            private int Rest_Length = 300;
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mControlInputTv.setText(Html.fromHtml("您还可以输入:" + "<font color=\"red\">" + Rest_Length + "</font>" + "字"));
                // afterTextChanged checks this sequence's length against MAX_LENGTH.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the widget's whole text rather than start/count, so 12 characters gives 300
                // - 12 = 288.
                Rest_Length = MAX_LENGTH - mEditText.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mControlInputTv.setText(Html.fromHtml("您还可以输入:" + "<font color=\"red\">" + Rest_Length + "</font>" + "字"));
                // The selection is read before any deletion because it bounds the range to remove.
                editStart = mEditText.getSelectionStart();
                editEnd = mEditText.getSelectionEnd();
                // Over the limit, one character before the cursor is removed. For example, 301
                // characters with the cursor at the end deletes range 300..301. With the cursor at
                // the start there is none, and a longer saved description stays as it is.
                if (temp.length() > MAX_LENGTH && editStart > 0) {
                    ToastUtil.showShort(mActivity, "您输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mEditText.setText(s);
                    mEditText.setSelection(tempSelection);
                }
            }
        });
        // Set after the watcher is attached, so the counter immediately reflects the saved
        // description's length.
        mEditText.setText(videoInformationBean.getDescribe());
        // Seeding videoUrl with the saved address lets release succeed without picking a new file.
        videoUrl = videoInformationBean.getVideoAddress();
        ImageLoaderManager.loadImage(mActivity, videoUrl, mIvVideoUrl);
    }

    @OnClick({R.id.id_iv_video_url, R.id.id_btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url:
                // With every needed permission held, the picker opens directly; otherwise
                // PermissionDialog is shown first and the request is made from its click.
                if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity)
                            .setOnPermissionClickListener(() -> {
                                Permissions.with(mActivity)
                                        .permission(NeedPermission.getNeedPermissions(mActivity))
                                        .request(new OnPermission() {
                                            @Override
                                            public void hasPermission(List<String> granted, boolean all) {
                                                // When only some permissions are granted, the picker
                                                // stays closed.
                                                if (all) {
                                                    modifyVideo();
                                                } else {
                                                    ToastUtil.showShort(mActivity, "部分权限获取失败");
                                                }
                                            }

                                            @Override
                                            public void noPermission(List<String> denied, boolean never) {
                                                // Permanently denied permissions send the user to
                                                // the app's permission settings instead of showing a
                                                // toast.
                                                if (never) {
                                                    Permissions.gotoPermissionSettings(mActivity);
                                                } else {
                                                    ToastUtil.showShort(mActivity, "获取权限失败");
                                                }
                                            }
                                        });
                            })
                            .show();
                }
                break;
            case R.id.id_btn_release:
                // Ignores rapid repeated taps so the update is not posted twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (StringUtils.isEmpty(mEditText.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请添加描述");
                    return;
                }
                // Requires a video from either source. It stops only when both are missing, for
                // example after "删除视频" with no new pick.
                if (videoFile == null || StringUtils.isEmpty(videoFile.getPath())) {
                    if (StringUtils.isEmpty(videoUrl)) {
                        ToastUtil.showShort(mActivity, "请上传视频");
                        return;
                    }
                }
                uploadVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the update form and posts it. The description text fills both describe and
     * shareContent.
     */
    private void mLoadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("videoId", videoInformationBean.getId());
        params.put("videoAddress", videoUrl);
        params.put("describe", mEditText.getText().toString());
        params.put("shareContent", mEditText.getText().toString());
        params.put("shareTitle", MainActivity.getConfigSystem().getData().getShareTitle());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/video/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(mActivity, "视频修改失败");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // Only code "000" counts as success; any other code produces no message.
                if ("000".equals(baseBean.getCode())) {
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setTitleTxt("提示");
                    generalDialog.setContentTxt("您的视频已提交，请等待管理员审核。");
                    // The cancel button is hidden, so the only choice is confirm, which dismisses
                    // the dialog and closes the screen.
                    generalDialog.setCure(View.GONE);
                    generalDialog.setYesTxt("确定");
                    generalDialog.setOnSureButtonClickListener(dialog -> {
                        dialog.dismiss();
                        finish();
                    });
                    generalDialog.setOnCureButtonClickListener(dialog -> {
                        dialog.dismiss();
                    });
                    generalDialog.show();
                }
            }
        });
    }

    private void modifyVideo() {
        // The delete/re-pick menu appears only after a local pick; a video that exists only as a
        // remote address goes straight to the picker.
        if (videoFile != null) {
            ArrayList<String> data = new ArrayList<>();
            data.add("删除视频");
            data.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(data);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Delete clears both sources and restores the add placeholder, so release
                        // is refused until a new video is picked.
                        videoFile = null;
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            listBottomDialog.show();
        } else {
            getVideo();
        }
    }

    private void getVideo() {
        // One item, no gif, no camera; 26214400 is 25×1024×1024 and 104857600 is 100×1024×1024.
        ImagePicker.Builder builder = new ImagePicker.Builder()
                //上限
                .maxNum(1)
                //是否显示 gif
                .setSelectGif(false)
                .maxImageSize(26214400)
                .maxVideoSize(104857600)
                .isReturnUri(AndroidQUtil.isAndroidQ())
                .selectMode(102)
                .defaultSelectList(videoList)
                .needCamera(false);
        //选择模式 102，结果码 10086
        builder.builder().start(this, 102, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the result code passed to start; requestCode is not checked.
        if (resultCode == 10086) {
            videoList.clear();
            videoList.addAll(data.getParcelableArrayListExtra("select_result"));
            // Takes the first entry, since maxNum(1) allows a single selection.
            Media media = videoList.get(0);
            videoFile = new File(media.path);
            // The thumbnail now comes from the local file instead of the remote address.
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
        }
    }

    private void uploadVideo() {
        // Uploads a new file under "/video" and, on success, sends the first https URL to
        // mLoadData; without a new file the existing videoUrl is sent as is.
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video", (SavePhotoBean bean) -> {
                if (bean != null) {
                    // Code 1 means success; a null bean does nothing.
                    if (1 == bean.getCode()) {
                        videoUrl = bean.getUrl().getHttps().get(0);
                        mLoadData();
                    } else {
                        ToastUtil.showLong(VideoUpdateActivity.this, bean.getCode());
                    }
                }
            });
        } else {
            mLoadData();
        }
    }
}
