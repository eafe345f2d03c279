/*
 * Keeps its own copy of the picture list and the current index, both read from the Intent in
 * initBundle. showPictures rebuilds the ViewPager adapter from that list and restores the index
 * and the "n/total" title. A swipe updates the index, and delete removes the current item before
 * rebuilding. Every exit goes through back(), which sets the result with the current list.
 */
package com.tellalin.titaniumdioxide.ui.activity.businesscard;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.other.ImagePreAdapter;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

import java.util.ArrayList;

/**
 * Full-screen preview of the pictures in "img_list", starting at "position": swipe between them,
 * delete the current one. Leaving returns result 11 with the remaining list under "img_list".
 * Opened without a result wanted (from listing details), it only shows them.
 */
public class PlusImageActivity extends MyBaseActivity {
    private ViewPager mViewPager;
    private TitleBuilderView titleBuilderView;
    private ArrayList<String> imgList;
    private int position;

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initBundle() {
        // Copied into a new list so that deletions here do not change the list held by the caller.
        imgList = new ArrayList<>(getIntent().getStringArrayListExtra("img_list"));
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initTitle() {
        titleBuilderView = new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(v -> back());
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.id_view_pager);
        // getCallingActivity() is null when the screen was started without asking for a result, so
        // the delete button is hidden.
        if (getCallingActivity() == null) {
            findViewById(R.id.id_btn_delete).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        showPictures();
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                // Shown 1-based: index 0 of 5 pictures reads "1/5".
                titleBuilderView.setMiddleTitleText((position + 1) + "/" + imgList.size());
            }
        });
        findViewById(R.id.id_btn_delete).setOnClickListener(v -> {
            imgList.remove(position);
            // Deleting the only picture leaves nothing to show, so the screen leaves with the
            // empty list.
            if (imgList.isEmpty()) {
                back();
            } else {
                // Clamps the index after the last item is removed: deleting index 4 of 5 leaves 4
                // items, so position becomes 3. Deleting a middle item keeps the index, which now
                // points to the next picture.
                position = Math.min(position, imgList.size() - 1);
                showPictures();
            }
        });
    }

    private void showPictures() {
        // A new adapter is built each time, because the list has changed under the old one.
        mViewPager.setAdapter(new ImagePreAdapter(this, imgList));
        mViewPager.setCurrentItem(position);
        titleBuilderView.setMiddleTitleText((position + 1) + "/" + imgList.size());
    }

    private void back() {
        // The caller checks for result code 11; the list is sent back even when nothing was
        // deleted.
        setResult(11, new Intent().putStringArrayListExtra("img_list", imgList));
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
