/*
 * Shows a text-style card, including the time card type, as a bottom dialog with copy-all, share,
 * edit and delete actions. newInstance stores the card and its position in arguments, and onCreate
 * reads them back. onCreateDialog then binds the views and runs fillContent, which decrypts up to
 * five value fields and the remark into ShowInfoLayout rows. Later actions read each row's
 * displayed text back through getContent rather than reading the card, so copying, sharing and the
 * time image all depend on fillContent having filled the rows. Card type 8 gets a rendered
 * countdown image for sharing and a timer editor, and type 3 gets a map action on its first row.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.account.UserHelper;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.CipherUtils;
import com.eltetor.component_base.utils.ClickAction;
import com.eltetor.component_base.utils.DateUtils;
import com.eltetor.component_base.utils.DeviceUtils;
import com.eltetor.component_base.utils.ScreenUtils;
import com.eltetor.component_base.utils.ToastUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.TextActivity;
import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.TimerActivity;
import com.eltetor.module_card.module_card.helper.CardHelper;
import com.eltetor.module_card.module_card.widgets.ShowInfoLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class ShowTextAndTimeFragment extends DialogFragment {

     @BindView(R.id.edit_tv) TextView editTv;
     @BindView(R.id.value01_info_layout) ShowInfoLayout value01InfoLayout;
     @BindView(R.id.value02_info_layout) ShowInfoLayout value02InfoLayout;
     @BindView(R.id.value03_info_layout) ShowInfoLayout value03InfoLayout;
     @BindView(R.id.value04_info_layout) ShowInfoLayout value04InfoLayout;
     @BindView(R.id.value05_info_layout) ShowInfoLayout value05InfoLayout;
     @BindView(R.id.remark_info_layout) ShowInfoLayout remarkInfoLayout;

     private Dialog dialog;
     private Card card;
     private int position;


     /**
      * Arguments are used so that a recreated fragment gets the same card and position back in
      * onCreate.
      */
     public static ShowTextAndTimeFragment newInstance(Card card, int position) {
          Bundle args = new Bundle();
          args.putSerializable("info_card", card);
          args.putInt("info_position", position);
          ShowTextAndTimeFragment fragment = new ShowTextAndTimeFragment();
          fragment.setArguments(args);
          return fragment;
     }

     @Override
     public Dialog onCreateDialog(Bundle savedInstanceState) {
          // Use the Builder class for convenient dialog construction
          AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), com.eltetor.component_base.R.style.dialog_bottom);
          View view = View.inflate(getContext(), R.layout.fragment_text_time_info, null);
          // Swipe down to dismiss: remember where the touch started
          final float[] startY = new float[1];
          // A release more than 80 pixels below the press closes the dialog. For example, a press
          // at y=40 and a release at y=130 differ by 90, so the dialog closes; a release at y=100
          // differs by 60, so it stays. The dialog field is read only on release, after it has
          // been assigned below.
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
               // Consuming every event here is why performClick is called on release.
               return true;
          });
          // fillContent writes into the bound views, so binding must come first; card is already
          // set because onCreate runs before this method.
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
               // This runs after super.onStart has shown the window, so the dialog spans the
               // screen width and its height wraps its content.
               dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          }
     }

     @OnClick(R.id.copy_all_tv)
     public void onCopyAllClick() {
          // The dialog closes only when a clipboard service was obtained; otherwise it stays open
          // and nothing is copied.
          if (getContext() != null) {
               ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
               ClipData clip = ClipData.newPlainText("Card", collectText());
               if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.show(getContext(), getString(R.string.copied));
                    dismiss();
               }
          }
     }

     private String collectText() {
          // value01 is always appended, as the first line. Each later row is added only when
          // non-empty and is preceded by a newline. Example: value01 "A", value02 empty, value03
          // "B" and the rest empty gives "A\nB".
          StringBuilder sb = new StringBuilder();
          sb.append(value01InfoLayout.getContent());
          if (!TextUtils.isEmpty(value02InfoLayout.getContent())) {
               sb.append("\n");
               sb.append(value02InfoLayout.getContent());
          }
          if (!TextUtils.isEmpty(value03InfoLayout.getContent())) {
               sb.append("\n");
               sb.append(value03InfoLayout.getContent());
          }
          if (!TextUtils.isEmpty(value04InfoLayout.getContent())) {
               sb.append("\n");
               sb.append(value04InfoLayout.getContent());
          }
          if (!TextUtils.isEmpty(value05InfoLayout.getContent())) {
               sb.append("\n");
               sb.append(value05InfoLayout.getContent());
          }
          if (!TextUtils.isEmpty(remarkInfoLayout.getContent())) {
               sb.append("\n");
               sb.append(remarkInfoLayout.getContent());
          }
          return sb.toString();
     }


     @OnClick(R.id.share_tv)
     public void onShareClick() {
          // Types other than 7 and 8 share the joined text. Type 8 shares a rendered image
          // instead, and sharing is skipped when saving the image returned null.
          if (card.getType() != 8 && card.getType() != 7) {
               DeviceUtils.shareText(getActivity(), collectText());
          } else if (card.getType() == 8) {
               // Time type, just share image
               Uri uri = saveTimeImage();
               if (uri != null) {
                    DeviceUtils.shareImage(getActivity(), uri);
               }
          }
          dismiss();
     }

     private Uri saveTimeImage() {
          // The card id is the file name, so repeated shares of one card replace a single file.
          // Unlike the image dialog, the whole save runs synchronously on the calling thread.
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
          // The countdown layout is inflated with no parent and is never attached; it is only
          // measured and drawn to produce the bitmap.
          View view = LayoutInflater.from(getContext()).inflate(R.layout.item_card_time, null);
          TextView tvDescribe = (TextView) view.findViewById(R.id.tv_time_describe);
          TextView tvTime = (TextView) view.findViewById(R.id.tv_time);

          // value02 must hold a year, month and day separated by dashes; fewer than three parts,
          // or non-numeric parts, throw here. The month is lowered by one because Calendar months
          // start at zero, so a stored 12 becomes 11. The current time of day is kept.
          String[] timeString = value02InfoLayout.getContent().split("-");
          int year = Integer.valueOf(timeString[0]);
          int month = Integer.valueOf(timeString[1]) - 1;
          int day = Integer.valueOf(timeString[2]);
          Calendar calendar = Calendar.getInstance();
          calendar.set(Calendar.YEAR, year);
          calendar.set(Calendar.MONTH, month);
          calendar.set(Calendar.DATE, day);
          // The sign of the span picks one of two phrasings around the value01 text. The number
          // shown is the absolute value, so spans of 5 and -5 both display 5.
          int span = DateUtils.getDaySpan(calendar.getTime());

          String describe = span > 0 ? "距离" + value01InfoLayout.getContent() + "还有" : value01InfoLayout.getContent() + "已经";
          tvDescribe.setText(describe);
          tvTime.setText(String.valueOf(Math.abs(span)));
          // The unattached view has no size of its own, so it is laid out at the screen width
          // minus 20 dp and a height of 100 dp before drawing.
          DeviceUtils.layoutView(view,
                  ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(getContext(), 20),
                  ScreenUtils.dpToPx(getContext(), 100));
          Bitmap bitmap = DeviceUtils.createBitmapFromView(view);
          try (FileOutputStream out = new FileOutputStream(file)) {
               bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
               out.flush();
               out.close();
          } catch (IOException e) {
               e.printStackTrace();
               return null;
          }
          // Share image
          Uri uri = FileProvider.getUriForFile(getContext(), "com.example.card.fileProvider", file);
          return uri;
     }


     @OnClick(R.id.delete_tv)
     public void onDeleteClick() {
          CardHelper.deleteCard(card, position);
          dismiss();
     }

     @OnClick(R.id.edit_tv)
     public void onEditClick() {
          // Type 8 opens the timer editor and types other than 7 and 8 open the text editor; the
          // transition override and dismissal follow in every case.
          if (card.getType() != 8 && card.getType() != 7) {
               TextActivity.startForCard(getContext(), card, position);
          } else if (card.getType() == 8) {
               TimerActivity.startEdit(getContext(), card, position);
          }
          if (getActivity() != null) {
               getActivity().overridePendingTransition(com.eltetor.component_base.R.anim.translate_bottom_to_center,
                       com.eltetor.component_base.R.anim.fade_out);
          }
          dismiss();
     }

     /**
      * Copies the text and confirms with a toast, then launches the first of two map apps found
      * installed, checked by package name in a fixed order. When neither app is installed, only
      * the copy happens.
      */
     private void copyAndOpenMap(Context context, String text) {
          // Copy text to clipboard
          ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("content", text);
          clipboard.setPrimaryClip(clip);
          Toast.makeText(getContext(), getContext().getResources().getString(R.string.copied), Toast.LENGTH_SHORT).show();
          // Open map
          if (DeviceUtils.isAppInstalled(BaseApplication.getInstance(), "com.autonavi.minimap")) {
               Intent i = getContext().getPackageManager().getLaunchIntentForPackage("com.autonavi.minimap");
               getContext().startActivity(i);
          } else if (DeviceUtils.isAppInstalled(BaseApplication.getInstance(), "com.baidu.BaiduMap")) {
               Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.baidu.BaiduMap");
               context.startActivity(intent);
          }
     }

     private void fillContent(View view) {
          // Is internal
          if (card.getIsInternal() == 1) {
               editTv.setVisibility(View.GONE);
          } else {
               editTv.setVisibility(View.VISIBLE);
          }
          // Show content
          String userId = "";
          // A signed-in user's object id is used as the decryption key only for non-internal
          // cards; otherwise userId keeps its initial value.
          if (UserHelper.getCurrentUser() != null && card.getIsInternal() == 0) {
               userId = UserHelper.getCurrentUser().getObjectId();
          }
          value01InfoLayout.setContent(CipherUtils.decrypt(card.getValue01(), userId));
          value01InfoLayout.setDialogFragment(this);
          // Show action
          if (card.getType() == 3) {
               // For type 3 the first row gets a GPS action that copies that row's displayed text
               // and opens a map app.
               value01InfoLayout.setAction(R.drawable.ic_gps, new ClickAction() {
                    @Override
                    protected void onAction(View view) {
                         copyAndOpenMap(getContext(), value01InfoLayout.getContent());
                    }
               });
          }

          // These rows are tested after decryption, so a row appears only when the decrypted value
          // is non-empty.
          String value02 = CipherUtils.decrypt(card.getValue02(), userId);
          if (!TextUtils.isEmpty(value02)) {
               value02InfoLayout.setVisibility(View.VISIBLE);
               value02InfoLayout.setContent(value02);
               value02InfoLayout.setDialogFragment(this);
          }

          String value03 = CipherUtils.decrypt(card.getValue03(), userId);
          if (!TextUtils.isEmpty(value03)) {
               value03InfoLayout.setVisibility(View.VISIBLE);
               // For type 8, value03 works as a flag: "1" shows the lunar label and any other
               // value shows the solar label. The row is hidden again when
               // DeviceUtils.isChineseLocale returns false.
               if (card.getType() == 8) {
                    if (value03.equals("1")) {
                         value03InfoLayout.setContent(getResources().getString(R.string.lunar));
                    } else {
                         value03InfoLayout.setContent(getResources().getString(R.string.solar));
                    }

                    if (!DeviceUtils.isChineseLocale(getContext())) {
                         value03InfoLayout.setVisibility(View.GONE);
                    }
               } else {
                    value03InfoLayout.setContent(value03);
               }

               value03InfoLayout.setDialogFragment(this);
          }

          String value04 = CipherUtils.decrypt(card.getValue04(), userId);
          if (!TextUtils.isEmpty(value04)) {
               value04InfoLayout.setVisibility(View.VISIBLE);
               value04InfoLayout.setContent(value04);
               value04InfoLayout.setDialogFragment(this);
          }

          String value05 = CipherUtils.decrypt(card.getValue05(), userId);
          if (!TextUtils.isEmpty(value05)) {
               value05InfoLayout.setVisibility(View.VISIBLE);
               value05InfoLayout.setContent(value05);
               value05InfoLayout.setDialogFragment(this);
          }
          // Show remark
          if (!TextUtils.isEmpty(card.getRemark())) {
               remarkInfoLayout.setVisibility(View.VISIBLE);
               remarkInfoLayout.setContent(CipherUtils.decrypt(card.getRemark(), userId));
               remarkInfoLayout.setDialogFragment(this);
          }
     }

}
