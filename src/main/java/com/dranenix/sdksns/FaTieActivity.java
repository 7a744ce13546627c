/*
 * Lets the user write a topic with a title, text and up to five pictures, and submit it to a
 * circle. Pictures come from the camera or the gallery into a grid whose last cell is the add
 * entry. onEventMainThread removes a picture when a DelePicEvent arrives. On submit, after
 * checkData passes, pictures upload one after another; each success appends its returned URL to
 * imgUrls and starts the next, and the last one triggers faTie, which posts the topic with the
 * joined URLs. uploadIndex and imgUrls are shared across that chain, and mFilePictures is shared
 * between openCamera, onActivityResult and handler.
 */
package com.dranenix.sdksns;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.dranenix.libbase.activity.ViewPagerActivity;
import com.dranenix.libbase.bean.DelePicEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.FileUtils;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.Log;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.view.MyGridView;
import com.dranenix.sdkuser.view.dialog.CustomDialog;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdksns.bean.EventSendTiZi;
import com.dranenix.sdksns.bean.UploadPicBean;
import com.dranenix.sdksns.view.PicCameraDialog;
import com.dranenix.sdksns.view.adapter.GvPicAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class FaTieActivity extends BaseActivity {
    // 相机拍照请求码
    public final static int CODE_TAKE_PICTURE_REQUEST = 0;
    // 相册选择图片请求码
    private final int CODE_GALLERY_REQUEST = 1;
    // SD卡根目录
    public static final String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    // 保存文件的目录名
    public static final String SAVE_PATH_IN_SDCARD = "/ddxm/";
    private EditText et_content, et_title;
    private CheckBox cb_niming;
    private PicCameraDialog picCameraDialog;
    private MyGridView gv_pic;
    private GvPicAdapter adapter;
    /**
     * Circle the topic is posted to, taken from the circleId extra, or 0 when the extra is absent.
     */
    private int circleId;
    /**
     * Target file of the current camera capture. openCamera sets it, and onActivityResult and
     * handler read it again, so a camera result must follow a call to openCamera.
     */
    private File mFilePictures;

    private String title, content;
    /**
     * Index of the next grid cell to upload. The chain ends when it equals the adapter count minus
     * one, which is the number of cells before the add cell.
     */
    private int uploadIndex;
    private List<String>  uploadPics = new ArrayList<>();
    /**
     * Uploaded URLs, each followed by a comma, for example "u1,u2," after two uploads. faTie sends
     * it as it is.
     */
    private StringBuffer imgUrls = new StringBuffer();
    /**
     * Counts the add cell too, so 6 leaves room for five pictures.
     */
    private final int MAXPICSIZE = 6;		//最多图片
    /**
     * Created on the first back press that needs confirmation, and reused after that.
     */
    private CustomDialog customDialog;

    @Override
    public int setContentView() {
        return R.layout.fatie_layout;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        initView();
        initData();
    }


    private void initView() {
        setTitleBar(true, "发帖", "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    begin(true, "提交中...");
                    // Reset before each submit so that a retry after a failed upload does not keep
                    // the URLs or the index from the last attempt.
                    imgUrls = new StringBuffer();
                    uploadIndex = 0;
                    // More than one cell means at least one picture besides the add cell. The
                    // post-increment sets uploadIndex to 1 while item 0 uploads.
                    if (adapter.getCount() > 1) {
                        uploadPic(adapter.getItem(uploadIndex++));
                    }else {
                        // With no pictures the topic is posted at once, with an empty imgUrls.
                        faTie();
                    }
                }
            }
        });

        et_content = v(R.id.et_tiezi_content);
        et_title = v(R.id.et_tiezi_title);
        cb_niming = v(R.id.cb_niming);
        picCameraDialog = new PicCameraDialog(this);
        gv_pic = v(R.id.gv_pic);
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is the add entry. With 6 cells, five pictures are already present,
                // so only the limit toast shows.
                if (position == adapter.getCount() - 1) {
                    if (adapter.getCount() == MAXPICSIZE) {
                        ToastUtils.showToast(FaTieActivity.this, "最多选" + (MAXPICSIZE - 1) + "张图片");
                    }else if (!picCameraDialog.isShowing()){
                        picCameraDialog.show();
                    }
                }else {
                    // Builds Files for every cell except the add cell, in grid order, so position
                    // points to the same picture in piclist.
                    ArrayList<Object> piclist = new ArrayList<>();
                    for (int i = 0; i < adapter.getCount() -1; i++) {
                        piclist.add(new File(adapter.getItem(i).getFilePath()));
                    }
                    IntentParam intentParam = new IntentParam();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("piclist", piclist);
                    intentParam.putExtras(bundle);
                    intentParam.putExtra("picIndex" ,position);
                    intentParam.putExtra("isShowDele", true);
                    IntentUtil.launch(FaTieActivity.this, intentParam, ViewPagerActivity.class);
                }
            }
        });
    }

    private void initData(){
        circleId = getIntent().getIntExtra("circleId", 0);
        Log.d("circleId "+ circleId);
        adapter = new GvPicAdapter(this);
        ArrayList<UploadPicBean> list = new ArrayList<>();
        // 占位项，位于最后，作为添加图片的入口
        UploadPicBean uploadPic =new UploadPicBean();
        uploadPic.setFilePath("123");
        list.add(uploadPic);
        adapter.addData(list);
        gv_pic.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case CODE_TAKE_PICTURE_REQUEST :
                if (resultCode == RESULT_OK){
                    // The camera wrote to mFilePictures. If its orientation reads 90, the image is
                    // decoded, rotated by 90 and written back to the same file on a worker thread
                    // before the grid is updated.
                    int degree = BitmapsUtil.readPictureDegree(mFilePictures.getAbsolutePath());
                    Log.d("degree", degree + " " + mFilePictures.getAbsolutePath());
                    if (degree == 90){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = null;
                                try {
                                    bitmap = BitmapsUtil.decodeFile(new File(mFilePictures.getAbsolutePath()), 70);
                                    BitmapsUtil.compressToJpeg(BitmapsUtil.rotateBitmap(90, bitmap), new File(mFilePictures.getAbsolutePath()));
                                    // The grid changes only through handler, so adapter updates
                                    // run on the main thread. If the rotation throws, no message
                                    // is sent and the photo is not added.
                                    handler.sendEmptyMessage(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }else {
                        // Photos with any other orientation are added unchanged.
                        handler.sendEmptyMessage(0);
                    }
                }else {
                    ToastUtils.showToast(this, "取消选择照片");
                }
                break;
            case CODE_GALLERY_REQUEST :
                if (resultCode == RESULT_OK){
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    // Resolves the picked content Uri to a file path through its DATA column, read
                    // from the first row.
                    Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    UploadPicBean uploadPic =new UploadPicBean();
                    uploadPic.setFilePath(picturePath);
                    adapter.addItem(uploadPic);
                }else {
                    ToastUtils.showToast(this, "取消选择照片");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择相册图片
     */
    public void choosePictureFromGallery() {
        Intent intentFromGallery = new Intent();
        // 设置文件类型
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_PICK);
        startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }

    /**
     * 打开照相机
     */
    public void openCamera() {
        //下面这句指定调用相机拍照后的照片存储的路径
        mFilePictures = FileUtils.getBlankFile(getPicName());
        Log.d(mFilePictures.getAbsolutePath());
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera write the full image to mFilePictures instead of returning
        // it in the result Intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFilePictures));
        startActivityForResult(cameraIntent, CODE_TAKE_PICTURE_REQUEST);
    }

    /**
     * Created on the main thread, so messages sent from the rotation thread are handled on the
     * main thread. It adds whatever file mFilePictures points to when the message runs.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int degree = BitmapsUtil.readPictureDegree(mFilePictures.getAbsolutePath());
            Log.d("degree", degree + " " + mFilePictures.getAbsolutePath());
            UploadPicBean uploadPic = new UploadPicBean();
            uploadPic.setFilePath(mFilePictures.getAbsolutePath());
            adapter.addItem(uploadPic);
        }
    };

    private String getPicName() {
        // The millisecond timestamp gives captures taken in different milliseconds different file
        // names.
        return System.currentTimeMillis() + ".jpg";
    }

    private void faTie(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());
        params.put("title", title);
        params.put("circleId", circleId);
        params.put("content", content);
        params.put("imgUrls", imgUrls);
        // style is 1 when cb_niming is checked, otherwise 0.
        params.put("style", cb_niming.isChecked() ? 1 : 0);
        Log.d("imgUrls" + imgUrls);
        APIClient.getInstance().postJson(this, "https://sns-api.example/gmlb/send/topic", params, TieZiBean.class, new RequestOneHandler<TieZiBean>() {
            @Override
            public void onSuccess(int code, String msg, TieZiBean jsonData) {
                end();
                // On code 0 this opens the new topic's detail page. It then posts EventSendTiZi,
                // which makes OneClassActivity reload from page 1, and closes. Any other code only
                // shows msg and keeps the form for another try.
                if (code == 0){
                    ToastUtils.showToast(FaTieActivity.this, "帖子发表成功");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tieZiBean", jsonData);
                    IntentParam intentParam = new IntentParam();
                    intentParam.putExtras(bundle);
                    IntentUtil.launch(FaTieActivity.this, intentParam, SNSDisActivity.class);
                    EventBus.getDefault().post(new EventSendTiZi());
                    finish();
                }else {
                    ToastUtils.showToast(FaTieActivity.this, "发帖失败:" + msg);
                }
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                // Hiding the progress on failure lets the user submit again.
                end();
                ToastUtils.showToast(FaTieActivity.this, "发帖失败");
            }
        });
    }

    /**
     * Sends one picture as the multipart part "file". On success it either uploads the next cell
     * or posts the topic.
     */
    private void uploadPic(final UploadPicBean uploadPic){
        File file = new File(uploadPic.getFilePath());
        // Only an existing, non-empty file is sent. Otherwise the whole submit stops here with a
        // failure toast, and no topic is posted.
        if (file.exists() && file.length() > 0){
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            try {
                params.put("file", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            client.post("https://upload-api.example/upload", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = null;
                    try {
                        response = new String(responseBody, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.d(response);
                    try {
                        // The data field holds a JSON string that is parsed again to read avatar.
                        // If any step of this parse throws, no URL is appended, but the chain
                        // below still continues.
                        uploadPic.setHttpUrl(new JSONObject(new JSONObject(response).getString("data")).getString("avatar"));
                        imgUrls.append(uploadPic.getHttpUrl() + ",");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("uploadIndex " + uploadIndex + " adapterCount " + adapter.getCount());
                    // Trace with two pictures, which means 3 cells. Item 0 is sent with the index
                    // at 1; 1 != 2, so item 1 is sent and the index becomes 2; 2 == 2, so faTie
                    // runs. The count is read again at each step.
                    if (uploadIndex == adapter.getCount() - 1) {
                        faTie();
                    } else {
                        uploadPic(adapter.getItem(uploadIndex++));
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A failed upload ends the chain. URLs already collected stay in imgUrls until
                    // the next submit resets them.
                    end();
                    Toast.makeText(FaTieActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }
                });
            } else {
                end();
                Toast.makeText(FaTieActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
            }
    }

    private boolean checkData(){
        boolean result = false;
        // Stores the raw title and content in the fields that faTie sends.
        title = et_title.getText().toString();
        content = et_content.getText().toString();
        // Text counts as blank when it is empty after removing space characters. The length rule
        // counts the raw text including spaces, so "a b c" has length 5 and passes.
        if (TextUtils.isEmpty(title.replaceAll(" ", ""))){
            ToastUtils.showToast(this, "请输入您的帖子标题");
        }else if (TextUtils.isEmpty(content.replaceAll(" ", ""))){
            ToastUtils.showToast(this, "请输入您的帖子内容");
        }else if (content.length() < 5){
            ToastUtils.showToast(this, "帖子内容至少5个字");
        }else {
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        title = et_title.getText().toString();
        content = et_content.getText().toString();
        // Leaves without asking only when title and content are empty and the grid holds just the
        // add cell. Otherwise the user is asked to confirm leaving.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title) && adapter.getCount() <= 1){
            super.onBackPressed();
        }else {
            if (customDialog == null){
                customDialog = new CustomDialog(this);
            }
            customDialog.baseDialog(this, "提示", "亲，你确定要离开吗", "取消", "确定", new CustomDialog.NegativeOnClick() {
                @Override
                public void onNegativeClick() {

                }
            }, new CustomDialog.PositiveOnClick() {
                @Override
                public void onPositiveClick() {
                    finish();
                }
            });
        }
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread. The event index
     * matches grid positions because piclist was built in grid order.
     */
    public void onEventMainThread(DelePicEvent event) {
        adapter.remove(event.getIndex());
    }

}
