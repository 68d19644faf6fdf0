/*
 * Binds each goods entry of the first body element of a ModifyBean to a row showing its image,
 * name, gender flag and a size button. Row count, items and every bound field are read from
 * modifyBean.getBody().get(0).getList(), so the bean needs at least one body element. The size
 * button's look depends on manMap, which holds chosen size text keyed by row position. Tapping the
 * button hands the item's fields and its position to InsteadModityActivity.showSizeDiaglog.
 */
package com.belvolio.zyebiz.b2e.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.InsteadModityActivity;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.ModifyBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.ModifyBodyBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.ModifyBodyListBean;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;

import java.util.List;
import java.util.Map;

public class InsteadModifyAdater extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View mlView;
    private ViewHolder viewHolder;
    private List<ModifyBodyBean> list;
    DisplayImageOptions options;
    private ModifyBean modifyBean;
    private Activity activity;
    /**
     * Chosen size text keyed by row position; a key that is present means that row already has a
     * size.
     */
    private Map<Integer, String> manMap;

    /**
     * The activity is cast to InsteadModityActivity when a size button is tapped, so it must be of
     * that type or the click throws ClassCastException. The map is kept by reference, so entries
     * the caller adds show up on the next getView after a refresh.
     */
    public InsteadModifyAdater(ModifyBean modifyBean, Activity activity, Map<Integer, String> manMap) {

        this.modifyBean = modifyBean;
        this.activity = activity;
        this.manMap = manMap;
        // The shared ImageLoader singleton is initialised with the library defaults for this
        // activity before any row requests an image.
        ImageLoaderConfiguration config = ImageLoaderConfiguration
                .createDefault(activity);
        // Initialize ImageLoader with configuration.
        imageLoader.init(config);
        options = new DisplayImageOptions.Builder().build();
    }

    @Override
    public int getCount() {
        // The count is the size of the first body element's list; an empty body makes get(0) throw
        // IndexOutOfBoundsException.
        return modifyBean.getBody().get(0).getList().size();
    }

    @Override
    public Object getItem(int position) {
        return modifyBean.getBody().get(0).getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its child views are looked up once and stored in the tag; a
        // recycled convertView reuses its stored holder, so every value set below must be reset
        // for each position.
        if (null == convertView) {
            mlView = View.inflate(MainApplication.getInstance(),
                    R.layout.instead_delivery_item, null);
            viewHolder = new ViewHolder();
            viewHolder.orderPic = ((ImageView) mlView.findViewById(R.id.order_pic));
            viewHolder.orderDes = ((TextView) mlView.findViewById(R.id.order_des));
            viewHolder.selcetSize = ((TextView) mlView.findViewById(R.id.selcet_size));
            viewHolder.manorwomenFlag = ((ImageView) mlView.findViewById(R.id.order_manorwomen_flag));
            mlView.setTag(viewHolder);
        } else {
            mlView = convertView;
            viewHolder = (ViewHolder) mlView.getTag();
        }

        // A fixed size suffix is appended to the item's image URL before it is loaded into the
        // picture view.
        imageLoader.displayImage(modifyBean.getBody().get(0).getList().get(position).getGoodsImg() + "!m320x320.jpg", viewHolder.orderPic);

        String sex = modifyBean.getBody().get(0).getList().get(position).getGoodsProperties();

        // "1" selects the man flag and "2" the women flag. Any other value clears the flag
        // drawable.
        if ("1".equals(sex)) {
            viewHolder.manorwomenFlag.setBackgroundResource(R.drawable.man_flag);
        } else if ("2".equals(sex)) {
            viewHolder.manorwomenFlag.setBackgroundResource(R.drawable.women_flag);
        } else {
            viewHolder.manorwomenFlag.setBackgroundResource(0);
        }

        viewHolder.orderDes.setText(modifyBean.getBody().get(0).getList().get(position).getGoodsName());
        // A new listener is attached on each bind so the captured position matches the row a
        // recycled view currently shows.
        viewHolder.selcetSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is opened only when isFastDoubleClick2 returns false.
                if (!new CommonUtils().isFastDoubleClick2()){
                    // All eight fields are read from the item at the captured position when the
                    // button is tapped, not when the row was bound, so they reflect the bean at
                    // tap time.
                    String goodsTypeId = modifyBean.getBody().get(0).getList().get(position).getGoodsTypeId();
                    String catId = modifyBean.getBody().get(0).getList().get(position).getCatId();
                    String goodsId = modifyBean.getBody().get(0).getList().get(position).getGoodsId();
                    String goodsProperties = modifyBean.getBody().get(0).getList().get(position).getGoodsProperties();
                    String goodsImg = modifyBean.getBody().get(0).getList().get(position).getGoodsImg();
                    String goodsName = modifyBean.getBody().get(0).getList().get(position).getGoodsName();
                    String sizeRules = modifyBean.getBody().get(0).getList().get(position).getSizeRules();
                    String customSizeId = modifyBean.getBody().get(0).getList().get(position).getCustomSizeId();

                    ((InsteadModityActivity) activity).showSizeDiaglog(goodsTypeId, catId, goodsId, goodsProperties, position, goodsImg, goodsName, sizeRules, customSizeId);
                }
            }
        });

        // Example: manMap {2: "L"} makes row 2 show "L" in white on the size-number background,
        // while rows 0 and 1 show the green 选择尺码 prompt. When EmptyUtil.isNotEmpty reports false,
        // every row gets the prompt.
        if (EmptyUtil.isNotEmpty(manMap)) {

            if (manMap.containsKey(position)) {
                viewHolder.selcetSize.setBackgroundResource(R.drawable.buy_together_size_num_bg);
                viewHolder.selcetSize.setTextColor(activity.getResources().getColor(R.color.white));
                viewHolder.selcetSize.setText(manMap.get(position));
            } else {

                // Both branches reset background, text colour and text, so a recycled row that
                // showed a chosen size does not keep it.
                viewHolder.selcetSize.setBackgroundResource(R.drawable.shape_instead_size_common_bg);
                viewHolder.selcetSize.setTextColor(activity.getResources().getColor(R.color.color_green));
                viewHolder.selcetSize.setText("选择尺码");
            }

        } else {

            viewHolder.selcetSize.setBackgroundResource(R.drawable.shape_instead_size_common_bg);
            viewHolder.selcetSize.setTextColor(activity.getResources().getColor(R.color.color_green));
            viewHolder.selcetSize.setText("选择尺码");
        }
        return mlView;
    }

    static class ViewHolder {
        ImageView orderPic;
        TextView orderDes;
        TextView selcetSize;
        ImageView manorwomenFlag;
    }
}
