/*
 * Lists the user's bound devices in a centered dialog and lets a tap on a row unbind that device.
 * initView builds the adapter over a shared list and registers the row listener. It then creates
 * the presenter and asks for the devices. showBindDevices refills the shared list in place.
 * unBindSuccess shows a toast and fetches again, so the list reflects the removal.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.network.bean.UserBindDeviceBean;
import com.eltetor.component_base.utils.MD5Util;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.pro.adapter.BindDeviceAdapter;
import com.eltetor.module_card.module_card.functions.pro.contract.BindDeviceContract;
import com.eltetor.module_card.module_card.functions.pro.presenter.BindDevicePresenter;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceDialog extends BaseDialog implements BindDeviceContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private BindDeviceAdapter mAdapter;
    /**
     * This instance is handed to the adapter and is only ever mutated, never replaced, so the
     * adapter always renders its current contents.
     */
    private List<UserBindDeviceBean> mBeanList = new ArrayList<>();

    /**
     * Assigned near the end of initView; the row listener uses it only when a row is tapped.
     */
    private BindDeviceContract.Presenter mPresenter;

    public static BindDeviceDialog newInstance() {
        return new BindDeviceDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_pro_bind_device;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

        // The adapter must exist before the presenter is created, because showBindDevices calls
        // notifyDataSetChanged on it.
        mAdapter = new BindDeviceAdapter(mContext, mBeanList);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BindDeviceAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, UserBindDeviceBean bean, int position) {
                // request signature: MD5 of device + pay name + salt
                String sign = MD5Util.getMessageDigest((bean.getPayDevice() +
                        bean.getPayName() + "SIGN_SALT_PLACEHOLDER").getBytes());
                // The pay name goes in as payType and the pay device as androidId, in the same
                // order the contract declares.
                mPresenter.unBind(bean.getPayName(), bean.getPayDevice(), sign);
            }
        });

        // Created after the adapter and listener are set up, so any callback from the presenter
        // finds them ready.
        mPresenter = new BindDevicePresenter(this);
        // Initial fetch; until it reports back, the list is empty and shows no rows.
        mPresenter.getBindDevices();

    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public void showBindDevices(List<UserBindDeviceBean> bindDevices) {
        // Clearing and refilling keeps the adapter's list reference valid. If the result is empty,
        // the dialog is left with no rows.
        mBeanList.clear();
        mBeanList.addAll(bindDevices);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void unBindSuccess() {
        ToastUtil.showShortToast(mContext, getString(R.string.unbind_success));
        // Refetches instead of removing the row locally, so the list shows whatever the presenter
        // reports after the unbind.
        mPresenter.getBindDevices();
    }

    @Override
    public Context getBindDeviceContext() {
        return mContext;
    }
}
