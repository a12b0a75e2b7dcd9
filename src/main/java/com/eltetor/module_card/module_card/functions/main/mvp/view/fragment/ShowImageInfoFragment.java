/*
 * Shows one image card as a dialog anchored to the bottom of the screen, with share, edit, delete
 * and full-screen preview actions. newInstance puts the card and its list position into the
 * arguments bundle, onCreate reads them back, and onCreateDialog then binds the views and fills
 * them by decrypting the card's fields. fillContent stores the decrypted image URL in imageUrl.
 * The share path later reloads that URL through Glide, writes it as a JPEG under the public
 * Pictures folder and passes a FileProvider URI to the share helper. A downward swipe on the
 * content, or a touch outside it, closes the dialog.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltetor.component_base.account.UserHelper;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.CipherUtils;
import com.eltetor.component_base.utils.DeviceUtils;
import com.eltetor.component_base.utils.ImageUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.ImageActivity;
import com.eltetor.module_card.module_card.functions.image.ImagePreviewActivity;
import com.eltetor.module_card.module_card.helper.CardHelper;
import com.eltetor.module_card.module_card.widgets.ShowInfoLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShowImageInfoFragment extends DialogFragment {

    @BindView(R.id.iv_image) ImageView mImageIv;
    @BindView(R.id.content_info_layout) ShowInfoLayout mContentInfoLayout;
    @BindView(R.id.remark_info_layout) ShowInfoLayout mRemarkInfoLayout;

    private Dialog dialog;
    private Card card;
    private int position;
    private String imageUrl;

    /**
     * Data goes through arguments rather than a constructor so the framework can recreate the
     * fragment with the same card and position; onCreate reads back the same "info_card" and
     * "info_position" keys.
     */
    public static ShowImageInfoFragment newInstance(Card card, int position) {
        Bundle args = new Bundle();
        args.putSerializable("info_card", card);
        args.putInt("info_position", position);
        ShowImageInfoFragment fragment = new ShowImageInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), com.eltetor.component_base.R.style.dialog_bottom);
        View view = View.inflate(getContext(), R.layout.fragment_image_info, null);
        // Swipe down to dismiss: remember where the touch started
        final float[] startY = new float[1];
        // The one-element array lets the lambda change the start point it captured. The dialog
        // field is read only on release, after it has been assigned below. Example: a press at
        // y=100 and a release at y=200 differ by 100, which is more than 80 pixels, so the dialog
        // closes; a release at y=150 differs by 50 and leaves it open.
        view.setOnTouchListener((View view12, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startY[0] = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view12.performClick();
                float endY = event.getY();
                if (endY - startY[0] > 80) {
                    dialog.dismiss();
                }
            }
            // Returning true consumes every event on the root view, which is why performClick is
            // called on release.
            return true;
        });
        // Binding must come before fillContent, which writes into the bound layouts; card is
        // already set because onCreate runs before onCreateDialog.
        ButterKnife.bind(this, view);
        fillContent(view);
        builder.setView(view);

        // Create the AlertDialog object and return it
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, com.eltetor.component_base.R.style.dialog_bottom);
        card = (Card) getArguments().getSerializable("info_card");
        position = getArguments().getInt("info_position");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This is applied after super.onStart has shown the window, so the dialog spans the
            // screen width and its height follows its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.share_tv)
    public void onShareClick() {
        shareImage();
    }

    private void shareImage() {
        // The file is named after the card id, so sharing the same card again replaces one file;
        // any earlier copy is deleted first.
        String name = card.getId() + ".jpg";
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File cardDir = new File(root, "com.example.card");
        if (!cardDir.exists()) {
            cardDir.mkdirs();
        }
        File file = new File(cardDir, name);
        if (file.exists()) {
            file.delete();
        }
        // Glide loads the bitmap asynchronously, and writing, sharing and dismissing happen only
        // in the ready callback.
        Glide.with(getActivity())
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                            // Share image
                            Uri uri = FileProvider.getUriForFile(getContext(), "com.example.card.fileProvider", file);
                            DeviceUtils.shareImage(getActivity(), uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed write shows a toast; the finally block closes the dialog
                            // after either outcome.
                            Toast.makeText(getContext(), "Unable to save image", Toast.LENGTH_SHORT).show();
                        } finally {
                            dismiss();
                        }
                    }
                });
    }

    @OnClick(R.id.edit_tv)
    public void onEditClick() {
        ImageActivity.startEditCard(getContext(), card, position);
        // The slide-up and fade-out animations replace the default transition into the editor.
        getActivity().overridePendingTransition(com.eltetor.component_base.R.anim.translate_bottom_to_center,
                com.eltetor.component_base.R.anim.fade_out);
        dismiss();
    }

    @OnClick(R.id.delete_tv)
    public void onDeleteClick() {
        CardHelper.deleteCard(card, position);
        dismiss();
    }

    @OnClick(R.id.iv_image)
    public void onImageClick() {
        // The preview leaves this dialog open, unlike the other actions.
        ImagePreviewActivity.start(getContext(), card, position);
    }

    private void fillContent(View view) {
        // Show image
        String userId = "";
        // The signed-in user's object id is used as the decryption key only for non-internal cards
        // (isInternal 0); otherwise userId keeps its initial value. The decrypted URL is also what
        // shareImage reloads later, so sharing relies on this method having run.
        if (UserHelper.getCurrentUser() != null && card.getIsInternal() == 0) {
            userId = UserHelper.getCurrentUser().getObjectId();
        }
        imageUrl = CipherUtils.decrypt(card.getValue01(), userId);
        ImageUtils.loadImage(imageUrl, mImageIv);
        // Show content
        if (!TextUtils.isEmpty(card.getValue03())) {
            mContentInfoLayout.setVisibility(View.VISIBLE);
            mContentInfoLayout.setContent(CipherUtils.decrypt(card.getValue03(), userId));
            mContentInfoLayout.setDialogFragment(this);
        }
        // Show remark
        if (!TextUtils.isEmpty(card.getRemark())) {
            mRemarkInfoLayout.setVisibility(View.VISIBLE);
            mRemarkInfoLayout.setContent(CipherUtils.decrypt(card.getRemark(), userId));
            mRemarkInfoLayout.setDialogFragment(this);
        }
    }

}
