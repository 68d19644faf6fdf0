/*
 * A toolbar menu listener gated by the inherited one-second throttle; admitted taps go to
 * onNoDoubleMenuItemClick.
 */
package com.belvolio.zyebiz.b2e.util.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public abstract class NoDoubleMenuClickListener extends NoDoubleBaseListener implements Toolbar.OnMenuItemClickListener
{
    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        if (click())
            return onNoDoubleMenuItemClick(menuItem);

        // Throttled taps report the event as not handled.
        return false;
    }

    protected abstract boolean onNoDoubleMenuItemClick(MenuItem menuItem);
}
