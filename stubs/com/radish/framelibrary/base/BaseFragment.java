// Stand-in for com.radish.framelibrary.base.BaseFragment (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates initLayout(), binds ButterKnife, then runs
 * initBundle → initView → initData → initListener. Registers with EventBus while its view
 * exists when registerEventBus() is true.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected View mView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = requireActivity();
        mView = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        initBundle();
        initView();
        initData();
        initListener();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Views stay bound until the fragment itself goes, so an answer that arrives after a page left the ViewPager still finds them. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /** The activity this fragment is in (an Activity and a LifecycleOwner). */
    public FragmentActivity getLifecycleActivity() {
        return requireActivity();
    }

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected boolean registerEventBus() {
        return false;
    }
}
