package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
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
import net.lanvotor.ekom.model.LoginModel;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.model.TaskParentModel;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.tools.LocationHelper;
import net.lanvotor.ekom.ui.activity.AllAddressActivity;
import net.lanvotor.ekom.ui.activity.EmployeeRegisterActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTaskDetailActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTaskPreviewActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTasksActivity;
import net.lanvotor.ekom.ui.activity.ImageViewerActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.MyTasksActivity;

import org.junit.After;
import org.junit.Before;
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
public class EmployeeJobsTest {

	@After
	public void settle() {
		UiDriver.settle();
	}

	@Before
	public void setUp() {
		UiDriver.startServer();
		Preferences.USER = null;
		Preferences.EMPLOYEE = null;
	}

	/** A fresh user, registered and logged in through the server. */
	static LoginUser login(String email, String password) throws Exception {
		if (email == null) {
			UserPostModel post = new UserPostModel();
			post.email = email = "emp" + System.nanoTime() + "@ekom.test";
			post.password = password = "secret1";
			post.nameSurname = "Can Kaya";
			post.mobilePhone = "5321112233";
			MyApplication.getInstance().getIService().register(post).execute();
		}
		Preferences.USER = MyApplication.getInstance().getIService().loginUser(new LoginModel(email, password, null)).execute().body().object;
		MyApplication.getInstance().getPreferences().save();
		return Preferences.USER;
	}

	/** The user's employee record, made through the server. */
	static Employee employee(LoginUser user) throws Exception {
		Employee e = new Employee();
		e.userID = user.id;
		e.nameSurname = user.nameSurname;
		e.tcNo = "12345678901";
		return MyApplication.getInstance().getIServiceEmployee().saveEmployee(e).execute().body().object;
	}

