/*
 * Shows the mine tab's account state and entry points. showUser builds the header from the access
 * token: an empty token means logged out. Otherwise it shows the held user bean's name or, without
 * one, a name fetched from /user/userInfo/get. showUser runs once in initData and again on every
 * LoginInBus, so both login and logout redraw the header. The listing and collection entries open
 * only after CheckLoginDialog.againJudgeLogin returns true.
 */
package com.tellalin.titaniumdioxide.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.bus.LoginInBus;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.user.UserDetailsBean;
import com.tellalin.titaniumdioxide.ui.activity.mine.LoginActivity;
import com.tellalin.titaniumdioxide.ui.activity.mine.MyCollectionActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.tellalin.titaniumdioxide.utlis.CheckLoginDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;

/**
 * The mine tab: the user's name (or a login entry when logged out), my listings, my collections
 * and log out. It refreshes on LoginInBus.
 */
public class MineFragment extends BaseFragment {
    /**
     * Also serves as the login entry when logged out.
     */
    private TextView mTvUserName;
    /**
     * Hidden while logged out and shown while logged in.
     */
    private View mTvLogout;

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_mine;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mTvUserName = mView.findViewById(R.id.id_tv_user_name);
        mTvLogout = mView.findViewById(R.id.id_tv_logout);
    }

    @Override
    protected void initData() {
        showUser();
    }

    @Override
    protected void initListener() {
        mTvUserName.setOnClickListener(v -> {
            // Tapping the name acts only when logged out; with a token it does nothing.
            if (StringUtils.isEmpty(JGApplication.getAccess_token())) {
                UiManager.startActivity(mActivity, LoginActivity.class);
            }
        });
        mView.findViewById(R.id.id_tv_my_release).setOnClickListener(v -> {
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                UiManager.startActivity(mActivity, SupplyDemandListAdministrationActivity.class);
            }
        });
        mView.findViewById(R.id.id_tv_my_collection).setOnClickListener(v -> {
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                UiManager.startActivity(mActivity, MyCollectionActivity.class);
            }
        });
        mTvLogout.setOnClickListener(v -> {
            // Both values are overwritten with empty strings rather than removed; the listings
            // screen also defaults userId to "", so both cases look the same there.
            SPUtils.put(mActivity, "access_token", "");
            SPUtils.put(mActivity, "userId", "");
            // 2 marks logout; onEvent below ignores the number and simply reruns showUser.
            EventBus.getDefault().post(new LoginInBus(2));
        });
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, which showUser needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInBus event) {
        showUser();
    }

    /**
     * Logged out: the login entry. Logged in: the loaded user's name, fetched when not loaded yet.
     */
    private void showUser() {
        // An empty token counts as logged out, whatever else is stored.
        if (StringUtils.isEmpty(JGApplication.getAccess_token())) {
            mTvUserName.setText("登录/注册");
            mTvLogout.setVisibility(View.GONE);
            return;
        }
        mTvLogout.setVisibility(View.VISIBLE);
        // A user bean already held by JGApplication is used without a request.
        UserDetailsBean bean = JGApplication.getUserTypeBean();
        if (bean != null) {
            mTvUserName.setText(bean.getData().getName());
            return;
        }
        // The fetched name is shown but not stored here, so each showUser call made without a held
        // bean requests it again.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the header keeps its previous text.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean userInfoBean = JSON.parseObject(response, UserDetailsBean.class);
                        // An answer other than "000" leaves the header unchanged.
                        if ("000".equals(userInfoBean.getCode())) {
                            mTvUserName.setText(userInfoBean.getData().getName());
                        }
                    }
                });
    }
}
