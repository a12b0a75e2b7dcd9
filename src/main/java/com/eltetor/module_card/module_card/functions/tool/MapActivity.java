/*
 * Lets the user search places by keyword and pick one as an address; in show mode it only marks a
 * stored address on the map. actionStart copies an AddressCard's fields into intent extras.
 * initView reads them back, hides the search parts in show mode and wires the result list, and
 * initData places a marker at the stored coordinates. A search runs asynchronously through
 * PoiSearch: onPoiSearched fills the list and moves the camera, and a tap builds a new AddressCard
 * in sendAddress, posts it and closes the screen. The MapView needs every activity lifecycle call,
 * and the overrides at the end forward them.
 */
package com.eltetor.module_card.module_card.functions.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.tool.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点：输入关键字搜索地点，点选结果后把地址和经纬度作为 AddressCard 发到事件总线
 * （EventManager.postAddMapEvent），由添加地址页接收。show 为 true 时只在地图上显示传入的地址。
 * <p>
 * The AddressCard is passed field by field, so the picked card keeps the id and card id of the
 * one being edited and insertOrReplace rewrites that row.
 */
public class MapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private static final String EXTRA_ADDRESS_ID = "address_id";
    private static final String EXTRA_RELATIVE_ID = "relative_id";
    private static final String EXTRA_ADDRESS_INFO = "address_info";
    private static final String EXTRA_LATITUDE = "latitude";
    private static final String EXTRA_LONGITUDE = "longitude";
    private static final String EXTRA_IS_SHOW = "is_show";

    /**
     * Zoom level used both for the stored address and for the first search result.
     */
    private static final float DEFAULT_ZOOM = 16f;
    /**
     * Results per search. Only page 0 is ever requested, so at most this many places are listed.
     */
    private static final int PAGE_SIZE = 20;

    private ImageView mIvBack;
    private EditText mEtSearch;
    private ImageView mIvSearch;
    private MapView mMapView;
    private TextView mTvAddress;
    private RecyclerView mRvAddress;

    private AMap mAMap;
    private AddressAdapter mAddressAdapter;
    private final List<PoiItem> mPoiItemList = new ArrayList<>();

    private boolean mIsShow;
    /**
     * -1 stands for no id: actionStart only puts the extra when the card has one, and getLongExtra
     * falls back to -1.
     */
    private long mAddressId;
    private String mRelativeId;
    private String mAddressInfo;
    /**
     * The coordinates stay strings, as the AddressCard stores them; parseLatLng turns them into
     * numbers only for the map.
     */
    private String mLatitude;
    private String mLongitude;

    /**
     * @param addressCard the address being edited or shown, may be null
     * @param isShow      true only shows the address on the map; false lets the user pick one
     */
    public static void actionStart(Context context, @Nullable AddressCard addressCard, boolean isShow) {
        Intent intent = new Intent(context, MapActivity.class);
        if (addressCard != null) {
            // A card without an id sends no id extra, and that reads back as -1.
            if (addressCard.getId() != null) {
                intent.putExtra(EXTRA_ADDRESS_ID, addressCard.getId().longValue());
            }
            intent.putExtra(EXTRA_RELATIVE_ID, addressCard.getRelativeid());
            intent.putExtra(EXTRA_ADDRESS_INFO, addressCard.getAddressinfo());
            intent.putExtra(EXTRA_LATITUDE, addressCard.getAddresslatitude());
            intent.putExtra(EXTRA_LONGITUDE, addressCard.getAddresslongitude());
        }
        intent.putExtra(EXTRA_IS_SHOW, isShow);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int $layout() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_map_back);
        mEtSearch = findViewById(R.id.et_map_search);
        mIvSearch = findViewById(R.id.iv_map_search);
        mMapView = findViewById(R.id.amap_view);
        mTvAddress = findViewById(R.id.tv_map_address);
        mRvAddress = findViewById(R.id.rv_map_address);

        mIsShow = getIntent().getBooleanExtra(EXTRA_IS_SHOW, false);
        mAddressId = getIntent().getLongExtra(EXTRA_ADDRESS_ID, -1);
        mRelativeId = getIntent().getStringExtra(EXTRA_RELATIVE_ID);
        mAddressInfo = getIntent().getStringExtra(EXTRA_ADDRESS_INFO);
        mLatitude = getIntent().getStringExtra(EXTRA_LATITUDE);
        mLongitude = getIntent().getStringExtra(EXTRA_LONGITUDE);

        mIvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(mAddressInfo)) {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(mAddressInfo);
        }

        if (mIsShow) {
            // INVISIBLE keeps the search field's space in the layout, while GONE removes the other
            // views. Returning here leaves mAddressAdapter null and sets no search listeners, so
            // no search can start in show mode.
            mEtSearch.setVisibility(View.INVISIBLE);
            mIvSearch.setVisibility(View.GONE);
            mRvAddress.setVisibility(View.GONE);
            return;
        }

        mAddressAdapter = new AddressAdapter(mContext, mPoiItemList);
        mRvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAddress.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnAddressClickListener(new AddressAdapter.OnAddressClickListener() {
            @Override
            public void onClick(View view, PoiItem poiItem, int position) {
                LatLonPoint point = poiItem.getLatLonPoint();
                // The province, city, district and place title are joined with no separator into
                // one address line.
                String info = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle();
                if (point != null) {
                    sendAddress(info, String.valueOf(point.getLatitude()), String.valueOf(point.getLongitude()));
                } else {
                    // A place with no coordinates sends empty strings. parseLatLng later treats
                    // those as no position, so no marker is drawn for that address.
                    sendAddress(info, "", "");
                }
            }
        });

        mIvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                performSearch();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The MapView must get onCreate with the saved state before getMap returns a usable map.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        // Without a map, neither the marker nor the camera can be set, and onPoiSearched later
        // skips the camera move as well.
        if (mAMap == null) {
            return;
        }
        mAMap.getUiSettings().setZoomControlsEnabled(true);
        LatLng latLng = parseLatLng(mLatitude, mLongitude);
        if (latLng != null) {
            // A stored position gets a marker titled with the address, and the camera centres on
            // it at DEFAULT_ZOOM. With no usable coordinates the map keeps its default view.
            mAMap.addMarker(new MarkerOptions().position(latLng).title(mAddressInfo));
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
        }
    }

    @Override
    protected void initData() {
        // 地图服务要求先声明隐私政策已展示并同意，否则搜索无法创建
        ServiceSettings.updatePrivacyShow(mContext, true, true);
        ServiceSettings.updatePrivacyAgree(mContext, true);
    }

    @Nullable
    private LatLng parseLatLng(String latitude, String longitude) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        try {
            // For example, 39.9 and 116.4 become one LatLng. Text that is not a number yields null
            // instead of an exception, so a damaged card only loses its marker.
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Searches the keyword nationwide; the first PAGE_SIZE places come back in onPoiSearched.
     */
    private void performSearch() {
        String keyword = mEtSearch.getText().toString().trim();
        // An empty or blank keyword shows a hint instead of searching.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(mContext, R.string.map_input_keyword);
            return;
        }
        // The keyboard is closed before the search so the result list below the field can be seen.
        hideKeyboard();
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(0);
        try {
            // A new PoiSearch is created for every search, and its results arrive on this activity
            // through onPoiSearched. If the search cannot be created, a toast is shown.
            PoiSearch poiSearch = new PoiSearch(mContext, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(mContext, R.string.map_search_failed);
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Results can arrive after the screen has closed, and in show mode there is no adapter, so
        // both cases are ignored.
        if (isFinishing() || mAddressAdapter == null) {
            return;
        }
        // The old results are cleared first, so a failed search also empties the list instead of
        // leaving stale places.
        mPoiItemList.clear();
        if (resultCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null) {
            mPoiItemList.addAll(poiResult.getPois());
        }
        mAddressAdapter.notifyDataSetChanged();
        // The same toast covers an empty result and a failed search, since both leave the list
        // empty.
        if (mPoiItemList.isEmpty()) {
            ToastUtil.showShortToast(mContext, R.string.map_no_result);
            return;
        }
        // 地图移到第一个结果
        LatLonPoint point = mPoiItemList.get(0).getLatLonPoint();
        if (mAMap != null && point != null) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(point.getLatitude(), point.getLongitude()), DEFAULT_ZOOM));
        }
    }

    /**
     * Required by the listener interface. This screen starts only keyword searches, which report
     * through onPoiSearched.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    /**
     * Hands the address to the add screen, which subscribes to AddressCard, and closes.
     */
    private void sendAddress(String info, String latitude, String longitude) {
        AddressCard addressCard = new AddressCard();
        // Only a real id is copied. With -1 the id stays unset, so the card counts as a new one.
        if (mAddressId != -1) {
            addressCard.setId(mAddressId);
        }
        addressCard.setRelativeid(mRelativeId);
        addressCard.setAddressinfo(info);
        addressCard.setAddresslatitude(latitude);
        addressCard.setAddresslongitude(longitude);
        long now = System.currentTimeMillis();
        // Both timestamps are set to the same moment, since the card is built fresh on every pick.
        addressCard.setCreatedAt(now);
        addressCard.setUpdatedAt(now);
        EventManager.postAddMapEvent(addressCard);
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded to the MapView, which needs them to run, pause, save
        // and release its map.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
