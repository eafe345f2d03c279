/*
 * Lets a signed-in user post a supply or purchase listing. The form is prefilled from the cached
 * user profile and collects category, model, brand, quantity, unit, description, pictures and one
 * video. Pressing release validates the form and starts an asynchronous chain in which each
 * callback calls the next step: uploadVideo, then uploadVideoImage, then uploadPictures, then
 * mLoadData, which posts every field to the supply add endpoint. Each upload stores its returned
 * URLs in fields that mLoadData reads later, so the steps must run in this order, and every shown
 * failure closes the shared wait dialog and stops the chain. Results from the picture picker, the
 * preview and the video picker return through onActivityResult, keyed by request or result codes,
 * and refill the picture list or the chosen video.
 */
package com.tellalin.titaniumdioxide.ui.activity.supply;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.permissionx.guolindev.PermissionX;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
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
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MediaExtraInfo;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhongjh.common.utils.MediaUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.ImagePickerAdapter;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.bus.SupplyRefreshBus;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.BaseBean;
import com.tellalin.titaniumdioxide.entity.mine.SavePhotoBean;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.PlusImageActivity;
import com.tellalin.titaniumdioxide.utlis.CheckLoginDialog;
import com.tellalin.titaniumdioxide.utlis.SavePhotoUtils;
import com.tellalin.titaniumdioxide.utlis.configuration.GifSizeFilter;
import com.tellalin.titaniumdioxide.utlis.configuration.Glide4Engine;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;
import com.tellalin.titaniumdioxide.view.dialog.BaseShowDialog;
import com.tellalin.titaniumdioxide.view.dialog.ClassDialog;
import com.tellalin.titaniumdioxide.view.dialog.ListBottomDialog;
import com.tellalin.titaniumdioxide.view.dialog.PermissionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's click listener so that taps on the picture grid arrive in onItemClick.
 */
