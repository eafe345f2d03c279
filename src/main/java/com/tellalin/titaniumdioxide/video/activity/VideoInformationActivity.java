/*
 * Shows the video list screen: the overridden hooks supply the layout, the title bar and a
 * RecyclerView, onResume fetches the list, and initListener routes taps. The adapter field is the
 * shared state. onResume replaces its rows with each successful response, and the click handler
 * reads the tapped row back out of it by position, so the position it gets matches the bean it
 * opens.
 */
package com.tellalin.titaniumdioxide.video.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.PlusImageActivity;
import com.tellalin.titaniumdioxide.video.entity.VideoInformationBean;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 视频列表：GET /video/getList 的视频逐行显示，回到本页时重新加载；点自己的视频进入修改（VideoUpdateActivity），
 * 点别人的视频在 PlusImageActivity 中播放。
 */
public class VideoInformationActivity extends MyBaseActivity {

    /**
     * Created together with the field, so the listener set in initListener and the rows set in
     * onResume both work on this one adapter; each row inflates item_video_information.
     */
    private final BaseQuickAdapter<VideoInformationBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<VideoInformationBean, BaseViewHolder>(R.layout.item_video_information) {
                // Runs for each visible row: the text views get the description and the uploader
                // name, and the image view gets the picture chosen below.
                @Override
                protected void convert(BaseViewHolder holder, VideoInformationBean data) {
                    holder.setText(R.id.id_tv_describe, data.getDescribe());
                    holder.setText(R.id.id_tv_user_name, data.getUserName());
                    // Without a videoPic the video's own address gives the thumbnail.
                    ImageLoaderManager.loadImage(getContext(), StringUtils.isNotEmpty(data.getVideoPic()) ? data.getVideoPic() : data.getVideoAddress(),
                            holder.getView(R.id.id_iv_video_pic));
                }
            };

    @Override
    protected int initLayout() {
        return R.layout.activity_video_information;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("视频")
                .setLeftTextOrImageListener(view -> finish());
    }

    /**
     * LinearLayoutManager defaults to vertical orientation, so the videos stack one per row.
     */
    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * The request runs on every resume rather than once in initData, so the list is current again
     * after returning from the edit screen or the player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/video/getList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, so the rows from the last successful
                        // load stay on screen.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only code "000" changes the list, and any other code leaves the old
                        // rows. The beans are read from the path data → content of the response.
                        JSONObject object = JSON.parseObject(response);
                        if ("000".equals(object.getString("code"))) {
                            // setNewInstance swaps in the whole new list instead of appending, so
                            // repeated resumes never duplicate rows.
                            adapter.setNewInstance(object.getJSONObject("data").getJSONArray("content").toJavaList(VideoInformationBean.class));
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // The tapped bean's userId is compared with the userId kept in SPUtils. With nothing
        // stored the default is "", which matches no video that has a non-empty userId, so such
        // videos take the play branch.
        adapter.setOnItemClickListener((a, view, position) -> {
            VideoInformationBean bean = adapter.getData().get(position);
            if (bean.getUserId().equals(SPUtils.get(mActivity, "userId", ""))) {
                // The whole bean goes along as a Serializable extra under videoInformationBean for
                // the edit screen to read.
                startActivity(new Intent(mActivity, VideoUpdateActivity.class).putExtra("videoInformationBean", bean));
            } else {
                // PlusImageActivity gets a one-item list under img_list with position 0, so it
                // opens on this video's address.
                ArrayList<String> video = new ArrayList<>();
                video.add(bean.getVideoAddress());
                startActivity(new Intent(mActivity, PlusImageActivity.class).putStringArrayListExtra("img_list", video).putExtra("position", 0));
            }
        });
    }
}
