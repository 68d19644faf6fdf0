/*
 * A list item click listener gated by the inherited throttle; admitted clicks reach
 * onItemClickListener with unchanged arguments.
 */
package com.belvolio.zyebiz.b2e.util.listener;

import android.view.View;
import android.widget.AdapterView;

public abstract class NoDoubleItemClickListener extends NoDoubleBaseListener implements AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // One timestamp serves every row, so tapping another row within a second is ignored too.
        if (click())
            onItemClickListener(adapterView,view,position,id);
    }

    protected abstract void onItemClickListener(AdapterView<?> adapterView, View view, int position, long id);
}
