package com.ixvirel.basemvp;

/**
 * Base of every presenter: holds the view between attach and dettach.
 */
public class BasePresenter<V> {
    /**
     * Null before attach and after dettach, so a reply that arrives after the screen is gone must
     * not be handed to it.
     */
    public V mView;

    public void attach(V view) {
        this.mView = view;
    }

    public void dettach() {
        this.mView = null;
    }
}
