/*
 * Builds and posts an Android notification that summarises one card. Tapping it opens the card's
 * detail screen, and its copy, share and add buttons send the summary text to NotiReceiver as
 * broadcasts. A caller creates the helper with a context, the card and optionally its list
 * position, then calls createNoti. createNoti registers the "notification" channel on Android O
 * and later, turns the card into plain text with Jsoup or generateContent, and posts it.
 * Notification ids come from a counter stored in preferences under "noti_count", so successive
 * calls use increasing ids instead of reusing one.
 */
package com.eltetor.module_card.module_card.helper;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.receiver.NotiReceiver;
import com.eltetor.module_card.module_card.functions.detail.DetailInfoActivity;

import java.util.List;

import org.jsoup.Jsoup;

public class NotificationUtils {

    /**
     * Used for system services, strings, toasts and every intent built here; it may not be an
     * Activity, which is why each started activity intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;
    private Card mCard;
    /**
     * Forwarded to DetailInfoActivity as the "position" extra; it stays 0 when the two-argument
     * constructor is used.
     */
    private int mPosition;

    public NotificationUtils(Context context, Card card) {
        this.mContext = context;
        this.mCard = card;
    }

    public NotificationUtils(Context context, Card card, int position) {
        this.mContext = context;
        this.mCard = card;
        this.mPosition = position;
    }

