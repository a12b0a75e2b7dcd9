/*
 * Collects string keys and static app-wide lists and maps that pair drawable, string and color
 * resource ids with type codes, mood ids, pen settings and image URLs. Each collection is built
 * once by a double-brace initializer when the class is first initialized. Each is a plain mutable
 * ArrayList or HashMap shared by all callers, so a change made in one place shows up everywhere.
 * Some entries read resources through the object returned by BaseApplication.getsApplication(), so
 * that call must return a usable application when Constant is first initialized. The two color
 * maps form a chain: a color id leads to an image URL, which leads to a drawable.
 */
package com.eltetor.module_card.module_card.common;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.bean.MoodBean;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.bean.TextTypeBean;
import com.eltetor.module_card.module_card.functions.pro.bean.LotteryBean;
import com.eltetor.module_card.module_card.functions.pro.bean.ProBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constant {


    /**
     * The String and long constants are constant expressions, so reading them alone does not run
     * the static initializers below. Touching any list or map does run them.
     */
    public static final String APP_WIDGET_ID = "app_widget_id";

    public static final String APP_WIDGET_LIST_ID = "app_widget_list_id";

    public static final String CARD_FROM_APP_WIDGET = "card_from_app_widget";

    public static final String SHOW_DETAIL_FROM_APP_WIDGET = "show_detail_from_app_widget";

    public static final String SEARCH_FROM_SHORTCUT = "search_from_shortcut";

    public static final String ADD_FROM_OTHET_WAY = "other_way";

    /**
     * 自动备份
     **/
    public static final String AUTO_BACKUP = "auto_backup";

    /**
     * 自动备份去向
     **/
    public static final String AUTO_BACKUP_DISC = "auto_backup_disc";

    /**
     * 显示背景图片
     **/
    public static final String SHOW_WALLPAPER = "show_wallpaper";

    /**
     * 显示备份到云按钮
     **/
    public static final String SHOW_BACKUP_TO_CLOUD_IMAGEVIEW = "show_backup_to_cloud_imageview";

    /**
     * 默认背景图片
     **/
    public static final String DEFAULT_BG_URL = "http://files.example/wallpaper/default_bg.jpeg";

    /**
     * 提示双击查看详细信息
     **/
    public static final String TIP_DETAIL_INFO_DOUBLE_CLICK = "tip_detail_info_double_click";

    /**
     * 剪贴板文字
     **/
    public static final String PREF_CLIP_TEXT = "clip_text";

    /**
     * 添加卡片类型
     **/
    public static final String UMENG_EVENT_ADD_CARD_TYPE = "add_card_type";

    /**
     * 添加卡片类型分类标记
     **/
    public static final String UMENG_EVENT_CATEGORY_CARD_TYPE = "category_card_type";

    /**
     * 共享元素名字
     **/
    public static final String INTENT_SHARE_ELEMENT_NAME = "share_element_name";

    public static final long VIBRATE_TIME = 100;

    /**
     * Each entry pairs a category icon and a label string with an int third argument. The ints are
     * not in ascending order, so list position and that int differ: index 1 carries 11. Several
     * ints match the cardType paired with the same label in sTextTypeList, such as card_address
     * with 3, card_contact with 4 and card_bank with 2.
     */
    public static final List<CategoryBean> categoryBeanList = new ArrayList<CategoryBean>() {
        {
            add(new CategoryBean(R.drawable.ic_category_note, R.string.card_text, 0));
            add(new CategoryBean(R.drawable.ic_category_todo, R.string.todo, 11));
            add(new CategoryBean(R.drawable.ic_category_picture, R.string.card_picture, 7));
            add(new CategoryBean(R.drawable.ic_category_draw, R.string.draw, 10));
            add(new CategoryBean(R.drawable.ic_category_address, R.string.card_address, 3));
            add(new CategoryBean(R.drawable.ic_category_day, R.string.card_time, 8));
            add(new CategoryBean(R.drawable.ic_category_link, R.string.card_link, 9));
            add(new CategoryBean(R.drawable.ic_category_bank, R.string.card_bank, 2));
            add(new CategoryBean(R.drawable.ic_category_contact, R.string.card_contact, 4));
            add(new CategoryBean(R.drawable.ic_category_account, R.string.card_account, 5));
            add(new CategoryBean(R.drawable.ic_category_question, R.string.type_question, 13));
            add(new CategoryBean(R.drawable.ic_category_mood, R.string.type_mood, 14));
            add(new CategoryBean(R.drawable.ic_category_data, R.string.type_data, 15));
            add(new CategoryBean(R.drawable.ic_category_audio, R.string.type_audio, 17));
        }
    };

    public static final List<TextTypeBean> sTextTypeList = new ArrayList<TextTypeBean>() {
        {
            add(new TextTypeBean(R.string.card_text, 0));
            add(new TextTypeBean(R.string.url, 9));
            add(new TextTypeBean(R.string.card_address, 3));
            add(new TextTypeBean(R.string.card_contact, 4));
            add(new TextTypeBean(R.string.card_bank, 2));
            add(new TextTypeBean(R.string.card_account, 5));
            add(new TextTypeBean(R.string.card_delivery, 6));
        }
    };

    /**
     * Ten resource ids from component_base: nine color resources followed by the drawable
     * shape_bg_custom, so index 9 holds a drawable id, not a color id. The nine color ids are
     * exactly the keys of sDayColorMap.
     */
    public static final List<Integer> sColorList = new ArrayList<Integer>() {
        {
            add(com.eltetor.component_base.R.color.colorPrimary_gray);
            add(com.eltetor.component_base.R.color.colorPrimary_red);
            add(com.eltetor.component_base.R.color.colorPrimary_orange);
            add(com.eltetor.component_base.R.color.colorPrimary_yellow);
            add(com.eltetor.component_base.R.color.colorPrimary_green);
            add(com.eltetor.component_base.R.color.colorPrimary_cyan);
            add(com.eltetor.component_base.R.color.colorPrimary_blue);
            add(com.eltetor.component_base.R.color.colorPrimary_purple);
            add(com.eltetor.component_base.R.color.colorPrimary_bilibili);
            add(com.eltetor.component_base.R.drawable.shape_bg_custom);
        }
    };

    /**
     * Holds resolved color values, not resource ids, and reads them once at class initialization.
     * Index 0 is draw_default_color, and indices 1 to 9 follow sColorList's color order, so pen
     * index i matches sColorList index i−1. For example, pen index 3 is orange, as is sColorList
     * index 2.
     */
    public static final List<Integer> sPenColorList = new ArrayList<Integer>() {
        {
            add(BaseApplication.getsApplication().getResources().getColor(R.color.draw_default_color));
            add(BaseApplication.getsApplication().getResources().getColor(R.color.colorPrimary_gray));
            add(BaseApplication.getsApplication().getResources().getColor(R.color.colorPrimary_red));
            add(BaseApplication.getsApplication().getResources().getColor(R.color.colorPrimary_orange));
            add(BaseApplication.getsApplication().getResources().getColor(R.color.colorPrimary_yellow));
            add(BaseApplication.getsApplication().getResources().getColor(R.color.colorPrimary_green));
            add(BaseApplication.getsApplication().getResources().getColor(R.color.colorPrimary_cyan));
            add(BaseApplication.getsApplication().getResources().getColor(R.color.colorPrimary_blue));
            add(BaseApplication.getsApplication().getResources().getColor(R.color.colorPrimary_purple));
            add(BaseApplication.getsApplication().getResources().getColor(R.color.colorPrimary_bilibili));
        }
    };

    /**
     * Ten sizes rising from 5 to 95 in steps of 10, the same length as sPenColorList. The value at
     * index i is 5 + 10·i, so index 4 gives 45.
     */
    public static final List<Integer> sPenSizeList = new ArrayList<Integer>() {
        {
            add(5);
            add(15);
            add(25);
            add(35);
            add(45);
            add(55);
            add(65);
            add(75);
            add(85);
            add(95);
        }
    };

    /**
     * Maps each of the nine color resource ids to an image URL. Looking up shape_bg_custom, or any
     * id not listed, returns null.
     */
    public static final Map<Integer, String> sDayColorMap = new HashMap<Integer, String>() {
        {
            put(com.eltetor.component_base.R.color.colorPrimary_gray, "http://files.example/colors/gray.png");
            put(com.eltetor.component_base.R.color.colorPrimary_red, "http://files.example/colors/red.png");
            put(com.eltetor.component_base.R.color.colorPrimary_orange, "http://files.example/colors/orange.png");
            put(com.eltetor.component_base.R.color.colorPrimary_yellow, "http://files.example/colors/yellow.png");
            put(com.eltetor.component_base.R.color.colorPrimary_green, "http://files.example/colors/green.png");
            put(com.eltetor.component_base.R.color.colorPrimary_cyan, "http://files.example/colors/cyan.png");
            put(com.eltetor.component_base.R.color.colorPrimary_blue, "http://files.example/colors/blue.png");
            put(com.eltetor.component_base.R.color.colorPrimary_purple, "http://files.example/colors/purple.png");
            put(com.eltetor.component_base.R.color.colorPrimary_bilibili, "http://files.example/colors/bilibili.png");
        }
    };

    /**
     * Keyed by the URLs from sDayColorMap, so the two maps chain: colorPrimary_red leads to the
     * red image URL, which leads to shape_color_red, and colorPrimary_bilibili ends at
     * shape_color_pink. Keys must match the URL strings exactly; any other string returns null.
     */
    public static final Map<String, Integer> sBankColorMap = new HashMap<String, Integer>() {
        {
            put("http://files.example/colors/gray.png", R.drawable.shape_color_gray);
            put("http://files.example/colors/red.png", R.drawable.shape_color_red);
            put("http://files.example/colors/orange.png", R.drawable.shape_color_orange);
            put("http://files.example/colors/yellow.png", R.drawable.shape_color_yellow);
            put("http://files.example/colors/green.png", R.drawable.shape_color_green);
            put("http://files.example/colors/cyan.png", R.drawable.shape_color_cyan);
            put("http://files.example/colors/blue.png", R.drawable.shape_color_blue);
            put("http://files.example/colors/purple.png", R.drawable.shape_color_purple);
            put("http://files.example/colors/bilibili.png", R.drawable.shape_color_pink);
        }
    };

    /**
     * Thirty moods with ids 1 to 30, each id used once, listed out of id order. List index and
     * mood id therefore differ: index 2 holds id 12. Find a mood by comparing getMoodId, not by
     * its position. Both drawable ids are equal except for ids 9, 10 and 13, which have separate
     * static drawables.
     */
    public static final List<MoodBean> sMoodList = new ArrayList<MoodBean>() {
        {
            add(new MoodBean(1, "开心", R.drawable.mood_happy, R.drawable.mood_happy));
            add(new MoodBean(2, "帅气", R.drawable.mood_handsome, R.drawable.mood_handsome));
            add(new MoodBean(12, "无感", R.drawable.mood_no_sense, R.drawable.mood_no_sense));
            add(new MoodBean(11, "低落", R.drawable.mood_low, R.drawable.mood_low));
            add(new MoodBean(8, "哭泣", R.drawable.mood_cry, R.drawable.mood_cry));

            add(new MoodBean(3, "满足", R.drawable.mood_satisfied, R.drawable.mood_satisfied));
            add(new MoodBean(19, "调皮", R.drawable.mood_cute, R.drawable.mood_cute));
            add(new MoodBean(4, "自信", R.drawable.mood_confidence, R.drawable.mood_confidence));
            add(new MoodBean(7, "警惕", R.drawable.mood_alert, R.drawable.mood_alert));
            add(new MoodBean(9, "邪恶", R.drawable.mood_evil, R.drawable.mood_static_evil));

            add(new MoodBean(10, "惊恐", R.drawable.mood_frightened, R.drawable.mood_static_frightened));
            add(new MoodBean(13, "浪漫", R.drawable.mood_romantic, R.drawable.mood_static_romantic));
            add(new MoodBean(14, "难过", R.drawable.mood_sad, R.drawable.mood_sad));
            add(new MoodBean(15, "困惑", R.drawable.mood_thinking, R.drawable.mood_thinking));
            add(new MoodBean(16, "微醺", R.drawable.mood_wine, R.drawable.mood_wine));


            add(new MoodBean(5, "喝彩", R.drawable.mood_cheer, R.drawable.mood_cheer));
            add(new MoodBean(6, "鼓掌", R.drawable.mood_applaud, R.drawable.mood_applaud));
            add(new MoodBean(17, "食屎", R.drawable.mood_shit, R.drawable.mood_shit));
            add(new MoodBean(18, "点个赞", R.drawable.mood_praise, R.drawable.mood_praise));
            add(new MoodBean(20, "做只猫", R.drawable.mood_cat, R.drawable.mood_cat));

            add(new MoodBean(21, "100分", R.drawable.mood_100, R.drawable.mood_100));
            add(new MoodBean(22, "阿咦~", R.drawable.mood_ayi, R.drawable.mood_ayi));
            add(new MoodBean(23, "Cheers~", R.drawable.mood_cheers, R.drawable.mood_cheers));
            add(new MoodBean(24, "心碎", R.drawable.mood_heartbreak, R.drawable.mood_heartbreak));
            add(new MoodBean(25, "Hi~", R.drawable.mood_hi, R.drawable.mood_hi));

            add(new MoodBean(26, "笑哭", R.drawable.mood_laughing, R.drawable.mood_laughing));
            add(new MoodBean(27, "得意", R.drawable.mood_proud, R.drawable.mood_proud));
            add(new MoodBean(28, "害怕", R.drawable.mood_scared, R.drawable.mood_scared));
            add(new MoodBean(29, "困", R.drawable.mood_sleep, R.drawable.mood_sleep));
            add(new MoodBean(30, "洋气", R.drawable.mood_upscale, R.drawable.mood_upscale));
        }
    };

    /**
     * Eleven entries, each an icon with a title string and a description string. The audio entry
     * reuses the category icon ic_category_audio.
     */
    public static final List<ProBean> sProList = new ArrayList<ProBean>() {
        {
            add(new ProBean(R.drawable.ic_pro_mood, R.string.type_mood, R.string.pro_more_mood));
            add(new ProBean(R.drawable.ic_category_audio, R.string.type_audio, R.string.pro_more_audio));
            add(new ProBean(R.drawable.ic_pro_hi, R.string.type_greetings, R.string.pro_more_greetings));
            add(new ProBean(R.drawable.ic_pro_day_bg, R.string.type_date, R.string.pro_day_bg));
            add(new ProBean(R.drawable.ic_pro_widget, R.string.app_widget, R.string.app_widget_intro));
            add(new ProBean(R.drawable.ic_pro_board, R.string.board, R.string.pro_board_intro));
            add(new ProBean(R.drawable.ic_pro_custom, R.string.mine_custom, R.string.pro_custom_intro));
            add(new ProBean(R.drawable.ic_pro_no_ad, R.string.pro_no_ad, R.string.pro_no_ad_intro));
            add(new ProBean(R.drawable.ic_pro_forever, R.string.pro_title_forever, R.string.pro_content_forever));
            add(new ProBean(R.drawable.ic_pro_phone, R.string.pro_title_phone, R.string.pro_content_phone));
            add(new ProBean(R.drawable.ic_pro_new, R.string.pro_title_new, R.string.pro_content_new));
        }
    };

    /**
     * The strings are fetched once when the class is initialized, so each LotteryBean keeps the
     * text of the locale active at that moment. A later configuration change does not refresh it.
     */
    public static final List<LotteryBean> sLotteryList = new ArrayList<LotteryBean>() {
        {
            add(new LotteryBean(
                    BaseApplication.getsApplication().getString(R.string.lottery_01_title),
                    BaseApplication.getsApplication().getString(R.string.lottery_01_time),
                    BaseApplication.getsApplication().getString(R.string.lottery_01_gift),
                    BaseApplication.getsApplication().getString(R.string.lottery_01_list)));
            add(new LotteryBean(
                    BaseApplication.getsApplication().getString(R.string.lottery_02_title),
                    BaseApplication.getsApplication().getString(R.string.lottery_02_time),
                    BaseApplication.getsApplication().getString(R.string.lottery_02_gift),
                    BaseApplication.getsApplication().getString(R.string.lottery_02_list)));
        }
    };

    /**
     * Unlike the other collections, this field is not final, so the list reference itself can be
     * replaced. The four entries carry levels 1 to 4, each with its matching string and color
     * resource.
     */
    public static List<QuadrantBean> sQuadrantList = new ArrayList<QuadrantBean>() {
        {
            add(new QuadrantBean(1, R.string.first_level, R.color.first_level));
            add(new QuadrantBean(2, R.string.second_level, R.color.second_level));
            add(new QuadrantBean(3, R.string.third_level, R.color.third_level));
            add(new QuadrantBean(4, R.string.four_level, R.color.four_level));
        }
    };

    /**
     * String forms of the Android contacts provider URIs, column names and mimetype values. They
     * let queries select raw contacts and the typed data rows that belong to them.
     */
    public static class Columns {
        public static final String URI_RAW_CONTACTS = "content://com.android.contacts/raw_contacts";
        public static final String URI_DATA = "content://com.android.contacts/data";

        /**
         * On a data row, raw_contact_id links the row to its raw contact, and data1 to data3 hold
         * values whose meaning depends on the row's mimetype.
         */
        public static final String RAW_CONTACT_ID = "raw_contact_id";
        public static final String MIMETYPE = "mimetype";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";

        /**
         * These are the values stored in the data table's mimetype column, one for each row kind:
         * name, nickname, phone, email, SIP address, note and organization.
         */
        public static final String MIME_NAME = "vnd.android.cursor.item/name";
        public static final String MIME_NICKNAME = "vnd.android.cursor.item/nickname";
        public static final String MIME_PHONE = "vnd.android.cursor.item/phone_v2";
        public static final String MIME_EMAIL = "vnd.android.cursor.item/email_v2";
        public static final String MIME_ADDRESS = "vnd.android.cursor.item/sip_address";
        public static final String MIME_NOTE = "vnd.android.cursor.item/note";
        public static final String MIME_ORGANIZATION = "vnd.android.cursor.item/organization";
    }
}
