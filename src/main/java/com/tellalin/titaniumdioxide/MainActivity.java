/*
 * Runs the app's main screen: a four-page ViewPager with a custom tab bar, plus a slide-up release
 * panel for posting supply, demand or video. On start it stores the system config from the
 * launching intent in a static field. It then fires several asynchronous requests that cache
 * member settings and the user profile in JGApplication or pop up coupon, order and trial-member
 * dialogs; without a stored access token the profile, coupon and order requests are skipped. Tab
 * taps, page swipes, the back key and EventBus events all move the pager, and radioGroupShow
 * repaints the tab bar for the chosen page. The animationShow flag ties inAnimator, outAnimation
 * and onBackPressed together so the panel is only closed when it is open.
 */
package com.tellalin.titaniumdioxide;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.bus.AdministratorsBus;
import com.tellalin.titaniumdioxide.bus.GiveMembersEvent;
import com.tellalin.titaniumdioxide.bus.LoginInBus;
import com.tellalin.titaniumdioxide.bus.MinaSwitchFragmentBus;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.tellalin.titaniumdioxide.entity.MemberShowBean;
import com.tellalin.titaniumdioxide.entity.OrderNoViewBean;
import com.tellalin.titaniumdioxide.entity.member.FuseMyMemberBean;
import com.tellalin.titaniumdioxide.entity.member.FuseMyMemberListBean;
import com.tellalin.titaniumdioxide.entity.mine.DiscountBean;
import com.tellalin.titaniumdioxide.entity.mine.DiscountListBean;
import com.tellalin.titaniumdioxide.entity.user.UserDetailsBean;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandReleaseActivity;
import com.tellalin.titaniumdioxide.ui.fragment.mine.MineFragment;
import com.tellalin.titaniumdioxide.ui.fragment.mine.NewHomePageFragment;
import com.tellalin.titaniumdioxide.ui.fragment.mine.OfferFragment;
import com.tellalin.titaniumdioxide.ui.fragment.mine.SupplyDemandFragment;
import com.tellalin.titaniumdioxide.utlis.AnimationUtils;
import com.tellalin.titaniumdioxide.utlis.CheckLoginDialog;
import com.tellalin.titaniumdioxide.utlis.UpdateManagerUtils;
import com.tellalin.titaniumdioxide.video.activity.VideoReleaseActivity;
import com.tellalin.titaniumdioxide.view.dialog.GetDiscountDialog;
import com.tellalin.titaniumdioxide.view.dialog.GiveVipDialog;
import com.tellalin.titaniumdioxide.view.dialog.TrialMemberDialog;
import com.tellalin.titaniumdioxide.view.dialog.TrialMemberDialog1;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {
    @BindView(R.id.id_tv_home_page)
    TextView mTvHomePage;
    @BindView(R.id.id_iv_home_page)
    ImageView mIvHomePage;
    @BindView(R.id.id_tv_information)
    TextView mTvInformation;
    @BindView(R.id.id_iv_information)
    ImageView mIvInformation;
    @BindView(R.id.id_tv_supply_demand)
    TextView mTvSupplyDemand;
    @BindView(R.id.id_iv_supply_demand)
    ImageView mIvSupplyDemand;
    @BindView(R.id.id_tv_mine)
    TextView mTvMine;
    @BindView(R.id.id_iv_mine)
    ImageView mIvMine;
    @BindView(R.id.id_vp_fragment)
    ViewPager mVpFragment;
    /**
     * Built in initData over arrayList and attached to mVpFragment; it supplies the four pages by
     * index.
     */
    TabFragmentPagerAdapter tabFragmentPagerAdapter;
    @BindView(R.id.id_ll_release)
    LinearLayout mLlRelease;
    @BindView(R.id.id_rl_main)
    RelativeLayout mRlMain;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    /**
     * Holds the pages in tab order: index 0 is home, 1 offer, 2 supply-demand and 3 mine.
     * radioGroupShow, onViewClicked and onEvent all rely on these indices.
     */
    ArrayList<Fragment> arrayList;

    /**
     * Static, so the value outlives this activity instance and is shared with any code calling
     * getConfigSystem. It is null until initView runs, or when the intent carried no configSystem
     * extra.
     */
    private static ConfigSystem configSystem;

    public static ConfigSystem getConfigSystem() {
        return configSystem;
    }

    public static void setConfigSystem(ConfigSystem configSystem) {
        MainActivity.configSystem = configSystem;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // getSerializableExtra returns null when the extra is absent, and the cast passes null
        // through, so callers of getConfigSystem must allow null.
        setConfigSystem((ConfigSystem) getIntent().getSerializableExtra("configSystem"));
        // The profile request needs a token; without one, JGApplication keeps whatever user bean
        // it already has.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            setInfo();
        }
        // Member display settings are fetched with or without a login, since loadData sends no
        // Authorization header.
        loadData();
        // Same token test as above in negated form: both the coupon and the unviewed-order prompts
        // require a logged-in user.
        if (!StringUtils.isEmpty(JGApplication.getAccess_token())) {
            getDiscountInfo();
            getIsOrderNotViewed();
        }
        new UpdateManagerUtils(this, 0).Update();
        // Runs for guests too; getMemberData only adds the Authorization header when a token
        // exists.
        getMemberData();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    private void loadData() {
        // Caches the member display settings in JGApplication only when the response code is
        // "000". On a network error or any other code nothing is stored and the previous bean
        // stays.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/config/system/get/memberShow"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员配置" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员配置" + response);
                        MemberShowBean memberShowBean = JSON.parseObject(response, MemberShowBean.class);
                        // Calling equals on the literal keeps a null code from throwing; it simply
                        // counts as failure.
                        if ("000".equals(memberShowBean.getCode())) {
                            JGApplication.setMemberShowBean(memberShowBean);
                        }
                    }
                });
    }

    /*获取优惠卷*/
    private void getDiscountInfo() {
        // Asks for coupons the user has not viewed yet. A successful response with a non-empty
        // content list opens one GetDiscountDialog holding the whole list.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getCouponNotViewedList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("获取未查看的优惠券" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("获取未查看的优惠券" + response);
                        DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                        if ("000".equals(discountListBean.getCode())) {
                            List<DiscountBean> list = discountListBean.getData().getContent();
                            // Both a null and an empty list skip the dialog, so a user with no new
                            // coupons sees nothing.
                            if (list != null && list.size() != 0) {
                                GetDiscountDialog discountDialog = new GetDiscountDialog(MainActivity.this, list);
                                discountDialog.show();
                            }

                        }
                    }
                });
    }

    /*后台开通是否有未读的订单*/
    private void getIsOrderNotViewed() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getIsOrderNotViewed"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("后台开通未读订单" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("后台开通未读订单" + response);
                        OrderNoViewBean orderNoViewBean = JSON.parseObject(response, OrderNoViewBean.class);
                        // Only the boolean data field decides whether the dialog appears; the
                        // response code is not consulted.
                        if (orderNoViewBean.isData()) {
                            setNotViewDialog();
                        }
                    }
                });
    }

    /*设置体验会员弹窗*/
    private void setNotViewDialog() {
        // Shown on every true response, with no stored flag checked first. The isOrderNotView
        // preference written here is not read anywhere in this class.
        TrialMemberDialog1 trialMemberDialog1 = new TrialMemberDialog1(mActivity);
        trialMemberDialog1.show();
        SPUtils.put(mActivity, "isOrderNotView", true);
    }

    @Override
    protected void initData() {
        arrayList = new ArrayList<>();
        arrayList.add(new NewHomePageFragment());
        arrayList.add(new OfferFragment());
        arrayList.add(new SupplyDemandFragment());
        arrayList.add(new MineFragment());
        // The adapter receives the list in this order, so the add calls above fix which fragment
        // sits at each page index.
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), arrayList);
        mVpFragment.setAdapter(tabFragmentPagerAdapter);
        // The tab bar is repainted directly because the pager already sits on page 0 after
        // setAdapter, so setCurrentItem(0) produces no onPageSelected call to do it.
        radioGroupShow(0);
        mVpFragment.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
        // Keeps the tab bar in step with swipes and with every page change made through
        // setCurrentItem.
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab taps already call radioGroupShow before setCurrentItem, so a tap that
                // changes page repaints twice. Because radioGroupShow resets everything first, the
                // second pass gives the same result.
                radioGroupShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Greys all four tabs, then colours the one at position with its active icon and colorPrimary.
     * For example, position 2 leaves only ic_tab_sd and its label highlighted; any position
     * outside 0 to 3 leaves every tab grey.
     */
    private void radioGroupShow(int position) {
        LogUtils.i("TAG=" + position);
        changingState();
        switch (position) {
            case 0:
                mIvHomePage.setImageResource(R.mipmap.ic_tab_home);
                mTvHomePage.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                mIvInformation.setImageResource(R.mipmap.ic_tab_offer);
                mTvInformation.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                mIvSupplyDemand.setImageResource(R.mipmap.ic_tab_sd);
                mTvSupplyDemand.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                mIvMine.setImageResource(R.mipmap.ic_tab_mine);
                mTvMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }

    }

    /**
     * setting all default status color
     */
    private void changingState() {
        // Must run before a tab is highlighted; otherwise the previously selected tab would keep
        // its active look.
        mIvInformation.setImageResource(R.mipmap.ic_tab_offer_un);
        mIvHomePage.setImageResource(R.mipmap.ic_tab_home_un);
        mIvSupplyDemand.setImageResource(R.mipmap.ic_tab_sd_un);
        mIvMine.setImageResource(R.mipmap.ic_tab_mine_un);

        mTvInformation.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvHomePage.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvSupplyDemand.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvMine.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On any page but the first, back returns to page 0 without a scroll animation and the key
        // is not passed to super. Only on page 0 does the press fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVpFragment.getCurrentItem() != 0) {
                mVpFragment.setCurrentItem(0, false);
                return false;
            }
            // System.gc only asks the runtime to collect; it may do nothing.
            System.gc();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 圈子点击统计
     */

    private void circleStatistics(){
        // Posts a circle click count with no body. The reply is only logged, and an error is
        // logged and otherwise ignored.
        String token = JGApplication.getAccess_token();
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/circleStatistics"))
                .addHeader("Authorization","bearer"+token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("圈子点击统计" + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子点击统计"+ response);
                    }
                });
    }

    /**
     * Handles the tab bar, the release panel buttons and the three publish entries. Tab cases
     * repaint, then switch page. The demand and supply entries stop on a second rapid tap, and all
     * three publish entries stop on a failed login check or an incomplete profile; otherwise they
     * open the target screen and slide the panel away.
     */
    @OnClick({R.id.id_ib_release, R.id.id_rb_release, R.id.id_ll_home_page, R.id.id_ll_offer, R.id.id_ll_supply_demand, R.id.id_ll_mine, R.id.id_iv_close_release, R.id.id_ll_release_supply, R.id.ll_demand, R.id.mTvVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_home_page:
                radioGroupShow(0);
                mVpFragment.setCurrentItem(0);
                break;
            case R.id.id_ll_offer:
                LogUtils.i("id_ll_offer");
                radioGroupShow(1);
                mVpFragment.setCurrentItem(1);
                // Offer and mine taps also broadcast an AdministratorsBus on the default EventBus;
                // home and supply-demand taps do not.
                EventBus.getDefault().post(new AdministratorsBus());
                break;
            case R.id.id_ll_supply_demand:
                LogUtils.i("id_ll_seek");
                radioGroupShow(2);
                mVpFragment.setCurrentItem(2);
                break;
            case R.id.id_ll_mine:
                LogUtils.i("id_ll_mine");
                radioGroupShow(3);
                mVpFragment.setCurrentItem(3);
                EventBus.getDefault().post(new AdministratorsBus());
                break;
            case R.id.id_ib_release:
            case R.id.id_rb_release:
                // The container becomes visible first so the slide-in in inAnimator has something
                // on screen to move.
                mRlMain.setVisibility(View.VISIBLE);
                inAnimator();
                break;
            case R.id.id_iv_close_release:
                outAnimation();
                break;
            case R.id.ll_demand://我要发布需求
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Each guard returns from onViewClicked, so the panel stays open when the user is
                // blocked.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The two publish entries open the same SupplyDemandReleaseActivity and differ
                // only in supplyType: "4" here and "2" for the supply entry below.
                bundle.putString("supplyType", "4");
                UiManager.startActivity(mActivity, SupplyDemandReleaseActivity.class, bundle);
                // The panel is closed after the new screen is started, so it is already gone when
                // the user comes back.
                outAnimation();
                break;
            case R.id.id_ll_release_supply://我要发布供应
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("supplyType", "2");
                UiManager.startActivity(mActivity, SupplyDemandReleaseActivity.class, bundle1);
                outAnimation();
                break;
            case R.id.mTvVideo:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(this, VideoReleaseActivity.class);
                outAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * True from inAnimator until the next outAnimation. outAnimation, its delayed hide and
     * onBackPressed all read it to tell whether the panel is open.
     */
    boolean animationShow;

    private void inAnimator() {
        // Slides mLlRelease in over 500 ms at constant speed. The panel stays visible afterwards,
        // because only outAnimation's delayed step sets it back to GONE.
        Animation showAnim = AnimationUtils.inFromBottomAnimation(this);
        mLlRelease.setAnimation(showAnim);
        showAnim.setInterpolator(new LinearInterpolator());
        showAnim.setDuration(500);
        showAnim.start();
        animationShow = true;
    }

    private void outAnimation() {
        if (animationShow) {
            // Cleared before the delayed hide is scheduled. For example, closing at 0 ms and
            // reopening at 300 ms sets the flag back to true, so the check at 500 ms leaves the
            // panel visible.
            animationShow = false;
            Animation outAnim = AnimationUtils.outToBottomAnimation(this);
            mLlRelease.setAnimation(outAnim);
            outAnim.setInterpolator(new LinearInterpolator());
            outAnim.setDuration(500);
            // With fill-after off, the view returns to its laid-out place when the animation ends,
            // so the hide is delayed by exactly the 500 ms duration to land at that moment.
            outAnim.setFillAfter(false);
            outAnim.start();
            // Hidden once the slide-out has run, unless the panel was opened again meanwhile.
            mRlMain.postDelayed(() -> {
                if (!animationShow) mRlMain.setVisibility(View.GONE);
            }, 500);
        }
    }

    /**
     * 获取体验会员的数据
     */
    private void getMemberData() {
        // Looks for a member entry named 体验会員-style trial membership, here the name 体验会员, with
        // days left. If one exists and the isTrialMember preference is still false, the trial
        // dialog opens. The header is optional, so guests also get the list.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                FuseMyMemberListBean memberListBean = JSON.parseObject(response, FuseMyMemberListBean.class);
                if ("000".equals(memberListBean.getCode())) {
                    List<FuseMyMemberBean> fuseMyMemberBeans = memberListBean.getData();
                    for (FuseMyMemberBean fuseMyMemberBean : fuseMyMemberBeans) {
                        // Both the name and remainDays above 0 must match; an entry with 0 days
                        // left never opens the dialog.
                        if ("体验会员".equals(fuseMyMemberBean.getMemberFuseName()) && fuseMyMemberBean.getRemainDays() > 0) {
                            // SPUtils.get returns an Object, cast to boolean with false as the
                            // default, so a fresh install shows the dialog. setTrialMemberDialog
                            // stores true before the loop continues. As long as SPUtils reads back
                            // what it just wrote, a second matching entry in the same response is
                            // therefore skipped.
                            if (!(boolean) SPUtils.get(mActivity, "isTrialMember", false)) {
                                setTrialMemberDialog(fuseMyMemberBean);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置体验会员弹窗
     *
     * @param fuseMyMemberBean
     */
    private void setTrialMemberDialog(FuseMyMemberBean fuseMyMemberBean) {
        // The flag is written after showing, so later responses skip the dialog for as long as the
        // stored value remains true.
        TrialMemberDialog trialMemberDialog = new TrialMemberDialog(mActivity, fuseMyMemberBean);
        trialMemberDialog.show();
        SPUtils.put(mActivity, "isTrialMember", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus inBus) {
        // Type 1 refreshes the cached profile from the server and type 2 clears it from
        // JGApplication; any other value does nothing.
        int type = inBus.getLogin();
        if (type == 1) {
            setInfo();
        } else if (type == 2) {
            JGApplication.setUserTypeBean(null);
        }
    }

    /**
     * 拉取用户信息
     */
    private void setInfo() {
        // Posts for the user profile and caches it in JGApplication only on code "000". On failure
        // the cached bean is left as it was.
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean userInfoBean = JSON.parseObject(response,
                                UserDetailsBean.class);
                        if ("000".equals(userInfoBean.getCode())) {
                            JGApplication.setUserTypeBean(userInfoBean);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUnReadMsg(int i) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MinaSwitchFragmentBus event) {
        // Only the pager is moved here, and onPageSelected then repaints the tab bar. Type 3 goes
        // to page 1, 4 to page 2, and 5 to page 0 plus a circle statistics post; other types are
        // ignored.
        switch (event.getType()) {
            case 3:
                mVpFragment.setCurrentItem(1);
                break;
            case 4:
                mVpFragment.setCurrentItem(2);
                break;
            case 5:
                mVpFragment.setCurrentItem(0);
                //圈子点击统计
                circleStatistics();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiveMembersEvent event) {
        // show is inherited from MyBaseActivity; when it is false the event is dropped and no
        // dialog appears.
        if (show) {
            GiveVipDialog dialog = new GiveVipDialog(this);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // While the release panel is open, back only slides it away; the activity's default back
        // handling runs once the panel is closed.
        if (animationShow) {
            outAnimation();
        } else {
            super.onBackPressed();
        }
    }
}
