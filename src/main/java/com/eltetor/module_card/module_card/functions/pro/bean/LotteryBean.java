package com.eltetor.module_card.module_card.functions.pro.bean;

/**
 * One past lottery of the pro screen: its title, when it was drawn, the prize and the list of
 * winners, all as display text.
 */
public class LotteryBean {

    private String title;
    private String time;
    private String gift;
    private String list;

    public LotteryBean(String title, String time, String gift, String list) {
        this.title = title;
        this.time = time;
        this.gift = gift;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
