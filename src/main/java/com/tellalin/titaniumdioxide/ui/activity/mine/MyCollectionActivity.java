/*
 * Holds two collection-list fragments in a ViewPager under a TabLayout whose tabs are added by
 * hand rather than generated from the pager. initData fills the pager and creates the tabs.
 * initListener then links the two in both directions, so a tab tap moves the pager and a swipe
 * moves the tab highlight.
 */
package com.tellalin.titaniumdioxide.ui.activity.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.ui.fragment.collection.CollectionDemandListFragment;
import com.tellalin.titaniumdioxide.ui.fragment.collection.CollectionSupplyDemandListFragment;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

import java.util.ArrayList;

/**
 * My collections: the collected supply and purchase listings under two tabs.
 */
public class MyCollectionActivity extends MyBaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("我的收藏");
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.id_tab_layout);
        mViewPager = findViewById(R.id.id_vp_collection);
    }

    @Override
    protected void initData() {
        // The fragment order must match the tab order below: index 0 is the supply list under 供应
        // and index 1 the purchase list under 采购. Adding a page needs a matching tab.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollectionSupplyDemandListFragment());
        fragments.add(new CollectionDemandListFragment());
        mViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mTabLayout.addTab(mTabLayout.newTab().setText("供应"));
        mTabLayout.addTab(mTabLayout.newTab().setText("采购"));
    }

    @Override
    protected void initListener() {
        // Without either listener, the tabs and pages would drift apart after a tap or a swipe.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }
}
