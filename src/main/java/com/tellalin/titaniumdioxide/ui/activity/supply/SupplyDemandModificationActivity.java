/*
 * Lets the user edit an existing supply or demand listing received in the intent as "entity", then
 * uploads any new media and posts the update. initView copies the entity into the form and fields,
 * initData sets up the picture grid and fetches the unit list, and the pickers report back through
 * onActivityResult into mPicList, videoFile and videoList. A release tap checks login, validates,
 * shows a wait dialog and starts a chain: uploadVideo, then uploadVideoImage, then uploadPictures,
 * then mLoadData. Each step calls the next only on success, and the dialog is closed either at a
 * failing step or in mLoadData's callbacks. The radio taps change type and supplyType, which are
 * sent as they stand with the update.
 */
package com.tellalin.titaniumdioxide.ui.activity.supply;

import android.Manifest;
import android.app.AlertDialog;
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
import com.radish.framelibrary.utils.imageloader.GlideUtils;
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
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandDetailsBean;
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
 * 供求信息编辑
 */
public class SupplyDemandModificationActivity extends MyBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Hidden in demand mode by initView and the demand button, together with llVideo, and shown
     * again by initView's supply branch and the supply button.
     */
    @BindView(R.id.llPic)
    LinearLayout llPic;
    @BindView(R.id.llVideo)
    LinearLayout llVideo;
    /**
     * RadioButton::供应
     */
    @BindView(R.id.id_rb_supply)
    RadioButton mRbSupply;
    /**
     * RadioButton::求购
     */
    @BindView(R.id.id_rb_demand)
    RadioButton mRbDemand;
    /**
     * The supply and demand taps switch this button's text between the supply and demand labels. A
     * tap copies its current text into type. Selection is tracked with setSelected, not
     * setChecked.
     */
    @BindView(R.id.rbtn_now)
    RadioButton rbtnNow;
    @BindView(R.id.rbtn_yearly)
    RadioButton rbtnYearly;
    /**
     * TextView::分类
     */
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    /**
     * EditText::型号
     */
    @BindView(R.id.et_model)
    EditText et_model;
    @BindView(R.id.et_num)
    EditText et_num;
    /**
     * EditText::联系人
     */
    @BindView(R.id.id_et_contacts)
    EditText mEtContacts;
    /**
     * EditText::联系电话
     */
    @BindView(R.id.id_et_contact_number)
    EditText mEtContactNumber;
    /**
     * EditText::发布标题
     */
    @BindView(R.id.mEditText)
    EditText mEditText;
    /**
     * 视频
     */
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.tv_brand)
    EditText tv_brand;
    /**
     * Visible after a spot tap and hidden after a yearly tap or when initView loads a yearly type.
     */
    @BindView(R.id.tvXing)
    TextView tvXing;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Unit names split from the server's comma-separated list. It stays null until unitData's
     * request succeeds, and the unit dialog offers it as its choices.
     */
    String[] unitList;

    /**
     * 响应requestCode
     */

    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * Position the adapter reports for its add tile. Any other position opens the preview of that
     * picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Holds one of four labels, e.g. 现货供应. It starts as the entity's value, is replaced by button
     * text on spot or yearly taps, has its suffix swapped on supply or demand taps, and is sent
     * unchanged as the type parameter.
     */
    private String type;
    /**
     * supplyType starts as the entity's value and becomes 2 or 4 on a supply or demand tap. unit
     * stays empty until unitData or the unit dialog sets it.
     */
    String supplyType, unit = "";
    /**
     * The release chain uploads each of these only when it is non-null.
     */
    File videoFile, videoImageFile;
    private ImagePickerAdapter adapter;
    /**
     * Start as the stored remote values and change only when a new upload succeeds or the delete
     * option clears them; picking a new video clears the old cover.
     */
    String videoUrl = "", videoPic = "";
    /**
     * Comma-joined picture URLs for the pic parameter, filled by uploadPictures. A new buffer is
     * made before each release.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();
    ArrayList<String> originalPicture = new ArrayList<>();

    /**
     * 发布时的等待弹窗
     */
    private RadishDialog radishDialog;
    /**
     * Set to a fixed value in initView and sent as memberType.
     */
    String memberType;


    /**
     * 类别Id
     */
    private String mClassifyId;
    /**
     * Trimmed contact name and phone, captured by getInputContent at each release and sent by
     * mLoadData.
     */
    private String mStrContacts;
    private String mStrContactNumber;
    /**
     * Category name. mJudgeData treats the value 全部 as a special case.
     */
    private String mClassifyStr;
    /**
     * Local file paths and http URLs mixed, in display order. It is handed to the adapter and to
     * the preview screen, and uploadPictures reads it.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Local files taken from mPicList for the batch upload.
     */
    private List<File> mPicFileList = new ArrayList<>();
    /**
     * The last video pick, given back to the picker as its default selection.
     */
    private ArrayList<Media> videoList = new ArrayList<>();
    /**
     * The listing being edited. Its id is sent as supplyId, and unitData prefers its unit.
     */
    private SupplyDemandDetailsBean.DataBean entity;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_modification;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        memberType = "616";
        // The extra must be present, because every later line of initView dereferences entity.
        entity = (SupplyDemandDetailsBean.DataBean) getIntent().getSerializableExtra("entity");

        videoUrl = entity.getVideoUrl();
        videoPic = entity.getVideoPic();
        type = entity.getType();

        tvAddress.setText(entity.getDistrict());
        et_num.setText(entity.getCount());
        // The stored cover is loaded only when a video URL exists.
        if (StringUtils.isNotEmpty(videoUrl))
            GlideUtils.loadImg(this, videoPic, mIvVideoUrl);

        // Any value other than 4, including 2, gets the supply layout below. supplyType keeps the
        // entity's value until a supply or demand tap overwrites it.
        supplyType = String.valueOf(entity.getSupplyType());
        if ("2".equals(supplyType)) {
            supplyType = "2";
        } else if ("4".equals(supplyType)) {
            supplyType = "4";
        }

        if (supplyType.equals("4")) {
            rbtnNow.setText("现货采购");
            rbtnYearly.setText("常年采购");
            llPic.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
            mRbDemand.setChecked(true);
            mRbDemand.setTextColor(getResources().getColor(R.color.colorPrimary));
            mRbSupply.setTextColor(getResources().getColor(R.color.black));
        } else {
            llPic.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.VISIBLE);
            mRbSupply.setChecked(true);
            mRbSupply.setTextColor(getResources().getColor(R.color.colorPrimary));
            mRbDemand.setTextColor(getResources().getColor(R.color.black));
            rbtnNow.setText("现货供应");
            rbtnYearly.setText("常年供应");
        }


        // Button selection follows the stored label, and tvXing is hidden only for the yearly
        // labels. A label that matches none of the four leaves both buttons unselected.
        if (type.equals("现货供应") || type.equals("现货采购")) {
            rbtnNow.setSelected(true);
            rbtnYearly.setSelected(false);
        } else if (type.equals("常年采购") || type.equals("常年供应")) {
            rbtnNow.setSelected(false);
            rbtnYearly.setSelected(true);
            tvXing.setVisibility(View.GONE);
        }

        // The stored category id and name are prefilled, so mJudgeData passes without the user
        // reopening the category dialog.
        mClassifyId = String.valueOf(entity.getCategory());
        mClassifyStr = entity.getCategoryDesc();

        mTvClassification.setText(entity.getCategoryDesc());
        et_model.setText(entity.getModel());
        mEtContacts.setText(entity.getUserName());
        mEtContactNumber.setText(entity.getUserPhone());
        mEditText.setText(entity.getRemark());
        tv_brand.setText(entity.getBrand());
        String pic = entity.getPic();
        // Stored pictures arrive as one comma-separated string, and empty pieces are dropped, so
        // a,,b gives [a, b]. Entries that contain http are later resent as they are by
        // uploadPictures instead of being uploaded again.
        if (StringUtils.isNotEmpty(pic)) {
            String[] picList = pic.split(",");
            try {
                originalPicture.clear();
                for (String str : picList) {
                    if (StringUtils.isNotEmpty(str)) {
                        mPicList.add(str);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initTitle() {
        // The back button finishes without sending anything.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布供求")
                .setLeftTextOrImageListener(view -> {
                    //头部返回
                    finish();
                });
    }

    @Override
    protected void initData() {
        // Lays out mPicList in a 3-column grid with this activity as the click listener. unitData
        // is called here, after initView has loaded entity, because its callback reads entity's
        // unit.
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        unitData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // For the add tile, if the app's permission set is already held the picker opens directly.
        // Otherwise a PermissionDialog requests the set; on full grant it opens the picker, on
        // partial grant or a plain denial it shows a toast, and on a permanent denial it sends the
        // user to settings.
        if (position == IMAGE_ITEM_ADD) {
            if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                //有了所有权限执行业务
                selectPic(mPicList.size());
            } else {
                new PermissionDialog(mActivity)
                        .setOnPermissionClickListener(() -> Permissions.with(mActivity)
                                //请求所需权限
                                .permission(NeedPermission.getNeedPermissions(mActivity))
                                .request(new OnPermission() {
                                    // 有权限
                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        if (all) {
                                            //有了所有权限执行业务
                                            selectPic(mPicList.size());
                                        } else {
                                            //部分权限未获取
                                            ToastUtil.showShort(mActivity, "部分权限获取失败");
                                        }
                                    }

                                    //无权限
                                    @Override
                                    public void noPermission(List<String> denied, boolean never) {
                                        if (never) {
                                            //权限被永久拒绝，跳转设置页手动授予
                                            Permissions.gotoPermissionSettings(mActivity);
                                        } else {
                                            ToastUtil.showShort(mActivity, "获取权限失败");
                                        }
                                    }
                                }))
                        .show();
            }
        } else {
            // Any tile other than the add tile opens the full-screen preview.
            viewPluImg(position);
        }
    }

    private void viewPluImg(int position) {
        // The preview gets the current list and the tapped index with request code 10.
        // onActivityResult takes its list back only when it returns with result code 11.
        Intent intentphotos = new Intent(mActivity, PlusImageActivity.class);
        intentphotos.putStringArrayListExtra("img_list", mPicList);
        intentphotos.putExtra("position", position);
        startActivityForResult(intentphotos, 10);
    }

    GlobalSetting mGlobalSetting;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGlobalSetting exists only after selectPhotos has run, hence the null check.
        if (null != mGlobalSetting) mGlobalSetting.onDestroy();
    }

    private void selectPic(int maxTotal) {
        // PermissionX is asked for storage and camera. Its callback opens the picker whatever was
        // granted, because allGranted is not checked.
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//存储权限
        mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);//存储权限
        mPermissionList.add(Manifest.permission.CAMERA);//相机权限
        PermissionX.init(this)
                .permissions(mPermissionList)
                .request((allGranted, grantedList, deniedList) -> selectPhotos(maxTotal));
    }

    /**
     * Builds the album and camera settings for all mime types and keeps the GlobalSetting in a
     * field so onDestroy can release it. The picker is started with REQUEST_CODE_CHOOSE, so its
     * result lands in the second branch of onActivityResult.
     */
    private void selectPhotos(int maxTotal) {
        LogUtils.i("maxTotal=" + maxTotal);
        // 相机设置
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofAll());
        // 相册设置
        AlbumSetting albumSetting = new AlbumSetting(false);
        albumSetting
                .mimeTypeSet(MimeType.ofAll()) // 设置选择的类型
                .countable(true)//显示item的数字
                .addFilter(new GifSizeFilter(320, 320, 5242880)) //过滤规则
                .originalEnable(true)//是否启用原图功能
                .maxOriginalSize(10);//配置原图最大值，单位M
        // Stored in a field so onDestroy can release it.
        mGlobalSetting = MultiMediaSetting
                .from(mActivity)
                .choose(MimeType.ofAll());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting
                .allStrategy(new SaveStrategy(true, "com.tellalin.titaniumdioxide.fileprovider", "aabb"))
                // 加载图片的引擎
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(
                        null,
                        6,
                        0,
                        0,
                        maxTotal,
                        0,
                        0)
                .forResult(REQUEST_CODE_CHOOSE);//返回码
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview result: the returned list replaces mPicList wholesale, so any change made in the
        // preview takes effect here.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgs = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(imgs);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {

            try {
                // Results flagged extra_result_apply are ignored. Otherwise every returned path is
                // appended after the existing entries, and any failure is caught and only printed.
                boolean isApplyOriginal = data.getBooleanExtra("extra_result_apply", false);
                if (!isApplyOriginal) {
                    List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                    for (LocalFile localFile : localFiles) {
                        // 如果视频无宽高则进行获取视频的宽高并设置进file
                        if (localFile.getWidth() == 0) {
                            if (localFile.isVideo()) {
                                MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                                localFile.setWidth(mediaExtraInfo.getWidth());
                                localFile.setHeight(mediaExtraInfo.getHeight());
                                localFile.setDuration(mediaExtraInfo.getDuration());
                            }
                        }
                    }
                    // Paths are appended in the order they were returned, and the adapter is
                    // refreshed once after the loop.
                    for (LocalFile localFile : localFiles) {
                        mPicList.add(localFile.getPath());
                    }
                    adapter.setImages(mPicList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // getVideo starts its picker with 102 and 10086. A result code of 10086 on any request
            // other than 10 or REQUEST_CODE_CHOOSE is read as a video pick, and only the first
            // item is used.
            if (resultCode == 10086) {
                videoList.clear();
                videoList.addAll(data.<Media>getParcelableArrayListExtra("select_result"));
                Media media = videoList.get(0);
                videoFile = new File(media.path);
                // The stored cover belongs to the old video.
                videoPic = "";
                // Shows the local file in the video tile. It is uploaded only at release.
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
            }
        }
    }

    /**
     * 单位
     */
    private void unitData() {
        // Fetches the units for module 6. On code 000 the data string is split on commas, and a
        // non-empty stored unit wins over the first entry. For example, data kg,t with an empty
        // stored unit gives kg; with a stored unit of t it gives t.
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "6");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, leaving unitList null and unit empty.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            unitList = baseBean.getData().split(",");
                            if (StringUtils.isNotEmpty(entity.getUnit())) {
                                unit = entity.getUnit();
                            } else {
                                // A blank data string still splits into one empty entry, so unit
                                // becomes empty text.
                                if (unitList.length != 0) unit = unitList[0];
                            }
                            tvUnit.setText(unit);
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.id_rb_supply, R.id.id_rb_demand, R.id.id_tv_classification, R.id.rbtn_now, R.id.rbtn_yearly, R.id.tvUnit, R.id.id_iv_video_url, R.id.id_btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_release://发布供应
                // The whole release stops if the login check fails.
                if (!CheckLoginDialog.againJudgeLogin(SupplyDemandModificationActivity.this)) {
                    return;
                }

                // The contacts are captured here, before validation. The other fields are read
                // only when mLoadData builds the request.
                getInputContent();
                // uploadPictures only appends, so a second release starts from an empty buffer.
                thumbImgUrlS = new StringBuffer();
                //判断数据
                if (!mJudgeData()) {
                    return;
                }
                // This dialog is dismissed in mLoadData's request callbacks, or where an upload fails.
                radishDialog = BaseShowDialog.showWaitForDialog(SupplyDemandModificationActivity.this, "发布供求");
                // The chain runs uploadVideo, then uploadVideoImage, then uploadPictures, then
                // mLoadData. Each step calls the next only on success.
                uploadVideo();
                break;
            case R.id.id_iv_video_url:
                // Rapid repeat taps are ignored before the permission check.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                    //有了所有权限执行业务
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity)
                            .setOnPermissionClickListener(() -> Permissions.with(mActivity)
                                    //请求所需权限
                                    .permission(NeedPermission.getNeedPermissions(mActivity))
                                    .request(new OnPermission() {
                                        // 有权限
                                        @Override
                                        public void hasPermission(List<String> granted, boolean all) {
                                            if (all) {
                                                //有了所有权限执行业务
                                                modifyVideo();
                                            } else {
                                                //部分权限未获取
                                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                                            }
                                        }

                                        //无权限
                                        @Override
                                        public void noPermission(List<String> denied, boolean never) {
                                            if (never) {
                                                //权限被永久拒绝，跳转设置页手动授予
                                                Permissions.gotoPermissionSettings(mActivity);
                                            } else {
                                                ToastUtil.showShort(mActivity, "获取权限失败");
                                            }
                                        }
                                    }))
                            .show();
                }
                break;
            case R.id.id_rb_supply:  //供应
                mRbSupply.setTextColor(getResources().getColor(R.color.colorPrimary));
                mRbDemand.setTextColor(getResources().getColor(R.color.black));
                // Swapping the suffix keeps the spot or yearly choice, so 现货采购 becomes 现货供应.
                supplyType = "2";
                rbtnNow.setText("现货供应");
                rbtnYearly.setText("常年供应");
                type = type.replace("采购", "供应");
                llPic.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.VISIBLE);
                break;
            case R.id.id_rb_demand://求购
                mRbDemand.setTextColor(getResources().getColor(R.color.colorPrimary));
                mRbSupply.setTextColor(getResources().getColor(R.color.black));
                supplyType = "4";
                rbtnNow.setText("现货采购");
                rbtnYearly.setText("常年采购");
                // Hiding the sections does not clear mPicList or videoFile. The release chain
                // uploads whatever they hold.
                type = type.replace("供应", "采购");
                llPic.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
                break;
            case R.id.id_tv_classification://分类选择
                // Category dialog for module 6. Its callback replaces both the id and the name
                // that mJudgeData and mLoadData read.
                new ClassDialog.Builder<>(this, "6")
                        .setListener((classId, className) -> {
                            mClassifyId = classId;
                            mClassifyStr = className;
                            mTvClassification.setText(className);
                        }).show();
                break;
            case R.id.rbtn_now:  //现货供应
                // type takes the button's current text. initView and the supply and demand taps
                // set that text only to the four labels that mJudgeData and initView compare
                // against.
                type = rbtnNow.getText().toString();
                rbtnNow.setSelected(true);
                rbtnYearly.setSelected(false);
                tvXing.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtn_yearly:   //常年供应
                type = rbtnYearly.getText().toString();
                rbtnNow.setSelected(false);
                rbtnYearly.setSelected(true);
                tvXing.setVisibility(View.GONE);
                break;
            case R.id.tvUnit:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                // Nothing is preselected (-1). The tapped index points into unitList, so the list
                // must already be loaded.
                builder.setSingleChoiceItems(unitList, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unit = unitList[which];
                        tvUnit.setText(unit);
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }

    private void modifyVideo() {
        // With no local video and no stored cover, the picker opens directly. Otherwise a sheet
        // offers delete at position 0 or replace at position 1.
        if (videoFile == null && !StringUtils.isNotEmpty(videoPic)) {
            getVideo();
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(list);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Delete clears both local files and both remote values, so mLoadData
                        // sends an empty videoUrl and videoPic.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            listBottomDialog.show();

        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // A newly picked local video is uploaded first and videoUrl is replaced by the first https
        // URL returned; if the bean is null or its code is not 1, the chain stops here with a
        // message.
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频上传失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * 上传视频图片
     */
    private void uploadVideoImage() {
        // Works the same way as uploadVideo, for the cover. On success videoPic becomes the first
        // https URL; otherwise the dialog is closed and the chain ends.
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频上传失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * 上传产品图片
     */
    private void uploadPictures() {
        // mPicList is split in two: entries that contain http anywhere are appended to the buffer
        // as they are, each followed by a comma, and the rest become files for the batch upload.
        if (mPicList != null && mPicList.size() > 0) {
            mPicFileList = new ArrayList<>();
            for (String path : mPicList) {
                // 本地图片待上传，网络图片直接拼接
                if (path.indexOf("http") == -1) {
                    mPicFileList.add(new File(path));
                } else {
                    thumbImgUrlS.append(path + ",");
                }
            }
        }
        if (mPicFileList != null && mPicFileList.size() > 0) {
            //批量
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", mPicFileList, info -> {
                if (1 == info.getCode()) {
                    SavePhotoBean.UrlBean urlBean = info.getUrl();
                    // Uploaded URLs are joined by commas with none after the last. With only
                    // remote pictures, the buffer ends with a comma.
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                        }
                    }
                } else {
                    // A failed batch stops the chain, so the dialog is closed here because
                    // mLoadData is never reached.
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "图片上传失败");
                    return;
                }
                //发布商品
                mLoadData();
            });
        } else {
            mLoadData();
        }
    }

    /**
     * 加载数据
     */
    private void mLoadData() {
        // Builds the update for entity's id. The mEditText text fills remark, shareTitle and title
        // alike, and pic is left out when no picture URL was collected.
        HashMap<String, String> params = new HashMap<>();
        params.put("memberType", memberType);           //会员级别
        params.put("categoryId", mClassifyId);         //分类Id
        params.put("supplyId", "" + entity.getId());
        params.put("type", type);     //现货供应  常年供应
        params.put("remark", mEditText.getText().toString());                 //描述
        if (thumbImgUrlS.length() > 0) {                               //商品图片
            params.put("pic", thumbImgUrlS.toString());
        }
        params.put("shareTitle", mEditText.getText().toString());            //简称
        params.put("title", mEditText.getText().toString());            //商品名称
        params.put("supplyType", supplyType);      //供应或求购
        params.put("videoUrl", videoUrl);                 //视频
        params.put("videoPic", videoPic);          //视频图片
        // userId and the access token come from SPUtils. The token is placed right after the
        // literal bearer in the Authorization header.
        params.put("userId", SPUtils.get(JGApplication.context, "userId", "").toString());
        params.put("userName", mStrContacts);               //联系人
        params.put("userPhone", mStrContactNumber);         //联系电话
        params.put("count", et_num.getText().toString());        //数量
        params.put("brand", tv_brand.getText().toString());      //品牌
        params.put("model", et_model.getText().toString());       //型号
        params.put("district", tvAddress.getText().toString());
        LogUtils.i(params.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + SPUtils.get(JGApplication.context, "access_token", ""))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure a message is shown, the dialog is closed and the
                        // screen stays open for another try.
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed before parsing, so every response path ends it.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            // Data 32 shows a review notice and finishes only when its button is
                            // tapped. Any other success data shows a toast and finishes at once.
                            // Both paths post SupplyRefreshBus for its subscribers.
                            if ("32".equals(baseBean.getData())) {
                                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                dialog.setTitleTxt("发布成功");
                                dialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                dialog.setCure(View.GONE);
                                dialog.setYesTxt("确定");
                                dialog.setOnSureButtonClickListener(d -> {
                                    d.dismiss();
                                    finish();
                                });
                                dialog.setOnCureButtonClickListener(d -> d.dismiss());
                                dialog.show();
                            } else {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();
                            }
                            EventBus.getDefault().post(new SupplyRefreshBus());
                        } else {
                            // A server refusal keeps the screen open with the message shown. The
                            // next release starts again with a new thumbImgUrlS.
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取输入的Contact
     */
    private void getInputContent() {
        // Trimmed, so input made only of whitespace is sent as empty text.
        mStrContacts = mEtContacts.getText().toString().trim();
        mStrContactNumber = mEtContactNumber.getText().toString().trim();
    }

    /**
     * 判断供应信息
     */
    private boolean mJudgeData() {
        // Category 全部 clears the id and skips every other check. Otherwise category, brand, and
        // for spot types count are required, checked in that order, and the first one missing
        // shows a toast and returns false.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else {
            if (StringUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                ToastUtil.showShort("请选择分类！");
                return false;
            }
            if (StringUtils.isEmpty(tv_brand.getText().toString()) || "".equals(tv_brand.getText().toString())) {
                ToastUtil.showShort("请输入品牌！");
                return false;
            }
            if ("现货供应".equals(type) || "现货采购".equals(type)) {
                if (StringUtils.isEmpty(et_num.getText().toString()) || "".equals(et_num.getText().toString())) {
                    ToastUtil.showShort("请输入数量！");
                    return false;
                }
            }
        }

        return true;
    }

    //选择视频
    private void getVideo() {
        // A single-item picker preselected with the previous pick. It is started with 102 and
        // 10086, and onActivityResult matches 10086 as the result code.
        ImagePicker.Builder builder = new ImagePicker.Builder()
                .maxNum(1)
                .setSelectGif(false)
                .maxImageSize(26214400)
                .maxVideoSize(104857600)
                .isReturnUri(AndroidQUtil.isAndroidQ())
                .selectMode(102)
                .defaultSelectList(videoList)
                .needCamera(false);
        builder.builder().start(SupplyDemandModificationActivity.this, 102, 10086);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only delegates to the superclass.
        super.onPointerCaptureChanged(hasCapture);
    }
}
