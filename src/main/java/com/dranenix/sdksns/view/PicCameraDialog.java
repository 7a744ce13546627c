/*
 * A bottom-sheet dialog with camera, gallery and cancel choices. The first two hand the work to
 * the hosting FaTieActivity and then close the sheet; cancel only closes it.
 */
package com.dranenix.sdksns.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dranenix.sdksns.FaTieActivity;
import com.dranenix.sdksns.R;

/**
 * 拍照或从相册选择图片的对话框
 */
public class PicCameraDialog extends Dialog {

    private FaTieActivity faTieActivity;

    public PicCameraDialog(Context context) {
        super(context, R.style.common_dialog);
        // The cast throws ClassCastException unless the dialog is built with a FaTieActivity.
        faTieActivity = (FaTieActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_camera_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);

        initView();
    }

    private void initView() {
        //照相机
        findViewById(R.id.tv_paizhao).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity opens the camera first, then the sheet is dismissed.
                        faTieActivity.openCamera();
                        dismiss();
                    }
                });
        //相册
        findViewById(R.id.tv_xiangce).setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // Picking from the gallery is also delegated to the activity before
                        // closing.
                        faTieActivity.choosePictureFromGallery();
                        dismiss();
                    }
                });
        //取消
        findViewById(R.id.tv_quxiao).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }
}
