/*
 * Drives the posting screen's picture grid end to end under Robolectric, through the add cell's
 * dialog, the album and camera results, the preview screen and each cell's delete icon. The grid
 * is read through its adapter: each picture is an UploadPicBean, and the add cell is always the
 * last position, so the count is pictures plus one. Album picks come from the Pictures fixture,
 * while camera shots are faked by writing bytes to the file URI the app hands to the camera intent
 * and then returning RESULT_OK. Each test starts its own activity, so grids do not carry over
 * between tests.
 */
package com.dranenix.sdksns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dranenix.libbase.activity.ViewPagerActivity;
import com.dranenix.sdksns.bean.UploadPicBean;
import com.dranenix.testutil.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicCameraDialogTest {

    private static FaTieActivity start() {
        // The circleId extra is passed because the screen is started with it; setup() runs the
        // activity through create, start and resume so the grid is already laid out.
        return Robolectric.buildActivity(FaTieActivity.class, new Intent().putExtra("circleId", 1)).setup().get();
    }

    private static ListAdapter grid(FaTieActivity activity) {
        return ((GridView) activity.findViewById(R.id.gv_pic)).getAdapter();
    }

    private static String path(FaTieActivity activity, int position) {
        return ((UploadPicBean) grid(activity).getItem(position)).getFilePath();
    }

    private static void tapAdd(FaTieActivity activity, int option) {
        GridView gridView = (GridView) activity.findViewById(R.id.gv_pic);
        // The add cell is found as the last adapter position, so this works whatever number of
        // pictures is already in the grid.
        gridView.performItemClick(null, gridView.getAdapter().getCount() - 1, 0);
        // The option id chooses the dialog entry: R.id.tv_paizhao for the camera and
        // R.id.tv_xiangce for the album.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void albumAndCameraPicturesLandInTheGridUpToFive() throws Exception {
        FaTieActivity activity = start();
        File album = Pictures.file("album-123.png");
        Pictures.pick(activity, album);
        // One picked picture plus the add cell gives 2.
        assertEquals(2, grid(activity).getCount());
        assertEquals(album.getPath(), path(activity, 0));
        // A picture cell shows its delete icon, unlike the add cell, which is checked further
        // down.
        assertEquals(View.VISIBLE, grid(activity).getView(0, null, null).findViewById(R.id.iv_dele).getVisibility());

        tapAdd(activity, R.id.tv_paizhao);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app passes a plain file URI as the camera output, so the test can write the "shot"
        // straight to output.getPath() before answering the intent.
        assertEquals("file", output.getScheme());
        try (FileOutputStream shot = new FileOutputStream(output.getPath())) {
            shot.write("camera shot".getBytes("UTF-8"));
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera result is handled through the main looper, so it is idled before the grid is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, grid(activity).getCount());
        // The newest picture goes to position 0 and pushes the album picture to 1; the add cell at
        // position 2 is expected to report the path "123".
        assertEquals(output.getPath(), path(activity, 0));
        assertEquals("123", path(activity, 2));

        tapAdd(activity, R.id.tv_xiangce);
        // A cancelled album result must leave the grid unchanged and show the cancel toast.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("取消选择照片", ShadowToast.getTextOfLatestToast());
        assertEquals(3, grid(activity).getCount());

        for (int i = 0; i < 3; i++) {
            Pictures.pick(activity, Pictures.file("more" + i + ".png"));
        }
        // After three more picks there are five pictures plus the add cell, so the count is 6 and
        // the add cell sits at position 5.
        assertEquals(6, grid(activity).getCount());
        GridView gridView = (GridView) activity.findViewById(R.id.gv_pic);
        // Tapping the add cell with five pictures present shows the limit toast instead of opening
        // the dialog.
        gridView.performItemClick(null, 5, 0);
        assertEquals("最多选5张图片", ShadowToast.getTextOfLatestToast());
    }

    /** The JPEG with an EXIF block saying "turn it 90 degrees clockwise", as a phone camera writes one. */
    private static byte[] withOrientation90(byte[] jpeg) {
        // Only the splice below is worked with here; the block's bytes are used as they stand.
        byte[] app1 = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        byte[] out = new byte[jpeg.length + app1.length];
        // The block goes right after the JPEG's two-byte start marker, so it becomes the file's
        // first segment; the remaining bytes then follow it unchanged.
        System.arraycopy(jpeg, 0, out, 0, 2);
        System.arraycopy(app1, 0, out, 2, app1.length);
        System.arraycopy(jpeg, 2, out, 2 + app1.length, jpeg.length - 2);
        return out;
    }

    /**
     * Native graphics mode makes Bitmap.compress and BitmapFactory decode real pixels and bounds,
     * which this test depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraPhotoTakenSidewaysLandsUprightInTheGrid() throws Exception {
        final FaTieActivity activity = start();
        tapAdd(activity, R.id.tv_paizhao);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The shot is 160 wide by 80 tall, so once rotated by 90 degrees it should read as 80 by
        // 160.
        Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(Paths.get(shot), withOrientation90(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera result is processed in the background here, so the test polls until the
        // single picture plus the add cell appear.
        Await.until(() -> grid(activity).getCount() == 2);
        assertEquals(shot, path(activity, 0));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size, with no pixels. The expected swap from 160x80 to
        // 80x160 shows the file on disk was rewritten upright rather than just tagged.
        BitmapFactory.decodeFile(shot, bounds);
        assertEquals(80, bounds.outWidth);
        assertEquals(160, bounds.outHeight);
    }

    @Test
    public void previewDeletesPicturesFromTheGrid() throws Exception {
        FaTieActivity activity = start();
        Pictures.pick(activity, Pictures.file("one.png"));
        Pictures.pick(activity, Pictures.file("two.png"));
        Pictures.pick(activity, Pictures.file("three.png"));
        // Position 0 holds the newest pick, three.png, and is kept to check which pictures the
        // deletes remove.
        String kept = path(activity, 0);

        ((GridView) activity.findViewById(R.id.gv_pic)).performItemClick(null, 1, 0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is opened at the tapped index (1), with delete enabled and all three picture
        // paths in piclist.
        assertEquals(1, preview.getIntExtra("picIndex", -1));
        assertTrue(preview.getBooleanExtra("isShowDele", false));
        assertEquals(3, ((ArrayList<?>) preview.getSerializableExtra("piclist")).size());

        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, preview).setup().get();
        TextView title = (TextView) viewer.findViewById(com.dranenix.libbase.R.id.titleTv);
        // The title is index plus one over the total, so index 1 of 3 reads "2/3".
        assertEquals("2/3", title.getText().toString());
        View delete = viewer.findViewById(com.dranenix.libbase.R.id.rightBtn);
        assertEquals("删除", ((TextView) delete).getText().toString());
        delete.performClick();
        // Deleting in the viewer removes a picture from the posting grid itself: 2 pictures plus
        // the add cell makes 3, and position 0 is still the kept picture.
        assertEquals(3, grid(activity).getCount());
        assertEquals(kept, path(activity, 0));
        // The viewer stays open after a delete and shows 2 of the 2 remaining pictures.
        assertEquals("2/2", title.getText().toString());
        assertFalse(viewer.isFinishing());

        // The cell is inflated with the real GridView as its parent so that its delete icon acts
        // on this grid.
        View cell = grid(activity).getView(0, null, (GridView) activity.findViewById(R.id.gv_pic));
        // Position 2 is now the add cell, whose delete icon is hidden.
        assertEquals(View.GONE, grid(activity).getView(2, null, null).findViewById(R.id.iv_dele).getVisibility());
        cell.findViewById(R.id.iv_dele).performClick();
        assertEquals(2, grid(activity).getCount());
        // Deleting cell 0 removes the kept picture, leaving one picture plus the add cell.
        assertFalse(kept.equals(path(activity, 0)));
    }
}
