/*
 * Shows a three-page help walkthrough in a ViewPager and closes itself when the user dismisses it.
 * onCreate runs initView, which finds the pager and tracks the selected page, before initDate,
 * which inflates the three page layouts, wires their buttons to this activity's onClick and then
 * sets the adapter. The inner adapter serves views straight from the activity's listPic, so the
 * list must be filled before the adapter is attached.
 */
package com.belvolio.zyebiz.b2e.mvp.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends Activity implements View.OnClickListener
{
    private ViewPager viewPager;
    private List<View> listPic;
    /**
     * Index of the page last selected, updated by the page change listener; it starts at 0.
     */
    private int currentPosition;
    private HomePageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initView();
        initDate();
    }

    private void initView()
    {
        viewPager = (ViewPager) findViewById(R.id.help_vp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                
            }
        });
    }

    private void initDate()
    {
        // Each page keeps one View instance for the life of the activity, and the adapter adds and
        // removes these same instances.
        listPic = new ArrayList<>();
        View v1 = UIUtil.inflate(R.layout.help_view_first);
        ImageView imgClose1 = (ImageView) v1.findViewById(R.id.help_first_img_close);
        Button btnNext1 = (Button) v1.findViewById(R.id.help_first_btn_next);
        imgClose1.setOnClickListener(HelpActivity.this);
        btnNext1.setOnClickListener(HelpActivity.this);
        View v2 = UIUtil.inflate(R.layout.help_view_second);
        ImageView imgClose2 = (ImageView) v2.findViewById(R.id.help_second_img_close);
        Button btnNext2 = (Button) v2.findViewById(R.id.help_second_btn_next);
        imgClose2.setOnClickListener(HelpActivity.this);
        btnNext2.setOnClickListener(HelpActivity.this);
        View v3 = UIUtil.inflate(R.layout.help_view_third);
        // The third page has no next button, only this one, which finishes the activity.
        ImageView imgKnow = (ImageView) v3.findViewById(R.id.help_third_img_know);
        imgKnow.setOnClickListener(HelpActivity.this);

        listPic.add(v1);
        listPic.add(v2);
        listPic.add(v3);
        adapter = new HomePageAdapter(this);
        // Attached only after listPic holds all three views, so getCount returns 3 from the first
        // layout pass.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v)
    {
        // The close icons on pages one and two and the third page's button all end the activity.
        // Each next button jumps to the following page index; for example, the first page's button
        // selects index 1.
        switch (v.getId())
        {
            case R.id.help_first_img_close:
            case R.id.help_second_img_close:
            case R.id.help_third_img_know:
                finish();
                break;
            case R.id.help_first_btn_next:
                viewPager.setCurrentItem(1);
                break;
            case R.id.help_second_btn_next:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    public class HomePageAdapter extends PagerAdapter
    {
        private Context context;

        public HomePageAdapter(Context context)
        {
            this.context = context;
        }

        @Override
        public int getCount()
        {
            return listPic.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The view must have no parent when it is added; destroyItem removes it when the pager
            // drops the page, so the same view can be added again later.
            container.addView(listPic.get(position));
            return listPic.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // Pages are matched by identity, because instantiateItem returns the View itself as
            // the key.
            return arg0 == arg1;
        }


    }
}