	/** The device's last known location, with the location permission granted. */
	static void setLocation(double lat, double lng) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		LocationHelper.locationHelper = null;
	}

	/** Home screen, drawer's "work with us", and the screen it opens. */
	static <T extends Activity> T workWithUs(Class<T> expected) {
		MainActivity main = UiDriver.launch(MainActivity.class);
		UiDriver.click(main, R.id.btnDoYouWantToWorkWithUs);
		UiDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		return UiDriver.follow(main, expected);
	}

	static GoogleMap map(Activity activity) {
		final GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
				.findFragmentById(R.id.fragmentMap)).getMapAsync(m -> map[0] = m);
		UiDriver.idle();
		return map[0];
	}

	/** Hands what the finished activity set as its result back to the one that started it. */
	static void returnResult(Activity from, Activity to) {
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		UiDriver.idle();
	}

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
		PickerActivity picker = UiDriver.follow(host, PickerActivity.class);
		Intent request = shadowOf(picker).getNextStartedActivity();
		Intent result = new Intent();
		Uri uri = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (uri == null) {
			uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
			result.setData(uri);
		}
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
		shadowOf(picker).receiveResult(request, Activity.RESULT_OK, result);
		UiDriver.idle();
	}

	/**
	 * The list's row on the screen (ButterKnife's click debouncing re-enables clicks through the
	 * clicked view's post, which a row the list never showed would not run).
	 */
	static android.view.View row(ListView lv, int position) {
		UiDriver.idle();
		if (lv.getChildCount() == 0) {
			lv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
					android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
			lv.layout(0, 0, 1080, 1920);
		}
		return lv.getChildAt(position - lv.getFirstVisiblePosition());
	}

	/** The photo source sheet that is showing. */
	static android.view.View sheet(int id) {
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(id) != null) {
				return d.findViewById(id);
			}
		}
		throw new AssertionError("no photo sheet");
	}

	/** The message dialog that is showing, or null. */
	static MaterialDialog dialog() {
		MaterialDialog shown = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof MaterialDialog && d.isShowing()) {
				shown = (MaterialDialog) d;
			}
		}
		return shown;
	}

	static void clickDialog(DialogAction action) {
		dialog().getActionButton(action).performClick();
		UiDriver.idle();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void job26_workWithUsRegistersANewEmployeeAndOpensTasks() throws Exception {
		LoginUser user = login(null, null);
		EmployeeRegisterActivity form = workWithUs(EmployeeRegisterActivity.class);
		assertTrue(UiDriver.visibleTexts(form).contains("İş Kayıt Formu"));
		assertEquals("Can Kaya", ((EditText) form.findViewById(R.id.edNameSurname)).getText().toString());
		assertEquals("5321112233", ((BPhoneEditText) form.findViewById(R.id.phoneEditText)).getPhoneNumber());
		type(form, R.id.edTC, "12345678901");
		type(form, R.id.edPTTNo, "1234567890");
		type(form, R.id.edAddress, "Moda Cad. No:1");
		type(form, R.id.edDescription, "Hafta sonu");
		UiDriver.click(form, R.id.btnSaveUpdate);
		UiDriver.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertTrue(form.isFinishing());
		assertEquals(user.id, Preferences.EMPLOYEE.userID);
		assertEquals("12345678901", Preferences.EMPLOYEE.tcNo);
		EmployeeTasksActivity tasks = UiDriver.follow(form, EmployeeTasksActivity.class);
		assertTrue(UiDriver.visibleTexts(tasks).contains("Yakınımdaki Görevler"));
	}

	@Test
	public void job27_tasksNearTheLocationOrAChosenAddressThenPreviewAndAccept() throws Exception {
		LoginUser user = login(null, null);
		employee(user);
		MyApplication.getInstance().getIService().addAddress(new MyAddress(user.id, "Ofis", 39.92, 32.85, "Ankara", "Çankaya")).execute();
		setLocation(40.9905, 29.026);
		EmployeeTasksActivity tasks = workWithUs(EmployeeTasksActivity.class);
		ListView lv = tasks.findViewById(R.id.lv);
		UiDriver.waitUntil(() -> lv.getCount() > 0);
		List<String> texts = UiDriver.visibleTexts(tasks);
		assertTrue(texts.containsAll(Arrays.asList("3", "Görev bulundu", "Raf düzeni fotoğrafı", "Broşür standı kontrolü", "Fiyat etiketi kontrolü")));
		assertEquals(3, map(tasks).getMarkers().size());
		assertTrue(map(tasks).getMarkers().get(0).isInfoWindowShown());

		// a chosen address instead of the location
		UiDriver.click(tasks, R.id.linearSelectAddress);
		AllAddressActivity addresses = UiDriver.follow(tasks, AllAddressActivity.class);
		ListView addressList = addresses.findViewById(R.id.lv);
		UiDriver.waitUntil(() -> addressList.getCount() == 2);
		assertTrue(UiDriver.visibleTexts(addresses).containsAll(Arrays.asList("Konumum", "Ofis")));
		row(addressList, 1).findViewById(R.id.linear).performClick();
		returnResult(addresses, tasks);
		UiDriver.waitUntil(() -> lv.getCount() == 1);
		texts = UiDriver.visibleTexts(tasks);
		assertTrue(texts.containsAll(Arrays.asList("Ofis", "Ankara/Çankaya", "Reyon temizliği")));
		assertEquals(1, map(tasks).getMarkers().size());

		// preview, accept
		lv.performItemClick(row(lv, 0), 0, 0);
		EmployeeTaskPreviewActivity preview = UiDriver.follow(tasks, EmployeeTaskPreviewActivity.class);
		texts = UiDriver.visibleTexts(preview);
		assertTrue(texts.contains("Kent Gross"));
		assertTrue(texts.contains("Reyon temizliği"));
		UiDriver.click(preview, R.id.btnAcceptTheTask);
		UiDriver.waitUntil(preview::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		EmployeeTaskDetailActivity detail = UiDriver.follow(preview, EmployeeTaskDetailActivity.class);
		assertTrue(UiDriver.visibleTexts(detail).contains("Reyon temizliği"));
	}

	@Test
	public void job28_taskDetailTakesPhotosAndSendsThemWithTheDescription() throws Exception {
		LoginUser user = login(null, null);
		Employee employee = employee(user);
		Preferences.EMPLOYEE = employee;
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
		assertTrue(detail.findViewById(R.id.llImageLine3).isShown());
		assertFalse(detail.findViewById(R.id.llImageLine4).isShown());

		// slot 1 from the camera, slot 2 from the gallery
		ImageView im1 = detail.findViewById(R.id.im1), im2 = detail.findViewById(R.id.im2);
		Drawable empty1 = im1.getDrawable(), empty2 = im2.getDrawable();
		UiDriver.click(detail, R.id.im1);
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

		TaskParentModel sent = null;
		for (TaskParentModel t : MyApplication.getInstance().getIServiceEmployee().getTaskListByEmployee(employee.ID).execute().body().list) {
			sent = t;
		}
		assertEquals("Etiketler yerinde", sent.text);
		assertEquals(Integer.valueOf(2), sent.status);
		assertNull(sent.image1);
		assertNotNull(sent.image2);
	}

	@Test
	public void job29_myTasksGroupedByStatusAndAnOpenOneOpensItsDetail() throws Exception {
		login("calisan@ekom.test", "123456");
		setLocation(41.0, 29.0);
		EmployeeTasksActivity tasks = workWithUs(EmployeeTasksActivity.class);
		UiDriver.click(tasks, R.id.tvToolbarRight);
		MyTasksActivity myTasks = UiDriver.follow(tasks, MyTasksActivity.class);
		android.support.v7.widget.RecyclerView rv = myTasks.findViewById(R.id.rv);
		UiDriver.waitUntil(() -> rv.getAdapter().getItemCount() > 0);
		rv.measure(0, 0);
		rv.layout(0, 0, 1080, 1920);
		List<String> texts = UiDriver.visibleTexts(myTasks);
		assertEquals(4, rv.getAdapter().getItemCount());
		assertTrue(texts.containsAll(Arrays.asList("Onaylanmış", "Kasa önü tamam", "Reddedilmiş", "Stand fotoğrafı")));

		// the approved task only tells its status, the rejected one opens with the manager's note
		rv.findViewHolderForAdapterPosition(1).itemView.performClick();
		UiDriver.idle();
		assertNull(shadowOf(myTasks).peekNextStartedActivity());
		rv.findViewHolderForAdapterPosition(3).itemView.performClick();
		EmployeeTaskDetailActivity detail = UiDriver.follow(myTasks, EmployeeTaskDetailActivity.class);
		assertTrue(UiDriver.visibleTexts(detail).contains("Fotoğraf bulanık, lütfen yeniden çekin."));
	}

	@Test
	public void job30_profilePhotoFromTheCameraShowsAndOpensInTheViewer() throws Exception {
		login(null, null);
		setLocation(41.0, 29.0);
		MainActivity main = UiDriver.launch(MainActivity.class);
		ListView menu = ((Fragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentLeftDrawer)).getView().findViewById(R.id.lv);
		row(menu, 0).findViewById(R.id.linear).performClick();
		UiDriver.idle();
		ImageView avatar = main.findViewById(R.id.imRoudedProfile);
		Drawable before = avatar.getDrawable();
		UiDriver.click(main, R.id.imTakeOrChoosePhoto);
		sheet(R.id.llCamera).performClick();
		supplyPhoto(main, png(0xFF22AA44));
		UiDriver.waitUntil(() -> avatar.getDrawable() != before);
		assertTrue(avatar.isShown());
		UiDriver.click(main, R.id.imRoudedProfile);
		ImageViewerActivity viewer = UiDriver.follow(main, ImageViewerActivity.class);
		assertTrue(((java.io.File) viewer.getIntent().getSerializableExtra("File")).exists());
	}
}
