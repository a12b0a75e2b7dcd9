/*
 * Tests the day card editor, card type 8: an event and a date from the date dialog, a background
 * chosen from the custom list or from the album, the lunar switch, the stored DayCard fields, and
 * the day count shown in the category's list. eventAndDate fills in the event and date through the
 * editor's own dialog. saved finds the stored card by its event text. findDayViews collects the
 * DayView rows of a screen. The album path checks the Pro gate first, then runs picker and crop
 * results through the editor and waits for the upload.
 */
package com.eltetor.card.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.ApiServer;
import com.eltetor.card.Screens;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CustomManager;
import com.eltetor.component_base.helper.image.CropImageActivity;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddDayActivity;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.eltetor.module_card.module_card.widgets.DayView;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.github.lany192.picker.DatePicker;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DayCardTest extends EditorTest {

    /**
     * Null when no fragment with that tag has been added.
     */
    private static DialogFragment dialog(AddDayActivity editor, String tag) {
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Types the event and picks the date in the date dialog. */
    private static void eventAndDate(AddDayActivity editor, String event, LocalDate date) {
        ((EditText) editor.findViewById(R.id.et_input_event)).setText(event);
        // The picker's month is zero-based: 2023-01-15 becomes init(2023, 0, 15).
        click(editor.findViewById(R.id.tv_choose_date));
        DialogFragment picker = dialog(editor, "PickerDateDialog");
        ((DatePicker) picker.getDialog().findViewById(R.id.date_picker))
                .init(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker.getDialog().findViewById(R.id.tv_confirm));
    }

    /** The stored day of the event (the first start also seeds a day card). */
    private static DayCard saved(String event) {
        // Scans every type 8 card, because another day card already exists, and returns the first
        // whose event matches; fails when none does.
        for (Card card : cards(8)) {
            DayCard day = CardInfoManager.newInstance().loadDayCard(card.getId());
            if (day != null && event.equals(day.getDayevent())) {
                return day;
            }
        }
        throw new AssertionError("no day card for " + event);
    }

    /**
     * Stops descending at a DayView, so a DayView nested inside another is not collected.
     */
    private static void findDayViews(View view, List<DayView> found) {
        if (view instanceof DayView) {
            found.add((DayView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findDayViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void aDayCardSavesItsDateAndCustomBackgroundAndTheListShowsItsDayCount() throws Exception {
        // 100 days before today, so the expected day count is "100".
        LocalDate date = LocalDate.now().minusDays(100);
        AddDayActivity editor = add(AddDayActivity.class, 8);
        eventAndDate(editor, "Moved in", date);

        click(editor.findViewById(R.id.color_picker_view));
        click(dialog(editor, "ChooseWayDialog").getDialog().findViewById(R.id.tv_custom));
        RecyclerView customs = dialog(editor, "UseCustomDialog").getDialog().findViewById(R.id.rv_list);
        // The second custom row is taken to match the second entry of the first page loaded below.
        click(customs.getChildAt(1));
        Custom chosen = CustomManager.newInstance().loadAllByPage(0).get(1);
        Screens.save(editor, "media-day-editor");
        assertEquals("100", ((DayView) editor.findViewById(R.id.day_view)).getDay());

        click(editor.findViewById(R.id.iv_return));
        assertTrue(editor.isFinishing());
        DayCard day = saved("Moved in");
        // The date is stored as epoch milliseconds of local midnight on the chosen day, in the
        // system zone.
        assertEquals(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), (long) day.getDaydate());
        // "0" because the lunar switch was not touched.
        assertEquals("0", day.getDayislunar());
        // The background is the chosen custom's URL.
        assertEquals(chosen.getUrl(), day.getDaybg());

        // The day category's list (the category grid's row) shows the card with its day count.
        ListBean bean = new ListBean();
        // The category whose card type is 8 is attached; if several match, the last one wins.
        bean.setType(ListBean.TYPE_CATEGORY);
        for (CategoryBean category : Constant.categoryBeanList) {
            if (category.getCardType() == 8) {
                bean.setCategoryBean(category);
            }
        }
        // The list activity is started from the main screen with this bean.
        ListActivity.actionStart(main(), bean);
        ListActivity list = open(main(), ListActivity.class);
        List<DayView> rows = new ArrayList<>();
        findDayViews(list.getWindow().getDecorView(), rows);
        boolean shown = false;
        // True when any row carries the card with event "Moved in" and shows the count "100".
        for (DayView row : rows) {
            shown |= row.getDayData() != null && "Moved in".equals(row.getDayData().getDayevent())
                    && "100".equals(row.getDay());
        }
        Screens.save(list, "media-day-list");
        // The message reports how many DayView rows were found.
        assertTrue("no list row with the day count among " + rows.size(), shown);
    }

    @Test
    public void aLunarDateInTheMonthBeforeALeapMonthIsStoredAsLunar() {
        AddDayActivity editor = add(AddDayActivity.class, 8);
        // The lantern festival of 2023, a year whose leap month follows the second month.
        eventAndDate(editor, "Lanterns", LocalDate.of(2023, 1, 15));
        // Turning the switch on stores the date as lunar.
        click(editor.findViewById(R.id.choose_switch));
        click(editor.findViewById(R.id.iv_return));
        assertEquals("1", saved("Lanterns").getDayislunar());
    }

    @Test
    public void anAlbumBackgroundIsProAndWithProTheCroppedPictureIsStoredWithTheLunarFlag() throws Exception {
        // Read access to storage is granted for the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        try (ApiServer server = new ApiServer()) {
            AddDayActivity editor = add(AddDayActivity.class, 8);
            // The first day of the first lunar month of 2024.
            eventAndDate(editor, "Spring festival", LocalDate.of(2024, 1, 1));
            click(editor.findViewById(R.id.choose_switch));
            assertTrue(((Switch) editor.findViewById(R.id.choose_switch)).isChecked());

            click(editor.findViewById(R.id.color_picker_view));
            click(dialog(editor, "ChooseWayDialog").getDialog().findViewById(R.id.tv_album));
            // Without Pro, the album choice starts ProActivity instead of a picker.
            assertEquals(ProActivity.class.getName(), started(editor).getComponent().getClassName());

            // Pro as the unlock flow leaves it.
            PreferencesUtils.setBoolean(Constants.IS_VIP, true);
            click(editor.findViewById(R.id.color_picker_view));
            click(dialog(editor, "ChooseWayDialog").getDialog().findViewById(R.id.tv_album));
            Intent picker = started(editor);
            assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
            // A 60×40 JPEG in the cache directory is the picture returned by both the album and
            // the crop.
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(picture.getPath());
            // The album's result carries the chosen path in Matisse's selection path list.
            shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
            Intent crop = started(editor);
            assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
            // The crop screen is handed the picked path in the crop_image extra.
            assertEquals(picture.getPath(), crop.getStringExtra("crop_image"));
            // The crop result returns the same path under crop_image_path, which starts the
            // upload.
            shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_image_path", picture.getPath()));
            // The wait ends when the most recently shown dialog is no longer showing.
            await("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
            Screens.save(editor, "media-day-lunar-album");

            click(editor.findViewById(R.id.iv_return));
            DayCard day = saved("Spring festival");
            assertEquals("1", day.getDayislunar());
            // The background is stored as the server URL of the uploaded file.
            assertTrue(day.getDaybg(), day.getDaybg().startsWith(server.url + "files/"));
            // The downloaded file has the same length as the picture written above.
            assertEquals(picture.length(), ApiServer.get(day.getDaybg()).length);
        }
    }
}
