/*
 * Abstract Activity whose onCreate fixes the setup order for every subclass and whose onDestroy
 * undoes that setup.
 */
package com.tellalin.titaniumdioxide.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: sets the layout from initLayout(), binds ButterKnife, then runs
 * initBundle, initTitle, initView, initData and initListener. Registers on EventBus when
 * registerEventBus() says so; `show` is true while the screen is in front.
 */
public abstract class MyBaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    public boolean show;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets subclasses and their inner classes use the activity as a Context without writing
        // the outer this.
        mActivity = this;
        setContentView(initLayout());
        // Binding comes after setContentView because the bound views must already exist; the
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        if (registerEventBus()) {
            // Registering before the init hooks lets them post or receive events; a subclass
            // returning true needs at least one @Subscribe method.
            EventBus.getDefault().register(this);
        }
        initBundle();
        initTitle();
        initView();
        initData();
        initListener();
    }

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected boolean registerEventBus() {
        // registerEventBus() must return the same value in onCreate and onDestroy, since both read
        // it.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        show = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        show = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The unbinder is set in every onCreate, so it is not null here.
        unbinder.unbind();
    }
}
