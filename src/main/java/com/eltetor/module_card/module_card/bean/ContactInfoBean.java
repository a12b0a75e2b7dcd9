package com.eltetor.module_card.module_card.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact read from the phone's address book: its display name and its phone numbers, the
 * first of which is the one a contact card takes.
 */
public class ContactInfoBean {

    private String name;
    private List<String> phones = new ArrayList<>();

    public ContactInfoBean() {
    }

    public ContactInfoBean(String name, List<String> phones) {
        this.name = name;
        setPhones(phones);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null; empty when the contact has no number.
     */
    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones == null ? new ArrayList<String>() : phones;
    }

    public void addPhone(String phone) {
        phones.add(phone);
    }
}
