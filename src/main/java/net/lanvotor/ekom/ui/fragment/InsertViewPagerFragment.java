/*
 * Shows one page image of an insert in a pager, loads it with Picasso and lays tappable product
 * rectangles over it on the DrawRectFImageView. The model and a parcelable click listener come in
 * through the arguments that newInstance sets, and onCreate reads them, so the fragment must be
 * built that way. setImage draws the current model: it runs once the view exists and again
 * whenever a GenericEvent replaces the model while this page is resumed and shown. When the image
 * view reports a rectangle with an id, ProductDetailActivity opens for that id, and a tap on the
 * page's root view hands the whole model to the listener.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.interfaces.IResultParcelableListener;
import net.lanvotor.ekom.model.DrawRectDetailItem;
import net.lanvotor.ekom.model.DrawRectItem;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.SquareCrop;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.view.DrawRectFImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsertViewPagerFragment extends BaseFragment {

    @BindView(R.id.drawRectFImageView)
    DrawRectFImageView drawRectFImageView;

    /**
     * The page shown now; onEvent replaces it, so setImage reads this field and not the argument.
     */
    private InsertModel insertModel;
    /**
     * Null when the caller passed none, in which case a tap on the root view does nothing.
     */
    private IResultParcelableListener<InsertModel> onItemClickListener;

    /**
     * Both values go into the arguments bundle, so the listener must itself be Parcelable to be
     * stored with the fragment.
     */
    public static InsertViewPagerFragment newInstance(InsertModel insertModel, IResultParcelableListener iResultListener) {
        InsertViewPagerFragment insertViewPagerFragment = new InsertViewPagerFragment();
        Bundle args = new Bundle();
        args.putParcelable("insertModel", insertModel);
        args.putParcelable("onItemClickListener", iResultListener);
        insertViewPagerFragment.setArguments(args);
        return insertViewPagerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless newInstance built this fragment, so any other way of
        // creating it fails here.
        Bundle args = getArguments();
        insertModel = args.getParcelable("insertModel");
        onItemClickListener = args.getParcelable("onItemClickListener");
    }

    @Override
    public void onCreateViewAfter(View view) {
        super.onCreateViewAfter(view);
        // setImage needs the bound drawRectFImageView, so it runs here after the view is inflated
        // and not in onCreate.
        setImage();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports request code 0 and RESULT_OK with the current model, which may be one
                // that onEvent swapped in.
                if (onItemClickListener != null)
                    onItemClickListener.onResult(0, Tools.RESULT_CODE.RESULT_OK, insertModel);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so paused pages skip GenericEvent updates and keep their
        // old model; of the resumed pages only the one shown takes them (see onEvent).
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GenericEvent<InsertModel> event) {
        // The pager keeps the pages beside the shown one resumed too; the event is the shown page's.
        if (!getUserVisibleHint()) return;
        insertModel = event.object;
        setImage();
    }

    private void setImage() {
        // An empty or null path skips both the image and the squares, so the view keeps whatever
        // it showed before.
        String imagePath = insertModel.pageImage;
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                Picasso.with(getContext()).load(imagePath).error(R.drawable.ic_default).into(drawRectFImageView);
            } catch (Exception e) {
                // The retry lowercases the whole path and turns every "/og_" into "/lg_"; for
                // example a/OG_1.JPG becomes a/lg_1.jpg.
                imagePath = imagePath.toLowerCase().replace("/og_", "/lg_");
                Picasso.with(getContext()).load(imagePath).error(R.drawable.ic_default).into(drawRectFImageView);
            }

            List<InsertSquareModel> insertSquareModelList = insertModel.insertSquareModelList;
            if (insertSquareModelList != null && insertSquareModelList.size() > 0) {
                List<DrawRectDetailItem> itemList = new ArrayList<>();
                SquareCrop pageCrop = null;
                for (InsertSquareModel insertSquareModel : insertSquareModelList) {
                    SquareCrop squareCrop = insertSquareModel.squareCrop;
                    Integer squareID;
                    RectF rectF;
                    // Squares without a crop are left out of the overlay; the first crop found
                    // gives the page size below.
                    if (squareCrop != null) {
                        if (pageCrop == null) pageCrop = squareCrop;
                        squareID = squareCrop.squareID;
                        Integer left = squareCrop.left;
                        Integer right = squareCrop.right;
                        Integer top = squareCrop.top;
                        Integer bottom = squareCrop.bottom;
                        // RectF takes left, top, right, bottom, so a crop with left 100, right
                        // 400, top 200 and bottom 500 gives RectF(100, 200, 400, 500).
                        rectF = new RectF(left, top, right, bottom);
                        itemList.add(new DrawRectDetailItem(squareID, rectF));
                    }
                }

                // The first crop gives the full page size, which is the coordinate space the crop
                // rectangles are in, for example 0,0,1200,1800; a page without crops has no squares.
                if (pageCrop == null) return;
                Integer width = pageCrop.fullPageWidth;
                Integer height = pageCrop.fullPageHeight;
                RectF rectF = new RectF(0, 0, width, height);

                final DrawRectItem drawRectItem = new DrawRectItem(rectF, itemList);
                // The squares are scaled to the view's size, so they are set once it is laid out.
                final DrawRectFImageView view = drawRectFImageView;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setDrawRectItem(drawRectItem);
                    }
                });
                drawRectFImageView.setOnItemClickListener(new IResultListener<DrawRectDetailItem>() {
                    @Override
                    public void onResult(int requestCode, Tools.RESULT_CODE result_code, DrawRectDetailItem item) {
                        // Only RESULT_OK reports open a product, and items whose id is null, such
                        // as a crop with no squareID, are ignored.
                        if (result_code == Tools.RESULT_CODE.RESULT_OK) {
                            if (item.id == null)
                                return;

                            // Started from the hosting activity, with the square's id as the "id"
                            // extra.
                            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("id", item.id);
                            getActivity().startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * This layout must contain drawRectFImageView, because the binding requires it.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_insert_viewpager;
    }
}
