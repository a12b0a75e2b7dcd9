package com.eltetor.module_card.module_card.eventbus.event;

/**
 * State of the pomodoro timer. Status 0: started or running (each tick carries the seconds
 * left and the task name), 1: finished, 2: abandoned.
 */
public class UpdatePomodoroEvent {

    private String mName;
    private int mStatus;
    /**
     * Seconds left on the countdown; 0 when the event carries none.
     */
    private long mCountdownTime;

    public UpdatePomodoroEvent(int status) {
        mStatus = status;
    }

    public UpdatePomodoroEvent(int status, long countdownTime) {
        mStatus = status;
        mCountdownTime = countdownTime;
    }

    public UpdatePomodoroEvent(String name, int status, long countdownTime) {
        mName = name;
        mStatus = status;
        mCountdownTime = countdownTime;
    }

    /**
     * The task name, or "" when the event carries none.
     */
    public String getName() {
        return mName == null ? "" : mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public long getCountdownTime() {
        return mCountdownTime;
    }

    public void setCountdownTime(long countdownTime) {
        mCountdownTime = countdownTime;
    }
}
