/*
 * Builds the home screen's banner carousel: once the view is created, a 16:9 banner row is
 * inflated into the container, its pager and page indicator are wired to an adapter that starts
 * empty, and the banner list is requested from the service. A successful reply fills the adapter
 * and starts a timer whose background task posts a page-advance step to the main-thread handler
 * made in onCreate. That step reads and writes the shared currentPage field. The timer is
 * cancelled in onDestroyView before the base class tears the view down.
 */
package net.lanvotor.ekom.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welriren.framework.ui.component.BViewPagerIndicator;

import java.util.Timer;
import java.util.TimerTask;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.HomeBannerViewPagerAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.ui.activity.MainActivity;

import retrofit2.Call;
import retrofit2.Response;

public class HomeV2Fragment extends BaseFragment<MainActivity> {

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Holds the banners shown by the pager; created empty in setViewViewPager and filled by the
     * banner callback.
     */
    private HomeBannerViewPagerAdapter headerViewPagerAdapter;
    /**
     * Created in onCreate so it uses the main thread's looper; the timer thread posts page changes
     * through it because the pager must be changed on the UI thread.
     */
    private Handler handler;
    /**
     * Index of the page the auto-slide last moved to; starts at 0 and carries over between timer
     * ticks.
     */
    int currentPage = 0;
    /**
     * Set only when the banner list arrives, so it stays null if the request fails or reports no
     * success.
     */
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    private void setViewViewPager() {
        View view = getLayoutInflater().inflate(R.layout.row_rv_home_banner, null);
        // Width is the screen width and height is 9/16 of it in integer math, e.g. 1080 px wide
        // gives 9720 / 16 = 607 px high.
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(MyApplication.SCREEN_WIDTH, MyApplication.SCREEN_WIDTH * 9 / 16));
        llContainer.addView(view);
        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        final BViewPagerIndicator indicator = view.findViewById(R.id.indicator);
        // Starts with a null list; setList fills it when the banner response arrives.
        headerViewPagerAdapter = new HomeBannerViewPagerAdapter(activity.getSupportFragmentManager(), null);
        viewPager.setAdapter(headerViewPagerAdapter);
        indicator.setViewPager(viewPager);
        indicator.bringToFront();
        ServiceCallback<ResponseArray> callback = new ServiceCallback<>(new IServiceResponse<ResponseArray>() {
            @Override
            public void onFailure(Call<ResponseArray> call, Throwable t, ServiceItem failureItem) {

            }

            @Override
            public void onResponse(Call<ResponseArray> call, Response<ResponseArray> response, ServiceItem successItem) {
                if (response.isSuccessful()) {
                    ResponseArray resp = response.body();
                    if (resp != null) {
                        // Only a reply whose succeed flag is 1 fills the pager; any other value, a
                        // null body or an HTTP error leaves it empty with no timer.
                        if (resp.succeed == 1) {
                            headerViewPagerAdapter.setList(resp.list);
                            indicator.bringToFront();
                            // Starts the timer for this view's pager; it is cancelled when the
                            // view is destroyed.
                            viewPagerAutoSlide(viewPager);
                        }
                    }
                }
            }
        });
        // Sends the banner request; the callback above runs when it completes.
        enqueue(service.getBannerList(), callback);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home_v2;
    }

    @Override
    public void onCreateViewAfter(View child) {
        setViewViewPager();
    }

    @Override
    public void onDestroyView() {
        // Stops the schedule so no more page changes are posted once the view is gone.
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }

    // Advances the banner pager every 7 seconds, wrapping around to the first page.
    private void viewPagerAutoSlide(final ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        final Runnable Update = new Runnable() {
            public void run() {
                int NUM_PAGES = viewPager.getAdapter().getCount();
                // Wraps to 0 after the last page; e.g. with 3 pages the ticks go 1, 2, 0, 1. The
                // count is read on each tick, so it follows later list changes.
                if (currentPage == NUM_PAGES - 1) {
                    currentPage = 0;
                } else {
                    currentPage++;
                }
                // Any exception from the pager is swallowed, leaving currentPage advanced for the
                // next tick.
                try {
                    viewPager.setCurrentItem(currentPage, true);
                } catch (Exception ignored) {
                }
            }
        };
        timer = new Timer();
        // The first move comes after 2 seconds; the TimerTask runs on the timer's own thread,
        // hence the post to the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 7000);
    }

}
