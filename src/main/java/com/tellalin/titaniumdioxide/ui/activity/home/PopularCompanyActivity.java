/*
 * Builds two tab pages in initView, a CardSupplyFragment and a CardDemandFragment, each given the
 * userId from the Intent, and binds them to a ViewPager through TabFragmentPagerAdapter. The
 * TabLayout follows the pager, and the tab texts are set after setupWithViewPager because that
 * call recreates the tabs from the adapter.
 */
package com.tellalin.titaniumdioxide.ui.activity.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.ui.fragment.card.CardDemandFragment;
import com.tellalin.titaniumdioxide.ui.fragment.card.CardSupplyFragment;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

import java.util.ArrayList;

/**
 * 厂家主页: the supply and purchase listings of the company given by the extra "userId", in two tabs.
 */
public class PopularCompanyActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_popular_company;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("厂家主页")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        // Null when the extra is missing; it is passed on unchecked to both fragments.
        String userId = getIntent().getStringExtra("userId");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CardSupplyFragment(userId));
        fragments.add(new CardDemandFragment(userId));
        ViewPager viewPager = findViewById(R.id.id_vp_fragment);
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = findViewById(R.id.id_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // Index 0 is the supply tab and index 1 the purchase tab, matching the order in which the
        // fragments were added.
        tabLayout.getTabAt(0).setText("供应信息");
        tabLayout.getTabAt(1).setText("求购信息");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
