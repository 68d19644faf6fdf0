/*
 * A titled description block that folds text longer than one line to a single ellipsized line,
 * with an arrow that toggles it. setDesc resets to the expanded state and requests layout.
 * onLayout checks the line count once per request and posts InnerRunnable, which flips between
 * collapsed and expanded. Tapping the arrow reopens that check, so each toggle goes through the
 * same onLayout path.
 */
package com.belvolio.zyebiz.b2e.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener
{

    private static final int DEFAULT_MAX_LINE_COUNT = 1;

    private static final int COLLAPSIBLE_STATE_NONE = 0;
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;
    private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
    private final TextView mDesc;
    private final ImageView arrorIv;
    /**
     * Stays 0 (NONE) until setDesc. SPREAD means expanded, SHRINKUP collapsed, and NONE means no
     * toggle is shown.
     */
    private int mState;
    private String desc;
    /**
     * Keeps onLayout from checking the line count on every layout pass; only setDesc or an arrow
     * tap clears it.
     */
    private boolean layoutChecked;
    private TextView title;


    public CollapsibleTextView(Context context)
    {
        super(context);

        final View contentView = inflate(context, R.layout.collapsible_textview, this);
        mDesc = (TextView) contentView.findViewById(R.id.desc_tv);
        arrorIv = (ImageView) contentView.findViewById(R.id.arror_iv);
        title = (TextView) contentView.findViewById(R.id.collasp_title);
        arrorIv.setOnClickListener(this);
    }



    public CollapsibleTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        final View contentView = inflate(context, R.layout.collapsible_textview, this);
        mDesc = (TextView) contentView.findViewById(R.id.desc_tv);
        arrorIv = (ImageView) contentView.findViewById(R.id.arror_iv);
        title = (TextView) contentView.findViewById(R.id.collasp_title);
        arrorIv.setOnClickListener(this);
    }



    public final void setDesc(String text)
    {
        desc = text;
        mState = COLLAPSIBLE_STATE_SPREAD;
        layoutChecked = false;
        // Ellipsis is removed before the next layout pass; InnerRunnable sets it again when
        // collapsing.
        mDesc.setEllipsize(null);
        mDesc.setText(text);
        requestLayout();
    }

    private class InnerRunnable implements Runnable
    {

        @Override
        public void run()
        {
            // Posted from onLayout, so these changes happen after the current layout pass. For
            // example, setDesc leaves SPREAD, so the first run collapses the text to one line.
            if (mState == COLLAPSIBLE_STATE_SPREAD)
            {
                mDesc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
                arrorIv.setVisibility(VISIBLE);
                arrorIv.setImageResource(R.drawable.down);
                mDesc.setEllipsize(TextUtils.TruncateAt.END);
                mState = COLLAPSIBLE_STATE_SHRINKUP;
            } else if (mState == COLLAPSIBLE_STATE_SHRINKUP)
            {
                mDesc.setMaxLines(Integer.MAX_VALUE);
                arrorIv.setImageResource(R.drawable.up);
                mState = COLLAPSIBLE_STATE_SPREAD;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (!layoutChecked)
        {
            layoutChecked = true;
            // Text of one line or less needs no toggle, so the arrow is hidden; longer text
            // schedules the flip.
            if (mDesc.getLineCount() <= 1)
            {
                mState = COLLAPSIBLE_STATE_NONE;
                arrorIv.setVisibility(GONE);
            } else post(new InnerRunnable());
        }
    }

    @Override
    public void onClick(View v)
    {
        // Reopens the one-time check so the next onLayout posts InnerRunnable and flips the state.
        layoutChecked = false;
        requestLayout();
        mDesc.setEllipsize(null);
    }
    public void setTitleStr(String text)
    {
        title.setText(text);
    }
}