public class SupplyDemandReleaseActivity extends MyBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_et_contacts)
    EditText mEtContacts;
    @BindView(R.id.id_et_contact_number)
    TextView mEtContactNumber;
    @BindView(R.id.id_rb_supply)
    RadioButton mRbSupply;
    @BindView(R.id.id_rb_demand)
    RadioButton mRbDemand;
    @BindView(R.id.rbtn_now)
    RadioButton rbtnNow;
    @BindView(R.id.rbtn_yearly)
    RadioButton rbtnYearly;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.et_model)
    EditText et_model;
    @BindView(R.id.tv_brand)
    EditText tv_brand;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * Grid adapter built over the same mPicList object; every change to mPicList is followed by
     * setImages so the grid redraws.
     */
    private ImagePickerAdapter adapter;

    /**
     * Request code for the album and camera picker; onActivityResult matches it to append the
     * chosen files to mPicList.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;

    /**
     * Kept in a field rather than a local so that onDestroy can release it; it stays null until
     * selectPhotos runs for the first time.
     */
    GlobalSetting mGlobalSetting;

    /**
     * Label of the chosen spot or yearly button, sent as the type parameter; mJudgeData compares
     * it with the two spot labels to decide whether a quantity is required.
     */
    private String type;

    /**
     * Comma-joined picture URLs built by uploadPictures; the release click replaces it before each
     * attempt so a retry does not carry URLs from an earlier one.
     */
    private StringBuffer thumbImgUrlS;


    /**
     * Trimmed copy of the contact field, captured by getInputContent at release time and sent as
     * userName.
     */
    private String mStrContacts;

    /**
     * Trimmed copy of the phone field, sent as userPhone.
     */
    private String mStrContactNumber;

    /**
     * Set together with mClassifyStr by the category dialog; mJudgeData blanks it when the chosen
     * name is 全部.
     */
    private String mClassifyId;

    private String mClassifyStr;
    /**
     * Wait dialog shown on release; each path shown here that ends the submit chain, success or
     * failure, dismisses it.
     */
    private RadishDialog radishDialog;
    @BindView(R.id.llPic)
    LinearLayout llPic;
    @BindView(R.id.llVideo)
    LinearLayout llVideo;
    /**
     * Local video chosen through the picker; when non-null, uploadVideo uploads it before anything
     * else.
     */
    File videoFile;
    /**
     * Optional video cover; when null, uploadVideoImage goes straight on to the pictures.
     */
    File videoImageFile;
    /**
     * Uploaded video and cover URLs, posted as videoUrl and videoPic; they are posted as empty
     * strings when no video was chosen or after it was deleted.
     */
    String videoUrl = "", videoPic = "";
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvXing)
    TextView tvXing;
    /**
     * Unit names parsed from the server's comma-separated list; null until unitData succeeds,
     * after which unit defaults to the first entry.
     */
    String[] unitList;
    String unit = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_release;
    }

    /* 供求类型 2：供应 4：求购 */
    String supplyType;

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // The extra must be present, since equals is called on it. "2" sets up the supply layout;
        // any other value sets up the purchase layout with the picture and video sections hidden,
        // and supplyType keeps that value.
        supplyType = getIntent().getStringExtra("supplyType");
        if (supplyType.equals("2")) {
            mRbSupply.setChecked(true);
            mRbSupply.setTextColor(getResources().getColor(R.color.colorPrimary));
            mRbDemand.setTextColor(getResources().getColor(R.color.black));
            rbtnNow.setText("现货供应");
            rbtnYearly.setText("常年供应");
            llPic.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.VISIBLE);
        } else {
            rbtnNow.setText("现货采购");
            rbtnYearly.setText("常年采购");
            mRbDemand.setChecked(true);
            mRbDemand.setTextColor(getResources().getColor(R.color.colorPrimary));
            mRbSupply.setTextColor(getResources().getColor(R.color.black));
            llPic.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
        }
        // type starts as the spot label of the chosen mode, so a fresh form counts as spot and
        // requires a quantity.
        type = rbtnNow.getText().toString();
        // Contact, phone and district are prefilled from the cached user profile; getInputContent
        // reads the contact fields back at release time, and mLoadData reads the district from
        // tvAddress.
        mEtContacts.setText(JGApplication.getUserTypeBean().getData().getName());
        mEtContactNumber.setText(JGApplication.getUserTypeBean().getData().getPhone());
        String district = JGApplication.getUserTypeBean().getData().getDistrict();
        tvAddress.setText(district);
    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布供求")
                .setLeftTextOrImageListener(v -> finish());
    }


    @Override
    protected void initData() {
        // Because the adapter shares mPicList, appends made in onActivityResult show up once
        // setImages is called; the grid has three columns.
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Units are fetched once here; the unit field keeps its empty default until the response
        // arrives.
        unitData();
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.id_tv_classification, R.id.id_btn_release, R.id.id_rb_supply, R.id.id_rb_demand, R.id.rbtn_now, R.id.rbtn_yearly, R.id.id_iv_video_url, R.id.tvUnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_classification:
                // Category dialog for module "6"; its callback stores the id and name together,
                // and mJudgeData requires both unless the name is 全部.
                new ClassDialog.Builder<>(this, "6")
                        .setListener((id, name) -> {
                            mClassifyId = id;
                            mClassifyStr = name;
                            mTvClassification.setText(name);
                        })
                        .show();
                break;
            case R.id.id_btn_release:
                // Returns before any form state is read or reset when the login check fails.
                if (!CheckLoginDialog.againJudgeLogin(this)) {
                    return;
                }
                getInputContent();
                // Reset before validation so that each attempt builds its picture string from
                // scratch.
                thumbImgUrlS = new StringBuffer();
                if (mJudgeData()) {
                    //正式提交数据
                    radishDialog = BaseShowDialog.showWaitForDialog(this, "发布供求");
                    // Starts the upload chain; the listing itself is posted only at the end of the
                    // chain, in mLoadData.
                    uploadVideo();
                }
                break;
            case R.id.id_rb_supply:
                //供应
                mRbSupply.setTextColor(getResources().getColor(R.color.colorPrimary));
                mRbDemand.setTextColor(getResources().getColor(R.color.black));
                supplyType = "2";
                rbtnNow.setText("现货供应");
                rbtnYearly.setText("常年供应");
                // Keeps the chosen mode while swapping the wording: 现货采购 becomes 现货供应 and 常年采购
                // becomes 常年供应, so the spot check in mJudgeData still matches.
                type = type.replace("采购", "供应");
                llPic.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.VISIBLE);
                break;
            case R.id.id_rb_demand:
                //求购
                mRbDemand.setTextColor(getResources().getColor(R.color.colorPrimary));
                mRbSupply.setTextColor(getResources().getColor(R.color.black));
                supplyType = "4";
                rbtnNow.setText("现货采购");
                llPic.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
                rbtnYearly.setText("常年采购");
                // Mirror of the supply case: 现货供应 becomes 现货采购, and the picture and video sections
                // are hidden.
                type = type.replace("供应", "采购");
                break;
            case R.id.rbtn_now:
                // type takes the label of the chosen button here and in the yearly case; switching
                // between supply and demand relabels the buttons and type alike.
                type = rbtnNow.getText().toString();
                rbtnNow.setSelected(true);
                rbtnYearly.setSelected(false);
                // tvXing is visible only for the spot choice, which is also the only choice for
                // which mJudgeData requires a quantity.
                tvXing.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtn_yearly:
                type = rbtnYearly.getText().toString();
                rbtnNow.setSelected(false);
                rbtnYearly.setSelected(true);
                tvXing.setVisibility(View.INVISIBLE);
                break;
            case R.id.id_iv_video_url://视频
                // Ignores a second tap in quick succession so that two menus or pickers do not
                // open.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // With the permissions already held, the video menu opens at once; otherwise the
                // explanation dialog is shown first, and its button starts the request.
                if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() -> Permissions.with(mActivity)
                            .permission(NeedPermission.getNeedPermissions(mActivity))
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    if (isAll) {
                                        modifyVideo();
                                    } else {
                                        ToastUtil.showShort(mActivity, "部分权限获取失败");
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // A quick denial opens the app's permission settings; any
                                    // other denial only shows a toast.
                                    if (quick) {
                                        Permissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        ToastUtil.showShort(mActivity, "获取权限失败");
                                    }
                                }
                            })).show();
                }
                break;
            case R.id.tvUnit://单位
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");//设置标题
                // -1 leaves no item preselected; picking an item stores it in unit, shows it and
                // closes the list. unitList must already have been loaded by unitData.
                builder.setSingleChoiceItems(unitList, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unit = unitList[which];
                        tvUnit.setText(unit);
                        dialog.dismiss();
                    }
                });
                builder.show();//设置弹出框显示
                break;
        }
    }


    /**
     * Position IMAGE_ITEM_ADD (-1) is the add tile and opens the picker after the permission
     * check; any other position opens the full-screen preview at that index.
     */
    @Override
    public void onItemClick(View view, int position) {
        //点击图片查看或者添加
        if (position == IMAGE_ITEM_ADD) {
            //添加没有权限就申请权限
            if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                // The current picture count passes through selectPic to selectPhotos, which logs
                // it and hands it to the picker's limit settings.
                selectPic(mPicList.size());
            } else {
                new PermissionDialog(mActivity).setOnPermissionClickListener(() -> Permissions.with(mActivity)
                        .permission(NeedPermission.getNeedPermissions(mActivity))
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    selectPic(mPicList.size());
                                } else {
                                    ToastUtil.showShort(mActivity, "部分权限获取失败");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if (quick) {
                                    Permissions.gotoPermissionSettings(mActivity);
                                } else {
                                    ToastUtil.showShort(mActivity, "获取权限失败");
                                }
                            }
                        })).show();

            }
        } else {
            viewPluImg(position);
        }
    }

    /**
     * 查看大图功能
     */
    private void viewPluImg(int position) {
        // Uses request code 10 and passes the full list; a result code of 11 from the preview
        // replaces mPicList with the list it returns.
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGlobalSetting is null if the picker was never opened, so the release step is skipped in
        // that case.
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }

    /**
     * 选择图片
     *
     * @param selectableNum 当前已选的图片数
     */
    private void selectPic(int selectableNum) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
        permissionList.add("android.permission.CAMERA");
        // selectPhotos runs whatever the outcome, because allGranted is not checked in this
        // callback.
        PermissionX.init(this).permissions(permissionList).request((allGranted, grantedList, deniedList) -> {
            selectPhotos(selectableNum);
        });
    }

    /**
     * 选择图片
     *
     * @param maxTotal 当前已选的图片数
     */
    private void selectPhotos(int maxTotal) {
        LogUtils.i("maxTotal=" + maxTotal);
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofAll());
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofAll())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .originalEnable(true)
                .maxOriginalSize(10);

        // Each call builds a fresh setting and replaces the previous one in the field that
        // onDestroy releases.
        mGlobalSetting = MultiMediaSetting.from(mActivity)
                .choose(MimeType.ofAll());

        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);

        // forResult returns through onActivityResult with REQUEST_CODE_CHOOSE.
        mGlobalSetting
                // 相册和拍摄的保存策略
                .allStrategy(new SaveStrategy(true, "com.tellalin.titaniumdioxide.fileprovider", "aabb"))
                //Glide加载方式
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 6, 0, 0, maxTotal, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE);//在onActivityResult回调中接收数据
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview result: the returned list replaces the contents of mPicList instead of being
        // merged into it, and the adapter is refreshed.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> images = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(images);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            // extra_result_apply：当用户点击应用时为True，用于判断用户是否按下应用键
            try {
                // Files are read only when extra_result_apply is false or absent. Any exception,
                // including one raised by a null data Intent, is caught and printed, and the grid
                // is then not refreshed.
                if (!data.getBooleanExtra("extra_result_apply", false)) {
                    List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                    // 补充视频高度、宽度
                    for (LocalFile item : localFiles) {
                        // Only videos reported with a width of 0 are probed for width, height and
                        // duration.
                        if (item.getWidth() == 0 && item.isVideo()) {
                            MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), item.getPath());
                            item.setWidth(mediaExtraInfo.getWidth());
                            item.setHeight(mediaExtraInfo.getHeight());
                            item.setDuration(mediaExtraInfo.getDuration());
                        }
                    }
                    // Every chosen path, image or video, is appended after the existing entries.
                    for (LocalFile item : localFiles) {
                        //图片
                        mPicList.add(item.getPath());
                    }
                    adapter.setImages(mPicList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == 10086) {
            videoList.clear();
            // videoList is also handed to the picker as its default selection, so the previous
            // choice appears preselected the next time the picker opens.
            videoList.addAll(data.getParcelableArrayListExtra("select_result"));
            Media media = videoList.get(0);
            videoFile = new File(media.path);
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
        }
    }


    /**
     * Entries are either local paths or links; uploadPictures tells them apart by whether the text
     * contains "http".
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Local files from mPicList that are waiting for upload; uploadPictures rebuilds this list.
     */
    private List<File> mPicFileList = new ArrayList<>();


    /**
     * Position value the add tile reports; onItemClick compares against it.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private ArrayList<Media> videoList = new ArrayList<>();

    /**
     * 获取单位
     */
    private void unitData() {
        // Sends a GET with module 6. A "000" code yields comma-separated unit names: for example,
        // data "a,b" gives unitList {"a","b"} and unit "a". Other codes show the server's message,
        // and network errors are only logged.
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "6");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            unitList = baseBean.getData().split(",");
                            unit = unitList[0];
                            tvUnit.setText(unit);
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }

    private void modifyVideo() {
        // A video counts as present when a local file is chosen or a cover URL exists; the user
        // then chooses delete or replace. Otherwise the picker opens directly.
        if (videoFile != null || StringUtils.isNotEmpty(videoPic)) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(position -> {
                switch (position) {
                    case 0://删除视频
                        // Clearing all four fields makes uploadVideo and uploadVideoImage skip
                        // their uploads and post empty videoUrl and videoPic.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1://上传视频
                        getVideo();
                        break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }


    /**
     * First link of the chain; with no local video it moves straight on to the cover image.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video/supply", new SavePhotoUtils.SavePhotoCallBack() {
                @Override
                public void savePhotoCallBack(SavePhotoBean bean) {
                    // Only a non-null result with code 1 continues the chain. Any other result
                    // ends it here: nothing is posted, the wait dialog closes and the user is told.
                    if (bean != null && 1 == bean.getCode()) {
                        // Only the first returned https URL is kept.
                        videoUrl = bean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "视频上传失败");
                    }
                }


            });
        } else {
            uploadVideoImage();
        }
    }


    /**
     * Second link: uploads the cover image, if there is one, and stores its first https URL in
     * videoPic before moving on to the pictures.
     */
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", new SavePhotoUtils.SavePhotoCallBack() {
                @Override
                public void savePhotoCallBack(SavePhotoBean bean) {
                    if (bean != null && 1 == bean.getCode()) {
                        videoPic = bean.getUrl().getHttps().get(0);
                        uploadPictures();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "视频上传失败");
                    }
                }


            });
        } else {
            uploadPictures();
        }
    }

    private void uploadPictures() {
        // Splits mPicList: entries that contain "http" go straight into thumbImgUrlS, each
        // followed by a comma, and the rest become files to upload.
        if (mPicList != null && mPicList.size() > 0) {
            mPicFileList = new ArrayList<>();
            //链接地址则不需要再上传
            for (String mString : mPicList) {
                // indexOf returning -1 means "http" appears nowhere in the text, so the entry is
                // treated as a local path.
                if (mString.indexOf("http") == -1) {
                    mPicFileList.add(new File(mString));
                } else {
                    thumbImgUrlS.append(mString).append(",");
                }
            }
        }
        // With nothing local to upload, the post goes ahead with the links gathered so far.
        if (mPicFileList != null && mPicFileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", mPicFileList, new SavePhotoUtils.SavePhotoMoreCallBack() {
                @Override
                public void savePhotoMoreCallBack(SavePhotoBean bean) {
                    // Returned URLs are joined with commas, with no comma after the last one. For
                    // example, an existing link L plus uploaded U1 and U2 give "L,U1,U2".
                    if (1 == bean.getCode()) {
                        SavePhotoBean.UrlBean urlBean = bean.getUrl();
                        for (int i = 0; i < urlBean.getHttps().size(); i++) {
                            if (urlBean.getHttps().size() - 1 != i) {
                                thumbImgUrlS.append(urlBean.getHttps().get(i)).append(",");
                            } else {
                                thumbImgUrlS.append(urlBean.getHttps().get(i));
                            }
                        }
                    } else {
                        // A failed batch posts nothing: the wait dialog closes and the user is told.
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "图片上传失败");
                        return;
                    }
                    mLoadData();
                }
            });
        } else {
            mLoadData();
        }
    }

    /**
     * Last link: builds the form from the fields and views and posts it with the stored access
     * token in the Authorization header.
     */
    private void mLoadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // remark, shareTitle and title all carry the same description text.
        params.put("remark", mEditText.getText().toString());
        // pic is left out entirely when no picture links were gathered.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }
        params.put("supplyType", supplyType);
        // categoryId is an empty string when the category 全部 was chosen.
        params.put("categoryId", mClassifyId);
        params.put("shareTitle", mEditText.getText().toString());
        params.put("title", mEditText.getText().toString());
        params.put("videoUrl", videoUrl);
        params.put("unit", unit);
        params.put("videoPic", videoPic);
        // userId falls back to an empty string when none is stored.
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", mStrContacts);
        params.put("userPhone", mStrContactNumber);
        params.put("count", et_num.getText().toString());
        params.put("brand", tv_brand.getText().toString());
        params.put("model", et_model.getText().toString());
        params.put("district", tvAddress.getText().toString());
        LogUtils.i(params.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .addHeader("Authorization", "bearer" + SPUtils.get(JGApplication.context, "access_token", ""))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure leaves the form open; the next release restarts the
                        // whole chain, so a chosen local video is uploaded again.
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success. Any other response dismisses the wait
                        // dialog, shows the server's message and leaves the form open. Data "32"
                        // shows a review notice, and the activity closes only from its confirm
                        // button. Other data toasts the message and closes at once. Both success
                        // paths post SupplyRefreshBus.
                        if ("000".equals(baseBean.getCode())) {
                            if ("32".equals(baseBean.getData())) {
                                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                generalDialog.setTitleTxt("发布成功");
                                generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                generalDialog.setCure(View.GONE);
                                generalDialog.setYesTxt("确定");
                                generalDialog.setOnSureButtonClickListener(dialog1 -> {
                                    dialog1.dismiss();
                                    finish();
                                });
                                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                                generalDialog.show();
                            } else {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();
                            }
                            EventBus.getDefault().post(new SupplyRefreshBus());
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取输入框内容*/
    private void getInputContent() {
        // Called just before validation so that userName and userPhone match the fields at release
        // time.
        mStrContacts = mEtContacts.getText().toString().trim();
        mStrContactNumber = mEtContactNumber.getText().toString().trim();
    }

    /**
     * 判断提交的数据*/
    private boolean mJudgeData() {
        // The checks run in order and stop at the first failure, which shows a prompt. Choosing 全部
        // skips all of them, so model, brand and quantity are not required in that case.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else {
            if (StringUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                ToastUtil.showShort("请选择分类！");
                return false;
            } else if (StringUtils.isEmpty(et_model.getText().toString()) || "".equals(et_model.getText().toString())) {
                ToastUtil.showShort("请输入型号！");
                return false;
            } else if (StringUtils.isEmpty(tv_brand.getText().toString()) || "".equals(tv_brand.getText().toString())) {
                ToastUtil.showShort("请输入品牌！");
                return false;
            } else if ("现货供应".equals(type) || "现货采购".equals(type)) {
                if (StringUtils.isEmpty(et_num.getText().toString()) || "".equals(et_num.getText().toString())) {
                    ToastUtil.showShort("请输入数量！");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 选择视频
     */
    private void getVideo() {
        // Allows one item at most, excludes GIFs and shows no camera tile; the limits are 1024 ×
        // 1024 × 25 for images and 1024 × 1024 × 100 for videos, and isReturnUri follows
        // AndroidQUtil.isAndroidQ().
        ImagePicker imagePicker = new ImagePicker.Builder()
                .maxNum(1)
                .setSelectGif(false)
                .maxImageSize(1024 * 1024 * 25)
                .maxVideoSize(1024 * 1024 * 100)
                .isReturnUri(AndroidQUtil.isAndroidQ())
                .selectMode(102)
                .defaultSelectList(videoList)
                .needCamera(false)
                .builder();
        // The third argument, 10086, is the result code that onActivityResult matches to read the
        // chosen video.
        imagePicker.start(this, 102, 10086);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}
