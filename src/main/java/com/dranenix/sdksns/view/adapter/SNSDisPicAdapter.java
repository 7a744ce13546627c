/*
 * Binds a list of image URLs to grid cells and loads each with rounded corners and a default
 * placeholder. A single image gets a cell 300dp tall. Exactly four images are spread over six
 * cells, leaving cells 2 and 5 empty, so a three-column grid shows them as two rows of two.
 */
package com.dranenix.sdksns.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.UIUtils;
import com.dranenix.sdksns.R;

public class SNSDisPicAdapter extends BaseListAdapter<String> {
    private int screenWidth;

    public SNSDisPicAdapter(Context context) {
        super(context);
        screenWidth = UIUtils.getScreenWidth(context);
    }

    @Override
    public int getCount() {
        // With four images the count is padded to six, so that positions 0, 1, 3 and 4 can hold
        // them. Any other size uses the list's own count.
        if (mList.size() == 4) {
            return 6;
        } else {
            return super.getCount();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.gv_pic_item, null);
        ImageView iv = v.findViewById(R.id.iv_pic);
        if (mList.size() == 1) {
            iv.getLayoutParams().height = UIUtils.dip2topx(mContext, 300);
        }

        // Position maps to image index as 0→0, 1→1, 3→2 and 4→3. Positions 2 and 5 get no URL and
        // show only the inflated view.
        if (mList.size() == 4) {
            if (position == 0) {
                PicassoUtils.setRoundCorner(iv, mList.get(0), R.drawable.banner_default, 10);
            }
            if (position == 1) {
                PicassoUtils.setRoundCorner(iv, mList.get(1), R.drawable.banner_default, 10);
            }
            if (position == 3) {
                PicassoUtils.setRoundCorner(iv, mList.get(2), R.drawable.banner_default, 10);
            }
            if (position == 4) {
                PicassoUtils.setRoundCorner(iv, mList.get(3), R.drawable.banner_default, 10);
            }
        } else {
            PicassoUtils.setRoundCorner(iv, mList.get(position), R.drawable.banner_default, 10);
        }

        return v;
    }
}
