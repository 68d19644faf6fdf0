/*
 * Backs the goods list of the InsteadModityActivity screen, reading every row from the goods list
 * inside the first body entry of an EditBean. Each row shows the goods image, a flag chosen from
 * the goods properties value and the goods name. Its size button shows either the size text stored
 * in manMap under that row's position or a default prompt. Tapping the size button, unless
 * CommonUtils reports a fast double click, hands that row's goods fields and position to the
 * activity's showSizeDiaglog, so the activity passed in must be an InsteadModityActivity or the
 * cast fails.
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
import com.belvolio.zyebiz.b2e.bean.insteadbuy.EditBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.EditBodyBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.EditSunRepresentGoodsListBean;
import com.belvolio.zyebiz.b2e.bean.insteadbuy.InsteadbuyHistoryBean;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;

import java.util.List;
import java.util.Map;

public class InsteadEditAdater extends BaseAdapter {

    private ViewHolder viewHolder;
    private EditBean editBean;
    private Activity activity;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private View mlView;
    private Map<Integer, String> manMap;
    private List<InsteadbuyHistoryBean> list;

    /**
     * Initialises the shared ImageLoader singleton with a default configuration built from this
     * activity before any row loads an image, and builds display options with every setting left
     * at its default.
     */
    public InsteadEditAdater(EditBean editBean, Activity activity1, Map<Integer, String> manMap) {
        this.editBean = editBean;
        this.activity = activity1;
        this.manMap = manMap;
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity1));
        options = new DisplayImageOptions.Builder()
                .build();
    }

    @Override
    public int getCount() {
        // Rows come only from body index 0, so a null body or goods list throws, and an empty body
        // throws an index error before any row is shown.
        return editBean.getBody().get(0).getList().getSunRepresentGoodsList().size();
    }

    @Override
    public Object getItem(int position) {
        return editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the goods list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: the instead_delivery_item layout is inflated and its
        // four views are cached in a ViewHolder stored as the tag. A recycled row reads the holder
        // back from its tag, so findViewById runs once per row view. The mlView and viewHolder
        // fields only ever hold the row bound last.
        if (convertView == null) {
            mlView = View.inflate(MainApplication.getInstance(), R.layout.instead_delivery_item, null);
            viewHolder = new ViewHolder();

            viewHolder.orderPic = (ImageView) mlView.findViewById(R.id.order_pic);
            viewHolder.orderDes = (TextView) mlView.findViewById(R.id.order_des);
            viewHolder.selcetSize = (TextView) mlView.findViewById(R.id.selcet_size);
            viewHolder.manorwomenFlag = (ImageView) mlView.findViewById(R.id.order_manorwomen_flag);
            mlView.setTag(viewHolder);
        } else {
            mlView = convertView;
            viewHolder = (ViewHolder) mlView.getTag();
        }
        // The "!m320x320.jpg" suffix is appended to the stored image path as it stands, so a path
        // ending in "a.png" is requested as "a.png!m320x320.jpg".
        imageLoader.displayImage(editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getGoodsImg() + "!m320x320.jpg", viewHolder.orderPic);
        String sex = editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getGoodsProperties();
        // Only "1" and "2" set a flag drawable. Any other value clears the view's background.
        if ("1".equals(sex)) {
            viewHolder.manorwomenFlag.setBackgroundResource(R.drawable.man_flag);
        } else if ("2".equals(sex)) {
            viewHolder.manorwomenFlag.setBackgroundResource(R.drawable.women_flag);
        } else {
            viewHolder.manorwomenFlag.setBackgroundResource(0);
        }
        viewHolder.orderDes.setText(editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getGoodsName());

        // A new listener replaces the old one on every bind and captures this call's position, so
        // a recycled view always reports the position it currently shows.
        viewHolder.selcetSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!new CommonUtils().isFastDoubleClick2()) {
                    String goodsTypeId = editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getGoodsTypeId();
                    String catId = editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getCatId();
                    String goodsId = editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getGoodsId();
                    String goodsProperties = editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getGoodsProperties();
                    String imgPath = editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getGoodsImg();
                    String goodsName = editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getGoodsName();
                    // The reserve1 and reserve2 fields of the goods bean are passed on as the size
                    // rules and the custom size id.
                    String sizeRules = editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getReserve1();
                    String customSizeId = editBean.getBody().get(0).getList().getSunRepresentGoodsList().get(position).getReserve2();

                    ((InsteadModityActivity) activity).showSizeDiaglog(goodsTypeId, catId, goodsId, goodsProperties, position, imgPath, goodsName, sizeRules, customSizeId);
                }
            }
        });

        // Every branch sets the background, text colour and text, so a recycled row never keeps
        // the selected style of the position it showed before. For example, with manMap holding
        // {2: "L"}, row 2 shows "L" in white on the filled background, while rows 0 and 1 show the
        // green prompt on the common background.
        if (EmptyUtil.isNotEmpty(manMap)) {
            if (manMap.containsKey(position)) {
                viewHolder.selcetSize.setBackgroundResource(R.drawable.buy_together_size_num_bg);
                viewHolder.selcetSize.setTextColor(activity.getResources().getColor(R.color.white));
                viewHolder.selcetSize.setText(manMap.get(position));
            } else {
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

    /**
     * Caches a row's child views so that rebinding a recycled row skips the view lookups.
     */
    static class ViewHolder {

        ImageView orderPic;
        ImageView manorwomenFlag;
        TextView orderDes;
        TextView selcetSize;

    }
}
