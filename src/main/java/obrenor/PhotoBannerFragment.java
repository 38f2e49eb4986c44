/*
 * Shows a photo screen with four image shortcuts and a three-slide banner, all of which open
 * ImageEditLauncher in the activity. onViewCreated wires the shortcut clicks, sets up the page
 * indicator, fills a BannerAdapter and attaches it together with a BannerPageListener that moves
 * the indicator. The banner found there is kept in a field that onResume and onPause use to start
 * and stop it, so both do nothing until the view has been created. Banner item clicks are mapped
 * by position onto the same launcher calls as the shortcuts.
 */
package obrenor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.filter.camera.lite.R;
import com.youth.banner.Banner;

import java.util.ArrayList;

public final class PhotoBannerFragment extends Fragment {
    /**
     * Factory holder; create() builds a fragment with no arguments.
     */
    public static final ServiceNames companion = new ServiceNames(null);
    /**
     * Null until onViewCreated finds the banner, and stays null if the layout has no such view.
     */
    public Banner<BannerItem, BannerAdapter> banner;

    public static final class ServiceNames {
        public ServiceNames() {
        }

        /**
         * The marker is ignored; this constructor only delegates to the no-argument one.
         */
        public ServiceNames(DefaultConstructorMarker marker) {
            this();
        }

        public final PhotoBannerFragment create() {
            return new PhotoBannerFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(com.oneandroid.cuthorcts.R.layout.h1, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        Banner<BannerItem, BannerAdapter> banner2 = this.banner;
        if (banner2 != null) {
            banner2.stop();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        Banner<BannerItem, BannerAdapter> banner2 = this.banner;
        if (banner2 != null) {
            banner2.start();
        }
    }

    /**
     * Each click handler takes the fragment explicitly and does nothing when getActivity() is
     * null, as happens after the fragment is detached.
     */
    public static final void onSingClick(PhotoBannerFragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ImageEditLauncher.INSTANCE.launch(activity, "");
        }
    }

    public static final void onVirtualClick(PhotoBannerFragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Code 10013 is also used for banner position 1.
            ImageEditLauncher.INSTANCE.launchEditor(activity, "", 10013);
        }
    }

    public static final void onEffectClick(PhotoBannerFragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Code 10015 is also used for banner position 0.
            ImageEditLauncher.INSTANCE.launchEditor(activity, "", 10015);
        }
    }

    public static final void onMosaicClick(PhotoBannerFragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Code 10008 has no banner counterpart.
            ImageEditLauncher.INSTANCE.launchEditor(activity, "", 10008);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Here getView() returns the view from onCreateView, the same one passed in, so each
        // lookup below searches the inflated layout.
        View view2 = getView();
        ImageView imageView = null;
        ImageView imageView2 = view2 == null ? null : (ImageView) view2.findViewById(R.id.iv_photo_sing);
        if (imageView2 != null) {
            imageView2.setOnClickListener(clicked -> onSingClick(this, clicked));
        }
        View view3 = getView();
        ImageView imageView3 = view3 == null ? null : (ImageView) view3.findViewById(R.id.iv_photo_virtual);
        if (imageView3 != null) {
            imageView3.setOnClickListener(clicked -> onVirtualClick(this, clicked));
        }
        View view4 = getView();
        ImageView imageView4 = view4 == null ? null : (ImageView) view4.findViewById(R.id.iv_photo_effect);
        if (imageView4 != null) {
            imageView4.setOnClickListener(clicked -> onEffectClick(this, clicked));
        }
        View view5 = getView();
        if (view5 != null) {
            imageView = (ImageView) view5.findViewById(R.id.iv_photo_mosaic);
        }
        if (imageView != null) {
            imageView.setOnClickListener(clicked -> onMosaicClick(this, clicked));
        }
        // Options are first built with false from the fragment's context. The block below sets
        // them again with true, using the indicator's own context.
        Context context = getContext();
        if (context != null) {
            View view6 = getView();
            IndicatorView indicatorView = view6 == null ? null : (IndicatorView) view6.findViewById(R.id.iv_banner_indicator);
            if (indicatorView != null) {
                indicatorView.setIndicatorOptions(IndicatorOptionsFactory.createOptions(context, false));
            }
        }
        // The list order fixes positions 0 to 2, which ItemClickHandler maps to launcher calls.
        ArrayList<BannerItem> listDatas = CollectionsKt.arrayListOf(new BannerItem(com.oneandroid.cuthorcts.R.drawable.a3f), new BannerItem(com.oneandroid.cuthorcts.R.drawable.a3g), new BannerItem(com.oneandroid.cuthorcts.R.drawable.a3h));
        View view7 = getView();
        IndicatorView mIndicatorView = view7 == null ? null : (IndicatorView) view7.findViewById(R.id.iv_banner_indicator);
        if (mIndicatorView != null) {
            Context buildContext = mIndicatorView.getContext();
            if (buildContext != null) {
                mIndicatorView.setIndicatorOptions(IndicatorOptionsFactory.createOptions(buildContext, true));
            }
            // The page count comes from the list, so it matches the number of slides, 3 here.
            mIndicatorView.getIndicatorOptions().setPageCount(listDatas.size());
        }
        BannerAdapter mAdapter = new BannerAdapter();
        mAdapter.setDatas(listDatas);
        mAdapter.setOnItemClickListener(new ItemClickHandler());
        // Unlike the lookups above, the banner is found through the view parameter.
        this.banner = (Banner) view.findViewById(com.oneandroid.cuthorcts.R.id.aa0);
        Banner<BannerItem, BannerAdapter> banner2 = this.banner;
        if (banner2 != null) {
            // The page listener is registered before the adapter is set. It holds this fragment so
            // it can find the indicator on each selection.
            banner2.addOnPageChangeListener(new BannerPageListener(mAdapter, this));
            banner2.setAdapter(mAdapter);
        }
    }

    /**
     * Kotlin two-argument lambda used as the adapter's item click callback. invoke casts its
     * arguments to the item and an int position and returns Unit.
     */
    private final class ItemClickHandler extends Lambda implements Function2 {
        public ItemClickHandler() {
            super(2);
        }

        @Override
        public Object invoke(Object item, Object position) {
            onItemClick((BannerItem) item, ((Number) position).intValue());
            return Unit.INSTANCE;
        }

        /**
         * Position 0 opens the editor with 10015, position 1 opens it with 10013, and position 2
         * calls launch, matching the effect, virtual and sing shortcuts. Any other position, or a
         * null activity, does nothing. The item itself is not read.
         */
        public final void onItemClick(BannerItem bannerItem, int position) {
            if (position != 0) {
                if (position != 1) {
                    if (position == 2) {
                        FragmentActivity activity = PhotoBannerFragment.this.getActivity();
                        if (activity != null) {
                            ImageEditLauncher.INSTANCE.launch(activity, "");
                            return;
                        }
                        return;
                    }
                    return;
                }
                FragmentActivity activity2 = PhotoBannerFragment.this.getActivity();
                if (activity2 != null) {
                    ImageEditLauncher.INSTANCE.launchEditor(activity2, "", 10013);
                    return;
                }
                return;
            }
            FragmentActivity activity3 = PhotoBannerFragment.this.getActivity();
            if (activity3 != null) {
                ImageEditLauncher.INSTANCE.launchEditor(activity3, "", 10015);
            }
        }
    }
}
