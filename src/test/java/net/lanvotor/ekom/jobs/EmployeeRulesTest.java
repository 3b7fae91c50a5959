/*
 * Covers the checks and branches behind the employee jobs: the register form's field checks in
 * order and the server's refusals, edit mode, the tasks screen's empty state and its survival
 * across recreation, refusing a task accepted twice, sending with no photos or text, photo sizing
 * and rotation, a task without an image count or task model, and an unreadable pick. Tests mostly
 * set up state directly through the employee service, such as creating a record or accepting a
 * task, before opening a screen. They then read the outcome back from the same service. The picker
 * and result helpers come from the jobs test.
 */
package net.lanvotor.ekom.jobs;

import static net.lanvotor.ekom.jobs.EmployeeJobsTest.employee;
import static net.lanvotor.ekom.jobs.EmployeeJobsTest.returnResult;
import static net.lanvotor.ekom.jobs.EmployeeJobsTest.sheet;
import static net.lanvotor.ekom.jobs.EmployeeJobsTest.supplyPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.mlsdev.rximagepicker.PickerActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.interfaces.IServiceEmployee;
import net.lanvotor.ekom.model.Employee;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.model.TaskParentModel;
import net.lanvotor.ekom.ui.activity.AllAddressActivity;
import net.lanvotor.ekom.ui.activity.EmployeeRegisterActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTaskDetailActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTaskPreviewActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTasksActivity;
import net.lanvotor.ekom.ui.activity.MyTasksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

