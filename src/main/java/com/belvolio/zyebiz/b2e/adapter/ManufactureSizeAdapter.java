/*
 * Lists the custom size options of a ManufactureSizeBean, each row showing a tip and a size value,
 * and highlights at most one row. Until setSelectClick is called with true, the highlighted row is
 * the defaultSelectedItem passed to the constructor. After that, it is the position given to
 * setSelectClick. setSelectClick stores both values and calls notifyDataSetChanged, so the list
 * redraws its visible rows with the new highlight.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.size.ManufactureSizeBean;

/***
 * 确认量身的长度
 */
public class ManufactureSizeAdapter extends BaseAdapter {

    private View mlView;
    private ViewHolder viewHolder;
    private  ManufactureSizeBean manufactureSizeBean;
    private IManufactureListener iManufactureListener ;
    /**
     * Starts at -1, which matches no row, so if isClick is set true with -1 no row is highlighted.
     */
    private int selectedItem = -1 ;
    /**
     * The row highlighted while isClick is false; a value outside 0 to count-1 highlights nothing.
     */
    private int defaultSelectedItem;
    /**
     * Chooses which of the two positions above decides the highlight in getView.
     */
    private boolean isClick = false ;

    public ManufactureSizeAdapter(ManufactureSizeBean manufactureSizeBean, ListView listview, int defaultSelectedItem1) {

        this.manufactureSizeBean = manufactureSizeBean;
        this.defaultSelectedItem = defaultSelectedItem1;
        initItemClick(listview);
    }

    private void initItemClick(ListView listview) {

    }

    /**
     * Example: built with default 2, setSelectClick(4, true) highlights row 4 and returns row 2 to
     * normal; setSelectClick(4, false) puts the highlight back on row 2, because isClick false
     * ignores selectedItem.
     */
    public void setSelectClick(int position, boolean click) {

        this.selectedItem = position ;
        this.isClick = click ;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The count comes from getObj().getBody(), so both must be present.
        return manufactureSizeBean.getObj().getBody().size();
    }

    @Override
    public Object getItem(int position) {
        return manufactureSizeBean.getObj().getBody().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Views are looked up once per inflated row and kept in the tag; recycled rows reuse them.
        if (null == convertView) {
            mlView = View.inflate(MainApplication.getInstance(),
                    R.layout.part_manufacture_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.manufactureItemparent = (RelativeLayout)mlView.findViewById(R.id.manufacture_item_parent);
            viewHolder.manufactureItemTv = (TextView)mlView.findViewById(R.id.manufacture_item_tv);
            viewHolder.manufactureItemSizeTv = (TextView)mlView.findViewById(R.id.manufacture_item_size_tv);
            mlView.setTag(viewHolder);
        } else {
            mlView = convertView;
            viewHolder = (ViewHolder) mlView.getTag();
        }

        // Size value and tip are set on every bind, so a recycled row shows the text of its
        // current option.
        viewHolder.manufactureItemSizeTv.setText(manufactureSizeBean.getObj().getBody().get(position).getCustomSizeValue());
        viewHolder.manufactureItemTv.setText(manufactureSizeBean.getObj().getBody().get(position).getTips());

        // Each branch sets the background and both text colours to either the highlighted or the
        // normal look, so a recycled row never keeps the look of the row it last showed.
        if (isClick) {
            if (position == selectedItem) {

                viewHolder.manufactureItemparent.setBackgroundResource(R.drawable.shape_manufacture_item_click);
                viewHolder.manufactureItemTv.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.manufacture_size_click));
                viewHolder.manufactureItemSizeTv.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.manufacture_size_click));

            }else {

                viewHolder.manufactureItemparent.setBackgroundResource(R.drawable.shape_manufacture_item_normal);
                viewHolder.manufactureItemTv.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.black));
                viewHolder.manufactureItemSizeTv.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.black));
            }
        }else {

            if (position == defaultSelectedItem) {

                viewHolder.manufactureItemparent.setBackgroundResource(R.drawable.shape_manufacture_item_click);
                viewHolder.manufactureItemTv.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.manufacture_size_click));
                viewHolder.manufactureItemSizeTv.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.manufacture_size_click));

            } else {

                viewHolder.manufactureItemparent.setBackgroundResource(R.drawable.shape_manufacture_item_normal);
                viewHolder.manufactureItemTv.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.black));
                viewHolder.manufactureItemSizeTv.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.black));
            }
        }

        return mlView;
    }

    static class ViewHolder {
        RelativeLayout manufactureItemparent ;
        TextView manufactureItemTv;
        TextView manufactureItemSizeTv;

    }

    public void setOnManufactureListener(IManufactureListener iManufactureListener) {
        this.iManufactureListener = iManufactureListener ;
    }


}
