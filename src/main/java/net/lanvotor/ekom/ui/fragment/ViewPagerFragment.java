/*
 * Shows one image page and reports taps on it. The item and the click listener travel as
 * Parcelable fragment arguments and are read back in onCreate. Once the view exists, they drive
 * the image. ButterKnife binds im between onViewCreated and onDestroyView, and setImage may only
 * run inside that window. While the fragment is resumed, a GenericEvent from the default EventBus
 * replaces the item and reloads the image, and each tap on the page sends the current item to the
 * listener.
 */
package net.lanvotor.ekom.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.interfaces.IResultParcelableListener;
import net.lanvotor.ekom.model.ViewPagerItem;
import net.lanvotor.ekom.tools.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewPagerFragment extends Fragment {

    @BindView(R.id.im) ImageView im;

    private ViewPagerItem item;
    private IResultParcelableListener onItemClickListener;
    private Unbinder unbinder;

    /**
     * Keeping both values in the arguments bundle instead of plain fields lets onCreate recover
     * them after the system recreates the fragment, which is why the listener itself has to be
     * Parcelable.
     */
    public static ViewPagerFragment newInstance(ViewPagerItem item, IResultParcelableListener onItemClickListener) {
        ViewPagerFragment fragment = new ViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putParcelable("onItemClickListener", onItemClickListener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getArguments().getParcelable("item");
        onItemClickListener = getArguments().getParcelable("onItemClickListener");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before setImage, because setImage writes to im.
        unbinder = ButterKnife.bind(this, view);
        setImage();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports with request code 0 and whatever item is current, including one that
                    // an event has replaced since the view was created.
                    onItemClickListener.onResult(0, Tools.RESULT_CODE.RESULT_OK, item);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the pair balanced, so a paused
        // fragment gets no events and is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus matches on the erased class GenericEvent, so every resumed instance receives every
     * GenericEvent posted and all of them switch to the same item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GenericEvent<ViewPagerItem> event) {
        item = event.object;
        setImage();
    }

    private void setImage() {
        // A drawable item with id 0, or a URL item with a null or empty URL, leaves the current
        // image unchanged; otherwise Picasso loads the URL and shows ic_default if loading fails.
        if (item.type == ViewPagerItem.IMAGE_TYPE.FROM_DRAWABLE) {
            if (item.drawableId != 0) {
                im.setImageResource(item.drawableId);
            }
        } else {
            if (!TextUtils.isEmpty(item.imageUrl)) {
                Picasso.with(getContext())
                        .load(item.imageUrl)
                        .error(R.drawable.ic_default)
                        .into(im);
            }
        }
    }
}
