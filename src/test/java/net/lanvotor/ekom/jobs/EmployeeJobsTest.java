/*
 * Drives the employee screens end to end under Robolectric against the server: registering through
 * the drawer's button, finding tasks near the device location or a saved address, accepting one,
 * sending photos, listing one's own tasks and setting a profile photo. Each test logs in first.
 * The static helpers stand in for the parts Android would supply: they deliver activity results by
 * hand, act as the camera or gallery behind the image picker, and find the photo-source sheet
 * among the shown dialogs. The rules test reuses these helpers.
 */
package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.mlsdev.rximagepicker.PickerActivity;
import com.welriren.framework.ui.component.BPhoneEditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.model.Employee;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.model.TaskParentModel;
import net.lanvotor.ekom.ui.activity.AllAddressActivity;
import net.lanvotor.ekom.ui.activity.EmployeeRegisterActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTaskDetailActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTaskPreviewActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTasksActivity;
import net.lanvotor.ekom.ui.activity.ImageViewerActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.MyTasksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 26-30, the employee side, from the drawer's "work with us" button against the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmployeeJobsTest extends UiDriver {

    /** The user's employee record, made through the server. */
    static Employee employee(LoginUser user) throws Exception {
        // Only the user link, name and an 11-digit ID number are filled; that is enough for the
        // server to accept the record.
        Employee e = new Employee();
        e.userID = user.id;
        e.nameSurname = user.nameSurname;
        e.tcNo = "12345678901";
        // The call runs synchronously, so the record exists before any screen is launched, and the
        // server's returned copy carries the `ID` that later task calls need.
        return MyApplication.getInstance().getIServiceEmployee().saveEmployee(e).execute().body().object;
    }

    /** Home screen, drawer's "work with us", and the screen it opens. */
    static <T extends Activity> T workWithUs(Class<T> expected) {
        MainActivity main = UiDriver.launch(MainActivity.class);
        UiDriver.click(main, R.id.btnDoYouWantToWorkWithUs);
        // Waits until the click has actually queued a start, so `follow` has an activity to pick
        // up.
        UiDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return UiDriver.follow(main, expected);
    }

    /** Hands what the finished activity set as its result back to the one that started it. */
    static void returnResult(Activity from, Activity to) {
        // A result is only meaningful once the activity has called `finish`, so the helper refuses
        // to deliver one from a screen still open.
        assertTrue(from.isFinishing());
        // Replays the finished screen's result code and data into `to` together with the original
        // request intent, which lets the receiver match its request code as it would on a device.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Lets the work the receiver starts in response, such as a reload, run before the test
        // goes on.
        UiDriver.idle();
    }

    /**
     * Makes a 40x30 image filled with one colour; passing a different colour for each slot keeps
     * the two supplied photos apart. PNG is lossless, so the quality argument of 100 has no
     * effect.
     */
    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Acts as the camera or gallery app the picker opens: the camera stores the photo at its
     * EXTRA_OUTPUT Uri, the gallery returns the picked image's Uri.
     */
    static void supplyPhoto(Activity host, byte[] image) {
        // Takes the picker that the host started, then takes the camera or gallery intent that the
        // picker in turn started.
        PickerActivity picker = UiDriver.follow(host, PickerActivity.class);
        Intent request = shadowOf(picker).getNextStartedActivity();
        Intent result = new Intent();
        // Only a camera request carries an output Uri; a gallery request has none, which is how
        // the two branches are told apart.
        Uri uri = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (uri == null) {
            // `nanoTime` makes each invented gallery Uri different, so a second pick is not
            // confused with the first.
            uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
            result.setData(uri);
        }
        // Registers the bytes with the shadow content resolver, so opening an input stream on this
        // Uri yields the image. For a camera shot, this is the step that "stores" the photo at the
        // requested location.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        // The camera result has no data, because the photo is already at its output Uri; the
        // gallery result carries the Uri as its data.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, result);
        UiDriver.idle();
    }

    /** The photo source sheet that is showing. */
    static android.view.View sheet(int id) {
        // Looks only at dialogs that are still showing, because earlier sheets stay in the shown
        // list after they close. The first one holding the view wins.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        // Failing here, rather than returning null, makes a missing sheet fail the test at the
        // step that expected it.
        throw new AssertionError("no photo sheet");
    }

    @Test
    public void job26_workWithUsRegistersANewEmployeeAndOpensTasks() throws Exception {
        LoginUser user = logIn(newUser("Can Kaya"));
        EmployeeRegisterActivity form = workWithUs(EmployeeRegisterActivity.class);
        // The form opens because the user has no employee record yet; it is prefilled from the
        // logged-in user.
        assertTrue(UiDriver.visibleTexts(form).contains("İş Kayıt Formu"));
        assertEquals("Can Kaya", ((EditText) form.findViewById(R.id.edNameSurname)).getText().toString());
        assertEquals("5321112233", ((BPhoneEditText) form.findViewById(R.id.phoneEditText)).getPhoneNumber());
        type(form, R.id.edTC, "12345678901");
        type(form, R.id.edPTTNo, "1234567890");
        type(form, R.id.edAddress, "Moda Cad. No:1");
        type(form, R.id.edDescription, "Hafta sonu");
        UiDriver.click(form, R.id.btnSaveUpdate);
        // A successful save starts the next screen, so waiting for a started activity also waits
        // for the server's reply.
        UiDriver.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(form.isFinishing());
        // The saved record is kept in `Preferences.EMPLOYEE`, which is how the later screens know
        // the employee.
        assertEquals(user.id, Preferences.EMPLOYEE.userID);
        assertEquals("12345678901", Preferences.EMPLOYEE.tcNo);
        EmployeeTasksActivity tasks = UiDriver.follow(form, EmployeeTasksActivity.class);
        assertTrue(UiDriver.visibleTexts(tasks).contains("Yakınımdaki Görevler"));
    }

    @Test
    public void job27_tasksNearTheLocationOrAChosenAddressThenPreviewAndAccept() throws Exception {
        LoginUser user = logIn(newUser("Can Kaya"));
        employee(user);
        MyApplication.getInstance().getIService().addAddress(new MyAddress(user.id, "Ofis", 39.92, 32.85, "Ankara", "Çankaya")).execute();
        grantLocation();
        setLocation(40.9905, 29.026);
        EmployeeTasksActivity tasks = workWithUs(EmployeeTasksActivity.class);
        ListView lv = tasks.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> lv.getCount() > 0);
        List<String> texts = UiDriver.visibleTexts(tasks);
        assertTrue(texts.containsAll(Arrays.asList("3", "Görev bulundu", "Raf düzeni fotoğrafı", "Broşür standı kontrolü", "Fiyat etiketi kontrolü")));
        // There is one marker per listed task, and the first marker's info window is opened
        // without a tap.
        assertEquals(3, map(tasks.getSupportFragmentManager()).getMarkers().size());
        assertTrue(map(tasks.getSupportFragmentManager()).getMarkers().get(0).isInfoWindowShown());

        // a chosen address instead of the location
        UiDriver.click(tasks, R.id.linearSelectAddress);
        AllAddressActivity addresses = UiDriver.follow(tasks, AllAddressActivity.class);
        ListView addressList = addresses.findViewById(R.id.lv);
        // Two addresses are listed: the device location and the one added through the service at
        // the top of the test. Row 1 is the added address.
        UiDriver.waitUntil(() -> addressList.getCount() == 2);
        assertTrue(UiDriver.visibleTexts(addresses).containsAll(Arrays.asList("Konumum", "Ofis")));
        row(addressList, 1).findViewById(R.id.linear).performClick();
        returnResult(addresses, tasks);
        // Once the chosen address comes back as a result, the list reloads around it and shrinks
        // from three tasks to one.
        UiDriver.waitUntil(() -> lv.getCount() == 1);
        texts = UiDriver.visibleTexts(tasks);
        assertTrue(texts.containsAll(Arrays.asList("Ofis", "Ankara/Çankaya", "Reyon temizliği")));
        assertEquals(1, map(tasks.getSupportFragmentManager()).getMarkers().size());

        // preview, accept
        lv.performItemClick(row(lv, 0), 0, 0);
        EmployeeTaskPreviewActivity preview = UiDriver.follow(tasks, EmployeeTaskPreviewActivity.class);
        texts = UiDriver.visibleTexts(preview);
        assertTrue(texts.contains("Kent Gross"));
        assertTrue(texts.contains("Reyon temizliği"));
        UiDriver.click(preview, R.id.btnAcceptTheTask);
        UiDriver.waitUntil(preview::isFinishing);
        // The preview finishes with `RESULT_OK` and also starts the task detail itself, so both
        // are checked.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        EmployeeTaskDetailActivity detail = UiDriver.follow(preview, EmployeeTaskDetailActivity.class);
        assertTrue(UiDriver.visibleTexts(detail).contains("Reyon temizliği"));
    }

    @Test
    public void job28_taskDetailTakesPhotosAndSendsThemWithTheDescription() throws Exception {
        LoginUser user = logIn(newUser("Can Kaya"));
        Employee employee = employee(user);
        // Set by hand because this test launches the tasks screen directly rather than through the
        // register form.
        Preferences.EMPLOYEE = employee;
        grantLocation();
        setLocation(41.06, 28.987);
        EmployeeTasksActivity tasks = UiDriver.launch(EmployeeTasksActivity.class);
        ListView lv = tasks.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> lv.getCount() == 3);
        lv.performItemClick(row(lv, 2), 2, 0);
        EmployeeTaskPreviewActivity preview = UiDriver.follow(tasks, EmployeeTaskPreviewActivity.class);
        assertTrue(UiDriver.visibleTexts(preview).contains("Fiyat etiketi kontrolü"));
        UiDriver.click(preview, R.id.btnAcceptTheTask);
        UiDriver.waitUntil(preview::isFinishing);
        EmployeeTaskDetailActivity detail = UiDriver.follow(preview, EmployeeTaskDetailActivity.class);
        // The number of photo rows follows the accepted task, so row 3 shows and row 4 stays
        // hidden.
        assertTrue(detail.findViewById(R.id.llImageLine3).isShown());
        assertFalse(detail.findViewById(R.id.llImageLine4).isShown());

        // slot 1 from the camera, slot 2 from the gallery
        ImageView im1 = detail.findViewById(R.id.im1), im2 = detail.findViewById(R.id.im2);
        // The empty placeholders are kept so each wait can tell by identity when a real photo has
        // replaced them.
        Drawable empty1 = im1.getDrawable(), empty2 = im2.getDrawable();
        UiDriver.click(detail, R.id.im1);
        // Permission is granted after the sheet opens and before the camera is chosen, so the
        // camera path finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sheet(R.id.llCamera).performClick();
        supplyPhoto(detail, png(0xFF3366CC));
        UiDriver.waitUntil(() -> im1.getDrawable() != empty1);
        UiDriver.click(detail, R.id.im2);
        sheet(R.id.llGallery).performClick();
        supplyPhoto(detail, png(0xFFCC6633));
        UiDriver.waitUntil(() -> im2.getDrawable() != empty2);

        // view slot 1 and delete it
        UiDriver.click(detail, R.id.im1);
        ImageViewerActivity viewer = UiDriver.follow(detail, ImageViewerActivity.class);
        assertTrue(viewer.findViewById(R.id.ivDelete).isShown());
        UiDriver.click(viewer, R.id.ivDelete);
        clickDialog(DialogAction.POSITIVE);
        returnResult(viewer, detail);
        UiDriver.click(detail, R.id.im1);
        // Once deleted, slot 1 is empty again, so a tap no longer opens the viewer; it shows the
        // source sheet instead.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        assertTrue(sheet(R.id.llGallery).isShown());

        // send
        type(detail, R.id.edDescription, "Etiketler yerinde");
        UiDriver.click(detail, R.id.btnSend);
        UiDriver.waitUntil(() -> dialog() != null);
        assertEquals("Başarıyla gönderildi.", dialog().getContentView().getText().toString());
        clickDialog(DialogAction.POSITIVE);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The loop leaves `sent` pointing at the last task in the employee's list on the server.
        TaskParentModel sent = null;
        for (TaskParentModel t : MyApplication.getInstance().getIServiceEmployee().getTaskListByEmployee(employee.ID).execute().body().list) {
            sent = t;
        }
        assertEquals("Etiketler yerinde", sent.text);
        // After sending, the server holds status 2 with the description. Slot 1 stays empty
        // because its photo was deleted, while slot 2 carries the gallery photo.
        assertEquals(Integer.valueOf(2), sent.status);
        assertNull(sent.image1);
        assertNotNull(sent.image2);
    }

    @Test
    public void job29_myTasksGroupedByStatusAndAnOpenOneOpensItsDetail() throws Exception {
        // An account that already exists on the server with an employee record and tasks, so "work
        // with us" leads straight to the tasks screen.
        logIn("calisan@ekom.test", "123456");
        grantLocation();
        setLocation(41.0, 29.0);
        EmployeeTasksActivity tasks = workWithUs(EmployeeTasksActivity.class);
        UiDriver.click(tasks, R.id.tvToolbarRight);
        MyTasksActivity myTasks = UiDriver.follow(tasks, MyTasksActivity.class);
        android.support.v7.widget.RecyclerView rv = myTasks.findViewById(R.id.rv);
        UiDriver.waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // A RecyclerView only binds view holders after measure and layout, so without these two
        // calls `findViewHolderForAdapterPosition` has nothing to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        List<String> texts = UiDriver.visibleTexts(myTasks);
        // Four rows: two status titles and the two tasks under them.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(texts.containsAll(Arrays.asList("Onaylanmış", "Kasa önü tamam", "Reddedilmiş", "Stand fotoğrafı")));

        // the approved task only tells its status, the rejected one opens with the manager's note
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        UiDriver.idle();
        // The tap is followed by idle before the check, so a start that the click had posted would
        // already have shown up.
        assertNull(shadowOf(myTasks).peekNextStartedActivity());
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        EmployeeTaskDetailActivity detail = UiDriver.follow(myTasks, EmployeeTaskDetailActivity.class);
        assertTrue(UiDriver.visibleTexts(detail).contains("Fotoğraf bulanık, lütfen yeniden çekin."));
    }

    @Test
    public void job30_profilePhotoFromTheCameraShowsAndOpensInTheViewer() throws Exception {
        logIn(newUser("Can Kaya"));
        grantLocation();
        setLocation(41.0, 29.0);
        MainActivity main = openDrawerItem(0);
        ImageView avatar = main.findViewById(R.id.imRoudedProfile);
        Drawable before = avatar.getDrawable();
        UiDriver.click(main, R.id.imTakeOrChoosePhoto);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sheet(R.id.llCamera).performClick();
        supplyPhoto(main, png(0xFF22AA44));
        UiDriver.waitUntil(() -> avatar.getDrawable() != before);
        assertTrue(avatar.isShown());
        UiDriver.click(main, R.id.imRoudedProfile);
        ImageViewerActivity viewer = UiDriver.follow(main, ImageViewerActivity.class);
        // The viewer receives the photo as a `File` extra, and the file exists, so the picked
        // photo was written to disk.
        assertTrue(((java.io.File) viewer.getIntent().getSerializableExtra("File")).exists());
    }
}
