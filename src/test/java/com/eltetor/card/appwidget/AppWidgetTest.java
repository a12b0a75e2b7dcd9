/*
 * Drives the app's home-screen widgets end to end under Robolectric. Each test binds a widget id
 * to a provider and broadcasts its first update, opens the configuration screen the widget names,
 * and picks a row. It then reads the views the host rebuilt and taps them to check which activity
 * starts. The @Before method puts every registered AppWidgetProvider behind a wrapper receiver so
 * broadcasts reach providers as on a device. place, configure and clickRow drain the main looper
 * so updates and clicks finish before any assertion; chosen settings are read back through
 * PreferencesUtils under keys ending in the widget id.
 */
package com.eltetor.card.appwidget;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.app_widget.AppWidgetInfoActivity;
import com.eltetor.module_card.module_card.functions.app_widget.DayWidgetProActivity;
import com.eltetor.module_card.module_card.functions.app_widget.ListWidgetConfigureActivity;
import com.eltetor.module_card.module_card.functions.app_widget.TimeWidgetConfigureActivity;
import com.eltetor.module_card.module_card.functions.app_widget.configuration.DayWidgetConfigurationActivity;
import com.eltetor.module_card.module_card.functions.app_widget.configuration.WidgetCategoryConfigurationActivity;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.app_widget.provider.DayCustomProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.DayWidgetProProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.DayWidgetProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.ListWidgetProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.TimeWidgetProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.WidgetBoardProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.WidgetCategoryProvider;
import com.eltetor.module_card.module_card.functions.detail.DetailInfoActivity;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home-screen widgets through Robolectric's widget host: placed, configured from their own
 * screens, drawn by their providers and tapped.
 */
public class AppWidgetTest extends AppTest {

    /**
     * One day in milliseconds, used to back-date day cards so their count is a known whole number:
     * a date 10 * DAY back is expected to show "10".
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of the widget manager plays the home-screen host: it binds ids to
     * providers and keeps the view built from each provider's latest update.
     */
    private final ShadowAppWidgetManager mHost = shadowOf(AppWidgetManager.getInstance(mApp));
    /**
     * Next id handed out by place; each call takes one and increments, so widgets placed within
     * one test never share an id.
     */
    private int mNextId = 40;

