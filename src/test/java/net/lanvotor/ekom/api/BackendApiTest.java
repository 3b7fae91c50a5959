package net.lanvotor.ekom.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welriren.framework.common.proxy.ServiceGenerator;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IService;
import net.lanvotor.ekom.interfaces.IServiceEmployee;
import net.lanvotor.ekom.model.Employee;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.model.LoginModel;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.MarketBranch;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.TaskParentModel;
import net.lanvotor.ekom.model.UserPostModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The app's services, built as MyApplication builds them, against the backend server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {
	private Context context;
	private IService service;

	@Before
	public void setUp() {
		BackendServer.start();
		context = RuntimeEnvironment.getApplication();
		service = ServiceGenerator.createService(context.getString(R.string.base_url), IService.class,
				context.getString(R.string.auth_username), context.getString(R.string.auth_password));
	}

	@Test
	public void registeredUserLogsInOnlyWithItsPasswordAndUpdatesShowInLaterAnswers() throws IOException {
		UserPostModel post = new UserPostModel();
		post.email = "user" + System.nanoTime() + "@ekom.test";
		post.password = "secret1";
		post.nameSurname = "Ali Veli";
		ResponseObject<LoginUser> registered = service.register(post).execute().body();
		assertEquals(1, registered.succeed);
		assertEquals(0, service.register(post).execute().body().succeed);

		assertEquals(0, service.loginUser(new LoginModel(post.email, "wrong", null)).execute().body().succeed);

		UserPostModel update = new UserPostModel();
		update.id = registered.object.id;
		update.nameSurname = "Ali Can";
		update.cityID = 34;
		assertEquals(1, service.userUpdate(update).execute().body().succeed);
		LoginUser user = service.loginUser(new LoginModel(post.email, "secret1", null)).execute().body().object;
		assertEquals(registered.object.id, user.id);
		assertEquals("Ali Can", user.nameSurname);
		assertEquals("İstanbul", user.cityName);
	}

	@Test
	public void wrongCredentialsGet401() throws IOException {
		IService stranger = ServiceGenerator.createService(context.getString(R.string.base_url), IService.class,
				context.getString(R.string.auth_username), "not-the-password");
		assertEquals(401, stranger.getBannerList().execute().code());
	}

	@Test
	public void latestInsertsArePagedAndNearbyMarketsStayWithinTheDistance() throws IOException {
		List<InsertModel> first = service.getLatestInsertList(0, 1, 2).execute().body().list;
		List<InsertModel> second = service.getLatestInsertList(0, 2, 2).execute().body().list;
		assertEquals(2, first.size());
		assertEquals(1, second.size());
		assertNotEquals(first.get(1).id, second.get(0).id);

		List<MarketBranch> near = service.getNearbyMarket(41.0, 29.0, 5).execute().body().list;
		List<MarketBranch> wider = service.getNearbyMarket(41.0, 29.0, 20).execute().body().list;
		assertFalse(near.isEmpty());
		assertTrue(wider.size() > near.size());
		for (MarketBranch branch : near) {
			assertTrue(branch.distance <= 5);
		}
	}

	@Test
	public void employeeAcceptsATaskNearByAndSendsItsPhoto() throws IOException {
		IServiceEmployee employeeService = ServiceGenerator.createService(context.getString(R.string.base_url_employee),
				IServiceEmployee.class, context.getString(R.string.auth_username), context.getString(R.string.auth_password));
		UserPostModel post = new UserPostModel();
		post.email = "staff" + System.nanoTime() + "@ekom.test";
		post.password = "secret1";
		Employee employee = new Employee();
		employee.userID = service.register(post).execute().body().object.id;
		employee.nameSurname = "Ece Kaya";
		employee = employeeService.saveEmployee(employee).execute().body().object;
		assertEquals(employee.ID, employeeService.getEmployeeByUserId(employee.userID).execute().body().object.ID);

		int taskId = employeeService.getTaskList(employee.ID, 41.0, 29.0, 5).execute().body().list.get(0).id;
		Integer acceptedId = employeeService.acceptTask(employee.ID, taskId).execute().body().object;
		assertEquals(0, employeeService.acceptTask(employee.ID, taskId).execute().body().success);

		MediaType text = MediaType.parse("text/plain");
		MultipartBody.Part photo = MultipartBody.Part.createFormData("Image1", "shelf.png",
				RequestBody.create(MediaType.parse("image/*"), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
		ResponseObject saved = employeeService.saveTask(RequestBody.create(text, "" + acceptedId), RequestBody.create(text, "" + employee.ID),
				photo, null, null, null, null, RequestBody.create(text, "Raf hazır"), RequestBody.create(text, "" + taskId)).execute().body();
		assertEquals(1, saved.success);

		ResponseArray<TaskParentModel> mine = employeeService.getTaskListByEmployee(employee.ID).execute().body();
		assertEquals(1, mine.list.size());
		assertEquals("Raf hazır", mine.list.get(0).text);
		assertTrue(mine.list.get(0).image1.startsWith("http://127.0.0.1:"));
	}
}
