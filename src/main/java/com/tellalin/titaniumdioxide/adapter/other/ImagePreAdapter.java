/*
 * Builds the pages of a ViewPager that previews media URLs. For each page it chooses between a
 * zoomable PhotoView for pictures and a video player for URLs that FormatUtils.getFileType calls
 * "video". instantiateItem adds the built view to the container and returns that same view as the
 * page key. isViewFromObject compares that key by identity, and destroyItem removes it.
 */
package com.tellalin.titaniumdioxide.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.config.JGApplication;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

/**
 * 大图预览适配器
 */
public class ImagePreAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> stringList;
    /**
     * Overwritten each time a video page is instantiated, so it refers to the player of the most
     * recently built video page. It stays null until a video page has been built.
     */
    private JCVideoPlayerStandard jcVideoPlayerStandard;

    public ImagePreAdapter(Context mContext, List<String> stringList) {
        this.mContext = mContext;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = stringList.get(position);
        if (!"video".equals(FormatUtils.getFileType(url))) {
            PhotoView photoView = new PhotoView(mContext);
            // A failure while loading the image is caught and printed, so the page is still added
            // to the container.
            try {
                ImageLoaderManager.loadImage(mContext, stringList.get(position), photoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(photoView);
            return photoView;
        } else {
            // The player is set up with the proxied URL, while the thumbnail below is loaded from
            // the unproxied one.
            url = JGApplication.getProxy(mContext).getProxyUrl(url);
            View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_layout_vide_view, container, false);
            jcVideoPlayerStandard = view.findViewById(R.id.id_jzvd_std);
            jcVideoPlayerStandard.setUp(url, 0, "");
            ImageLoaderManager.loadImage(mContext, stringList.get(position), jcVideoPlayerStandard.thumbImageView);
            container.addView(view);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public JCVideoPlayerStandard getJCVideoPlayerStandardView() {
        return jcVideoPlayerStandard;
    }
}
