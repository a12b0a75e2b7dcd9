/*
 * Gives the card module one place to publish events on the default EventBus, either wrapping plain
 * arguments into event objects or sending caller-built objects through as they are. Every method
 * goes through EventBus.getDefault(), so all publishers and subscribers share one bus, and this
 * class keeps no state of its own. Subscribers are matched by the type of the object posted, and
 * several methods post card or map objects directly, so their subscribers must take those types
 * rather than an event class. No method checks its arguments; they go into the events as given.
 */
package com.eltetor.module_card.module_card.eventbus;

import com.amap.api.services.core.PoiItem;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.eventbus.event.LoginEvent;
import com.eltetor.component_base.eventbus.event.LoginLabelEvent;
import com.eltetor.component_base.eventbus.event.LogoutEvent;
import com.eltetor.component_base.eventbus.event.LogoutLabelEvent;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.eventbus.event.AddAccountEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddBoardEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddDrawEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddLabelEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddLinkEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddTextMenuEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddTimeReminderEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddToDoEvent;
import com.eltetor.module_card.module_card.eventbus.event.BackupEvent;
import com.eltetor.module_card.module_card.eventbus.event.BoardSaveEvent;
import com.eltetor.module_card.module_card.eventbus.event.CardCollectEvent;
import com.eltetor.module_card.module_card.eventbus.event.DataCategoryEvent;
import com.eltetor.module_card.module_card.eventbus.event.DeleteEvent;
import com.eltetor.module_card.module_card.eventbus.event.EditToDoEvent;
import com.eltetor.module_card.module_card.eventbus.event.FilterEvent;
import com.eltetor.module_card.module_card.eventbus.event.FilterQuadrantEvent;
import com.eltetor.module_card.module_card.eventbus.event.PagerOffsetEvent;
import com.eltetor.module_card.module_card.eventbus.event.ProgressEvent;
import com.eltetor.module_card.module_card.eventbus.event.RevertEvent;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.eventbus.event.SetDrawPenColorEvent;
import com.eltetor.module_card.module_card.eventbus.event.SetDrawPenSizeEvent;
import com.eltetor.module_card.module_card.eventbus.event.SyncEvent;
import com.eltetor.module_card.module_card.eventbus.event.TrashEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateFocusEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateFocusGreetingsEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateLabelEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateListEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateMainListEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdatePomodoroEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Static facade over the default greenrobot EventBus. Each method posts one event, except login
 * and logout, which post two. Delivery goes to subscribers registered for the posted object's
 * class, so the class passed here decides who hears it.
 */
public class EventManager {

    /**
     * Posts the caller's event object itself, so every subscriber shares that one instance with
     * the caller, then a LoginLabelEvent, as logout does with LogoutLabelEvent.
     */
    public static void postLoginEvent(LoginEvent loginEvent) {
        EventBus.getDefault().post(loginEvent);
        EventBus.getDefault().post(new LoginLabelEvent());
    }

    /**
     * Order matters: on the posting thread, subscribers in the default posting mode finish
     * handling logoutEvent before LogoutLabelEvent is posted, and the same holds for login.
     */
    public static void postLogoutEvent(LogoutEvent logoutEvent) {
        EventBus.getDefault().post(logoutEvent);
        EventBus.getDefault().post(new LogoutLabelEvent());
    }

    public static void postProgressEvent(ProgressEvent progressEvent) {
        EventBus.getDefault().post(progressEvent);
    }

    /**
     * Posts the caller's own SyncEvent; its list is held by reference and setCardList is public,
     * so one subscriber can change what later subscribers and the caller read. SaveCardEvent and
     * CardCollectEvent below are posted the same way, and their setters have the same effect.
     */
    public static void postSyncEvent(SyncEvent syncEvent) {
        EventBus.getDefault().post(syncEvent);
    }

