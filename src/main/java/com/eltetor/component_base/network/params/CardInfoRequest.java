/*
 * Carries one card to the server as a JSON body, serialized by the Gson converter set up in
 * RetrofitClient. The constructor sets the fields every card has, and callers then use the setters
 * for the title, quadrant, reminder, tags and the detail fields for the card's type. Gson leaves
 * null reference fields out of the JSON by default, so detail objects that were never set are
 * absent. Unset primitives such as quadrantType and remindAt are still sent as 0.
 */
package com.eltetor.component_base.network.params;

import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;

import java.util.List;

/**
 * 卡片同步请求体（POST card / PUT card）：卡片本身的字段、标签，以及按卡片类型附带的详情。
 */
public class CardInfoRequest {

    /**
     * Field names become the JSON keys, so renaming any field changes the request the server
     * receives.
     */
    private String id;
    private String uid;
    private int type;
    private String title;
    private String content;
    private int cardStatus;
    private long createTime;
    private long updateTime;
    private long trashTime;
    private long deleteTime;
    private boolean encrypt;
    private boolean collected;
    private int quadrantType;
    private long remindAt;

    /**
     * The setter stores the caller's list reference itself, not a copy.
     */
    private List<CardJoinLabel> cardTags;

    private BankCard bankInfo;
    private AddressCard addressInfo;
    private ContactCard contactInfo;
    private AccountCard accountInfo;
    /**
     * imagesInfo and checkListInfo are lists so that one card can carry several images or to-do
     * items; the other details are single objects.
     */
    private List<ImageCard> imagesInfo;
    private DayCard dayInfo;
    private UrlCard urlInfo;
    private DrawCard drawInfo;
    private List<ToDoCard> checkListInfo;

    /**
     * title is not a constructor argument; without setTitle it stays null and is left out of the
     * JSON.
     */
    public CardInfoRequest(String id, String uid, int type, String content, int cardStatus,
                           long createTime, long updateTime, long trashTime, long deleteTime,
                           boolean encrypt, boolean collected) {
        this.id = id;
        this.uid = uid;
        this.type = type;
        this.content = content;
        this.cardStatus = cardStatus;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.trashTime = trashTime;
        this.deleteTime = deleteTime;
        this.encrypt = encrypt;
        this.collected = collected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuadrantType(int quadrantType) {
        this.quadrantType = quadrantType;
    }

    public void setRemindAt(long remindAt) {
        this.remindAt = remindAt;
    }

    public void setCardTags(List<CardJoinLabel> cardTags) {
        this.cardTags = cardTags;
    }

    public void setBankInfo(BankCard bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setAddressInfo(AddressCard addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setContactInfo(ContactCard contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setAccountInfo(AccountCard accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setImagesInfo(List<ImageCard> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public void setDayInfo(DayCard dayInfo) {
        this.dayInfo = dayInfo;
    }

    public void setUrlInfo(UrlCard urlInfo) {
        this.urlInfo = urlInfo;
    }

    public void setDrawInfo(DrawCard drawInfo) {
        this.drawInfo = drawInfo;
    }

    public void setCheckListInfo(List<ToDoCard> checkListInfo) {
        this.checkListInfo = checkListInfo;
    }
}
