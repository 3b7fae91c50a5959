/*
 * Runs the app's left navigation drawer: it lists six fixed menu entries, opens and closes the
 * drawer, and shows a logout button only while Preferences holds a user. The host MainActivity
 * must call setUp with its DrawerLayout before openLeftDrawer, closeLeftDrawer or isDrawerOpen are
 * used. Menu taps come back from LeftDrawerAdapter through onResult, which maps each position to a
 * screen and, where needed, asks for a login first; a login started with request codes 122 or 123
 * resumes through onActivityResult. The "work with us" button asks the server whether the user is
 * an employee and then opens either the tasks screen or the registration screen.
 */
package net.lanvotor.ekom.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.ui.base.BDialog;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.LeftDrawerAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.Employee;
import net.lanvotor.ekom.model.NavDrawerItem;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.tools.OneSignalProvider;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.AllAddressActivity;
import net.lanvotor.ekom.ui.activity.CategoriesActivity;
import net.lanvotor.ekom.ui.activity.EmployeeRegisterActivity;
import net.lanvotor.ekom.ui.activity.EmployeeTasksActivity;
import net.lanvotor.ekom.ui.activity.LoginOrRegisterActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.SettingsActivity;
import net.lanvotor.ekom.ui.activity.TutorialActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements IResultListener so that the adapter can hand item clicks back to onResult.
 */
public class LeftDrawerFragment extends BaseFragment<MainActivity> implements IResultListener {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    /**
     * Null until setUp runs.
     */
    public DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Created in onViewCreated, so remove and setItemVisibility work only after the view exists.
     */
    private LeftDrawerAdapter adapter;


    public void openLeftDrawer() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    public void closeLeftDrawer() {
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    /**
     * The order here must match onResult: 0 is the profile, 1 addresses, 2 categories, 3
     * favorites, 4 the shopping list and 5 the tutorial. Reordering it without changing onResult
     * opens the wrong screen.
     */
    public List<NavDrawerItem> getList() {
        List<NavDrawerItem> list = new ArrayList<>();
        Resources rs = activity.getResources();

        list.add(new NavDrawerItem(rs.getString(R.string.my_profile), R.drawable.profile_active2, 0));
        list.add(new NavDrawerItem(rs.getString(R.string.my_addresses), R.drawable.address_dark_blue, 0));
        list.add(new NavDrawerItem(rs.getString(R.string.categories), R.drawable.left_menu_category, 0));
        list.add(new NavDrawerItem(rs.getString(R.string.my_favorites), R.drawable.favorite_with_clock_blue_dark, 0));
        list.add(new NavDrawerItem(rs.getString(R.string.my_shopping_list), R.drawable.left_menu_basket, 0));
        list.add(new NavDrawerItem(rs.getString(R.string.how_to_use), R.drawable.left_menu_how_to_use, 0));

        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound here, before lv is given its adapter.
        ButterKnife.bind(this, view);

        setView();
        // This fragment is the adapter's listener, so item taps arrive in onResult.
        adapter = new LeftDrawerAdapter(activity, getList(), this);
        lv.setAdapter(adapter);
    }


    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        mDrawerLayout = drawerLayout;

        // Opening or closing the drawer invalidates the options menu so the activity rebuilds it
        // for the new state.
        mDrawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                activity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                activity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        // With the indicator off, the toggle still follows drawer events but shows no drawer icon
        // on the toolbar.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // The toggle's overridden open and close callbacks fire only once it is registered as a
        // drawer listener.
        mDrawerLayout.addDrawerListener(mDrawerToggle);

    }

    public void remove(int position) {
        adapter.remove(position);
    }

    public void setItemVisibility(int position, boolean visible) {
        adapter.setItemVisibility(position, visible);
    }