    /**
     * PagerOffsetEvent has no setters, so what subscribers read is fixed when the caller builds
     * it.
     */
    public static void postPagerOffsetEvent(PagerOffsetEvent pagerOffsetEvent) {
        EventBus.getDefault().post(pagerOffsetEvent);
    }

    public static void postSaveCardEvent(SaveCardEvent saveCardEvent) {
        EventBus.getDefault().post(saveCardEvent);
    }

    public static void postFilterEvent(CategoryBean categoryBean) {
        EventBus.getDefault().post(new FilterEvent(categoryBean));
    }

    /**
     * The three overloads differ only in which DeleteEvent constructor they call; all post the
     * same class, so one subscriber method receives every variant.
     */
    public static void postDeleteEvent(Card card, int position) {
        EventBus.getDefault().post(new DeleteEvent(card, position));
    }

    public static void postDeleteEvent(Card card, int position, boolean refresh) {
        EventBus.getDefault().post(new DeleteEvent(card, position, refresh));
    }

    public static void postDeleteEvent(Card card, int position, int deletePosition) {
        EventBus.getDefault().post(new DeleteEvent(card, position, deletePosition));
    }

    public static void postTrashEvent(Card card, int position, boolean refresh) {
        EventBus.getDefault().post(new TrashEvent(card, position, refresh));
    }

    public static void postRevertEvent(Card card, int position) {
        EventBus.getDefault().post(new RevertEvent(card, position));
    }

    public static void postAddLinkEvent(UrlCard urlCard) {
        EventBus.getDefault().post(new AddLinkEvent(urlCard));
    }

    /**
     * Sends the DayCard itself, not an AddDayEvent, so a subscriber must declare DayCard as its
     * parameter, or a supertype under the bus's default event inheritance, to hear it; the next
     * three methods and postAddressEvent work the same way for their own types.
     */
    public static void postAddDayEvent(DayCard dayCard) {
        EventBus.getDefault().post(dayCard);
    }

    public static void postAddBankCardEvent(BankCard bankCard) {
        EventBus.getDefault().post(bankCard);
    }

    public static void postAddMapEvent(AddressCard addressCard) {
        EventBus.getDefault().post(addressCard);
    }

    public static void postAddContactEvent(ContactCard contactCard) {
        EventBus.getDefault().post(contactCard);
    }

    public static void postAddressEvent(PoiItem poiItem) {
        EventBus.getDefault().post(poiItem);
    }

    /**
     * Always uses the two-argument constructor, so writeToCalendar comes from the caller instead
     * of the event's default of false.
     */
    public static void postAddTimeReminderEvent(String timeStr, boolean writeToCalendar) {
        EventBus.getDefault().post(new AddTimeReminderEvent(timeStr, writeToCalendar));
    }

    /**
     * The caller's ArrayList goes into the event by reference, so later changes to it are visible
     * to any subscriber that keeps the event.
     */
    public static void postAddToDoEvent(ArrayList<ToDoCard> toDoList, String title) {
        EventBus.getDefault().post(new AddToDoEvent(toDoList, title));
    }

    /**
     * No range check is made on penSize here or on penColor below; the int goes into the event
     * unchanged.
     */
    public static void postDrawPenSizeEvent(int penSize) {
        EventBus.getDefault().post(new SetDrawPenSizeEvent(penSize));
    }

    public static void postDrawPenColorEvent(int penColor) {
        EventBus.getDefault().post(new SetDrawPenColorEvent(penColor));
    }

    public static void postFilterQuadrantEvent(QuadrantBean quadrantBean) {
        EventBus.getDefault().post(new FilterQuadrantEvent(quadrantBean));
    }

    public static void postDrawCardEvent(DrawCard drawCard) {
        EventBus.getDefault().post(new AddDrawEvent(drawCard));
    }

    /**
     * Without the flag, AddAccountEvent keeps uploadCloud at false; the overload below sets it
     * from the caller.
     */
    public static void postAccountEvent(AccountCard accountCard) {
        EventBus.getDefault().post(new AddAccountEvent(accountCard));
    }

