/*
 * Fetches the notices for one position and shows their titles in a horizontally scrolling list,
 * hiding the containing row when there is nothing to show. The request is asynchronous, and the
 * callback rather than the caller sets the row's visibility, the layout manager and the adapter,
 * then starts the scrolling. Until the answer arrives, the row keeps whatever visibility it
 * already had.
 */
package com.tellalin.titaniumdioxide.utlis;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.advertisement.NoticeBean;
import com.tellalin.titaniumdioxide.entity.advertisement.NoticeListBean;
import com.tellalin.titaniumdioxide.view.AutoPollRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 滚动公告: loads the notices of a position (GET /ann/getList annPosition) and lets their titles
 * scroll in the AutoPollRecyclerView; the row is hidden when there are none.
 */
public class NoticeUtil {

    /**
     * position is sent unchanged as annPosition. The layout passed in is the row whose visibility
     * is switched; recyclerView lies inside it.
     */
    public static void setNoticeView(LinearLayout layout, AutoPollRecyclerView recyclerView, Activity activity, String position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("annPosition", position);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("公告" + e.toString());
                        // A network error hides the row, so a failed load never leaves an empty
                        // strip on screen.
                        layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告" + response);
                        NoticeListBean bean = JSON.parseObject(response, NoticeListBean.class);
                        // A code other than "000" is treated like an empty list, so both cases end
                        // in the same hide branch below.
                        List<NoticeBean> content = "000".equals(bean.getCode()) ? bean.getData().getContent() : null;
                        if (content == null || content.isEmpty()) {
                            layout.setVisibility(View.GONE);
                            return;
                        }
                        layout.setVisibility(View.VISIBLE);
                        // Horizontal and not reversed, so titles run left to right. The manager
                        // and adapter are set anew on every call and replace those of an earlier
                        // load.
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        recyclerView.setAdapter(new BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_notice, content) {
                            @Override
                            protected void convert(BaseViewHolder holder, NoticeBean notice) {
                                holder.setText(R.id.tv_notice, notice.getTitle());
                            }
                        });
                        // start runs only once the adapter has items; with none, the method
                        // returned above and nothing scrolls.
                        recyclerView.start();
                    }
                });
    }
}
