/*
 * Lays out the home screen as six fixed rows: a banner pager, then category, opportunity,
 * suggestion and discount-journal strips, then one plain item row. onBindViewHolder passes each
 * holder to a set…Adapter method. That method refreshes the nested adapter if it already has
 * items; otherwise it builds a fresh horizontal adapter from the current list. Each list setter
 * calls notifyDataSetChanged, so all rows are rebound. The banner row starts a Timer that posts to
 * a Handler to advance the pager, and the owner's onResume and onPause restart and stop it.
 */
package net.lanvotor.ekom.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.Glob;
import com.welriren.framework.ui.component.BViewPagerIndicator;
import com.welriren.framework.ui.component.rv.EqualSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.BannerResponse;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.model.Opportunity;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.ui.activity.CategoriesActivity;
import net.lanvotor.ekom.ui.activity.DiscountJournalGridActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelActivity;
import net.lanvotor.ekom.ui.activity.InsertViewPagerActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.fragment.HomeFragment;

import retrofit2.Call;
import retrofit2.Response;

public final class HomeFragmentRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Parcelable {

	/**
	 * getItemViewType maps positions 0 to 4 to the first five types and every later position to
	 * TYPE_ITEM.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_CATEGORY = 1;
	private static final int TYPE_OPPORTUNITIES = 2;
	private static final int TYPE_SUGGESTIONS = 3;
	private static final int TYPE_DISCOUNT_JOURNALS = 4;
	private static final int TYPE_ITEM = 5;

	private LayoutInflater inflater;
	private MainActivity activity;
	private HomeFragment homeFragment;
	private IOnItemClickListener categoryOnItemClickListener;
	private List<Category> categoryList;
	private List<InsertModel> insertModelList;
	private List<BannerResponse> bannerList;
	private List<Opportunity> opportunityList;
	private List<Opportunity> suggestionList;

	/**
	 * Rebuilds an adapter from a parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public HomeFragmentRVAdapter createFromParcel(Parcel in) {
			return new HomeFragmentRVAdapter(in);
		}

		public HomeFragmentRVAdapter[] newArray(int size) {
			return new HomeFragmentRVAdapter[size];
		}
	};

	/**
	 * Reads the lists in exactly the order writeToParcel writes them: banners, insert models,
	 * suggestions, categories, opportunities. Activity, fragment and inflater are not set on this
	 * path.
	 */
	public HomeFragmentRVAdapter(Parcel in) {
		bannerList = in.readArrayList(BannerResponse.class.getClassLoader());
		insertModelList = in.readArrayList(InsertModel.class.getClassLoader());
		suggestionList = in.readArrayList(Opportunity.class.getClassLoader());
		categoryList = in.readArrayList(Category.class.getClassLoader());
		opportunityList = in.readArrayList(Opportunity.class.getClassLoader());
	}

	/**
	 * The activity provides the inflater. It also serves as the context for nested layout
	 * managers, for started activities and for enqueued requests.
	 */
	public HomeFragmentRVAdapter(MainActivity activity, HomeFragment homeFragment) {
		inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.homeFragment = homeFragment;
	}


	/**
	 * The pager of the most recently built header. It stays null until a non-empty banner list is
	 * bound, and auto-slide does nothing while it is null.
	 */
	private ViewPager viewPager;
	/**
	 * Page index last set by autoSlideRunnable. Only that runnable changes it, and it wraps back
	 * to 0.
	 */
	int currentPage = 0;

	// Timer driving the banner auto slide, kept so it can be cancelled
	private Timer swipeTimer;

	/**
	 * Timer tasks run on the Timer's own thread, so they post to this Handler, which is bound to
	 * the constructing thread's looper, to move the pager there.
	 */
	final Handler handler = new Handler();

	/**
	 * Advances one page and wraps at the end. With 3 banners, currentPage goes 0, 1, 2, 0, and
	 * each move is animated.
	 */
	final Runnable autoSlideRunnable = new Runnable() {
		public void run() {
			int count = viewPager.getAdapter().getCount();

			if (currentPage == count - 1) {
				currentPage = 0;
			} else {
				currentPage++;
			}
			try {
				viewPager.setCurrentItem(currentPage, true);
			} catch (Exception e) {

			}
		}
	};


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Log.d("MNTTAG", "viewType : " + viewType);

