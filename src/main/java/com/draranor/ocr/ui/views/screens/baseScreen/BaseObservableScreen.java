/*
 * Adds to a screen the registering and unregistering of listeners of one type, plus interaction
 * setup.
 */
package com.draranor.ocr.ui.views.screens.baseScreen;

public interface BaseObservableScreen <ListenerType> extends BaseScreen {
    void registerListener(ListenerType listener);
    void unregisterListener(ListenerType listener);
    void initUserInteractions();
}
