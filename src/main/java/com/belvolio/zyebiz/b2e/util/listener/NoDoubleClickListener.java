/*
 * A view click listener that forwards a tap to onNoDoubleClick only when the inherited one-second
 * throttle admits it.
 */
package com.belvolio.zyebiz.b2e.util.listener;

import android.view.View;

public abstract class NoDoubleClickListener extends NoDoubleBaseListener implements View.OnClickListener
{
    @Override
    public void onClick(final View v)
    {
        if (click())
            onNoDoubleClick(v);
    }

    protected abstract void onNoDoubleClick(final View v);
}