    @Before
    public void hostLikeThePlatform() {
        // A view that Robolectric's host re-applies has no host view above it, so a list widget's
        // new adapter would be dropped; the host builds each update afresh instead.
        mHost.setAlwaysRecreateViewsDuringUpdate(true);
        // Robolectric also hands a broadcast that names its receiver to every receiver whose filter
        // matches the action, and leaves the receiver's name off an implicit one; the platform does
        // neither. The widget providers are put behind receivers that deliver as it does.
        for (ShadowApplication.Wrapper wrapper : shadowOf(mApp).getRegisteredReceivers()) {
            // Every registered receiver is visited; this loop runs before each test, so the
            // wrappers are in place before any widget is placed.
            final BroadcastReceiver provider = wrapper.getBroadcastReceiver();
            // Only widget providers are rewired; all other receivers keep Robolectric's own
            // delivery.
            if (!(provider instanceof AppWidgetProvider)) {
                continue;
            }
            // The provider's own component, used both to decide which broadcasts it gets and to
            // stamp onto each one it receives.
            final ComponentName self = new ComponentName(mApp, provider.getClass());
            // The provider is unregistered first, so it is reached only through the wrapper and
            // never gets the same broadcast twice.
            mApp.unregisterReceiver(provider);
            // The wrapper is registered with the provider's original filter, so it sees exactly
            // the actions the provider declared.
            mApp.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // An implicit broadcast, with no component, goes to every matching provider;
                    // an explicit one goes only to the provider it names, so an update aimed at
                    // one widget type cannot redraw another.
                    if (intent.getComponent() == null || self.equals(intent.getComponent())) {
                        // A copy carries the component, so the provider sees its own name as on
                        // the platform and the shared incoming intent is left unchanged for the
                        // other wrappers.
                        provider.onReceive(context, new Intent(intent).setComponent(self));
                    }
                }
            }, wrapper.getIntentFilter(), Context.RECEIVER_EXPORTED);
        }
    }

    @Test
    public void dayWidgetConfiguredAfterUnlockShowsTheDayCardsEventAndCountAndOpensItsDetail() {
        // A type-8 card with a linked DayCard dated ten days back; the last argument "0" is the
        // lunar flag, set here to non-lunar.
        Card card = newDayCard("Trip to the sea", System.currentTimeMillis() - 10 * DAY, "0");

        int id = place(DayWidgetProvider.class);
        // An unconfigured day widget shows the placeholder text in its event field, and a tap on
        // it starts the configuration screen.
        assertEquals("点击配置", text(mHost.getViewFor(id), R.id.tv_event));
        mHost.getViewFor(id).performClick();
        Intent configure = shadowOf(mApp).getNextStartedActivity();
        assertEquals(DayWidgetConfigurationActivity.class.getName(), configure.getComponent().getClassName());

        DayWidgetConfigurationActivity screen = Robolectric.buildActivity(DayWidgetConfigurationActivity.class, configure).setup().get();
        Screens.save(screen, "h-day-widget-configuration");
        // clickRow drains the looper first so the list has bound its rows; row 0 is the card
        // created above, as the later preference check confirms.
        clickRow(screen.findViewById(R.id.rv_list_time), 0);
        // Locked: the pick sends the user to the pro screen and stores nothing.
        assertEquals(ProActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        // An empty string means nothing was stored under the key ending in this widget's id.
        assertEquals("", PreferencesUtils.getString("app_widget_day_card_id_" + id));
        assertFalse(screen.isFinishing());

        // Turning on the VIP flag unlocks the pick; the same row is clicked again on the screen
        // that stayed open.
        PreferencesUtils.setBoolean(Constants.IS_VIP, true);
        clickRow(screen.findViewById(R.id.rv_list_time), 0);
        assertEquals(card.getId(), PreferencesUtils.getString("app_widget_day_card_id_" + id));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        View widget = mHost.getViewFor(id);
        saveWidget(widget, 540, 180, "h-day-widget");
        assertEquals("Trip to the sea", text(widget, R.id.tv_event));
        // "10" follows from the date being exactly ten days before now.
        assertEquals("10", text(widget, R.id.tv_day_counts));
        widget.performClick();
        Intent detail = shadowOf(mApp).getNextStartedActivity();
        assertEquals(DetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the card's id in the "data" extra.
        assertEquals(card.getId(), detail.getStringExtra("data"));
    }

    @Test
    public void proDayWidgetIsSetUpWhenItsBackgroundCannotBeLoaded() throws Exception {
        PreferencesUtils.setBoolean(Constants.IS_VIP, true);
        Card card = newDayCard("Moved house", System.currentTimeMillis() - 3 * DAY, "0");
        DayCard dayCard = CardInfoManager.newInstance().loadDayCard(card.getId());
        // The background path points at a file in the cache folder that is never created, so
        // loading it has to fail.
        dayCard.setDaybg(new File(mApp.getCacheDir(), "deleted.jpg").getPath());
        BaseApplication.getDaoSession().getDayCardDao().update(dayCard);

        int id = place(DayWidgetProProvider.class);
        Activity screen = configure(DayWidgetProActivity.class, id);
        clickRow(screen.findViewById(R.id.rv_list_time), 0);
        // The pro screen finishes only after work off the main thread, so the test polls up to 300
        // times 10 ms, about three seconds, draining the main looper each round.
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The pro widget stores its card under "app_widget_id_" plus the widget id, not under the
        // day widget's key.
        assertEquals(card.getId(), PreferencesUtils.getString("app_widget_id_" + id));
        assertEquals("3", text(mHost.getViewFor(id), R.id.tv_day_counts));
        // Even with its picture missing, the background ImageView still ends up with a drawable.
        assertNotNull(((ImageView) mHost.getViewFor(id).findViewById(R.id.iv_bg)).getDrawable());
    }

    @Test
    public void lunarDayCountsTheSameOnTheDayWidgetAsOnTheTimeWidget() {
        PreferencesUtils.setBoolean(Constants.IS_VIP, true);
        // A lunar card (flag "1") on a fixed date; both widgets below are configured with this
        // same card in row 0.
        newDayCard("Spring festival", TimeUtil.getDateWithDateString("2027-01-01", TimeUtil.DATE_FORMAT_DATE).getTime(), "1");
        int day = place(DayWidgetProvider.class);
        clickRow(configure(DayWidgetConfigurationActivity.class, day).findViewById(R.id.rv_list_time), 0);
        int time = place(TimeWidgetProvider.class);
        clickRow(configure(TimeWidgetConfigureActivity.class, time).findViewById(R.id.rv_list_time), 0);

        // The time widget's count is the reference: the day widget must show the same text, and
        // after a full refresh through AppWidgetHelper the time widget must keep it.
        String timeCount = text(mHost.getViewFor(time), R.id.tv_time_day);
        assertEquals(timeCount, text(mHost.getViewFor(day), R.id.tv_day_counts));
        AppWidgetHelper.updateAppWidgetView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(timeCount, text(mHost.getViewFor(time), R.id.tv_time_day));
    }

    @Test
    public void listWidgetListsTheChosenTypesCardsAndFollowsEdits() {
        // Content is HTML; the assertions expect the widget row to show the plain text without
        // tags.
        newCard(0, "<p>Buy bread</p>");
        int id = place(ListWidgetProvider.class);
        Activity screen = configure(ListWidgetConfigureActivity.class, id);
        Screens.save(screen, "h-list-widget-configuration");
        clickRow(screen.findViewById(R.id.rv_type), 0); // the first type of the grid: text cards
        // The chosen card type 0 is stored as "type_0" under the key ending in the widget id.
        assertEquals("type_0", PreferencesUtils.getString("app_widget_list_id_" + id));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        List<String> rows = rows(id);
        assertTrue(rows.toString(), rows.contains("Buy bread"));
        // The row count must equal every default type-0 card, so the widget lists all of them and
        // no others.
        assertEquals(CardManager.newInstance().loadTypeDefaultAll(0).size(), rows.size());

        newCard(0, "<p>Call mum</p>");
        // A type-8 card is added alongside, so the count check below also proves other types stay
        // out of the list.
        newCard(8, "");
        // A refresh followed by a looper drain makes the host rebuild the list from a fresh
        // adapter before rows are read.
        AppWidgetHelper.updateAppWidgetView();
        shadowOf(Looper.getMainLooper()).idle();
        rows = rows(id);
        saveWidget(mHost.getViewFor(id), 540, 720, "h-list-widget");
        assertTrue(rows.toString(), rows.contains("Call mum"));
        assertEquals(CardManager.newInstance().loadTypeDefaultAll(0).size(), rows.size());
    }

    @Test
    public void categoryWidgetNeedsNoUnlockAndOpensItsCategorysList() {
        int id = place(WidgetCategoryProvider.class);
        mHost.getViewFor(id).performClick();
        Intent configure = shadowOf(mApp).getNextStartedActivity();
        assertEquals(WidgetCategoryConfigurationActivity.class.getName(), configure.getComponent().getClassName());

        WidgetCategoryConfigurationActivity screen = Robolectric.buildActivity(WidgetCategoryConfigurationActivity.class, configure).setup().get();
        Screens.save(screen, "h-category-widget-configuration");
        // Row 1 of the category list is expected to store card type 11 for this widget.
        clickRow(screen.findViewById(R.id.widget_category_list_rv), 1); // to-do lists
        assertEquals(11, PreferencesUtils.getInt("app_widget_category_card_type_" + id, -1));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        View widget = mHost.getViewFor(id);
        saveWidget(widget, 180, 180, "h-category-widget");
        assertEquals(mApp.getString(R.string.todo), text(widget, R.id.widget_category_name_tv));
        widget.performClick();
        Intent list = shadowOf(mApp).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        ListBean bean = (ListBean) list.getSerializableExtra("card_type");
        // The category widget opens the list screen with a ListBean of type 0 whose category has
        // card type 11.
        assertEquals(0, bean.getType());
        assertEquals(11, bean.getCategoryBean().getCardType());
    }

    @Test
    public void widgetListPinsTheFreeWidgetsAndSendsLockedOnesToThePro() {
        // Lets the shadow accept requests to pin a widget, so the add buttons can bind ids
        // directly.
        mHost.setRequestPinAppWidgetSupported(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppWidgetInfoActivity.actionStart(caller);
        AppWidgetInfoActivity screen = Robolectric.buildActivity(AppWidgetInfoActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Screens.save(screen, "h-app-widget-info");
        RecyclerView list = screen.findViewById(R.id.rv_app_widget_list);

        // Row 1's add button, while the VIP flag is off, opens the pro screen and binds no
        // day-widget id.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_widget_add_bt).performClick();
        assertEquals(ProActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppWidgetManager.getInstance(mApp).getAppWidgetIds(new ComponentName(mApp, DayWidgetProvider.class)).length);

        // Row 3's add button pins a category widget at once, binding exactly one id and starting
        // no activity.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_widget_add_bt).performClick();
        assertEquals(1, AppWidgetManager.getInstance(mApp).getAppWidgetIds(new ComponentName(mApp, WidgetCategoryProvider.class)).length);
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void everyProviderTellsTheHomeScreenItsLayoutAndConfigurationScreen() throws Exception {
        // The same seven providers each need a provider info with a layout and a configuration
        // screen.
        Class<?>[] providers = {DayWidgetProvider.class, DayCustomProvider.class, WidgetBoardProvider.class,
                WidgetCategoryProvider.class, TimeWidgetProvider.class, DayWidgetProProvider.class, ListWidgetProvider.class};
        for (Class<?> provider : providers) {
            ActivityInfo receiver = mApp.getPackageManager().getReceiverInfo(new ComponentName(mApp, provider),
                    PackageManager.GET_META_DATA);
            // The receiver's widget meta-data gives the resource id of its provider XML, which is
            // opened as a parser.
            XmlResourceParser info = mApp.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
            // The parser is moved to the first start tag, the root element whose attributes are
            // read below.
            int event = info.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = info.next();
            }
            String android = "http://schemas.android.com/apk/res/android";
            // A zero resource value means the initialLayout attribute is missing.
            assertTrue(provider.getName(), info.getAttributeResourceValue(android, "initialLayout", 0) != 0);
            // The configure attribute must name a class that resolves for
            // ACTION_APPWIDGET_CONFIGURE to exactly one declared activity.
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setClassName(mApp, info.getAttributeValue(android, "configure"));
            assertEquals(provider.getName(), 1, mApp.getPackageManager().queryIntentActivities(configure, 0).size());
        }
    }

    /** Places a widget as the home screen does: binds an id to the provider, which then gets its update. */
    private int place(Class<? extends AppWidgetProvider> provider) {
        // Uses the current id, then advances the counter for the next call.
        int id = mNextId++;
        ComponentName component = new ComponentName(mApp, provider);
        // The id is bound before the broadcast, so when the update arrives the manager already
        // counts it as this provider's widget.
        mHost.bindAppWidgetId(id, component);
        // An explicit broadcast, so through the wrappers only this provider draws the new widget.
        mApp.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // Draining the main looper applies the update to the host before the id is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** Opens a widget's configuration screen as the home screen does once the widget is placed. */
    private Activity configure(Class<? extends Activity> screen, int widgetId) {
        // The screens read EXTRA_APPWIDGET_ID to learn which widget they set up, and store their
        // choice under keys ending in it.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(mApp, screen)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Card newDayCard(String event, long date, String lunar) {
        // The day card is an ordinary type-8 card with empty content, plus a DayCard row linked
        // through its relative id.
        Card card = newCard(8, "");
        DayCard dayCard = new DayCard();
        dayCard.setRelativeid(card.getId());
        dayCard.setDayevent(event);
        dayCard.setDaydate(date);
        dayCard.setDayislunar(lunar);
        // The DayCard is written straight through the DAO, after the base card exists.
        BaseApplication.getDaoSession().getDayCardDao().insert(dayCard);
        return card;
    }

    private static Card newCard(int type, String content) {
        Card card = new Card();
        // A fresh UUID per card, so cards made in one test never collide.
        card.setId(UUIDUtil.generateUUID());
        card.setType(type);
        card.setContent(content);
        card.setCardStatus(0);
        card.setCreateTime(System.currentTimeMillis());
        card.setUpdateTime(System.currentTimeMillis());
        CardManager.newInstance().insert(card);
        return card;
    }

    private static void clickRow(RecyclerView list, int position) {
        // The first drain lets the list lay out and bind its holders; otherwise
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The second drain runs work the click posted, such as saving and finishing the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of each row the widget's list shows. */
    private List<String> rows(int widgetId) {
        // The list view inside the widget the host built most recently.
        ListView list = mHost.getViewFor(widgetId).findViewById(R.id.lv_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no view to reuse, and its content text is
            // read.
            rows.add(text(list.getAdapter().getView(i, null, list), R.id.tv_content));
        }
        return rows;
    }

    private static void saveWidget(View widget, int width, int height, String name) {
        // Exact measure specs and a layout give the widget a fixed size, which it needs before it
        // can draw.
        widget.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // An opaque fill behind the widget, since a new bitmap starts fully transparent.
        bitmap.eraseColor(0xFF607D8B);
        widget.draw(new Canvas(bitmap));
        // Images go under target/screens, relative to the working directory; the folder is created
        // when missing.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A write failure is rethrown unchecked, so it fails the test that saved the image.
            throw new RuntimeException(e);
        }
    }
}