		// Header height is the screen width scaled to 16:9 plus 2 dp. For example, a width of 1080
		// gives 1080 * 9 / 16 = 607 (integer division drops the .5), plus 2 dp in pixels.
		if (viewType == TYPE_HEADER) {
			// Inflated with no parent, so the header gets explicit layout params here; the other
			// rows get none.
			View headerView = inflater.inflate(R.layout.row_rv_home_banner, null);
			int height = (MyApplication.SCREEN_WIDTH * 9 / 16) + (int) Glob.convertDpToPxManuel(homeFragment.getResources(), 2F);
			LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(MyApplication.SCREEN_WIDTH, height);
			headerView.setLayoutParams(layoutParams);
			return new VHHeader(headerView);
		} else if (viewType == TYPE_CATEGORY) {
			View categoryView = inflater.inflate(R.layout.layout_rv_category, null);
			return new VHCategory(categoryView);
		} else if (viewType == TYPE_OPPORTUNITIES) {
			View opportunitiesView = inflater.inflate(R.layout.view_home_opportunities, null);
			return new VHOpportunity(opportunitiesView);
		} else if (viewType == TYPE_SUGGESTIONS) {
			View suggestionsView = inflater.inflate(R.layout.view_home_suggestions, null);
			return new VHSuggestions(suggestionsView);
		} else if (viewType == TYPE_DISCOUNT_JOURNALS) {
			View discountJournalsView = inflater.inflate(R.layout.view_home_discount_journals, null);
			return new VHDiscountJournals(discountJournalsView);
		} else if (viewType == TYPE_ITEM) {
			View itemsView = inflater.inflate(R.layout.view_home_rv_item, null);
			return new VHItem(itemsView);
		}

