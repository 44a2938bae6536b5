/*
 * Keeps the listeners of an observable screen view in a HashSet and gives subclasses a read-only
 * view of them to notify. Adding the same listener twice keeps one entry, and the order in which
 * listeners are notified is not defined.
 */
package com.draranor.ocr.ui.views.screenViews.baseScreenView;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseObservableScreenView<ListenerType>
        extends BaseScreenView
        implements BaseObservableScreen<ListenerType> {

    private Set<ListenerType> mListeners = new HashSet<>();

    @Override
    public void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }

    /**
     * To be used by implementing classes when trying to
     * notify all registered listeners of something
     */
    protected Set<ListenerType> getListeners() {
        // Wraps the live set rather than copying it, so later register or unregister calls show
        // through.
        return Collections.unmodifiableSet(mListeners);
    }
}
