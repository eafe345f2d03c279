/*
 * Takes a phone number and password, checks that neither is empty, and POSTs them as form
 * parameters to /user/login. The JSON answer is parsed into LoginBean. Code "000" means success:
 * the token and user id are saved, the login is announced on EventBus and the screen closes. Any
 * other code shows the server's message. A network failure shows a generic retry toast and leaves
 * the user on the form.
 */
package com.tellalin.titaniumdioxide.ui.activity.mine;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.bus.LoginInBus;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.user.LoginBean;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Login by phone and password: stores "access_token" and "userId" with SPUtils, posts
 * LoginInBus(1) and closes; a refused login toasts the server's message.
 */
public class LoginActivity extends MyBaseActivity {
    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("登录");
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.id_et_phone);
        mEtPassword = findViewById(R.id.id_et_password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The phone is trimmed but the password is not, so spaces typed into a password are sent
        // as they are.
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        // The phone is checked first, so with both fields empty only the phone prompt appears and
        // nothing is sent.
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort(mActivity, "请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtil.showShort(mActivity, "请输入密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/login"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The form keeps its input, so the user can tap login again.
                        LogUtils.i("登录" + e.toString());
                        ToastUtil.showShort(mActivity, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("登录" + response);
                        // The raw body is parsed whole; getData() is read only on the success
                        // branch, where a token and user id are expected.
                        LoginBean bean = JSON.parseObject(response, LoginBean.class);
                        if ("000".equals(bean.getCode())) {
                            // Both values are saved before the event is posted, so subscribers
                            // that react to LoginInBus(1) run after they are stored; MineFragment
                            // handles this 1 and its own logout value 2 the same way.
                            SPUtils.put(mActivity, "access_token", bean.getData().getToken());
                            SPUtils.put(mActivity, "userId", bean.getData().getUserId());
                            EventBus.getDefault().post(new LoginInBus(1));
                            ToastUtil.showShort(mActivity, "登录成功");
                            finish();
                        } else {
                            // A refused login stays on the form with both fields unchanged.
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        }
                    }
                });
    }
}
