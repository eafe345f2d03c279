/*
 * Builds a home screen from several independent GET requests: a closable advertising banner, a
 * scrolling notice strip, the latest offers, merged supply and purchase listings, recommended
 * companies and a short economic-data list. Each section is shown or hidden depending on whether
 * its request returns rows. An answer counts as successful only when its fastjson-parsed code is
 * "000". initData loads the banner once, installs the adapters and then calls loadData.
 * Pull-to-refresh reruns only loadData, so the banner is not requested again. Item clicks read
 * from the same lists the adapters were filled from, so a row position indexes the bean that was
 * tapped.
 */
package com.tellalin.titaniumdioxide.ui.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.MainActivity;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.CompanyAdapter;
import com.tellalin.titaniumdioxide.adapter.ImageAdapter;
import com.tellalin.titaniumdioxide.adapter.economic.EconomicDataRecyclerAdapter;
import com.tellalin.titaniumdioxide.adapter.offer.HomeOfferRecyclerAdapter;
import com.tellalin.titaniumdioxide.adapter.supply.HomeSupplyDemandAdapter;
import com.tellalin.titaniumdioxide.bus.MinaSwitchFragmentBus;
import com.tellalin.titaniumdioxide.bus.SupplyFragmentBus;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.BaseBean;
import com.tellalin.titaniumdioxide.entity.advertisement.AdvertisementBean;
import com.tellalin.titaniumdioxide.entity.advertisement.AdvertisementListBean;
import com.tellalin.titaniumdioxide.entity.businesscard.BusinessCardBean;
import com.tellalin.titaniumdioxide.entity.businesscard.HomeCompanyBean;
import com.tellalin.titaniumdioxide.entity.economic.EconomicDataBean;
import com.tellalin.titaniumdioxide.entity.economic.EconomicDataBeanList;
import com.tellalin.titaniumdioxide.entity.offer.LikeOfferBean;
import com.tellalin.titaniumdioxide.entity.offer.OfferBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandRecommendBean;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.RecommendCompanyActivity;
import com.tellalin.titaniumdioxide.ui.activity.home.PopularCompanyActivity;
import com.tellalin.titaniumdioxide.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.titaniumdioxide.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.titaniumdioxide.utlis.AdClickUitls;
import com.tellalin.titaniumdioxide.utlis.CallPhoneUtils;
import com.tellalin.titaniumdioxide.utlis.CheckLoginDialog;
import com.tellalin.titaniumdioxide.utlis.NoticeUtil;
import com.tellalin.titaniumdioxide.utlis.SetViewPermissionDialogUtils;
import com.tellalin.titaniumdioxide.utlis.SharedPreferencesHelper;
import com.tellalin.titaniumdioxide.video.activity.VideoInformationActivity;
import com.tellalin.titaniumdioxide.view.AutoPollRecyclerView;
import com.tellalin.titaniumdioxide.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: NewHomePageFragment
 * @Desc: 首页
 */
