package com.eltetor.module_card.module_card.functions.main.mvp.presenter;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.manager.CardJoinLabelManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.LabelContract;

import java.util.List;

public class LabelPresenter implements LabelContract.Presenter {

    private LabelContract.View mView;

    public LabelPresenter(LabelContract.View view) {
        mView = view;
    }

    @Override
    public void loadLabels() {
        List<Label> labels = LabelManager.getInstance().loadDefaultAll();
        mView.showLabels(labels);
    }

    @Override
    public void addLabel(String name) {
        if (LabelManager.getInstance().isExist(name)) {
            // A duplicate name shows a toast and returns before anything is stored or backed up.
            ToastUtil.showShortToast(BaseApplication.getsApplication(), R.string.had_existed_label);
            return;
        }
        Label label = new Label();
        label.setId(UUIDUtil.generateUUID());
        label.setTagname(name);
        label.setCreatedat(System.currentTimeMillis());
        label.setUpdatedat(System.currentTimeMillis());
        label.setIsModify(1);
        // The view is told only if the insert succeeds.
        if (LabelManager.getInstance().insert(label)) {
            mView.addLabelSuccess();
        }

        // The backup runs whether or not the insert succeeded.
        new BackupHelper(BaseApplication.getsApplication()).localUpload(
                null);
    }

    @Override
    public void deleteLabel(Label label) {
        String labelId = label.getId();
        // Join rows are removed by the saved id after the label itself is deleted. Both must
        // succeed for the callback and backup.
        if (LabelManager.getInstance().delete(label)) {
            if (CardJoinLabelManager.getInstance().deleteByLabelId(labelId)) {
                mView.deleteLabelSuccess();
                new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
            }
        }
    }

    @Override
    public void updateLabel(Label label) {
        // The edited name goes through the same existence check as a new label. A match shows a
        // toast and stops.
        if (LabelManager.getInstance().isExist(label.getTagname())) {
            ToastUtil.showShortToast(BaseApplication.getsApplication(), R.string.had_existed_label);
            return;
        }
        // Marked as modified before writing, as in addLabel.
        label.setIsModify(1);
        if (LabelManager.getInstance().update(label)) {
            mView.updateLabelSuccess();
            new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
        }
    }
}
