package com.dranenix.sdknews.adapter;

import android.view.View;

import com.dranenix.libbase.view.BannerAdapter;

import java.util.List;

/**
 * The news tab's pages: its already inflated lists, one per plate.
 */
public class NewsPagerAdapter extends BannerAdapter {

    public NewsPagerAdapter(List<View> views) {
        // The caller makes the views; this adapter inflates nothing.
        super(views);
    }
}
