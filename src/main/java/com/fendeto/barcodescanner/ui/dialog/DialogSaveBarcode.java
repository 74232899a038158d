/*
 * A bare dialog fragment: newInstance attaches an empty argument bundle, and each lifecycle
 * override only calls through to DialogFragment, so the dialog shows whatever the base class
 * provides.
 */
package com.fendeto.barcodescanner.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogSaveBarcode extends DialogFragment {
    /**
     * Arguments are set even though the bundle is empty, so getArguments returns a bundle rather
     * than null for instances made here.
     */
    public static DialogSaveBarcode newInstance() {
        DialogSaveBarcode fragment = new DialogSaveBarcode();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