    public static void postAccountEvent(AccountCard accountCard, boolean uploadCloud) {
        EventBus.getDefault().post(new AddAccountEvent(accountCard, uploadCloud));
    }

    public static void postEditToDoEvent(ToDoCard toDoCard) {
        EventBus.getDefault().post(new EditToDoEvent(toDoCard));
    }

    public static void postUpdateLabelEvent() {
        EventBus.getDefault().post(new UpdateLabelEvent());
    }

    /**
     * Posts an UpdateMainListEvent with both flags false and no card. This method and the next two
     * share that one class, so subscribers tell them apart only by isCollect, isDelete and
     * getCard.
     */
    public static void postUpdateMainListEvent() {
        EventBus.getDefault().post(new UpdateMainListEvent());
    }

    /**
     * The argument order flips here because the constructor takes (isDelete, card). For example,
     * postUpdateMainListEvent(c, true) gives isDelete() true, getCard() c and isCollect() false.
     */
    public static void postUpdateMainListEvent(Card mCard, boolean isDelete) {
        EventBus.getDefault().post(new UpdateMainListEvent(isDelete, mCard));
    }

    /**
     * Uses UpdateMainListEvent(true), which sets only the collect flag: isCollect() true,
     * isDelete() false, getCard() null.
     */
    public static void postUpdateMainCollectEvent() {
        EventBus.getDefault().post(new UpdateMainListEvent(true));
    }

    public static void postBackupEvent() {
        EventBus.getDefault().post(new BackupEvent());
    }

    public static void postCardCollectEvent(CardCollectEvent cardCollectEvent) {
        EventBus.getDefault().post(cardCollectEvent);
    }

    /**
     * A null list is passed through as null; AddLabelEvent.getLabelList then hands subscribers an
     * empty list, and AddBoardEvent does the same for boards.
     */
    public static void postAddLabelEvent(List<Label> labelList) {
        EventBus.getDefault().post(new AddLabelEvent(labelList));
    }

    public static void postAddBoardEvent(List<Board> boardList) {
        EventBus.getDefault().post(new AddBoardEvent(boardList));
    }

    public static void postAddTextMenuEvent() {
        EventBus.getDefault().post(new AddTextMenuEvent());
    }

    /**
     * The isSave argument lands in the event's one flag, which subscribers read through isAdd().
     */
    public static void postBoardSaveEvent(boolean isSave) {
        EventBus.getDefault().post(new BoardSaveEvent(isSave));
    }

    /**
     * All three pomodoro overloads post the same class; they differ only in which
     * UpdatePomodoroEvent constructor runs, and so in which fields get filled.
     */
    public static void postUpdatePomodoroEvent(int event,long timestamp) {
        EventBus.getDefault().post(new UpdatePomodoroEvent(event,timestamp));
    }

    /**
     * The constructor takes content first, as (content, event, timestamp), so keep that order when
     * changing this call.
     */
    public static void postUpdatePomodoroEvent(int event, long timestamp,String content) {
        EventBus.getDefault().post(new UpdatePomodoroEvent(content,event,timestamp));
    }

    public static void postUpdatePomodoroEvent(int event) {
        EventBus.getDefault().post(new UpdatePomodoroEvent(event));
    }




    public static void postDataCategoryEvent(DataCategory dataCategory) {
        EventBus.getDefault().post(new DataCategoryEvent(dataCategory));
    }


    /**
     * UpdateFocusEvent, like UpdateFocusGreetingsEvent at the end, carries no data; posting a new
     * instance is the whole signal.
     */
    public static void postUpdateFocusEvent(){
        EventBus.getDefault().post(new UpdateFocusEvent());
    }

    public static void postUpdateListEvent(boolean isTrash){
        EventBus.getDefault().post(new UpdateListEvent(isTrash));
    }

    public static void postUpdateFocusGreetingsEvent(){
        EventBus.getDefault().post(new UpdateFocusGreetingsEvent());
    }



}