public class NewHomePageFragment extends BaseFragment {
    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;
    // 关闭广告
    @BindView(R.id.id_tv_close)
    TextView id_tv_close;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    // 经济数据
    @BindView(R.id.id_ll_economic_data)
    LinearLayout mLlEconomicData;
    @BindView(R.id.id_recycler_view_economic_data)
    RecyclerView mRecyclerViewEconomicData;
    /**
     * Created over economicDataBeanList by setEconomicDataRecyclerAdapter; getEconomicData
     * rebuilds it if it is still null before refilling the list.
     */
    private EconomicDataRecyclerAdapter economicDataRecyclerAdapter;
    // 报价
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    @BindView(R.id.cl_news_offer)
    ConstraintLayout cl_news_offer;
    private HomeOfferRecyclerAdapter offerRecyclerAdapter;
    /**
     * Rows the offer adapter was last given; getOfferDetails indexes it with the tapped position,
     * so it is refilled together with the adapter in getOfferList.
     */
    private List<OfferBean> offerList = new ArrayList<>();
    // 供应和采购
    @BindView(R.id.rlv_supply_demand)
    RecyclerView mRecyclerViewSupply;
    /**
     * Collects supply rows and then purchase rows across two chained requests; loadData empties it
     * before each refresh so the merged list does not grow across refreshes.
     */
    List<SupplyDemandBean> fuelSupplyDemandBeanList = new ArrayList<>();
    @BindView(R.id.cl_supply_demand)
    ConstraintLayout cl_supply_demand;
    private HomeSupplyDemandAdapter supplyRecyclerAdapter;
    // 推荐厂家
    @BindView(R.id.cl_company)
    ConstraintLayout cl_company;
    @BindView(R.id.rlv_company)
    RecyclerView rlvCompany;
    /**
     * Replaced only by a non-empty recommend answer, at the same moment the company adapter gets
     * that data, so the click handler's position lookup lines up with the visible rows.
     */
    private List<BusinessCardBean> businessCardBeans = new ArrayList<>();
    private CompanyAdapter companyAdapter;
    /**
     * Ads from the latest successful /ad/getList answer, in the order their pictures were put into
     * the banner, so a banner position is an index into this list.
     */
    private List<AdvertisementBean> content;
    /**
     * Preference keys for the closed flag and the close time; both are assigned only in
     * homePageAdvertisement when the ad-block switch is on, which is also the only case where the
     * close button is visible.
     */
    private String keyPosition;
    private String keyTime;
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    // 滚动公告
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_new_home_page1;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // The video entry is shown only when the system config enables the video module.
        if (MainActivity.getConfigSystem().getData().isVideoModule()) {
            llVideo.setVisibility(View.VISIBLE);
        } else {
            llVideo.setVisibility(View.GONE);
        }
        // 经济数据
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewEconomicData.setLayoutManager(linearLayoutManager);
        // 推荐厂家
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlvCompany.setLayoutManager(llm);
        // The company adapter is created here, not in initData, and initListener attaches its
        // click listener, so that listener needs this adapter to exist already.
        companyAdapter = new CompanyAdapter();
        rlvCompany.setAdapter(companyAdapter);
        // 报价
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(linearLayoutManager1);
        // 供应和需求
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupply.setLayoutManager(linearLayoutManager2);

