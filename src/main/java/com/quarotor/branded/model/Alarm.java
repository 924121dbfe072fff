package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A wake-up alarm: it plays its sound, then the live stream (AlarmActivity).
 */
@RealmClass
public class Alarm extends RealmObject {

    private int id;
    private boolean enabled;
    /** The days it repeats on; "None" for an alarm that rings once. */
    private String repeatDays;
    private int volume;
    /** Minutes of quiet after Snooze. */
    private int snooze;
    /** The name of its AlarmSound. */
    private String sound;

    public Alarm() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSnooze() {
        return snooze;
    }

    public void setSnooze(int snooze) {
        this.snooze = snooze;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
