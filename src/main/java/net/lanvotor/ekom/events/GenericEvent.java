/*
 * Event payload carrying an integer request code plus one of these: a single object, a list, both,
 * or a Bundle. Each constructor sets only its own fields and leaves the rest null.
 */
package net.lanvotor.ekom.events;

import android.os.Bundle;

import java.util.List;

public class GenericEvent<T> {
    public int requestCode;
    public T object;
    public List<T> list;
    public Bundle bundle;

    public GenericEvent(int code, T object) {
        this.requestCode = code;
        this.object = object;
    }

    public GenericEvent(int code, List<T> list) {
        this.requestCode = code;
        this.list = list;
    }

    public GenericEvent(int code, T object, List<T> list) {
        this.requestCode = code;
        this.object = object;
        this.list = list;
    }

    public GenericEvent(int code, Bundle message) {
        this.requestCode = code;
        this.bundle = message;
    }
}
