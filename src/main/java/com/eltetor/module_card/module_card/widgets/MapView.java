/*
 * Shows an address card with an address line, an image and a navigation icon. The whole layout is
 * clickable: with no card or an empty address it opens MapActivity with no data, and otherwise
 * intentToMap opens it with the held AddressCard. setMapData stores the card, shows its address,
 * and enables the navigation icon only when both the latitude and longitude strings are non-empty.
 * Tapping the icon parses them and hands them to goToGaode, which launches an installed map app
 * with a route URI. Bad coordinates and launch failures end in a short toast.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.tool.MapActivity;

public class MapView extends RelativeLayout {

    private Context mContext;
    private View mRootView;
    /**
     * Both click listeners read this when the click happens, so a later setMapData changes what
     * they act on.
     */
    private AddressCard mMapData;

    @BindView(R2.id.tv_address)
    TextView mAddressTv;
    @BindView(R2.id.iv_image)
    ImageView mImageView;
    @BindView(R2.id.iv_navigation)
    ImageView mIvNavigation;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.mContext = context;
        init();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_map, this, true);
        ButterKnife.bind(this, mRootView);
        // Registered on the inflated root, which is this view, so a tap that no child consumes
        // reaches it.
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMapData == null || TextUtils.isEmpty(mMapData.getAddressinfo())) {
                    MapActivity.actionStart(mContext, null, false);
                } else {
                    intentToMap();
                }

            }
        });
    }

    /**
     * Does nothing without a context or a card. The root click only calls it once the address is
     * non-empty, but a direct call skips that address check.
     */
    public void intentToMap() {
        if (mContext == null) {
            return;
        }

        if (mMapData == null) {
            return;
        }
        MapActivity.actionStart(mContext, mMapData, true);
    }

    /**
     * Expects a non-null card. The icon needs both coordinate strings to be non-empty: "39.9" and
     * "116.4" show it, while an empty longitude hides it and removes its listener.
     */
    public void setMapData(AddressCard address) {
        this.mMapData = address;
        this.mAddressTv.setText(address.getAddressinfo());
        if (!TextUtils.isEmpty(address.getAddresslatitude())
                && !TextUtils.isEmpty(address.getAddresslongitude())) {
            mIvNavigation.setVisibility(VISIBLE);

            mIvNavigation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Parsing happens on each tap; text such as "abc" in either field raises
                        // NumberFormatException, and only a toast is shown.
                        goToGaode(Double.parseDouble(mMapData.getAddresslatitude()), Double.parseDouble(mMapData.getAddresslongitude()));
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortToast(mContext, "无法启动相应的页面");
                    }
                }
            });
        } else {
            mIvNavigation.setVisibility(GONE);
            mIvNavigation.setOnClickListener(null);
        }
    }

    /**
     * 跳转到高德地图
     */
    private void goToGaode(double lat, double lon) {
        // Checks by package name that the target map app is installed before building anything,
        // and shows a toast if it is not.
        boolean isAvilible = SystemUtil.isAvilible(mContext, "com.autonavi.minimap");
        if (!isAvilible) {
            ToastUtil.showShortToast(mContext, R.string.no_gaode_map);
            return;
        }

        try {
            // Builds the route URI with this app's name as the source, followed by the destination
            // latitude and then longitude; the remaining query values are fixed.
            StringBuffer stringBuffer = new StringBuffer()
                    .append("amapuri://route/plan/?sourceApplication=")
                    .append(mContext.getString(R.string.app_name))
                    .append("&dlat=")
                    .append(lat)
                    .append("&dlon=")
                    .append(lon)
                    .append("&dev=")
                    .append(0)
                    .append("&t=")
                    .append(1);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            intent.addCategory("android.intent.category.DEFAULT");
            // Setting the package limits resolution to that one app. Any exception from building
            // or launching, including no matching activity, becomes a toast.
            intent.setPackage("com.autonavi.minimap");
            mContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShortToast(mContext, "无法启动相应的页面");
        }
    }

    public AddressCard getMapData() {
        return mMapData;
    }
}
