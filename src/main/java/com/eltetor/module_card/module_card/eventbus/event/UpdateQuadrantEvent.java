/*
 * An empty marker object whose type alone is the message; it carries no fields.
 */
package com.eltetor.module_card.module_card.eventbus.event;

/**
 * 更新四象限的事件
 */
public class UpdateQuadrantEvent {


    public UpdateQuadrantEvent() {
    }
}
