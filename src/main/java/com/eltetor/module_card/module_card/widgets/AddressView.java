/*
 * Shows an address card: the address text, an optional static map image requested from the AMap
 * web API, and optional rich-text content. setMapData stores the card and, when both coordinates
 * are present, loads the map and wires a tap to navigate. navigate opens the first installed map
 * app, converting coordinates with GCJ2BD for the second one, and otherwise shows a toast.
 * getMapData returns the last card passed in, or null before the first call.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.richedittext.RichTextView;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class AddressView extends LinearLayout {

    @BindView(R2.id.tv_address) TextView mAddressTv;
    @BindView(R2.id.tv_content) RichTextView mRichTextView;
    @BindView(R2.id.iv_image) ImageView mIvImage;

    /**
     * Last card given to setMapData; the image click listener reads its coordinates and name from
     * here when tapped, not when the listener is created.
     */
    private AddressCard mMapData;

    public AddressView(Context context) {
        this(context, null);
    }

    public AddressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout as children of this view and returns
        // this view, so the binding looks up the fields among its own children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_address, this, true);
        ButterKnife.bind(this, rootView);
    }

    public void setMapData(AddressCard data) {
        mMapData = data;
        mAddressTv.setText(data.getAddressinfo());
        // The map image and its click listener are set only when both coordinates are non-empty,
        // and cleared otherwise.
        // They are later parsed with Double.parseDouble, so they must be numeric strings.
        if (!TextUtils.isEmpty(data.getAddresslatitude()) && !TextUtils.isEmpty(data.getAddresslongitude())) {
            // Both the centre and the marker put longitude before latitude; for example, latitude
            // 39.9 and longitude 116.4 give location=116.4,39.9.
            String url = "https://restapi.amap.com/v3/staticmap?location=" + data.getAddresslongitude()
                    + "," + data.getAddresslatitude() + "&zoom=16&size=750*300"
                    + "&markers=small,,A:" + data.getAddresslongitude() + "," + data.getAddresslatitude()
                    + "&key=YOUR_AMAP_WEB_API_KEY";

            // The corner radius dimension is cast to int, so a fractional pixel value is
            // truncated, e.g. 10.5 becomes 10.
            ImageLoader.loadRoundedCornersImage(url, (int) getResources().getDimension(R.dimen.background_round_corner_radius), mIvImage);
            mIvImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigate(Double.parseDouble(mMapData.getAddresslatitude()), Double.parseDouble(mMapData.getAddresslongitude()), mMapData.getAddressinfo());
                }
            });
        } else {
            Glide.with(getContext().getApplicationContext()).clear(mIvImage);
            mIvImage.setOnClickListener(null);
        }
    }

    public AddressCard getMapData() {
        return mMapData;
    }

    /**
     * Non-empty content is rendered as HTML by the RichTextView; null or empty content uses GONE,
     * so the view takes no space.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mRichTextView.fromHtml(content);
            mRichTextView.setVisibility(View.VISIBLE);
        } else {
            mRichTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Packages are checked in a fixed order. The AMap app gets the coordinates unchanged, the
     * second map app gets them after GCJ2BD conversion, and if neither is installed only a toast
     * is shown.
     */
    private void navigate(double lat, double lng, String name) {
        if (SystemUtil.isAvilible(getContext(), "com.autonavi.minimap")) {//传入指定应用包名
            goToGaode(lat, lng);
        } else if (SystemUtil.isAvilible(getContext(), "com.baidu.BaiduMap")) {
            LatLng latLng = GCJ2BD(new LatLng(lat, lng));
            goToBaiduMap(latLng.latitude, latLng.longitude, name);
        } else { //没有安装这款软件
            ToastUtil.showShortToast(getContext(), R.string.no_map_app);
        }
    }

    private void goToGaode(double lat, double lng) {
        try {
            // Builds the route-plan URI with the destination as dlat and dlon and the app name as
            // the source; the remaining fixed parameters are appended as given.
            StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?sourceApplication=")
                    .append(getContext().getString(R.string.app_name))
                    .append("&dlat=")
                    .append(lat)
                    .append("&dlon=")
                    .append(lng)
                    .append("&dev=")
                    .append(0)
                    .append("&t=")
                    .append(1);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            intent.addCategory("android.intent.category.DEFAULT");
            // setPackage limits the intent to that one app; if starting it throws for any reason,
            // the catch turns the failure into a toast.
            intent.setPackage("com.autonavi.minimap");
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShortToast(getContext(), "无法打开高德地图");
        }
    }

    private void goToBaiduMap(double lat, double lng, String name) {
        try {
            Intent intent = new Intent();
            // The destination name is inserted into the URI as given, and this app's package name
            // is sent as src.
            String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name + "&src=" + getContext().getPackageName();
            intent.setData(Uri.parse(uri));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage("com.baidu.BaiduMap");
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShortToast(getContext(), "无法打开百度地图");
        }
    }

    /**
     * 国测局坐标系到百度坐标系
     */
    public static LatLng GCJ2BD(LatLng latLng) {
        // Treats longitude as x and latitude as y, adjusts radius and angle by small sine and
        // cosine terms, then adds fixed offsets; for example (0, 0) gives z = 0 and returns
        // latitude 0.006, longitude 0.0065.
        double x = latLng.longitude, y = latLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }
}
