package com.belvolio.zyebiz.b2e.mvp.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment whose subclass builds the view (subCreateView), then fills its data
 * (subInitData) and wires its views (subInitView).
 */
public abstract class BaseFragmentDialog extends DialogFragment {
    protected View mView;
    protected Activity mActivity;

    public abstract View subCreateView();

    public abstract void subInitView();

    public abstract void subInitData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = subCreateView();
        subInitData();
        subInitView();
        return mView;
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    public void closeFragmentDialog() {
        dismiss();
    }
}
