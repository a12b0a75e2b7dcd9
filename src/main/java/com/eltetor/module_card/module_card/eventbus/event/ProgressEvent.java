package com.eltetor.module_card.module_card.eventbus.event;

/**
 * Progress of a long task, in percent (0 to 100). EventManager.postProgressEvent posts it;
 * nothing in the app subscribes to it.
 */
public class ProgressEvent {

    private int progress;

    public ProgressEvent() {
    }

    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
