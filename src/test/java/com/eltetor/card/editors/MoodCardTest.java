/*
 * Adds moods through AddMoodDialog, which the add dialog opens for card type 14 in place of an
 * activity, and finds them again by the day they are stored under. The first test saves
 * yesterday's mood and opens it from ListActivity's list in ShowMoodDialog. The second shows that
 * a mood above 20 sends the user to ProActivity until the IS_VIP preference is set, after which
 * the mood saves. The NoNativeGif shadow keeps the mood pictures away from the native GIF decoder.
 */
package com.eltetor.card.editors;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.MoodCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A mood for today or yesterday; moods above 20 are pro; the list shows a mood in ShowMoodDialog. */
@Config(shadows = MoodCardTest.NoNativeGif.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MoodCardTest extends EditorTest {

    /**
     * The GIF view's decoder is a native library built for phones only. On a phone it declines a
     * picture that is no GIF and the view shows it as a plain image; here it is declined up front.
     */
    @Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
    public static class NoNativeGif {
        @Implementation
        protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
            // Returning false is the declined case for every picture, so the view falls back to a
            // plain image.
            return false;
        }
    }

    private View openMoodDialog() {
        // Type 14 opens a dialog on the main screen instead of starting an activity, so no intent
        // is returned.
        assertNull(addFromDialog(14));
        return dialogView(main, "AddMoodDialog");
    }

    /**
     * Finds a mood id's row in the grid by scanning Constant.sMoodList, whose order the grid
     * follows; an id that is not in the list fails the test.
     */
    private static int position(int moodId) {
        for (int i = 0; i < Constant.sMoodList.size(); i++) {
            if (Constant.sMoodList.get(i).getMoodId() == moodId) {
                return i;
            }
        }
        throw new AssertionError("no mood " + moodId);
    }

    @Test
    public void yesterdaysMoodIsSavedAndShownFromTheList() {
        View dialog = openMoodDialog();
        click(row(dialog.findViewById(R.id.rv_list), position(2)));
        // Choosing yesterday stores the mood under the previous day, so the card is looked up by
        // yesterday's end-of-day time.
        click(dialog.findViewById(R.id.tv_yesterday));
        ((EditText) dialog.findViewById(R.id.et_content)).setText("rainy");
        saveDialog(main, "AddMoodDialog", "editor-mood");
        click(dialog.findViewById(R.id.tv_save));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // loadMoodCard is called with a day's end time here, returning the Card, and with a card
        // id below, returning its MoodCard.
        Card card = CardInfoManager.newInstance().loadMoodCard(TimeUtil.getEndTime(yesterday.getTimeInMillis()));
        assertEquals(14, card.getType());
        MoodCard mood = CardInfoManager.newInstance().loadMoodCard(card.getId());
        assertEquals(2, mood.getMoodId());
        assertEquals("rainy", mood.getContent());
        assertEquals(text(R.string.add_success), toast());

        // Builds the list screen's extra by hand: type 0 and the category entry whose card type is
        // 14, the last one if several match.
        ListBean bean = new ListBean();
        bean.setType(0);
        for (CategoryBean category : Constant.categoryBeanList) {
            if (category.getCardType() == 14) {
                bean.setCategoryBean(category);
            }
        }
        ListActivity list = open(ListActivity.class, new Intent(main, ListActivity.class).putExtra("card_type", bean));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Scans every row for the one showing the saved text, because the list may also hold
        // seeded moods; the last match wins.
        int at = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (((TextView) row(rows, i).findViewById(R.id.tv_content)).getText().toString().equals("rainy")) {
                at = i;
            }
        }
        click(row(rows, at));
        View shown = dialogView(list, "ShowMoodDialog");
        saveDialog(list, "ShowMoodDialog", "list-mood");
        assertEquals(Constant.sMoodList.get(position(2)).getName(), ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("rainy", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aProMoodOpensTheProScreenUntilProIsUnlocked() {
        View dialog = openMoodDialog();
        click(row(dialog.findViewById(R.id.rv_list), position(21)));
        // Picking a pro mood turns the save button into the unlock button before anything is
        // saved.
        assertEquals(text(R.string.unlock), ((TextView) dialog.findViewById(R.id.tv_save)).getText().toString());
        click(dialog.findViewById(R.id.tv_save));

        assertEquals(ProActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The refused save starts ProActivity, shows the need-unlock toast and stores no mood
        // card.
        assertEquals(text(R.string.need_unlock_to_use), toast());
        assertTrue(added(14).isEmpty());

        // What the unlock flow stores once the server has confirmed it.
        PreferencesUtils.setBoolean(Constants.IS_VIP, true);
        // The flag is set while no dialog is open, so a fresh dialog is opened and the mood is
        // picked again.
        dialog = openMoodDialog();
        click(row(dialog.findViewById(R.id.rv_list), position(21)));
        assertEquals(text(R.string.save), ((TextView) dialog.findViewById(R.id.tv_save)).getText().toString());
        click(dialog.findViewById(R.id.tv_save));

        // No day was chosen this time, so the card is looked up by today's end time.
        Card card = CardInfoManager.newInstance().loadMoodCard(TimeUtil.getEndTime(System.currentTimeMillis()));
        assertEquals(21, CardInfoManager.newInstance().loadMoodCard(card.getId()).getMoodId());
    }
}
