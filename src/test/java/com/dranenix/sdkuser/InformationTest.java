/*
 * Exercises the profile screen, its nickname screen and the avatar crop screen under Robolectric,
 * with a live test backend holding the accounts. Tests log a user in through Backend, open
 * InformationActivity, and tap its rows to raise dialogs that ShadowDialog hands back. Results of
 * the album, camera and crop requests are fed back by hand through the activity's shadow. Saved
 * values are checked on screen and by logging in again to read what the server kept. Helpers write
 * one-colour JPEGs to pass as picked pictures and read a file's size without decoding its pixels.
 */
package com.dranenix.sdkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkuser.activity.InformationActivity;
import com.dranenix.sdkuser.activity.SetNickNameActivity;
import com.dranenix.sdkuser.view.picture.ImageCrop;
import com.dranenix.sdkuser.view.picture.ImageItem;
import com.dranenix.sdkuser.view.picture.ObtainPicturesCall;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen, its nickname screen and the crop screen of the avatar. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * getLatestDialog returns the newest dialog shown anywhere, so it is this row's dialog only
     * when the click itself opened one.
     */
    private static Dialog tapForDialog(Activity screen, int row) {
        screen.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** A JPEG of one colour, as the album would hand it over. */
    private static File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = File.createTempFile("album", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The decoded size stays width by height, which the crop and rotation checks rely on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static BitmapFactory.Options size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding fills only outWidth and outHeight and returns no
        // bitmap, so a file is measured without loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    @Test
    public void savesSexBirthdayAndTheCroppedAvatarOnTheServer() throws Exception {
        // last4 is repeated so that the phone always ends with it. For example, if newPhone gave
        // 13812345678, last4 is 5678, the phone is 13756785678, and the masked account reads
        // 137****5678.
        String last4 = Backend.newPhone().substring(7);
        String phone = "137" + last4 + last4;
        // The login data is set straight from signUp's result, without passing through the login
        // screen.
        GlobalVar.setLoginData(Backend.signUp(phone));
        InformationActivity screen = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals("137****" + last4, text(screen, R.id.tv_account));
        assertEquals("未设置", text(screen, R.id.tv_sex));
        // The save button stays hidden until something is edited. Picking a sex brings it up with
        // its label.
        assertEquals(View.GONE, screen.findViewById(R.id.rightBtn).getVisibility());

        tapForDialog(screen, R.id.rl_sex).findViewById(R.id.dialog_btn_female).performClick();
        assertEquals("女", text(screen, R.id.tv_sex));
        assertEquals("保存", text(screen, R.id.rightBtn));
        // The year wheel's items count from 1940, so index 50 selects 1990. Month and day stay at
        // the dialog's starting positions, which give 03-03 here.
        Dialog wheel = tapForDialog(screen, R.id.rl_borndate);
        ((WheelView) wheel.findViewById(R.id.year)).setCurrentItem(1990 - 1940);
        wheel.findViewById(R.id.ll_affirm).performClick();
        assertEquals("1990-03-03", text(screen, R.id.tv_borndate));

        tapForDialog(screen, R.id.rl_head_icon).findViewById(R.id.dialog_btn_photo_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        // The album request goes out wrapped in a chooser, whose EXTRA_INTENT is the ACTION_PICK
        // request. receiveResult matches the result to that same request intent.
        assertEquals(Intent.ACTION_PICK, ((Intent) album.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(300, 400))));
        // A picked picture goes straight to the crop screen, and againName labels the crop
        // screen's cancel button for choosing again.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageCrop.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals("重选", crop.intent.getStringExtra("againName"));

        // The crop screen is run on its own with the same intent. Its crop button must set
        // RESULT_OK before the profile screen is told so.
        ImageCrop cropScreen = Robolectric.buildActivity(ImageCrop.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // The crop result carries no data intent. The upload toast is matched exactly, trailing
        // space included.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Await.until(() -> "上传图片成功 ".equals(ShadowToast.getTextOfLatestToast()));

        // Saving sends sex and birthday. Logging in again reads what the server stored: F for the
        // female choice, the picked date, and an avatar served as a 240 by 240 image cropped from
        // the 300x400 picture.
        screen.findViewById(R.id.rightBtn).performClick();
        Await.until(screen::isFinishing);
        UserBean kept = Backend.login(phone, Backend.PASSWORD);
        assertEquals("F", kept.getSex());
        assertEquals("1990-03-03", kept.getBirthday());
        assertTrue(kept.getAvatar(), kept.getAvatar().startsWith("https://files.example/files/"));
        try (InputStream avatar = new URL(kept.getAvatar()).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(avatar);
            assertEquals(240, served.getWidth());
            assertEquals(240, served.getHeight());
        }
    }

    /** Moves the given wheel of the date dialog. */
    private static void turn(Dialog wheel, int id, int item) {
        ((WheelView) wheel.findViewById(id)).setCurrentItem(item);
    }

    @Test
    public void birthdayWheelKeepsTheDayInsideTheMonthAndAPastMonthOfThisYear() throws Exception {
        Backend.loggedIn();
        // the wheel reads today from Calendar.getInstance(): here always 30 August 2024
        try (MockedStatic<Calendar> today = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS)) {
            today.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2024, Calendar.AUGUST, 30, 12, 0));
            InformationActivity screen = Robolectric.buildActivity(InformationActivity.class).setup().get();
            Dialog wheel = tapForDialog(screen, R.id.rl_borndate);
            // Day index 30 is the 31st. Turning the month to index 3, April, which has 30 days,
            // pulls the day back to 30.
            turn(wheel, R.id.day, 30);
            turn(wheel, R.id.month, 3);
            wheel.findViewById(R.id.ll_affirm).performClick();
            assertEquals("1999-04-30", text(screen, R.id.tv_borndate));

            wheel = tapForDialog(screen, R.id.rl_borndate);
            // Month index 1 is February of 1999, which is not a leap year, so the kept 30 drops to
            // 28.
            turn(wheel, R.id.month, 1);
            wheel.findViewById(R.id.ll_affirm).performClick();
            assertEquals("1999-02-28", text(screen, R.id.tv_borndate));

            wheel = tapForDialog(screen, R.id.rl_borndate);
            // Month index 6 is July, and the year turns to 2024 at index 84. July is before the
            // fixed August 30, so it stays, and the day stays at 28.
            turn(wheel, R.id.month, 6);
            turn(wheel, R.id.year, 2024 - 1940);
            wheel.findViewById(R.id.ll_affirm).performClick();
            assertEquals("2024-07-28", text(screen, R.id.tv_borndate));
        }
    }

    @Test
    public void aSecondAlbumPickThatNamesNoFileAsksAgainInsteadOfCroppingTheFirstPicture() throws Exception {
        Backend.loggedIn();
        InformationActivity screen = Robolectric.buildActivity(InformationActivity.class).setup().get();
        tapForDialog(screen, R.id.rl_head_icon).findViewById(R.id.dialog_btn_photo_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(300, 400))));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // DO_AGAIN from the crop screen asks for a new choice, so the profile screen starts the
        // album pick again.
        shadowOf(screen).receiveResult(crop.intent, ObtainPicturesCall.DO_AGAIN, null);

        album = shadowOf(screen).getNextStartedActivityForResult();
        // This content Uri names no file the screen can read. Instead of cropping the first
        // picture again, the screen shows the format-error toast and reopens the chooser.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("图片格式错误，请重新操作！", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        // The chooser was the only request started, so no crop follows the bad pick.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void picturesTakenWithoutCompressionAreHandedBackAsChosen() throws Exception {
        File chosen = picture(30, 40);
        ImageItem item = new ImageItem();
        item.imagePath = chosen.getAbsolutePath();
        // ObtainPicturesCall needs an activity; a bare one is enough because only getFileSet is
        // exercised.
        ObtainPicturesCall call = new ObtainPicturesCall(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        call.imageSelected = new ArrayList<ImageItem>(List.of(item));
        // With compression off, getFileSet returns the chosen files themselves, by their paths.
        assertEquals(Set.of(chosen), call.getFileSet(false));
    }

    @Test
    public void savingOnlyTheBirthdayLeavesAnUnsetSexUnset() throws Exception {
        UserBean user = Backend.loggedIn();
        InformationActivity screen = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals("未设置", text(screen, R.id.tv_sex));
        // Confirming the date dialog untouched still counts as an edit, so the save button can be
        // tapped.
        tapForDialog(screen, R.id.rl_borndate).findViewById(R.id.ll_affirm).performClick();
        screen.findViewById(R.id.rightBtn).performClick();
        Await.until(screen::isFinishing);
        // The sex that was never set must come back as an empty string, both from the server and
        // in GlobalVar.
        assertEquals("", Backend.login(user.getAccount(), Backend.PASSWORD).getSex());
        assertEquals("", GlobalVar.getUser().getSex());
    }

    @Test
    public void aCameraPhotoReachesTheCropWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        Backend.loggedIn();
        ActivityController<InformationActivity> controller = Robolectric.buildActivity(InformationActivity.class).setup();
        tapForDialog(controller.get(), R.id.rl_head_icon).findViewById(R.id.dialog_btn_capture).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        // The camera is expected to write its photo to the EXTRA_OUTPUT Uri, so the test copies a
        // picture to that path itself.
        String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        Files.copy(picture(300, 400).toPath(), new File(shot).toPath(), StandardCopyOption.REPLACE_EXISTING);

        // The activity is recreated between starting the camera and receiving its result. So the
        // output path must outlive the first instance.
        InformationActivity screen = controller.recreate().get();
        // callOnActivityResult delivers by request code alone. The data is null because the photo
        // is already in the output file.
        shadowOf(screen).callOnActivityResult(ObtainPicturesCall.SELECT_CAMER, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageCrop.class.getName(), crop.intent.getComponent().getClassName());
        // Coming from the camera, the crop screen's cancel is labeled for retaking.
        assertEquals("重拍", crop.intent.getStringExtra("againName"));
    }

    @Test
    public void cropScreenTurnsALandscapePictureKeepsTheOriginalAndOffersARetake() throws Exception {
        Backend.loggedIn();
        String path = picture(400, 300).getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCrop.class)
                .putExtra("path", path).putExtra("againName", "重拍");
        // The crop screen is built directly with the path and the label the profile screen would
        // pass.
        ImageCrop screen = Robolectric.buildActivity(ImageCrop.class, intent).setup().windowFocusChanged(true).get();
        assertEquals("重拍", text(screen, R.id.cancel));
        screen.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // After save, the file at the same path measures 300 wide by 400 high, so the 400x300
        // landscape picture is now portrait.
        assertEquals(300, size(path).outWidth);
        assertEquals(400, size(path).outHeight);

        // A fresh crop screen on the same intent shows that cancel returns DO_AGAIN rather than
        // RESULT_CANCELED.
        screen = Robolectric.buildActivity(ImageCrop.class, intent).setup().get();
        screen.findViewById(R.id.cancel).performClick();
        assertEquals(ObtainPicturesCall.DO_AGAIN, shadowOf(screen).getResultCode());
    }

    @Test
    public void nicknameScreenRefusesOneCharacterAndSavesALongerOne() throws Exception {
        UserBean user = Backend.loggedIn();
        InformationActivity profile = Robolectric.buildActivity(InformationActivity.class).setup().get();
        profile.findViewById(R.id.rl_nickname).performClick();
        // Robolectric records the started intent but does not start the activity, so the test
        // builds the nickname screen itself.
        assertEquals(SetNickNameActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        SetNickNameActivity screen = Robolectric.buildActivity(SetNickNameActivity.class).setup().get();
        TextView nickname = (TextView) screen.findViewById(R.id.et_nickname);
        nickname.setText("花");
        screen.findViewById(R.id.rightBtn).performClick();
        // One character is refused with the at-least-two toast, while four characters pass and are
        // saved.
        assertEquals("请输入至少2个字的昵称", ShadowToast.getTextOfLatestToast());
        nickname.setText("花花草草");
        screen.findViewById(R.id.rightBtn).performClick();
        Await.until(screen::isFinishing);
        // The profile screen, still open, shows the new nickname after the nickname screen
        // finishes, and the server holds it too.
        assertEquals("花花草草", text(profile, R.id.tv_nickname));
        assertEquals("花花草草", Backend.login(user.getAccount(), Backend.PASSWORD).getNickname());
    }

    @Test
    public void leavingWithChangesAsksFirstAndLogoutEndsTheSession() throws Exception {
        UserBean user = Backend.loggedIn();
        InformationActivity screen = Robolectric.buildActivity(InformationActivity.class).setup().get();
        tapForDialog(screen, R.id.rl_sex).findViewById(R.id.dialog_btn_photo_male).performClick();
        // Going back with an unsaved change raises a confirm dialog instead of leaving.
        Dialog ask = tapForDialog(screen, R.id.leftImgBtn);
        assertEquals("您确定要放弃保存刚修改的内容吗?", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(screen.isFinishing());
        ask.findViewById(R.id.ll_affirm).performClick();
        assertTrue(screen.isFinishing());
        // Confirming discards the change: the screen finishes and the server still holds an empty
        // sex.
        assertEquals("", Backend.login(user.getAccount(), Backend.PASSWORD).getSex());

        screen = Robolectric.buildActivity(InformationActivity.class).setup().get();
        screen.findViewById(R.id.tv_logout).performClick();
        // Logout ends the session at once, leaving GlobalVar logged out with an empty user id.
        assertTrue(screen.isFinishing());
        assertFalse(GlobalVar.isLogin());
        assertEquals("", GlobalVar.getUserId());
    }
}
