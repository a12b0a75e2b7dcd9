/*
 * Shows a bottom sheet that lists nearby or searched map places and hands the one the user taps to
 * a listener. When the view is created, it starts a location fix. onLocationChanged stores the
 * city and runs a POI search within a radius of the fix. Typed keywords run a POI search with no
 * city. Every POI search reports to onPoiSearched, which replaces the shared searchAddressList
 * shown by the adapter. On an empty keyword result it repeats the search limited to the stored
 * city. Tapping a row forwards the item and dismisses the sheet.
 */
package com.eltetor.module_card.module_card.functions.tool.map;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.tool.adapter.AddressAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.logging.Logger;

public class MapAddressDialog extends BottomSheetDialogFragment implements AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    private EditText searchEt;
    private ImageView searchIv;
    private RecyclerView listRv;
    private View dialogView;
    private AddressAdapter searchAddressAdapter;
    /**
     * Passed to the adapter at creation and refilled in place by onPoiSearched, which calls
     * notifyDataSetChanged after each change.
     */
    private ArrayList<PoiItem> searchAddressList = new ArrayList<>();
    private OnMapAddressClickListener onMapAddressClickListener;
    private GeocodeSearch mGeocodeSearch;
    private PoiSearch mPoiSearch;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * City name from the last successful location fix. It stays null until then, so a city-scoped
     * search made before the first fix passes null as the city.
     */
    private String localCity;
    /**
     * True while the current search is the city-scoped retry, so onPoiSearched does not retry
     * again on an empty result. Only performSearch changes it, and only when the keyword is not
     * blank.
     */
    private boolean citySearchRunning;

    public static MapAddressDialog newInstance() {
        MapAddressDialog fragment = new MapAddressDialog();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_choose_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchEt = view.findViewById(R.id.dialog_chose_address_input_et);
        searchIv = view.findViewById(R.id.dialog_chose_address_search_iv);
        listRv = view.findViewById(R.id.dialog_choose_address_list_rv);
        // The listener removes itself on its first call, so the sheet is sized once, after layout,
        // when the dialog's sheet container exists. It expands the sheet and fixes its height at
        // 70% of the screen height.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // The cast truncates: a 2340 px screen gives 2340 * 0.7 = 1638.0, so the sheet is
                // 1638 px tall.
                int height = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.7);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                layoutParams.height = height;
                bottomSheet.setLayoutParams(layoutParams);
            }
        });
        dialogView = view;
        searchIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                performSearch(false);
            }
        });
        // Only the keyboard's search action is consumed; other actions return false and keep their
        // default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        performSearch(false);
                        result = true;
                        break;
                }
                return result;
            }
        });

        searchAddressAdapter = new AddressAdapter(getContext(), searchAddressList);
        listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        listRv.setAdapter(searchAddressAdapter);
        // The outer listener is optional, but the sheet closes on every row tap either way.
        searchAddressAdapter.setOnAddressClickListener(new AddressAdapter.OnAddressClickListener() {
            @Override
            public void onClick(View v, PoiItem poiItem, String aoiName, String poiName, int position) {
                if (onMapAddressClickListener != null) {
                    onMapAddressClickListener.onClick(poiItem, aoiName, poiName);
                }
                dismiss();
            }
        });

        // The privacy consent flags are set before any AMap search or location object is created
        // below.
        ServiceSettings.updatePrivacyShow(getContext(), true, true);
        ServiceSettings.updatePrivacyAgree(getContext(), true);

        try {
            mGeocodeSearch = new GeocodeSearch(getContext());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
            mLocationClient = new AMapLocationClient(getContext().getApplicationContext());
            mLocationClient.setLocationListener(this);
            // The options ask for address data with each fix, and the final setOnceLocation call
            // requests a single fix, delivered to onLocationChanged.
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * afterPerformSearch picks the scope. False searches the keyword with an empty city string,
     * and true limits it to localCity. Each call builds a new PoiSearch for page 0 with 10
     * results, then closes the keyboard. A blank or whitespace-only keyword starts nothing, shows
     * a toast asking for an address and leaves citySearchRunning unchanged.
     */
    private void performSearch(boolean afterPerformSearch) {
        String keyWord = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            // Set before the async search starts, so onPoiSearched can tell which scope produced
            // the result.
            citySearchRunning = afterPerformSearch;
            PoiSearch.Query query = afterPerformSearch ? new PoiSearch.Query(keyWord, "", localCity) : new PoiSearch.Query(keyWord, "", "");
            int currentPage = 0;
            query.setPageSize(10);
            query.setPageNum(currentPage);
            try {
                mPoiSearch = new PoiSearch(getContext(), query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            mPoiSearch.setOnPoiSearchListener(this);
            mPoiSearch.searchPOIAsyn();
            KeyboardUtil.collapseSoftInputMethod(getContext(), getView());
        } else {
            ToastUtil.showLongToast(getContext(), "请输入地址");
        }
    }

    /**
     * Location updates come from mLocationClient, started in onViewCreated, not through this
     * LocationSource hook.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * On a fix with error code 0, it saves the city and searches POIs with an empty keyword around
     * the fix. Any other code is logged and shows a toast asking the user to turn on location and
     * grant permission.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            localCity = aMapLocation.getCity();

            PoiSearch.Query query = new PoiSearch.Query("", "", localCity);
            //keyWord表示搜索字符串，
            //第二个参数表示POI搜索类型，二者选填其一
            //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索

            try {
                mPoiSearch = new PoiSearch(requireContext(), query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            // The search radius is 1000 when coarse location permission is granted and 3000
            // otherwise.
            int radius = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1000 : 3000;
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), radius);
            mPoiSearch.setBound(searchBound);
            mPoiSearch.setOnPoiSearchListener(this);
            mPoiSearch.searchPOIAsyn();
            Logger.getGlobal().info("-------------" + aMapLocation.getAddress());
        } else {
            Log.d(getClass().getSimpleName(), "onLocationChanged: " + aMapLocation);
            Log.d(getClass().getSimpleName(), "onLocationChanged: errorCode: " + aMapLocation.getErrorCode());
            ToastUtil.showLongToast(getContext(), "定位失败，请打开位置信息和授予相关权限");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Each result replaces the whole list. An empty result, unless it came from a city-scoped
     * search, reruns the typed keyword as a city-scoped search. After an empty nearby search this
     * shows the input toast if the field is still blank.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed or missing result leaves the current list as it was.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            Log.d(getClass().getSimpleName(), "onPoiSearched: errorCode: " + i);
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        // The list is cleared before the emptiness check, so an empty result empties the list even
        // while the city-scoped retry runs.
        searchAddressList.clear();
        if (pois != null && pois.size() > 0) {
            searchAddressList.addAll(pois);
        } else if (!citySearchRunning) {
            performSearch(true);
        }
        searchAddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops and releases the location client started in onViewCreated.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    public void onDestroyView() {
        dialogView.getViewTreeObserver().addOnGlobalFocusChangeListener(null);

        super.onDestroyView();
    }

    /**
     * Register this before the user taps a row; with no listener, a tap only dismisses the sheet.
     */
    public void setOnMapAddressClickListener(OnMapAddressClickListener onMapAddressClickListener) {
        this.onMapAddressClickListener = onMapAddressClickListener;
    }

    /**
     * Receives the tapped POI plus the AOI and POI names the adapter passes with it.
     */
    public interface OnMapAddressClickListener {
        void onClick(PoiItem poiItem, String aoiName, String poiName);
    }
}