    /**
     * 创建通知栏推送消息
     */
    public void createNoti() {
        // Channels exist only from Android O, and the channel must be registered before the
        // builder below targets the "notification" id and before its importance is read.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("notification", mContext.getString(R.string.notification),
                    NotificationManager.IMPORTANCE_HIGH);
        }

        String content;
        // Types 7 and 10 reduce the card's own HTML content to plain text with Jsoup; every other
        // type goes through generateContent, which returns an empty string for types it does not
        // handle.
        if (mCard.getType() == 7 || mCard.getType() == 10) {
            content = Jsoup.parse(mCard.getContent()).text();
        } else {
            content = generateContent(mCard.getType());
        }

        // An empty summary stops here before any id is taken, so the preference counter is left
        // unchanged.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(mContext,mContext.getString(R.string.text_is_empty_cannot_create_noti));
            return;
        }

        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // 跳转清单：androidO及以上系统，如果通知渠道被关闭了，手动跳转到设置打开开关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = manager.getNotificationChannel("notification");
            // If the user has switched this channel off, the app opens the channel's system
            // settings page and shows a toast; the method does not return, so the notification is
            // still posted below.
            if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

                Toast.makeText(mContext, "请手动将通知打开", Toast.LENGTH_SHORT).show();
            }
        }

        // The next id is the stored counter plus one, so a stored 4 gives id 5. The same id is the
        // request code of all four PendingIntents, so each notification keeps its own intents
        // rather than FLAG_UPDATE_CURRENT overwriting another notification's extras.
        int notifyId = PreferencesUtils.getInt("noti_count") + 1;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "notification");

        Intent pendingIntent = new Intent(mContext, DetailInfoActivity.class);
        pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The whole card is passed as the "data" extra, so Card has to match one of putExtra's
        // Parcelable or Serializable overloads.
        pendingIntent.putExtra("data", mCard);
        pendingIntent.putExtra("position", mPosition);
        // Recent Android releases require an explicit mutability flag on PendingIntents;
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent that already
        // exists.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(mContext, notifyId, pendingIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The three action intents target the same receiver and differ only in their action
        // string, which keeps their PendingIntents distinct even though they share notifyId. Each
        // one carries an empty title plus the summary text.
        Intent copyIntent = new Intent(mContext, NotiReceiver.class);
        copyIntent.setAction("com.eltetor.boradcast.noti_copy");
        copyIntent.putExtra("title", "");
        copyIntent.putExtra("content", content);
        PendingIntent pCopyIntent = PendingIntent.getBroadcast(mContext, notifyId, copyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent shareIntent = new Intent(mContext, NotiReceiver.class);
        shareIntent.setAction("com.eltetor.boradcast.noti_share");
        shareIntent.putExtra("title", "");
        shareIntent.putExtra("content", content);
        PendingIntent pShareIntent = PendingIntent.getBroadcast(mContext, notifyId, shareIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent addIntent = new Intent(mContext, NotiReceiver.class);
        addIntent.setAction("com.eltetor.boradcast.noti_add");
        addIntent.putExtra("title", "");
        addIntent.putExtra("content", content);
        PendingIntent pAddIntent = PendingIntent.getBroadcast(mContext, notifyId, addIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel dismisses the notification when its body is tapped. BigTextStyle lets the
        // multi-line summary expand past one line. PRIORITY_HIGH and DEFAULT_ALL take effect on
        // devices below O, where channel importance does not apply.
        builder.setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_app_icon)
                .setAutoCancel(true)
                .setNumber(1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(mainPendingIntent)
                .addAction(R.drawable.ic_copy, mContext.getString(R.string.copy), pCopyIntent)
                .addAction(R.drawable.ic_share, mContext.getString(R.string.share), pShareIntent)
                .addAction(R.drawable.ic_add_black, mContext.getString(R.string.add), pAddIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));

        Notification notification = builder.build();
        manager.notify(notifyId, notification);
        // The counter is saved only after notify has been called, so an exception above leaves it
        // unchanged.
        PreferencesUtils.setInt("noti_count", notifyId);
        ToastUtil.showShortToast(mContext, R.string.add_noti_success);
    }

    /**
     * Loads the card's detail record for its type through CardInfoManager and joins the fields
     * with newlines. Optional fields are added only when non-empty. Types without a branch return
     * an empty string, which createNoti treats as nothing to send.
     */
    private String generateContent(int type) {
        StringBuilder sb = new StringBuilder();
        // Types 1 and 2 always start with the bank name and number. A name X and number 123 with
        // no other fields gives two lines, X and 123.
        if (type == 1 || type == 2) {
            BankCard bankCard = CardInfoManager.newInstance().loadBankCard(mCard.getId());
            sb.append(bankCard.getBankname()).append("\n").append(bankCard.getBanknumber());

            String bankcardtype = bankCard.getBankcardtype();
            String bankholdername = bankCard.getBankholdername();
            String openBank = bankCard.getOpenBank();
            if (!TextUtils.isEmpty(bankcardtype)) {
                sb.append("\n").append(bankcardtype);
            }
            if (!TextUtils.isEmpty(bankholdername)) {
                sb.append("\n").append(bankholdername);
            }
            if (!TextUtils.isEmpty(openBank)) {
                sb.append("\n").append(openBank);
            }
        } else if (type == 4) {
            ContactCard contactCard = CardInfoManager.newInstance().loadContactCard(mCard.getId());
            sb.append(contactCard.getContactname()).append("\n").append(contactCard.getContactphone());

            String contactemail = contactCard.getContactemail();
            String contactaddress = contactCard.getContactaddress();
            String contactcompany = contactCard.getContactcompany();
            String contactother = contactCard.getContactother();
            if (!TextUtils.isEmpty(contactemail)) {
                sb.append("\n").append(contactemail);
            }
            if (!TextUtils.isEmpty(contactaddress)) {
                sb.append("\n").append(contactaddress);
            }
            if (!TextUtils.isEmpty(contactcompany)) {
                sb.append("\n").append(contactcompany);
            }
            if (!TextUtils.isEmpty(contactother)) {
                sb.append("\n").append(contactother);
            }
        } else if (type == 3) {
            sb.append(CardInfoManager.newInstance().loadAddressCard(mCard.getId()).getAddressinfo());
        } else if (type == 5) {
            AccountCard accountCard = CardInfoManager.newInstance().loadAccountCard(mCard.getId());
            // All three account fields are appended unconditionally, password included, with no
            // emptiness checks.
            sb.append(accountCard.getAccountname()).append("\n").append(accountCard.getAccountaccount()).append("\n")
                    .append(accountCard.getAccountpassword());
        } else if (type == 0) {
            // Type 0 puts a non-empty title on its own line above the HTML content flattened by
            // Jsoup.
            if (!TextUtils.isEmpty(mCard.getTitle())) {
                sb.append(mCard.getTitle()).append("\n");
            }
            sb.append(Jsoup.parse(mCard.getContent()).text());
        } else if (type == 11) {
            List<ToDoCard> toDoCards = CardInfoManager.newInstance().loadToDoCards(mCard.getId());
            // The title is followed by a blank line, then one line per item, marked with an empty
            // box when getIsdone is 0 and a checked box otherwise. Two items with the second done
            // give: Title, a blank line, ◻ a, ☑ b.
            sb.append(mCard.getTitle()).append("\n").append("\n");
            if (toDoCards != null && toDoCards.size() > 0) {
                for (ToDoCard toDoCard : toDoCards) {
                    if (toDoCard.getIsdone() == 0) {
                        sb.append("◻");
                    } else {
                        sb.append("☑");
                    }
                    sb.append(" ").append(toDoCard.getItemname()).append("\n");
                }
            }
        } else if (type == 9) {
            UrlCard urlCard = CardInfoManager.newInstance().loadUrlCard(mCard.getId());
            if (!TextUtils.isEmpty(urlCard.getTitle())) {
                sb.append(urlCard.getTitle()).append("\n");
            }
            sb.append(urlCard.getUrl());
        } else if (type == 8) {
            DayCard dayCard = CardInfoManager.newInstance().loadDayCard(mCard.getId());
            sb.append(dayCard.getDayevent()).append("\n");
            sb.append(TimeUtil.getTime(dayCard.getDaydate(), TimeUtil.DATE_FORMAT_DATE)).append("\n");
            // Only a getDayislunar value of exactly "1" labels the date as lunar (农历); an empty or
            // any other value labels it Gregorian (公历).
            if (!TextUtils.isEmpty(dayCard.getDayislunar()) && dayCard.getDayislunar().equals("1")) {
                sb.append("农历");
            } else {
                sb.append("公历");
            }
        } else if (type == 13) {
            //问题卡片内容
            QuestionCard questionCard = CardInfoManager.newInstance().loadQuestionCard(mCard.getId());
            sb.append(questionCard.getQuestion());
            String answer = questionCard.getAnswer();
            if (!TextUtils.isEmpty(answer)) {
                sb.append("\n");
                sb.append(answer);
            }
        } else if (type == 15) {
            //数据卡片内容
            DataCard dataCard = CardInfoManager.newInstance().loadDataCard(mCard.getId());
            // A missing data card leaves the summary empty, which stops createNoti. Otherwise the
            // category name comes first, then name, value and unit joined with no separators, so
            // Weight, 60 and kg give Weight60kg.
            if (dataCard != null) {
                DataCategory category = BaseApplication.getDaoSession().getDataCategoryDao().load(dataCard.getDataCategoryId());
                sb.append(category.getName()).append("\n").append(dataCard.getName() + dataCard.getValue() + category.getUnit());
            }
        }
        return sb.toString();
    }

    /**
     * Registers the channel with badge display enabled. The annotation only quiets the API-level
     * check, so every caller must keep the SDK_INT guard.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

}