    @Override
    public void onResult(int requestCode, Tools.RESULT_CODE result_code, Object object) {
        if (requestCode == LeftDrawerAdapter.REQUEST_CODE_ITEM_CLICK) {
            if (result_code == Tools.RESULT_CODE.RESULT_OK) {
                closeLeftDrawer();
                // The adapter passes the clicked position as a boxed Integer, and the cast unboxes
                // it.
                int position = (int) object;

                Log.d("MNTTAG", "position : " + position);

                if (position == 0) {
                    activity.displayView(MainActivity.FRAGMENT_TYPE.MY_PROFILE);
                } else if (position == 1) {
                    // Request code 122 matches the branch in onActivityResult that opens
                    // AllAddressActivity on RESULT_OK.
                    if (!LoginOrRegisterActivity.checkIsLogin(this, 122, R.string.for_access_to_my_addresses_page))
                        return;

                    startActivity(new Intent(activity, AllAddressActivity.class));
                } else if (position == 2) {
                    Intent intent = new Intent(activity, CategoriesActivity.class);
                    activity.startActivity(intent);
                    // Only the categories screen slides in from the right; the other entries use
                    // the default transition.
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else if (position == 3) {
                    activity.displayView(MainActivity.FRAGMENT_TYPE.MY_FAVORITES);
                } else if (position == 4) {
                    activity.displayView(MainActivity.FRAGMENT_TYPE.MY_SHOPPING_LIST);
                } else if (position == 5) {
                    startActivity(new Intent(activity, TutorialActivity.class));
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act: 121 leads to settings, 122 to the addresses and 123 to the
        // employee check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 121) {
                startActivity(new Intent(activity, SettingsActivity.class));
            } else if (requestCode == 122) {
                startActivity(new Intent(activity, AllAddressActivity.class));
            } else if (requestCode == 123) {
                checkEmployeeStatus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume gardaş");

        // Evaluated on each resume, so the button follows whatever Preferences.USER holds at that
        // point.
        if (Preferences.USER == null)
            btnLogout.setVisibility(View.GONE);
        else
            btnLogout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnLogout)
    void clickLogout() {
        // Nothing changes unless the positive button is pressed.
        BDialog.getInstance(getContext()).getBuilder()
                .title("Çıkış yapmak ister misiniz?")
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Clears and saves the user, re-sends the push registration, then resets
                        // the UI to a HOME screen with an empty fragment stack and no lastType.
                        Preferences.USER = null;
                        MyApplication.getInstance().getPreferences().save();
                        OneSignalProvider.getInstance().sendRegistrationToServer();
                        closeLeftDrawer();
                        btnLogout.setVisibility(View.GONE);
                        activity.clearFragmentStack();
                        activity.lastType = null;
                        activity.displayView(MainActivity.FRAGMENT_TYPE.HOME);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                })
                .show();
    }


    @OnClick(R.id.btnDoYouWantToWorkWithUs)
    void onClickDoYouWantToWorkWithUs() {
        log("onClickDoYouWantToWorkWithUs");
        // Stops here without a login; request code 123 is handled in onActivityResult, which runs
        // the same check on RESULT_OK.
        if (!LoginOrRegisterActivity.checkIsLogin(this, 123, R.string.for_do_you_want_to_work_with_us_page))
            return;

        checkEmployeeStatus();
    }

    private void checkEmployeeStatus() {
        ServiceCallback serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_EMPLOYEE_BY_USER_ID, new IServiceResponse() {
            @Override
            public void onResponse(Call call, Response response, ServiceItem serviceItem) {
                // An unsuccessful HTTP status or a null body does nothing. A success value of 1
                // means the user is an employee, and any other value sends the user to
                // registration.
                if (response.isSuccessful()) {
                    ResponseObject responseObject = (ResponseObject) response.body();
                    logObjectToString(responseObject);
                    if (responseObject != null) {
                        if (responseObject.success == 1) {
                            // The employee is stored in Preferences and saved before the tasks
                            // screen opens.
                            Preferences.EMPLOYEE = (Employee) responseObject.object;
                            MyApplication.getInstance().getPreferences().saveEmployee();
                            startActivity(new Intent(activity, EmployeeTasksActivity.class));
                        } else {
                            startActivity(new Intent(activity, EmployeeRegisterActivity.class));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
                toast("Bilinmeyen bir hata oluştu!");
            }
        });
        // The request is built for the current user id and handed to enqueue together with the
        // callback above.
        enqueue(serviceEmployee.getEmployeeByUserId(getUserId()), serviceCallback);
    }

    private void setView() {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_left_drawer;
    }



}
