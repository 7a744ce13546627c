/*
 * A grid adapter for the images chosen for upload. An item whose path is "123" shows the add icon
 * and no delete button. Every other item loads its local file and shows a delete button, which
 * removes that entry from mList and redraws the grid.
 */
package com.dranenix.sdksns.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ViewHolderUtil;
import com.dranenix.sdksns.R;
import com.dranenix.sdksns.bean.UploadPicBean;

import java.io.File;

//图片显示 图片展示的适配器
public class GvPicAdapter extends BaseListAdapter<UploadPicBean> {
    //构造方法 获取上下文
    public GvPicAdapter(Context context) {
        super(context);
    }
    //显示图片的视图列表
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so each delete listener
        // keeps the position its view was built for.
        View view = LayoutInflater.from(mContext).inflate(R.layout.gv_pic_item, null);
        //图片显示
        ImageView iv_pic = ViewHolderUtil.get(view, R.id.iv_pic);
        //图片地址
        String url = mList.get(position).getFilePath();
        //图片删除按钮
        ImageView iv_dele = ViewHolderUtil.get(view, R.id.iv_dele);
        //文件路径为自定义的123标记时，为"添加图片"提示项的预留路径
        if (!TextUtils.isEmpty(url) && url.equals("123")) {
            //不显示移除按钮
            iv_dele.setVisibility(View.GONE);
            //特殊地址设置为 "添加图片" 图像
            iv_pic.setImageResource(R.drawable.add_icon);
        } else {
            //显示移除按钮图像
            iv_dele.setVisibility(View.VISIBLE);
            //根据路径获取文件设置显示当前图片
            PicassoUtils.setImage(iv_pic, new File(url), R.drawable.ic_launcher);
        }
        //移除当前文件
        iv_dele.setOnClickListener(new View.OnClickListener() {

            // notifyDataSetChanged rebuilds every view, so the positions captured by the listeners
            // stay in step with mList. Removing index 1 of [a, b, 123] leaves [a, 123].
            @Override
            public void onClick(View v) {
                //按照当前position 移除当前 图片bean文件对象
                mList.remove(position);
                //更新图片布局 图片列表
                notifyDataSetChanged();
            }
        });
        return view;
    }


}