        // 右上角关闭广告
        if(MainActivity.getConfigSystem().getData().getAdBlockSwitch()){
            id_tv_close.setVisibility(View.VISIBLE);
        }else {
            id_tv_close.setVisibility(View.GONE);
        }
        id_tv_close.setOnClickListener(view -> {
            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            generalDialog.setContentTxt("是否关闭广告。");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");
            // Confirming stores the closed flag and the current time under the ad keys and hides
            // the banner block; on the next load homePageAdvertisement measures from that time to
            // decide whether the ad returns.
            generalDialog.setOnSureButtonClickListener(dialog1 -> {
                dialog1.dismiss();
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime,System.currentTimeMillis());
                mConstraintLayout.setVisibility(View.GONE);
            });
            generalDialog.setOnCureButtonClickListener(dialog1 -> {
                dialog1.dismiss();
            });
            generalDialog.show();
        });
    }

    @Override
    protected void initData() {
        // 首页广告
        homePageAdvertisement();
        // 报价
        setOfferRecyclerAdapter();
        // 供应和采购
        setSupplyRecyclerAdapter();
        // 经济数据
        setEconomicDataRecyclerAdapter();

        // loadData runs last because it calls supplyRecyclerAdapter.setNewInstance directly, which
        // needs the adapter created by setSupplyRecyclerAdapter just above.
        loadData();
    }

    // 经济数据
    private void setEconomicDataRecyclerAdapter() {
        if (economicDataBeanList != null) {
            economicDataBeanList = new ArrayList<>();
        }
        // The adapter is given economicDataBeanList itself; getEconomicData later refills that
        // same list in place and then calls notifyDataSetChanged.
        economicDataRecyclerAdapter = new EconomicDataRecyclerAdapter(mActivity, economicDataBeanList);
        mRecyclerViewEconomicData.setAdapter(economicDataRecyclerAdapter);
    }


    /**
     * getPic values of content, in the same order, rebuilt each time ads arrive.
     */
    ArrayList<String> imageList;

    /**
     * 首页广告
     */
    private void homePageAdvertisement() {
        // With the ad-block switch on, a saved closed flag hides the banner and skips the request
        // until the configured number of days has passed. With the switch off, the flag is ignored
        // and the ads are always requested.
        if(MainActivity.getConfigSystem().getData().getAdBlockSwitch()){
            keyPosition = "7Position";
            keyTime = "7Time";
            boolean banner = SharedPreferencesHelper.getBannerView(keyPosition);
            if (banner) {
                // Time in milliseconds at which the user last confirmed closing the ad.
                long bannerTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                // 获取当前时间
                long currentTime = System.currentTimeMillis();
                // 获取上次存储时间与当前时间之间的时间差，毫秒为单位
                long difference = currentTime - bannerTime;
                // 转换为时间差 天
                float days = difference/1000f/60f/60f/24f;
                int adBlockDays = MainActivity.getConfigSystem().getData().getAdBlockDays();
                // An adBlockDays of 0 falls back to 3 days. For example, closed 2 days ago
                // (172800000 ms) gives days = 2.0, which is not above 3, so the banner stays
                // hidden. Closed 4 days ago gives 4.0 > 3, so the flag is cleared and the ad list
                // is fetched again.
                if(days > (adBlockDays == 0 ? 3: adBlockDays)){
                    // Clearing the flag lets control fall through to the request below; the
                    // response shows the block again if ads come back.
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                }else {
                    mConstraintLayout.setVisibility(View.GONE);
                    return;
                }
            }else {
                // No saved close: the block is shown before the answer arrives, and an empty
                // answer hides it again.
                mConstraintLayout.setVisibility(View.VISIBLE);
            }
        }

        HashMap<String, String> params = new HashMap<>();
        // Asks for the first page of up to 10 ads at position "7", the same number used to build
        // the preference keys above.
        params.put("position", "7");
        params.put("size", "10");
        params.put("page", "0");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告列表" + response);
                        // An answer with a code other than "000" leaves the banner as it was; a
                        // null or empty content list hides the whole block.
                        AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                        if ("000".equals(advertisementListBean.getCode())) {
                            content = advertisementListBean.getData().getContent();
                            if (content == null || content.size() <= 0) {
                                mConstraintLayout.setVisibility(View.GONE);
                            } else {
                                mConstraintLayout.setVisibility(View.VISIBLE);
                                setHomePageAdvertisement();
                            }
                        }
                    }
                });
    }


    //首页广告列表
    private void setHomePageAdvertisement() {
        imageList = new ArrayList<>();//轮播图片
        // Keeps the order of content so that banner index i shows content.get(i).
        for (AdvertisementBean advertisementBean : content) {
            imageList.add(advertisementBean.getPic());
        }
        setActiveBannerAdapter(imageList);
    }

    private void setOfferRecyclerAdapter() {
        offerRecyclerAdapter = new HomeOfferRecyclerAdapter();
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        // A tap is ignored unless the login check passes and it is not a rapid repeat; only then
        // is the detail URL requested.
        offerRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getOfferDetails(position);
        });
    }

    /**
     * 获取报价详情h5地址
     *
     * @param position
     */
    private void getOfferDetails(int position) {
        // The bean is read before the request and kept by the callback, so the detail page opens
        // for the row tapped even if a refresh refills offerList meanwhile.
        OfferBean offerBean = offerList.get(position);
        String offerBeanId = offerBean.getId() + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("priceId", offerBeanId);
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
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
                        // Any code other than "000" passes the answer and the bean to the
                        // permission dialog instead of opening the page.
                        if (!"000".equals(baseBean.getCode())) {
                            new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean, offerBean);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // data holds the page URL; the id and share fields come from the list
                        // bean, each turned into a string by appending "".
                        bundle.putString("url", baseBean.getData());
                        bundle.putString("detailsId", offerBean.getId() + "");
                        bundle.putString("shareDesc", offerBean.getShareContent() + "");
                        bundle.putString("shareTitle", offerBean.getShareTitle() + "");
                        bundle.putString("shareUrl", offerBean.getShareUrl() + "");
                        UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                    }
                });
    }

    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new HomeSupplyDemandAdapter();
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the rapid-repeat guard applies here; unlike offers, no login check runs
                // before the details open.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("supplyId", supplyRecyclerAdapter.getData().get(position).getId() + "");
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 首页Banner数据Adapter
     *
     * @param imageList
     */
    private void setActiveBannerAdapter(ArrayList<String> imageList) {
        // Runs on every non-empty ad answer and gives the banner a new ImageAdapter over the
        // freshly built image list.
        mBanner.addBannerLifecycleObserver(getLifecycleActivity())//添加生命周期观察者
                .setAdapter(new ImageAdapter(imageList))
                .setBannerRound(10)
                .setIndicator(new CircleIndicator(getLifecycleActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(30))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#999999"));
        // The banner position is passed on unchanged and used as an index into content.
        mBanner.setOnBannerListener((data, position) -> setOnItemClickListener(position));
    }

    /**
     * Banner轮播图点击事件
     *
     * @param position
     */
    private void setOnItemClickListener(int position) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // content is the list whose pictures built the banner, so this is the ad that was tapped;
        // AdClickUitls decides what the tap does.
        AdvertisementBean advertisementBean = content.get(position);
        AdClickUitls.AdvertisementBean(mActivity, advertisementBean);
    }


    @Override
    protected void initListener() {

        mSmartRefreshLayoutHomePage.setOnRefreshListener(refreshLayout -> {
            // Refresh reloads every section that loadData covers, but not the banner.
            loadData();
        });
        // No section here loads further pages, so load-more is turned off.
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);
        // 推荐厂家
        companyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // userId comes from businessCardBeans, which getCompanyList sets from the same
                // answer it gives the adapter, so the position matches.
                bundle.putString("userId", businessCardBeans.get(position).getUserId());
                UiManager.startActivity(mActivity, PopularCompanyActivity.class, bundle);
            }
        });
    }

    /*刷新所有的页面*/
    private void loadData() {
        //滚动公告
        setNoticeList();
        // The requests run asynchronously. The offer, supply, purchase and economic callbacks end
        // the refresh indicator; the notice and company requests do not call finishRefresh.
        getOfferList();
        // Emptying the list and the adapter before the supply request keeps the merged
        // supply-plus-purchase list from doubling on each refresh.
        fuelSupplyDemandBeanList.clear();
        supplyRecyclerAdapter.setNewInstance(null);
        getSupplyList();
        // 推荐厂家
        getCompanyList();
        // 经济数据
        getEconomicData();
    }

    private List<EconomicDataBean> economicDataBeanList = new ArrayList<>();

    private void getEconomicData() {
        HashMap<String, String> params = new HashMap<>();
        // Only the first four economic items are requested.
        params.put("size","4");
        params.put("page","0");

        LogUtils.i(InterfaceUrl.getInterfaceUrl("/futures/getList"));
        GetBuilder getBuilder = OkHttpUtils.get();
        // Without a token the request is sent with no Authorization header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/futures/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // A failed request hides the economic section and ends the refresh as failed.
                mSmartRefreshLayoutHomePage.finishRefresh(false);
                mLlEconomicData.setVisibility(View.GONE);
            }
            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("财经数据" + response);
                EconomicDataBeanList economicDataListBean = JSON.parseObject(response, EconomicDataBeanList.class);
                String code = economicDataListBean.getCode();
                if ("000".equals(code)) {
                    List<EconomicDataBean> content = economicDataListBean.getData().getContent();
                    // Rebuilds the adapter over economicDataBeanList if it was never created, so
                    // the notifyDataSetChanged below has a target.
                    if (economicDataRecyclerAdapter == null) {
                        setEconomicDataRecyclerAdapter();
                    }
                    economicDataBeanList.clear();
                    economicDataBeanList.addAll(content);
                    economicDataRecyclerAdapter.notifyDataSetChanged();
                    mSmartRefreshLayoutHomePage.finishRefresh(true);
                    // The section is shown only when at least one item came back.
                    if (content.size() > 0){
                        mLlEconomicData.setVisibility(View.VISIBLE);
                    }else {
                        mLlEconomicData.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void getSupplyList() {
        HashMap<String, String> params = new HashMap<>();
        // supplyType "2" fetches supply rows; getDemandList then asks for "4", so supply rows come
        // before purchase rows in the merged list.
        params.put("supplyType", "2");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        SupplyDemandRecommendBean homeSupplyDemandBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        if (homeSupplyDemandBean.getCode().equals("000")) {
                            List<SupplyDemandBean> data = homeSupplyDemandBean.getData();
                            fuelSupplyDemandBeanList.addAll(data);
                            // The purchase request starts only after a "000" supply answer, so a
                            // failed supply request leaves the list cleared by loadData empty for
                            // this refresh.
                            getDemandList();
                        }
                    }
                });
    }

    private void getDemandList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyType", "4");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("采购列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        SupplyDemandRecommendBean homeSupplyDemandBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        if (homeSupplyDemandBean.getCode().equals("000")) {
                            List<SupplyDemandBean> data = homeSupplyDemandBean.getData();
                            fuelSupplyDemandBeanList.addAll(data);
                            // Rebuilds the adapter if it is missing before handing it the merged
                            // list.
                            if (supplyRecyclerAdapter == null) {
                                setSupplyRecyclerAdapter();
                            }
                            // Hides the header and the list only when both chained requests
                            // together returned no rows.
                            if (fuelSupplyDemandBeanList.size() == 0) {
                                cl_supply_demand.setVisibility(View.GONE);
                                mRecyclerViewSupply.setVisibility(View.GONE);
                            } else {
                                // Clicks read from the adapter's own data (see
                                // setSupplyRecyclerAdapter), so positions match the rows shown
                                // here. A section an empty answer hid shows again.
                                cl_supply_demand.setVisibility(View.VISIBLE);
                                mRecyclerViewSupply.setVisibility(View.VISIBLE);
                                supplyRecyclerAdapter.setNewInstance(fuelSupplyDemandBeanList);
                            }
                            mSmartRefreshLayoutHomePage.finishRefresh(true);
                        }
                    }
                });
    }

    /**
     * 首页滚动广播
     */
    private void setNoticeList() {
        // Notice loading is left to NoticeUtil, which receives the container, the scrolling list,
        // the activity and position "7".
        NoticeUtil.setNoticeView(mLlOldExpressNews, mAutoPollRecyclerView, mActivity, "7");
    }


    private void getCompanyList() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        HomeCompanyBean homeCompanyBean = JSON.parseObject(response, HomeCompanyBean.class);
                        if ("000".equals(homeCompanyBean.getCode())) {
                            // A "000" answer with no rows hides the header and the list. The
                            // previous businessCardBeans and adapter data are kept.
                            if(homeCompanyBean.getData().size()==0){
                                cl_company.setVisibility(View.GONE);
                                rlvCompany.setVisibility(View.GONE);
                            }else {
                                businessCardBeans = homeCompanyBean.getData();
                                companyAdapter.setNewInstance(homeCompanyBean.getData());
                                cl_company.setVisibility(View.VISIBLE);
                                rlvCompany.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // Any other code also hides the section; errors are only logged and
                            // leave it unchanged.
                            cl_company.setVisibility(View.GONE);
                            rlvCompany.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void getOfferList() {
        HashMap<String, String> params = new HashMap<>();
        LogUtils.i(params.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/getNewPriceList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("报价列表" + e.toString());
                mSmartRefreshLayoutHomePage.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("报价列表" + response);
                LikeOfferBean likeOfferBean = JSON.parseObject(response, LikeOfferBean.class);
                String code = likeOfferBean.getCode();
                if ("000".equals(code)) {
                    // An empty offer list hides the section but still ends the refresh as
                    // successful.
                    if(likeOfferBean.getData().size()==0){
                        cl_news_offer.setVisibility(View.GONE);
                        mRecyclerViewOffer.setVisibility(View.GONE);
                    }else {
                        List<OfferBean> offerBeanList = likeOfferBean.getData();
                        if (offerRecyclerAdapter == null) {
                            setOfferRecyclerAdapter();
                        }
                        // offerList is refilled in place and then given to the adapter, so
                        // getOfferDetails indexes the same rows the user sees.
                        offerList.clear();
                        offerList.addAll(offerBeanList);
                        offerRecyclerAdapter.setNewInstance(null);
                        offerRecyclerAdapter.setNewInstance(offerList);
                        cl_news_offer.setVisibility(View.VISIBLE);
                        mRecyclerViewOffer.setVisibility(View.VISIBLE);
                    }
                    mSmartRefreshLayoutHomePage.finishRefresh(true);
                }else {
                    // A code other than "000" hides the offer section without ending the refresh.
                    cl_news_offer.setVisibility(View.GONE);
                    mRecyclerViewOffer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * ButterKnife binds this single handler to every listed view id; the switch on the id chooses
     * the action.
     */
    @OnClick({R.id.id_old_ll_supply, R.id.id_old_ll_offer, R.id.id_old_ll_yellow,
            R.id.id_ll_customer_service, R.id.cl_supply_demand, R.id.cl_news_offer,R.id.cl_company, R.id.iv_kefu, R.id.ll_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_old_ll_supply:
                // The old supply entry and the supply section header post the same pair of events:
                // a MinaSwitchFragmentBus carrying 4 and a SupplyFragmentBus carrying "supply".
                EventBus.getDefault().post(new MinaSwitchFragmentBus(4));
                EventBus.getDefault().post(new SupplyFragmentBus("supply"));
                break;
            case R.id.id_old_ll_offer:
            case R.id.cl_news_offer:
                // The old offer entry and the offer section header both post a
                // MinaSwitchFragmentBus carrying 3.
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;
            case R.id.id_old_ll_yellow:
                UiManager.startActivity(mActivity, BusinessCardListActivity.class);
                break;
            case R.id.cl_supply_demand:
                EventBus.getDefault().post(new MinaSwitchFragmentBus(4));
                EventBus.getDefault().post(new SupplyFragmentBus("supply"));
                break;
            case R.id.cl_company:
                UiManager.startActivity(mActivity, RecommendCompanyActivity.class);
                break;
            case R.id.iv_kefu:
                UiManager.startActivity(mActivity, CustomerServiceActivity.class);
                break;
            case R.id.id_ll_customer_service:
                // Of all the entries, only the customer-service dial is guarded against rapid
                // repeat taps.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The number dialled comes from the custom_phone string resource.
                CallPhoneUtils.DIALPhone(getLifecycleActivity(), getResources().getString(R.string.custom_phone));
                break;
            case R.id.ll_video:
                UiManager.startActivity(mActivity, VideoInformationActivity.class);
                break;
        }
    }
}
