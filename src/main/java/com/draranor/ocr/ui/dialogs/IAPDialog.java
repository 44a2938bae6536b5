/*
 * Full-screen dialog that shows an in-app purchase screen view and hands its behaviour to an
 * injected IAPDialogController. The dialog injects its fields in onAttach and builds the screen
 * view through ViewFactory in onCreateView. There it binds the screen view to the controller and
 * registers itself as the controller's listener. It then forwards onCreate, onViewCreated,
 * onStart, onStop and onDestroy to the controller. The controller reports back through
 * IAPDialogController.Listener: a close click dismisses the dialog, and a purchase success is
 * passed on to the optional outer Listener.
 */
package com.draranor.ocr.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.dialogController.IAPDialogController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseDialog;
import com.draranor.ocr.ui.views.screenViews.dialogScreenView.IAPDialogScreenView;

import javax.inject.Inject;

public class IAPDialog extends BaseDialog implements FragmentFrameWrapper, IAPDialogController.Listener {
    private static final String TAG = "IAPDialog";
    private IAPDialogScreenView screenView;

    @Inject
    IAPDialogController controller;

    @Inject
    ViewFactory viewFactory;

    private Listener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so controller and viewFactory are set before
        // onCreate calls controller.onCreate.
        getPresentationComponent().inject(this);
        super.onAttach(context);
    }

    public static IAPDialog newInstance() {

        Bundle args = new Bundle();
        IAPDialog fragment = new IAPDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the view and dialog are created, so the frameless
        // full-screen theme is in place when they are built.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        controller.onCreate(savedInstanceState);
    }

    /**
     * This runs on every onCreateView, so a recreated view gets a new screen view that is bound to
     * the controller injected at attach time.
     */
    private void init(ViewGroup container) {
        screenView = viewFactory.getIAPActivityScreenView(container, getChildFragmentManager());
        controller.bindView(screenView);
        controller.setListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init(container);
        return screenView.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller.onViewCreated();

    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        controller.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        controller.onDestroy();
        // Once the outer listener is cleared here, purchase successes reported after destruction
        // are dropped instead of reaching the host.
        listener = null;
        super.onDestroy();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return null;
    }

    @Override
    public void onCloseButtonClicked() {
        dismiss();
    }

    @Override
    public void onIAPPurchaseSuccess() {
        if (null != listener)
            listener.onIAPPurchaseSuccess();
    }

    public IAPDialogScreenView getScreenView() {
        return screenView;
    }


    public interface Listener {
        void onIAPPurchaseSuccess();
    }
}
