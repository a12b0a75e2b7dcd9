/*
 * Edits or creates an address card whose data lives in a MapView, on top of BaseAddActivity. When
 * editing, initData loads the stored AddressCard into the map view. For a new card it asks for
 * location permission and, once that is granted, opens MapActivity to pick a place. A picked
 * AddressCard arrives as an EventBus event on the main thread and replaces what the map shows. A
 * timer autosaves through saveData, and saveCard saves, backs up and closes the screen; both go
 * through generateCard, which takes the AddressCard from the map view and writes it together with
 * the card.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.tool.MapActivity;
import com.eltetor.module_card.module_card.widgets.MapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends BaseAddActivity {

    /**
     * Request code that ties the permission result back to this request.
     */
    private static final int REQUEAT_LOCATION_PERMISSION = 3;

    @BindView(R2.id.map_view)
    MapView mMapView;

    private AddressCard mAddressCard;

    /**
     * Runs saveData on the main thread 2 s after initData and then every 3 s, until onDestroy
     * cancels the timer.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, @Nullable Card card, int position, boolean isAdd) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", isAdd);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("board", board);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean collected) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("collected", collected);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long createTime) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("create_time", createTime);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int quadrantType) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("quadrant_type", quadrantType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // A new card skips loading and goes straight to picking a location, while an edit without
        // a card loads nothing.
        if (mIsUpdated) {
            if (mCard != null) {
                mAddressCard = CardInfoManager.newInstance().loadAddressCard(mCard.getId());
                mMapView.setMapData(mAddressCard);
            }
        } else {
            requestLocationPermissions();
        }
        timer.schedule(timerTask, 2000, 3000);
    }

    /**
     * 定位需要的权限
     */
    private void requestLocationPermissions() {
        // Both coarse and fine location must already be granted to skip the request. If either is
        // missing, both are asked for together and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            addAddress();
            return;
        }

        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        ActivityCompat.requestPermissions(this,
                permissions.toArray(new String[permissions.size()]),
                REQUEAT_LOCATION_PERMISSION);
    }

    private void addAddress() {
        // Opens MapActivity with no address, for a fresh pick.
        MapActivity.actionStart(mContext, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        mMapView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A tap reopens MapActivity with the address currently held, which is null if none
                // has been picked or loaded.
                MapActivity.actionStart(mContext, mAddressCard, false);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_address;
    }

    private void saveData() {
        // There is nothing to save until an address has been picked or loaded, so autosave waits
        // for mAddressCard; the view check covers a tick that runs after unbind.
        if (mMapView == null || mAddressCard == null)
            return;

        generateCard();
    }

    @Override
    public void saveCard() {
        // No field is checked before writing; generateCard takes whatever the map view holds.
        generateCard();
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
        // A normal open tells the list through a SaveCardEvent; a screen opened from outside only
        // shows a toast and refreshes the app widget.
        if (!mFromOtherWay) {
            EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
        } else {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        }
        finish();
    }

    @Override
    protected void generateCard() {
        super.generateCard();
        // The map view is the source of the address, so mAddressCard is replaced by whatever it
        // returns rather than edited in place.
        mAddressCard = mMapView.getMapData();
        // This is read after super.generateCard(), which runs first so that mCard is the card just
        // built.
        mAddressCard.setRelativeid(mCard.getId());
        mAddressCard.setCreatedAt(System.currentTimeMillis());
        mAddressCard.setUpdatedAt(System.currentTimeMillis());

        BaseApplication.getDaoSession().getAddressCardDao().insertOrReplace(mAddressCard);
        CardManager.newInstance().insert(mCard);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEAT_LOCATION_PERMISSION) {
            if (grantResults.length > 0) {
                // Only the first result is checked, and that is coarse location because it was
                // added to the request list first. An empty result array, as when the request is
                // interrupted, does nothing.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addAddress();
                } else {
                    ToastUtil.showLongToast(mContext, R.string.need_permission_location);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it touches the map view; the received AddressCard becomes
     * the one that is saved next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddMapEvent(AddressCard addressCard) {
        mAddressCard = addressCard;
        mMapView.setMapData(addressCard);
    }

    @Override
    protected boolean contentIsChanged() {
        if (mCard != null) {
            // For an existing card, the change check compares the stored address text with the
            // text now held.
            mChangedExtraData = !CardInfoManager.newInstance().loadAddressCard(mCard.getId()).getAddressinfo()
                    .equals(mAddressCard.getAddressinfo());
        } else {
            // For a new card there is something to save once an address with non-empty text is
            // held.
            mChangedExtraData = mAddressCard == null || TextUtils.isEmpty(mAddressCard.getAddressinfo()) ? false : true;
        }
        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further autosave ticks when the screen goes away.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int cardType() {
        return 3;
    }
}