		// Reached only for a type outside 0 to 5, which getItemViewType never returns as written.
		throw new RuntimeException("there is no type that matches the type "
				+ viewType + " + make sure your using types correctly");
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// VHItem matches no branch, so that row is left as inflated.
		if (holder instanceof VHHeader) {
			setViewPagerAdapter((VHHeader) holder);
		} else if (holder instanceof VHCategory) {
			setCategoryRVAdapter((VHCategory) holder);
		} else if (holder instanceof VHOpportunity) {
			setOpportunityRVAdapter((VHOpportunity) holder);
		} else if (holder instanceof VHSuggestions) {
			setSuggestionRVAdapter((VHSuggestions) holder);
		} else if (holder instanceof VHDiscountJournals) {
			setDiscountJournalRVAdapter((VHDiscountJournals) holder);
		}


	}

	/**
	 * If the nested list already has items, it is only refreshed. Otherwise it is set up again; the
	 * spacing decoration is added only once.
	 */
	private void setDiscountJournalRVAdapter(VHDiscountJournals vh) {

		// An adapter that already has items is only notified. A missing or empty one is rebuilt on
		// each bind, which lets a list set after the first bind appear. The decoration check keeps
		// the spacing from stacking up.
		if (vh.rv != null && vh.rv.getAdapter() != null && vh.rv.getAdapter().getItemCount() > 0) {
			vh.rv.getAdapter().notifyDataSetChanged();
		} else {
			LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
			vh.rv.setLayoutManager(layoutManager);
			vh.rv.setHasFixedSize(true);
			if (vh.rv.getItemDecorationCount() == 0)
				vh.rv.addItemDecoration(new EqualSpacingItemDecoration((int) Glob.convertDpToPxManuel(activity.getResources(), 4F), 0));
			HomeDiscountJournalRVAdapter adapter = new HomeDiscountJournalRVAdapter(activity, insertModelList, 2.5F);
			vh.rv.setAdapter(adapter);

			// A tap opens the insert pager screen for the tapped model's id, looked up through the
			// nested adapter.
			adapter.setOnItemClickListener(new IOnItemClickListener() {
										   @Override
										   public void onItemClick(View view, int pos) {
											   InsertModel insertModel = adapter.getItem(pos);
											   activity.startActivity(InsertViewPagerActivity.newIntent(activity, insertModel.id));
										   }
									   }
			);
		}
	}

	/**
	 * Uses the same refresh-or-build rule as the discount journal strip, over opportunityList. No
	 * item click listener is set here.
	 */
	private void setOpportunityRVAdapter(VHOpportunity vh) {

		if (vh.rv != null && vh.rv.getAdapter() != null && vh.rv.getAdapter().getItemCount() > 0) {
			vh.rv.getAdapter().notifyDataSetChanged();
		} else {
			LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
			vh.rv.setLayoutManager(layoutManager);
			vh.rv.setHasFixedSize(true);
			if (vh.rv.getItemDecorationCount() == 0)
				vh.rv.addItemDecoration(new EqualSpacingItemDecoration((int) Glob.convertDpToPxManuel(activity.getResources(), 4F), 0));
			HomeFragmentOpportunityRVAdapter adapter = new HomeFragmentOpportunityRVAdapter(activity, homeFragment, opportunityList, 2.5F);
			vh.rv.setAdapter(adapter);
		}
	}


	/**
	 * Uses the same refresh-or-build rule, over suggestionList.
	 */
	private void setSuggestionRVAdapter(VHSuggestions vh) {

		if (vh.rv != null && vh.rv.getAdapter() != null && vh.rv.getAdapter().getItemCount() > 0) {
			vh.rv.getAdapter().notifyDataSetChanged();
		} else {
			LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
			vh.rv.setLayoutManager(layoutManager);
			vh.rv.setHasFixedSize(true);
			if (vh.rv.getItemDecorationCount() == 0)
				vh.rv.addItemDecoration(new EqualSpacingItemDecoration((int) Glob.convertDpToPxManuel(activity.getResources(), 4F), 0));
			HomeFragmentSuggestionRVAdapter adapter = new HomeFragmentSuggestionRVAdapter(activity, homeFragment, suggestionList, 2.5F);
			vh.rv.setAdapter(adapter);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Positions are fixed, so each row kind appears exactly once, in this order.
		if (position == 0) {
			return TYPE_HEADER;
		} else if (position == 1) {
			return TYPE_CATEGORY;
		} else if (position == 2) {
			return TYPE_OPPORTUNITIES;
		} else if (position == 3) {
			return TYPE_SUGGESTIONS;
		} else if (position == 4) {
			return TYPE_DISCOUNT_JOURNALS;
		} else {
			return TYPE_ITEM;
		}
	}


	/**
	 * Holds the banner pager views that setViewPagerAdapter fills.
	 */
	class VHHeader extends RecyclerView.ViewHolder {

		@BindView(R.id.frameLayout)
		FrameLayout frameLayout;
		@BindView(R.id.viewPager)
		ViewPager viewPager;
		@BindView(R.id.indicator)
		BViewPagerIndicator indicator;

		public VHHeader(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * The category strip is already set up in the constructor, before any bind, and
	 * onBindViewHolder then runs setCategoryRVAdapter again.
	 */
	class VHCategory extends RecyclerView.ViewHolder {

		@BindView(R.id.tvTitle)
		TextView tvTitle;

		@BindView(R.id.rv)
		RecyclerView rv;

		public VHCategory(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			tvTitle.setText("KATEGORİLER");
			setCategoryRVAdapter(this);
		}

		@OnClick(R.id.linearSeeAll)
		void clickSeeAll() {
			// Opens the categories screen. The transition call has to follow startActivity for the
			// slide animation to apply.
			Intent intent = new Intent(activity, CategoriesActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
		}
	}

	class VHDiscountJournals extends RecyclerView.ViewHolder {

		@BindView(R.id.rv)
		RecyclerView rv;

		public VHDiscountJournals(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick(R.id.linearSeeAll)
		void clickSeeAll() {
			Intent intent = new Intent(activity, DiscountJournalGridActivity.class);
			// insertModelList must be an ArrayList (or null) for this cast to succeed.
			intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) insertModelList);
			activity.startActivity(intent);
		}
	}

	class VHOpportunity extends RecyclerView.ViewHolder {

		@BindView(R.id.rv)
		RecyclerView rv;

		public VHOpportunity(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick(R.id.linearSeeAll)
		void clickSeeAll() {

			// The screen opens only for a successful response with succeed == 1 and a non-empty
			// list. Any other outcome, including onFailure, does nothing.
			ServiceCallback serviceCallback = new ServiceCallback(ServiceItem.REQUEST_TYPE.GET_OPPORTUNITY_LIST, new IServiceResponse() {
				@Override
				public void onResponse(Call call, Response response, ServiceItem serviceItem) {
					// Ignores responses whose service item is of another request type.
					if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_OPPORTUNITY_LIST) {
						if (response.isSuccessful()) {
							ResponseArray responseArray = (ResponseArray) response.body();
							if (responseArray != null && responseArray.succeed == 1 && responseArray.list != null && responseArray.list.size() > 0) {
								List list = new ArrayList<>();
								// Each Opportunity is reduced to its insertSquareModel, which is
								// what the next screen receives.
								for (Object item : responseArray.list) {
									Opportunity opportunity = (Opportunity) item;
									list.add(opportunity.insertSquareModel);
								}
								Intent intent = new Intent(activity, InsertSquareModelActivity.class);
								intent.putExtra("title", "Lazım Olabilir");
								intent.putParcelableArrayListExtra("insertSquareModelList", (ArrayList<? extends Parcelable>) list);
								activity.startActivity(intent);
							}
						}
					}
				}

				@Override
				public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {

				}
			});
			// enqueue runs asynchronously, so the activity starts later from the callback, not
			// from this click.
			activity.enqueue(activity.service.getOpportunityList(Preferences.getUserId(), 1, 200), serviceCallback);
		}
	}

	class VHSuggestions extends RecyclerView.ViewHolder {

		@BindView(R.id.rv)
		RecyclerView rv;

		public VHSuggestions(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick(R.id.linearSeeAll)
		void clickSeeAll() {
			// Same flow as the opportunity see-all, but this callback is built without a request
			// type and does not check serviceItem.type.
			ServiceCallback serviceCallback = new ServiceCallback(new IServiceResponse() {
				@Override
				public void onResponse(Call call, Response response, ServiceItem serviceItem) {
					if (response.isSuccessful()) {
						ResponseArray responseArray = (ResponseArray) response.body();
						if (responseArray != null && responseArray.succeed == 1 && responseArray.list != null && responseArray.list.size() > 0) {
							List list = new ArrayList<>();
							for (Object item : responseArray.list) {
								Opportunity opportunity = (Opportunity) item;
								list.add(opportunity.insertSquareModel);
							}
							Intent intent = new Intent(activity, InsertSquareModelActivity.class);
							intent.putExtra("title", "Öneriler");
							intent.putParcelableArrayListExtra("insertSquareModelList", (ArrayList<? extends Parcelable>) list);
							activity.startActivity(intent);
						}
					}
				}

				@Override
				public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {

				}
			});
			activity.enqueue(activity.service.getSuggestionList(Preferences.getUserId(), 1, 200), serviceCallback);
		}
	}

	/**
	 * A plain row with no bound views; onBindViewHolder leaves it untouched.
	 */
	class VHItem extends RecyclerView.ViewHolder {

		public VHItem(View itemView) {
			super(itemView);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor's read order, or the lists come back
		// swapped.
		dest.writeList(bannerList);
		dest.writeList(insertModelList);
		dest.writeList(suggestionList);
		dest.writeList(categoryList);
		dest.writeList(opportunityList);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}

	/**
	 * Unlike the other strips, no spacing decoration is added here. invalidateItemDecorations only
	 * re-lays out whatever decorations are already present.
	 */
	public void setCategoryRVAdapter(VHCategory vh) {
		if (vh.rv != null && vh.rv.getAdapter() != null && vh.rv.getAdapter().getItemCount() > 0) {
			vh.rv.getAdapter().notifyDataSetChanged();
		} else {
			LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
			vh.rv.setLayoutManager(layoutManager);
			vh.rv.setHasFixedSize(true);
			HomeFragmentCategoryRVAdapter adapter = new HomeFragmentCategoryRVAdapter(activity, homeFragment, categoryList, 4F);
			vh.rv.setAdapter(adapter);
			vh.rv.invalidateItemDecorations();
		}
	}

	/**
	 * Only stored here; within this class, nothing but the getter reads it.
	 */
	public void setCategoryOnItemClickListener(IOnItemClickListener categoryOnItemClickListener) {
		this.categoryOnItemClickListener = categoryOnItemClickListener;
	}

	public IOnItemClickListener getCategoryOnItemClickListener() {
		return categoryOnItemClickListener;
	}

	/**
	 * Like every list setter, this rebinds all six rows, so each strip is either refreshed or
	 * rebuilt.
	 */
	public void setBannerList(List<BannerResponse> banners) {
		this.bannerList = banners;
		this.notifyDataSetChanged();
	}

	public void setCategoryList(List<Category> categories) {
		this.categoryList = categories;
		this.notifyDataSetChanged();
	}

	public List<Category> getCategoryList() {
		return categoryList;
	}

	public List<BannerResponse> getBannerList() {
		return bannerList;
	}

	@Override
	public int getItemCount() {
		// Always six rows, whatever the list sizes: null or empty lists give empty strips and
		// leave the header unset.
		return 6;
	}

	public List<Opportunity> getOpportunityList() {
		return opportunityList;
	}

	public List<Opportunity> getSuggestionList() {
		return suggestionList;
	}

	public void setOpportunityList(List<Opportunity> opportunities) {
		this.opportunityList = opportunities;
		this.notifyDataSetChanged();
	}

	public void setSuggestionList(List<Opportunity> opportunities) {
		this.suggestionList = opportunities;
		this.notifyDataSetChanged();
	}

	public void setInsertModelList(List<InsertModel> insertModels) {
		this.insertModelList = insertModels;
		this.notifyDataSetChanged();
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	private void setViewPagerAdapter(VHHeader vhHeader) {

		// With no banners, the pager gets no adapter, the viewPager field stays unchanged and
		// auto-slide is not started.
		if (bannerList == null || bannerList.size() == 0) {
			return;
		}

		// A pager that already has pages is only refreshed; the running timer is left alone.
		if (vhHeader.viewPager != null && vhHeader.viewPager.getAdapter() != null && vhHeader.viewPager.getAdapter().getCount() > 0) {
			vhHeader.viewPager.getAdapter().notifyDataSetChanged();
		} else {
			HomeBannerViewPagerAdapter viewPagerAdapter = new HomeBannerViewPagerAdapter(homeFragment.getChildFragmentManager(), bannerList);
			vhHeader.viewPager.setAdapter(viewPagerAdapter);
			vhHeader.indicator.setViewPager(vhHeader.viewPager);
			vhHeader.indicator.bringToFront();
			// Remembers this pager so that autoSlideRunnable and the timer can move it.
			viewPager = vhHeader.viewPager;
			viewPagerAutoSlide();
		}


	}


	/**
	 * Restarts sliding after a pause; does nothing until a banner header has been built.
	 */
	public void onResume() {
		viewPagerAutoSlide();
	}


	public void onPause() {
		// Drops any tick already posted and then stops the timer, so the pager does not move while
		// paused. Nulling the timer lets the next start create a fresh one.
		handler.removeCallbacks(autoSlideRunnable);
		if (swipeTimer != null) {
			swipeTimer.cancel();
			swipeTimer = null;
		}
	}


	private void viewPagerAutoSlide() {
		if (viewPager == null) {
			return;
		}

		// Cancels any previous timer so that only one drives the pager. A cancelled Timer cannot
		// take new tasks, so a new one is made each time.
		if (swipeTimer != null) {
			swipeTimer.cancel();
		}
		swipeTimer = new Timer();
		// The first slide comes after 2000 ms and later ones every 7000 ms. The task itself only
		// posts the runnable to the handler.
		swipeTimer.schedule(new TimerTask() {
			public void run() {
				handler.post(autoSlideRunnable);
			}
		}, 2000, 7000);
	}

}
