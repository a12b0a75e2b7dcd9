/*
 * Supplies the rows of a home-screen widget that lists cards. For the widget id in the launching
 * intent it reads a saved selection string, loads the matching cards through CardManager, and
 * builds one RemoteViews row per card. onCreate fills mCardList first, and onDataSetChanged
 * refills it on each refresh. getCount and getViewAt then read that shared list. getViewAt picks a
 * builder by the card's numeric type, and each builder loads that type's record through
 * CardInfoManager, fills its own layout and attaches a fill-in click intent via clickItem.
 * Background and picture images are fetched synchronously with Glide while the row is built.
 */
package com.eltetor.module_card.module_card.functions.app_widget.service;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.data.card.MoodCard;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.MoodBean;
import com.eltetor.module_card.module_card.common.Constant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.jsoup.Jsoup;

public class CardListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * The cards backing the rows, in the order the loader returned them. onCreate may replace this
     * list with the one CardManager returns, and onDataSetChanged later clears and refills that
     * same instance in place.
     */
    private List<Card> mCardList = new ArrayList<>();
    private Context mContext;

    private int mAppWidgetId;
    /**
     * Raw selection string saved for this widget. The recognised forms are "type_<n>",
     * "label_<name>", "quadrant_<n>" and "all". An empty value also means all cards.
     */
    private String mVaule;

    public CardListRemoteViewsFactory(@NonNull Context context, Intent intent) {
        mContext = context;
        // If the launching intent carries no widget id, INVALID_APPWIDGET_ID is used, so the
        // preference key below is built from that constant instead.
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Only the initial value is read here. onDataSetChanged reads it again on every refresh,
        // so a selection changed later still takes effect without recreating the factory.
        mVaule = PreferencesUtils.getString("app_widget_list_id_" + mAppWidgetId);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate() {
        if (!TextUtils.isEmpty(mVaule)) {
            // A label is everything after the first underscore, so a label may contain "_". For
            // example, "label_to_do" loads label "to_do".
            String[] splits = mVaule.split("_");
            // The prefix before the first underscore chooses the loader. A prefix that matches
            // none of the branches leaves mCardList as it was, which is the empty initial list
            // here.
            String type = splits[0];
            int typeValue;
            if (type.equals("type")) {
                // 类型
                typeValue = Integer.parseInt(splits[1]);
                if (typeValue == -1) {
                    // 收藏
                    mCardList = CardManager.newInstance().loadDefaultCollectAll();
                } else {
                    mCardList = CardManager.newInstance().loadTypeDefaultAll(typeValue);
                }
            } else if (type.equals("label")) {
                // 标签
                mCardList = CardManager.newInstance().loadCardsByLabel(mVaule.substring(mVaule.indexOf('_') + 1));
            } else if (type.equals("quadrant")) {
                // "quadrant_<n>" passes n to the quadrant loader. For example, "quadrant_2" loads
                // the cards whose quadrant type is 2.
                typeValue = Integer.parseInt(splits[1]);
                mCardList = CardManager.newInstance().loadDefaultAllByQuadrantType(typeValue);
            } else if (type.equals("all")) {
                // 全部
                mCardList = CardManager.newInstance().loadDefaultAll();
            }
        } else {
            // With no saved selection, the widget falls back to showing every card.
            mCardList = CardManager.newInstance().loadDefaultAll();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onDataSetChanged() {
        // Refresh calls come in over binder from the widget host. Clearing the calling identity
        // makes the preference and database reads below run as this app rather than as the caller,
        // and the identity is put back at the end.
        final long identityToken = Binder.clearCallingIdentity();

        // The selection is re-read here so that a widget reconfigured since onCreate shows its new
        // list.
        mVaule = PreferencesUtils.getString("app_widget_list_id_" + mAppWidgetId);

        // The list is emptied before loading. An unrecognised prefix therefore produces an empty
        // widget rather than stale rows.
        mCardList.clear();
        if (!TextUtils.isEmpty(mVaule)) {
            // Parsing follows the same rules as onCreate, but here the results are added into the
            // existing list instead of replacing it.
            String[] splits = mVaule.split("_");
            String type = splits[0];
            int typeValue;
            if (type.equals("type")) {
                // 类型
                typeValue = Integer.parseInt(splits[1]);
                if (typeValue == -1) {
                    // 收藏
                    mCardList.addAll(CardManager.newInstance().loadDefaultCollectAll());
                } else {
                    mCardList.addAll(CardManager.newInstance().loadTypeDefaultAll(typeValue));
                }
            } else if (type.equals("label")) {
                // 标签
                mCardList.addAll(CardManager.newInstance().loadCardsByLabel(mVaule.substring(mVaule.indexOf('_') + 1)));
            } else if (type.equals("quadrant")) {
                typeValue = Integer.parseInt(splits[1]);
                mCardList.addAll(CardManager.newInstance().loadDefaultAllByQuadrantType(typeValue));
            } else if (type.equals("all")) {
                // 全部
                mCardList.addAll(CardManager.newInstance().loadDefaultAll());
            }
        } else {
            mCardList.addAll(CardManager.newInstance().loadDefaultAll());
        }

        Binder.restoreCallingIdentity(identityToken);
    }

    @Override
    public void onDestroy() {
        if (mCardList != null) {
            mCardList.clear();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mCardList == null ? 0 : mCardList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // With no cards, null is returned; the factory itself does nothing more for that case.
        if (mCardList == null || mCardList.size() <= 0) return null;
        Card card = mCardList.get(position);
        // Dispatch is by numeric card type, and each type gets its own layout. Types 1 and 2 both
        // use the bank layout. A type not listed here gets null back.
        if (card.getType() == 0) {
            return generateTextRemoteViews(card);
        }
        if (card.getType() == 7) {
            return generateImageRemoteViews(card);
        }
        if (card.getType() == 14) {
            return generateEmojiRemoteViews(card);
        }
        if (card.getType() == 8) {
            return generateDayRemoteViews(card);
        }
        if (card.getType() == 3) {
            return generateAddressRemoteViews(card);
        }
        if (card.getType() == 9) {
            return generateUrlRemoteViews(card);
        }
        if (card.getType() == 13) {
            return generateQuestionRemoteViews(card);
        }
        if (card.getType() == 5) {
            return generateAccountRemoteViews(card);
        }
        if (card.getType() == 4) {
            return generateContactRemoteViews(card);
        }
        if (card.getType() == 2 || card.getType() == 1) {
            return generateBankRemoteViews(card);
        }
        if (card.getType() == 10) {
            return generateDrawRemoteViews(card);
        }
        if (card.getType() == 11) {
            return generateTodoListRemoteViews(card);
        }
        if (card.getType() == 15) {
            return generateDataRemoteViews(card);
        }
        return null;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view while rows are being built.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Thirteen is the number of distinct row layouts the builders below inflate: text, image,
        // emoji, data, day, address, url, question, account, contact, bank, draw and to-do list. A
        // new card layout must raise this count. The nested to-do item layout is added inside a
        // row and is not a row type of its own.
        return 13;
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the item id, and hasStableIds reports it as stable.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private RemoteViews generateTextRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_text);
        String content = card.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Jsoup parses the stored HTML and keeps only its text, so tags are stripped and
            // whitespace is collapsed before display.
            content = Jsoup.parse(content).text();
            views.setViewVisibility(R.id.tv_content, View.VISIBLE);
            views.setTextViewText(R.id.tv_content, content);
        } else {
            views.setViewVisibility(R.id.tv_content, View.GONE);
        }
        // Tapping anywhere in the row container opens this card.
        clickItem(card, views, R.id.ll_container);
        return views;
    }

    private RemoteViews generateImageRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_image);
        String content = card.getContent();
        Spanned span = null;
        if (!TextUtils.isEmpty(content)) {
            // On API 24 and later, raw newlines are first turned into <br> tags so that they
            // survive HTML parsing. The separator flags then give block elements a single line
            // break. Older versions parse the content as-is, so bare newlines there collapse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                span = Html.fromHtml(content.replace("\n", "<br>"),
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE);
            } else {
                span = Html.fromHtml(content);
            }
            views.setViewVisibility(R.id.tv_content, View.VISIBLE);
            views.setTextViewText(R.id.tv_content, span);
        } else {
            views.setViewVisibility(R.id.tv_content, View.GONE);
        }

        // Only the first image attached to the card is shown.
        List<ImageCard> imageCardList = CardInfoManager.newInstance().loadImageCards(card.getId());
        try {
            // submit().get() blocks until Glide has decoded the bitmap. The image is scaled to
            // 180x120 dp, converted to pixels for this screen.
            Bitmap loadedBitmap = Glide.with(mContext).asBitmap()
                    .override(ScreenUtil.dip2px(mContext, 180), ScreenUtil.dip2px(mContext, 120))
                    .load(imageCardList.get(0).getImageurl())
                    .submit().get();
            views.setImageViewBitmap(R.id.iv_image, loadedBitmap);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        clickItem(card, views, R.id.ll_container);
        return views;
    }

    private RemoteViews generateEmojiRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_emoji);
        MoodCard moodCard = CardInfoManager.newInstance().loadMoodCard(card.getId());
        // If the mood record is missing, the row shows the unknown-mood icon and a fixed message,
        // then returns early. No click intent is attached to such a row.
        if (moodCard == null) {
            views.setImageViewResource(R.id.iv_emoji, R.drawable.mood_unknown);
            views.setViewVisibility(R.id.tv_content, View.VISIBLE);
            views.setTextViewText(R.id.tv_content, "心情不见了");
            return views;
        }
        String content = moodCard.getContent();
        Spanned span = null;
        if (!TextUtils.isEmpty(content)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                span = Html.fromHtml(content.replace("\n", "<br>"),
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE);
            } else {
                span = Html.fromHtml(content);
            }
            views.setViewVisibility(R.id.tv_content, View.VISIBLE);
            views.setTextViewText(R.id.tv_content, span);
        } else {
            views.setViewVisibility(R.id.tv_content, View.GONE);
        }

        // The icon comes from the first entry in Constant.sMoodList whose id matches the card's
        // mood id. If no entry matches, iv_emoji keeps the layout's image.
        for (MoodBean moodBean : Constant.sMoodList) {
            if (moodBean.getMoodId() == moodCard.getMoodId()) {
                views.setImageViewResource(R.id.iv_emoji, moodBean.getStaticResId());
                break;
            }
        }
        clickItem(card, views, R.id.ll_container);
        return views;
    }

    private RemoteViews generateDataRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_data);
        DataCard dataCard = CardInfoManager.newInstance().loadDataCard(card.getId());
        // The category is loaded through the DAO session using the data card's category id. It
        // supplies both the category name and the unit shown after the value.
        DataCategory category =
                BaseApplication.getDaoSession().getDataCategoryDao().load(dataCard.getDataCategoryId());

        views.setTextViewText(R.id.tv_category, category.getName());
        views.setTextViewText(R.id.tv_data_name, dataCard.getName());
        // The frame that holds the name is hidden when the name is empty, so no empty label is
        // left behind.
        if (TextUtils.isEmpty(dataCard.getName())) {
            views.setViewVisibility(R.id.fl_data_name, View.GONE);
        } else {
            views.setViewVisibility(R.id.fl_data_name, View.VISIBLE);
        }

        views.setTextViewText(R.id.tv_value, dataCard.getValue());
        views.setTextViewText(R.id.tv_unit, category.getUnit());

        clickItem(card, views, R.id.rl_root_layout);
        return views;
    }

    private RemoteViews generateDayRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_day);
        DayCard dayCard = CardInfoManager.newInstance().loadDayCard(card.getId());
        if (dayCard != null) {
            long dateStr = dayCard.getDaydate();
            // The stored date is formatted and split on "-". Year, month and day are read from the
            // three parts, and the month is made zero-based to match Calendar.
            String[] dateStrArr = TimeUtil.getTime(dateStr, TimeUtil.DATE_FORMAT_DATE).split("-");
            // A fixed fallback date, used when the formatted date does not split into three
            // numeric parts.
            int year = 2018;
            int month = 9;
            int day = 30;
            if (dateStrArr.length == 3 && TextUtil.isNumeric(dateStrArr[0]) && TextUtil.isNumeric(dateStrArr[1])
                    && TextUtil.isNumeric(dateStrArr[2])) {
                year = Integer.valueOf(dateStrArr[0]);
                month = Integer.valueOf(dateStrArr[1]) - 1;
                day = Integer.valueOf(dateStrArr[2]);
            }

            // A value of "1" marks the stored date as lunar, which is converted to a solar date
            // before counting days.
            if (!TextUtils.isEmpty(dayCard.getDayislunar()) && dayCard.getDayislunar().equals("1")) {
                String monthStr = String.format("%02d", month + 1);
                String dayStr = String.format("%02d", day);
                // The lunar date is packed as yyyyMMdd, with the month made one-based again. For
                // example, year 2020, month index 3 and day 5 give "20200405".
                String lunar = year + monthStr + dayStr;

                int leapMonth = DateUtil.getLeapMonth(year);
                // The date counts as a leap month when the year's leap month, as DateUtil reports
                // it, equals this one-based month.
                boolean isLeap = leapMonth == month + 1;
                String solar = DateUtil.lunarToSolar(lunar, isLeap);
                // The solar result is used only if it is all digits. It is read back as yyyyMMdd,
                // and its month is made zero-based again. Otherwise the lunar numbers stay as they
                // were.
                if (TextUtil.isNumeric(solar)) {
                    year = Integer.parseInt(solar.substring(0, 4));
                    month = Integer.parseInt(solar.substring(4, 6)) - 1;
                    day = Integer.parseInt(solar.substring(6, 8));
                }
            }

            // Only year, month and day are set, so the calendar keeps the current time of day from
            // getInstance.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            Date dayDate = calendar.getTime();
            // 获取天数差
            int days = DateUtil.getDiscrepantDaysWithToday(dayDate);
            boolean isPast = DateUtil.isPastDay(new Date(System.currentTimeMillis()), dayDate);
            String content = "";
            // Past events read "<event>已经 N 天" and future ones read "距离<event>还有 N 天". Math.abs
            // keeps N positive on both sides; for example, days = -3 becomes " 3 天".
            if (isPast) {
                content += (dayCard.getDayevent() + "已经");
            } else {
                content += ("距离" + dayCard.getDayevent() + "还有");
            }
            content += (" " + Math.abs(days) + " 天");
            views.setTextViewText(R.id.tv_content, content);

            // The background image is loaded only when a path is stored. A failed load leaves
            // iv_bg with the layout's default.
            if (!TextUtils.isEmpty(dayCard.getDaybg())) {
                try {
                    Bitmap loadedBitmap = Glide.with(mContext).asBitmap()
                            .override(ScreenUtil.dip2px(mContext, 180), ScreenUtil.dip2px(mContext, 100))
                            .load(dayCard.getDaybg())
                            .submit().get();
                    views.setImageViewBitmap(R.id.iv_bg, loadedBitmap);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // The click target sits outside the null check, so even a day card with no record still
        // opens on tap.
        clickItem(card, views, R.id.rl_root_layout);

        return views;
    }

    private RemoteViews generateAddressRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_address);
        // Only the address text is shown in this row.
        String address = CardInfoManager.newInstance().loadAddressCard(card.getId()).getAddressinfo();
        views.setTextViewText(R.id.tv_content, address);
        clickItem(card, views, R.id.ll_container);
        return views;
    }

    private RemoteViews generateUrlRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_url);
        UrlCard urlCard = CardInfoManager.newInstance().loadUrlCard(card.getId());
        views.setTextViewText(R.id.tv_url, urlCard.getUrl());

        // The title line collapses when the title is empty, so only the url shows.
        if (TextUtils.isEmpty(urlCard.getTitle())) {
            views.setViewVisibility(R.id.tv_title, View.GONE);
        } else {
            views.setViewVisibility(R.id.tv_title, View.VISIBLE);
            views.setTextViewText(R.id.tv_title, urlCard.getTitle());
        }
        clickItem(card, views, R.id.ll_container);
        return views;
    }

    private RemoteViews generateQuestionRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_question);
        QuestionCard questionCard = CardInfoManager.newInstance().loadQuestionCard(card.getId());
        String question = questionCard.getQuestion();
        if (!TextUtils.isEmpty(question)) {
            // A question mark is added only if the text does not already end with an ASCII or a
            // full-width one.
            boolean hasSymbol = question.endsWith("?") || question.endsWith("？");
            if (!hasSymbol) {
                question = question + " ?";
            }
            SpannableString spannableString = new SpannableString(question);
            // The last character, which is always a question mark at this point, is drawn at 1.5
            // times the size. For example, "Why" becomes "Why ?" and the span covers index 4. An
            // empty question leaves tv_question unset.
            spannableString.setSpan(new RelativeSizeSpan(1.5f), question.length() - 1, question.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            views.setTextViewText(R.id.tv_question, spannableString);
        }
        if (TextUtils.isEmpty(questionCard.getAnswer())) {
            views.setViewVisibility(R.id.tv_answer, View.GONE);
        } else {
            views.setViewVisibility(R.id.tv_answer, View.VISIBLE);
            views.setTextViewText(R.id.tv_answer, questionCard.getAnswer());
        }
        clickItem(card, views, R.id.ll_container);
        return views;
    }

    private RemoteViews generateAccountRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_account);
        AccountCard accountCard = CardInfoManager.newInstance().loadAccountCard(card.getId());
        views.setTextViewText(R.id.tv_name, accountCard.getAccountname());
        views.setTextViewText(R.id.tv_account, accountCard.getAccountaccount());

        // The password text itself is never put on the widget. Only the container for it is shown
        // or hidden, depending on whether a password exists.
        if (TextUtils.isEmpty(accountCard.getAccountpassword())) {
            views.setViewVisibility(R.id.fl_pwd, View.GONE);
        } else {
            views.setViewVisibility(R.id.fl_pwd, View.VISIBLE);
        }
        clickItem(card, views, R.id.rl_root_layout);
        return views;
    }

    private RemoteViews generateContactRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_contact);

        ContactCard contactCard = CardInfoManager.newInstance().loadContactCard(card.getId());

        views.setTextViewText(R.id.tv_name, contactCard.getContactname());

        String phone = contactCard.getContactphone();
        String email = contactCard.getContactemail();
        String address = contactCard.getContactaddress();
        String company = contactCard.getContactcompany();
        String memo = contactCard.getContactother();

        // Each optional contact field gets its own line and collapses when empty, so a contact
        // with only a phone number shows two lines: the name and the phone.
        if (!TextUtils.isEmpty(phone)) {
            views.setViewVisibility(R.id.tv_phone, View.VISIBLE);
            views.setTextViewText(R.id.tv_phone, phone);
        } else {
            views.setViewVisibility(R.id.tv_phone, View.GONE);
        }
        if (!TextUtils.isEmpty(email)) {
            views.setViewVisibility(R.id.tv_email, View.VISIBLE);
            views.setTextViewText(R.id.tv_email, email);
        } else {
            views.setViewVisibility(R.id.tv_email, View.GONE);
        }
        if (!TextUtils.isEmpty(address)) {
            views.setViewVisibility(R.id.tv_address, View.VISIBLE);
            views.setTextViewText(R.id.tv_address, address);
        } else {
            views.setViewVisibility(R.id.tv_address, View.GONE);
        }
        if (!TextUtils.isEmpty(company)) {
            views.setViewVisibility(R.id.tv_company, View.VISIBLE);
            views.setTextViewText(R.id.tv_company, company);
        } else {
            views.setViewVisibility(R.id.tv_company, View.GONE);
        }
        if (!TextUtils.isEmpty(memo)) {
            views.setViewVisibility(R.id.tv_remark, View.VISIBLE);
            views.setTextViewText(R.id.tv_remark, memo);
        } else {
            views.setViewVisibility(R.id.tv_remark, View.GONE);
        }
        clickItem(card, views, R.id.ll_container);
        return views;
    }

    private RemoteViews generateBankRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_bank);
        BankCard bankCard = CardInfoManager.newInstance().loadBankCard(card.getId());

        views.setTextViewText(R.id.tv_bank_name, bankCard.getBankname());
        views.setTextViewText(R.id.tv_bank_number, bankCard.getBanknumber());
        views.setTextViewText(R.id.tv_bank_card_type, bankCard.getBankcardtype());

        if (TextUtils.isEmpty(bankCard.getBankholdername())) {
            views.setViewVisibility(R.id.tv_username, View.GONE);
        } else {
            views.setViewVisibility(R.id.tv_username, View.VISIBLE);
            views.setTextViewText(R.id.tv_username, bankCard.getBankholdername());
        }

        if (TextUtils.isEmpty(bankCard.getOpenBank())) {
            views.setViewVisibility(R.id.tv_open_bank, View.GONE);
        } else {
            views.setViewVisibility(R.id.tv_open_bank, View.VISIBLE);
            views.setTextViewText(R.id.tv_open_bank, bankCard.getOpenBank());
        }

        // With no saved background key, a gray shape is shown. Otherwise the key is looked up in
        // Constant.sBankColorMap to find the drawable resource.
        if (TextUtils.isEmpty(bankCard.getBankbg())) {
            views.setImageViewResource(R.id.iv_bg, R.drawable.shape_color_gray); // 默认颜色
        } else {
            views.setImageViewResource(R.id.iv_bg, Constant.sBankColorMap.get(bankCard.getBankbg()));
        }

        clickItem(card, views, R.id.rl_root_layout);

        return views;
    }

    private RemoteViews generateDrawRemoteViews(Card card) {
        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_draw);

        String content = card.getContent();
        Spanned span = null;
        if (!TextUtils.isEmpty(content)) {
            // The caption is rendered the same way as on image cards: on API 24 and later,
            // newlines become <br> and block elements get single line breaks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                span = Html.fromHtml(content.replace("\n", "<br>"),
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE);
            } else {
                span = Html.fromHtml(content);
            }
            views.setViewVisibility(R.id.tv_content, View.VISIBLE);
            views.setTextViewText(R.id.tv_content, span);
        } else {
            views.setViewVisibility(R.id.tv_content, View.GONE);
        }

        DrawCard drawCard = CardInfoManager.newInstance().loadDrawCard(card.getId());
        try {
            // The drawing is fetched and decoded synchronously at 180x120 dp. If the load fails,
            // the image view is left as the layout sets it.
            Bitmap loadedBitmap = Glide.with(mContext).asBitmap()
                    .override(ScreenUtil.dip2px(mContext, 180), ScreenUtil.dip2px(mContext, 120))
                    .load(drawCard.getImageurl())
                    .submit().get();
            views.setImageViewBitmap(R.id.iv_image, loadedBitmap);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        clickItem(card, views, R.id.ll_container);
        return views;
    }

    private RemoteViews generateTodoListRemoteViews(Card card) {
        List<ToDoCard> toDoCardList = CardInfoManager.newInstance().loadToDoCards(card.getId());

        RemoteViews views =
                new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_todolist);

        // The container is emptied before items are appended, so only the generated to-do rows
        // appear in it.
        views.removeAllViews(R.id.ll_todo);

        // The to-do list shows the card's title, not its content.
        String content = card.getTitle();
        views.setTextViewText(R.id.tv_content, content);

        for (ToDoCard toDoCard : toDoCardList) {
            // Each to-do item becomes a nested RemoteViews added into ll_todo, in the order
            // loadToDoCards returns them.
            views.addView(R.id.ll_todo, generateTodoRemoteViews(toDoCard));
        }
        clickItem(card, views, R.id.ll_container);
        return views;
    }

    private RemoteViews generateTodoRemoteViews(ToDoCard card) {
        RemoteViews views;
        views = new RemoteViews(mContext.getPackageName(), R.layout.item_widget_card_todo);

        // Only the value 1 counts as done. Done items get the selected check icon and a
        // strikethrough over the whole name. Any other value shows the normal icon and plain text.
        if (card.getIsdone() == 1) {
            views.setImageViewResource(R.id.iv_complete, R.drawable.ic_check_selected);
            SpannableString spannableString = new SpannableString(card.getItemname());
            spannableString.setSpan(new StrikethroughSpan(), 0, card.getItemname().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            views.setTextViewText(R.id.tv_content, spannableString);
        } else {
            views.setImageViewResource(R.id.iv_complete, R.drawable.ic_check_normal);
            views.setTextViewText(R.id.tv_content, card.getItemname());
        }
        return views;
    }

    private void clickItem(Card card, RemoteViews views, int layoutId) {
        // The fill-in intent is merged into the collection's pending-intent template when the
        // given view is tapped. It passes the card object itself and the two flag extras to
        // whatever the template launches.
        Intent fillInIntent = new Intent();
        fillInIntent.putExtra("other_way", true);
        fillInIntent.putExtra("card_from_app_widget", card);
        fillInIntent.putExtra("show_detail_from_app_widget", true);
        views.setOnClickFillInIntent(layoutId, fillInIntent);
    }
}