/**
 * The rules and branches the employee jobs rest on: the register form's checks and the server's
 * refusals, edit mode, the tasks screen's empty and already-accepted states, the
 * task's status after sending, and how picked photos are sized.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmployeeRulesTest extends UiDriver {

    /**
     * The employee service, taken again before each test; tests use it both to set up server state
     * and to check what the screens sent.
     */
    private IServiceEmployee server;

    @Before
    public void takeServer() {
        server = MyApplication.getInstance().getIServiceEmployee();
    }

    @Test
    public void registerFormChecksItsFieldsInOrderAndShowsTheServersRefusal() throws Exception {
        LoginUser user = logIn(newUser("Can Kaya"));
        EmployeeRegisterActivity form = UiDriver.launch(EmployeeRegisterActivity.class);
        // Each row names a field by its resource name, the value to type into it, and the message
        // expected next. Each value fixes the previous row's complaint, so the form advances one
        // check per row. For example, the 10-digit ID number fails first; 11 digits pass, and then
        // the phone typed with a leading 0 is caught.
        String[][] steps = {
                {"edTC", "1234567890", "T.C. kimlik numaranızı kontrol ediniz."},
                {"edTC", "12345678901", "Telefon numaranızı başında 0 olmadan giriniz."},
                {"phoneEditText", "532111223", "Telefon numaranızı kontrol ediniz."},
                {"phoneEditText", "5321112233", "10 haneli PTT numarasını giriniz."},
                {"edPTTNo", "1234567890", "Adresinizi giriniz."},
                {"edAddress", "Moda Cad. No:1", "Açıklama giriniz."}};
        // The leading 0 is typed before the loop, so row 2's message is the phone's leading-zero
        // check rather than the ID check.
        type(form, R.id.phoneEditText, "05321112233");
        for (String[] step : steps) {
            // The identifier is looked up by name at run time, so each row can hold its field as a
            // string.
            type(form, form.getResources().getIdentifier(step[0], "id", form.getPackageName()), step[1]);
            UiDriver.click(form, R.id.btnSaveUpdate);
            assertEquals(step[2], message());
            clickDialog(DialogAction.POSITIVE);
        }
        // None of the refused attempts stored an employee.
        assertNull(Preferences.EMPLOYEE);

        // the user became an employee meanwhile: the server refuses a second record
        employee(user);
        type(form, R.id.edDescription, "Hafta sonu");
        UiDriver.click(form, R.id.btnSaveUpdate);
        UiDriver.waitUntil(() -> dialog() != null);
        assertEquals("Bu kullanıcının çalışan kaydı zaten var.", message());
        // On a refusal the form stays open with the message, unlike a successful first
        // registration.
        assertFalse(form.isFinishing());
    }

    @Test
    public void editModeShowsTheStoredEmployeeAndUpdatesItInPlace() throws Exception {
        LoginUser user = logIn(newUser("Can Kaya"));
        Preferences.EMPLOYEE = employee(user);
        MyTasksActivity myTasks = UiDriver.launch(MyTasksActivity.class);
        // Waits for the info text so the screen has finished loading before the toolbar is used.
        UiDriver.waitUntil(() -> myTasks.findViewById(R.id.tvInfo).isShown());
        UiDriver.click(myTasks, R.id.tvToolbarRight);
        EmployeeRegisterActivity form = UiDriver.follow(myTasks, EmployeeRegisterActivity.class);
        // In edit mode the title and the button text change, and the fields are filled from the
        // stored employee.
        assertTrue(UiDriver.visibleTexts(form).containsAll(Arrays.asList("İş Profilim", "Güncelle", "12345678901", "Can Kaya")));
        type(form, R.id.phoneEditText, "5321112233");
        type(form, R.id.edPTTNo, "1234567890");
        type(form, R.id.edAddress, "Bağdat Cad. No:5");
        type(form, R.id.edDescription, "Akşamları");
        UiDriver.click(form, R.id.btnSaveUpdate);
        UiDriver.waitUntil(() -> dialog() != null);
        assertEquals("Başarıyla kaydedildi.", message());
        // An update stays on the form and shows a message, unlike registration, which moves on to
        // the tasks screen.
        assertFalse(form.isFinishing());
        Employee stored = server.getEmployeeByUserId(user.id).execute().body().object;
        // The same `ID` proves the record was updated in place rather than created again, and the
        // stored preference is refreshed to match.
        assertEquals(Preferences.EMPLOYEE.ID, stored.ID);
        assertEquals("Bağdat Cad. No:5", stored.address);
        assertEquals("Bağdat Cad. No:5", Preferences.EMPLOYEE.address);
    }

    @Test
    public void noTasksAroundShowsTheEmptyStateAndLeavingForgetsTheEmployee() throws Exception {
        Preferences.EMPLOYEE = employee(logIn(newUser("Can Kaya")));
        grantLocation();
        // No task lies near these coordinates, so the screen shows its empty state.
        setLocation(36.0, 42.0);
        ActivityController<EmployeeTasksActivity> controller = Robolectric.buildActivity(EmployeeTasksActivity.class).setup();
        EmployeeTasksActivity tasks = controller.get();
        UiDriver.waitUntil(() -> tasks.findViewById(R.id.tvInfo).isShown());
        assertTrue(UiDriver.visibleTexts(tasks).containsAll(Arrays.asList("0", "Görev bulunamadı")));
        assertFalse(tasks.findViewById(R.id.lv).isShown());
        // An empty result also clears the map: no markers are left.
        assertEquals(0, map(tasks.getSupportFragmentManager()).getMarkers().size());

        // Going through the full teardown is what clears the employee.
        controller.pause().stop().destroy();
        assertNull(Preferences.EMPLOYEE);
        // Reading the preference back from storage still gives null, so the clearing reached the
        // stored copy, not just the static field.
        MyApplication.getInstance().getPreferences().readEmployee();
        assertNull(Preferences.EMPLOYEE);
    }

    @Test
    public void anAcceptedTaskIsNotOfferedAgainAndTheServersRefusalIsShown() throws Exception {
        Employee employee = employee(logIn(newUser("Can Kaya")));
        Preferences.EMPLOYEE = employee;
        grantLocation();
        setLocation(40.9905, 29.026);
        EmployeeTasksActivity tasks = UiDriver.launch(EmployeeTasksActivity.class);
        ListView lv = tasks.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> lv.getCount() == 3);

        // the list went stale: accepted elsewhere meanwhile
        lv.performItemClick(row(lv, 0), 0, 0);
        EmployeeTaskPreviewActivity stale = UiDriver.follow(tasks, EmployeeTaskPreviewActivity.class);
        // Accepts task 1 straight through the service while the preview is open, so the preview
        // now shows a task that has already been accepted.
        server.acceptTask(employee.ID, 1).execute();
        UiDriver.click(stale, R.id.btnAcceptTheTask);
        UiDriver.waitUntil(() -> dialog() != null);
        assertEquals("Bu görevi daha önceden kabul ettiniz.", message());
        // On this refusal the preview stays open with the message.
        assertFalse(stale.isFinishing());

        // accepting another reloads the list, and an accepted task only tells where to go on
        lv.performItemClick(row(lv, 1), 1, 0);
        EmployeeTaskPreviewActivity preview = UiDriver.follow(tasks, EmployeeTaskPreviewActivity.class);
        UiDriver.click(preview, R.id.btnAcceptTheTask);
        UiDriver.waitUntil(preview::isFinishing);
        // Takes the detail screen that the successful accept started off the preview's queue; this
        // test does not follow it.
        shadowOf(preview).getNextStartedActivity();
        returnResult(preview, tasks);
        // The reload after the result is complete once row 1 carries the `hasActiveByUser` flag
        // for this employee.
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 3 && Boolean.TRUE.equals(((net.lanvotor.ekom.model.TaskModel) lv.getAdapter().getItem(1)).hasActiveByUser));
        // Closes the dialog that is showing before the row is tapped again.
        clickDialog(DialogAction.POSITIVE);
        lv.performItemClick(row(lv, 1), 1, 0);
        // An accepted row starts nothing; it explains where to continue instead.
        assertNull(shadowOf(tasks).peekNextStartedActivity());
        assertTrue(message().startsWith("Bu görevi daha önceden kabul ettiniz. Görevlerim ekranından"));
    }

    @Test
    public void sendingWithoutPhotosOrTextSubmitsTheTaskForApproval() throws Exception {
        Employee employee = employee(logIn(newUser("Can Kaya")));
        Preferences.EMPLOYEE = employee;
        server.acceptTask(employee.ID, 2).execute();
        MyTasksActivity myTasks = UiDriver.launch(MyTasksActivity.class);
        RecyclerView rv = myTasks.findViewById(R.id.rv);
        // Two rows: the "Devam Eden" title and the one accepted task under it.
        UiDriver.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(UiDriver.visibleTexts(myTasks).contains("Devam Eden"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        EmployeeTaskDetailActivity detail = UiDriver.follow(myTasks, EmployeeTaskDetailActivity.class);
        UiDriver.click(detail, R.id.btnSend);
        UiDriver.waitUntil(() -> dialog() != null);
        assertEquals("Başarıyla gönderildi.", message());
        clickDialog(DialogAction.POSITIVE);
        returnResult(detail, myTasks);
        // Passing the detail's `RESULT_OK` back makes the list screen finish too.
        assertTrue(myTasks.isFinishing());

        TaskParentModel sent = server.getTaskListByEmployee(employee.ID).execute().body().list.get(0);
        assertEquals(Integer.valueOf(2), sent.status);
        assertNull(sent.image1);
        // A send with no photos and no description is still accepted and moves the task to status
        // 2.
        assertNull(sent.text);

        // waiting for approval: no longer opens
        MyTasksActivity again = UiDriver.launch(MyTasksActivity.class);
        RecyclerView rv2 = again.findViewById(R.id.rv);
        UiDriver.waitUntil(() -> rv2.getAdapter().getItemCount() == 2);
        // A task waiting for approval shows its status message and opens no screen.
        rv2.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(again).peekNextStartedActivity());
        assertEquals("Onay Bekleyen durumda.", message());
    }

    @Test
    public void bigPhotosAreScaledTo720WideAndCameraShotsAreTurned() throws Exception {
        Employee employee = employee(logIn(newUser("Can Kaya")));
        Preferences.EMPLOYEE = employee;
        grantLocation();
        setLocation(41.0, 29.0);
        server.acceptTask(employee.ID, 1).execute();
        TaskParentModel task = server.getTaskListByEmployee(employee.ID).execute().body().list.get(0);
        // The detail screen takes the task as the "TaskParentModel" extra, so it can be opened
        // without going through the list.
        EmployeeTaskDetailActivity detail = UiDriver.launch(EmployeeTaskDetailActivity.class, new Intent().putExtra("TaskParentModel", task));
        byte[] big = noise(1440, 1080);
        // Random pixels compress poorly, so the 1440x1080 JPEG is well over 200 KB and the photo
        // really is large.
        assertTrue(big.length > 200 * 1024);
        ImageView im1 = detail.findViewById(R.id.im1), im2 = detail.findViewById(R.id.im2);
        Drawable empty1 = im1.getDrawable(), empty2 = im2.getDrawable();
        UiDriver.click(detail, R.id.im1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sheet(R.id.llCamera).performClick();
        supplyPhoto(detail, big);
        UiDriver.waitUntil(() -> im1.getDrawable() != empty1);
        UiDriver.click(detail, R.id.im2);
        sheet(R.id.llGallery).performClick();
        supplyPhoto(detail, big);
        UiDriver.waitUntil(() -> im2.getDrawable() != empty2);
        UiDriver.click(detail, R.id.btnSend);
        UiDriver.waitUntil(() -> dialog() != null);

        TaskParentModel sent = server.getTaskListByEmployee(employee.ID).execute().body().list.get(0);
        // Both photos are scaled by one half, 1440x1080 to 720x540. The camera shot is also turned
        // a quarter, giving 540x720, while the gallery pick keeps its orientation.
        assertEquals("540x720", size(sent.image1));
        assertEquals("720x540", size(sent.image2));
    }

    @Test
    public void rotatingTheTasksScreenKeepsTheEmployeeAndItsTasks() throws Exception {
        Preferences.EMPLOYEE = employee(logIn(newUser("Can Kaya")));
        grantLocation();
        setLocation(40.9905, 29.026);
        ActivityController<EmployeeTasksActivity> controller = Robolectric.buildActivity(EmployeeTasksActivity.class).setup();
        UiDriver.waitUntil(() -> ((ListView) controller.get().findViewById(R.id.lv)).getCount() == 3);
        // Recreation is checked by waiting for the list and the markers to be rebuilt, three of
        // each, on the new instance.
        controller.recreate();
        UiDriver.waitUntil(() -> ((ListView) controller.get().findViewById(R.id.lv)).getCount() == 3);
        assertEquals(3, map(controller.get().getSupportFragmentManager()).getMarkers().size());
    }

    @Test
    public void aTaskWithoutImageCountSendsAndOneWithoutItsTaskOpens() throws Exception {
        Employee employee = employee(logIn(newUser("Can Kaya")));
        Preferences.EMPLOYEE = employee;
        server.acceptTask(employee.ID, 2).execute();
        TaskParentModel task = server.getTaskListByEmployee(employee.ID).execute().body().list.get(0);
        // Cleared only on the local copy sent in the intent; the server's task is untouched.
        task.taskModel.imageCount = null;
        EmployeeTaskDetailActivity detail = UiDriver.launch(EmployeeTaskDetailActivity.class, new Intent().putExtra("TaskParentModel", task));
        UiDriver.click(detail, R.id.btnSend);
        UiDriver.waitUntil(() -> dialog() != null);
        assertEquals("Başarıyla gönderildi.", message());

        // With no task model, the detail still opens, but it leaves out the photo section.
        task.taskModel = null;
        EmployeeTaskDetailActivity bare = UiDriver.launch(EmployeeTaskDetailActivity.class, new Intent().putExtra("TaskParentModel", task));
        assertFalse(bare.findViewById(R.id.llImageLineTitle).isShown());
    }

    @Test
    public void aPickedPhotoThatCannotBeReadIsReported() throws Exception {
        Preferences.EMPLOYEE = employee(logIn(newUser("Can Kaya")));
        server.acceptTask(Preferences.EMPLOYEE.ID, 1).execute();
        TaskParentModel task = server.getTaskListByEmployee(Preferences.EMPLOYEE.ID).execute().body().list.get(0);
        EmployeeTaskDetailActivity detail = UiDriver.launch(EmployeeTaskDetailActivity.class, new Intent().putExtra("TaskParentModel", task));
        UiDriver.click(detail, R.id.im1);
        sheet(R.id.llGallery).performClick();
        PickerActivity picker = UiDriver.follow(detail, PickerActivity.class);
        Uri uri = Uri.parse("content://media/external/images/media/404");
        // A stream whose first read throws, so decoding the picked photo fails.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        });
        // Delivers the gallery result by hand rather than through `supplyPhoto`, because the
        // registered stream must be this failing one.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        UiDriver.idle();
        // The failure appears as the general error toast, not as a crash or a dialog.
        assertEquals(detail.getString(R.string.general_error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptingATaskNearAChosenAddressWithoutALocationKeepsTheList() throws Exception {
        LoginUser user = logIn(newUser("Can Kaya"));
        Preferences.EMPLOYEE = employee(user);
        MyApplication.getInstance().getIService().addAddress(new MyAddress(user.id, "Ofis", 39.92, 32.85, "Ankara", "Çankaya")).execute();
        // No location is granted here, so the list depends entirely on the address chosen below.
        EmployeeTasksActivity tasks = UiDriver.launch(EmployeeTasksActivity.class);
        UiDriver.click(tasks, R.id.linearSelectAddress);
        AllAddressActivity addresses = UiDriver.follow(tasks, AllAddressActivity.class);
        ListView addressList = addresses.findViewById(R.id.lv);
        // Only the added address is listed; with no location there is no device-location row.
        UiDriver.waitUntil(() -> addressList.getCount() == 1);
        row(addressList, 0).findViewById(R.id.linear).performClick();
        returnResult(addresses, tasks);
        ListView lv = tasks.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> lv.getCount() == 1);
        lv.performItemClick(row(lv, 0), 0, 0);
        EmployeeTaskPreviewActivity preview = UiDriver.follow(tasks, EmployeeTaskPreviewActivity.class);
        UiDriver.click(preview, R.id.btnAcceptTheTask);
        UiDriver.waitUntil(preview::isFinishing);
        returnResult(preview, tasks);
        // After the accept's result is returned, the list built around the chosen address still
        // holds its one task.
        assertEquals(1, lv.getCount());
    }

    private static byte[] noise(int width, int height) {
        int[] pixels = new int[width * height];
        // A fixed seed makes the same image, and so the same byte size, on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // `nextInt(0xFFFFFF)` gives a colour in 0 to 0xFFFFFE, and the OR adds full alpha, so
            // every pixel is opaque.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static String size(String url) throws Exception {
        // Downloads the image the server stored for the task with a plain OkHttp client, outside
        // the app's own service.
        byte[] data = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds-only decoding, no pixels are allocated; only `outWidth` and `outHeight` are
        // filled, which is all the size string needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return options.outWidth + "x" + options.outHeight;
    }
}
