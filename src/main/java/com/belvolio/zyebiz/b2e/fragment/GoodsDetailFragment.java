/*
 * Shows the size and picture section of a goods detail page inside GoodsDetailActivity, reading
 * its data from the goods bean that activity already holds. onCreateView inflates the layout,
 * binds the views, then fills the top picture, design text and first tip from that bean. The size
 * and measure image lists and the attribute image list are split on commas, and each entry is
 * extended with ImageUtil.getImageInfo on its own background thread. The results reach handler,
 * which fills the list for message 0 and the fixed picture slots for message 1. The host activity
 * must be a GoodsDetailActivity, since it is cast without a check.
 */
package com.belvolio.zyebiz.b2e.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.GoodsDetailActivity;
import com.belvolio.zyebiz.b2e.adapter.GoodsDetailAdapter;
import com.belvolio.zyebiz.b2e.bean.goodsdetail.GoodsDetailBean;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.ImageLoaderConfigUtil;
import com.belvolio.zyebiz.b2e.util.ImageUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 商品详情二级页　商品尺寸信息
 */

public class GoodsDetailFragment extends Fragment {
    /**
     * The fifteen showGoodsPic views are fixed slots for attribute images, filled in order by
     * setImage.
     */
    private ImageView topPicIv;
    private ImageView goodsSizeDes;
    private TextView tipsValueTv;
    private MyListView mylistview;
    private TextView designDes;
    private ImageView showGoodsPic1;
    private ImageView showGoodsPic2;
    private ImageView showGoodsPic3;
    private ImageView showGoodsPic4;
    private ImageView showGoodsPic5;
    private ImageView showGoodsPic6;
    private ImageView showGoodsPic7;
    private ImageView showGoodsPic8;
    private ImageView showGoodsPic9;
    private ImageView showGoodsPic10;
    private ImageView showGoodsPic11;
    private ImageView showGoodsPic12;
    private ImageView showGoodsPic13;
    private ImageView showGoodsPic14;
    private ImageView showGoodsPic15;

    /**
     * A single shared ImageLoader instance, configured in initDate before this fragment loads any
     * image.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    private ImageView goodsSizDesIv;
    private ImageView sizeFormIv;
    private ImageView goodPicShowIv;
    private TextView goodsNameTv;
    private TextView goodsBrandsTv;
    private TextView goodsStyleTv;
    private TextView goodsColorTv;
    private TextView goodsMaterialTv;
    private TextView goodsStyle2Tv;
    private String goodsId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with no parent, so it is not attached here; the fragment
        // framework adds the returned view to the container.
        View mBaseView = View.inflate(getActivity(), R.layout.fragment_goods_detail, null);
        // Views must be bound before initDate, because setDate and the tips text write into them
        // right away.
        initView(mBaseView);
        initDate();

        return mBaseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name, so Umeng counts time on this
        // page between resume and pause.
        MobclickAgent.onPageStart("GoodsDetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GoodsDetailFragment");
    }

    /**
     * Only the top picture, list, design text, tips text and fifteen picture slots are looked up
     * here; the other view fields are never assigned in this class.
     */
    private void initView(View mBaseView) {
        topPicIv = (ImageView) mBaseView.findViewById(R.id.top_pic_iv);
        goodsSizeDes = (ImageView) mBaseView.findViewById(R.id.goods_size_des);
        tipsValueTv = (TextView) mBaseView.findViewById(R.id.advice_des);
        mylistview = (MyListView) mBaseView.findViewById(R.id.measure_and_size_listview);
        designDes = (TextView) mBaseView.findViewById(R.id.design_des);
        showGoodsPic1 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic1);
        showGoodsPic2 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic2);
        showGoodsPic3 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic3);
        showGoodsPic4 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic4);
        showGoodsPic5 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic5);
        showGoodsPic6 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic6);
        showGoodsPic7 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic7);
        showGoodsPic8 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic8);
        showGoodsPic9 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic9);
        showGoodsPic10 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic10);
        showGoodsPic11 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic11);
        showGoodsPic12 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic12);
        showGoodsPic13 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic13);
        showGoodsPic14 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic14);
        showGoodsPic15 = (ImageView) mBaseView.findViewById(R.id.show_goods_pic15);
    }

    private void initDate() {
        // ImageLoader needs a configuration before any displayImage call, so the default one is
        // set up before setDate runs.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        options = new DisplayImageOptions.Builder().build();
        // When the activity has no bean yet, nothing is filled and the views keep their layout
        // defaults.
        if (((GoodsDetailActivity) getActivity()).getGoodsDetailBean() != null) {
            setDate(((GoodsDetailActivity) getActivity()).getGoodsDetailBean());
            // The tips text takes only the first entry of the activity's tips list.
            tipsValueTv.setText(((GoodsDetailActivity) getActivity()).getTipsValueList().get(0));
        }
    }

    private void setDate(GoodsDetailBean goodsDetailBean) {
        imageLoader.displayImage(goodsDetailBean.goodsInfoImg, topPicIv);
        // Eight leading spaces indent the first line of the design concept text.
        designDes.setText("        " + goodsDetailBean.designConcept);
        // Size images come first and measure images follow, joined into one comma-separated list,
        // so the adapter shows them in that order. A missing list counts as empty, and empty
        // entries are left out.
        String sizeImg = goodsDetailBean.goodsSizeImg == null ? "" : goodsDetailBean.goodsSizeImg;
        String measureImg = goodsDetailBean.goodsMeasureImg == null ? "" : goodsDetailBean.goodsMeasureImg;
        // Example: goodsSizeImg null and goodsMeasureImg "m1,m2" give ",m1,m2", which splits into
        // "", "m1" and "m2"; nonEmpty keeps "m1" and "m2".
        String[] splitStrMeasure = nonEmpty((sizeImg + "," + measureImg).split(","));
        // nonEmpty never returns null, so with no images at all the list still gets an adapter
        // built from an empty array.
        if (splitStrMeasure != null) {
            setGoodsData(splitStrMeasure);
        }

        String goodsAttImgStr = goodsDetailBean.goodsAttImg;
        // A null or empty attribute string leaves every picture slot at its layout visibility.
        if (goodsAttImgStr != null && !"".equals(goodsAttImgStr)) {
            String[] splitStr = goodsAttImgStr.split(",");
            if (EmptyUtil.isNotEmpty(splitStr)) {
                setGoodsImageData(splitStr);
            }
        }
    }

    /**
     * Drops empty strings produced by split, such as the leading one when the size list is empty
     * or the one between two adjacent commas. The result keeps the input order and may have length
     * zero.
     */
    private static String[] nonEmpty(String[] parts) {
        List<String> list = new ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty()) {
                list.add(part);
            }
        }
        return list.toArray(new String[0]);
    }

    private void setGoodsData(String[] splitStrMeasure) {
        // Each call starts a new thread, so ImageUtil.getImageInfo runs off the thread that owns
        // the views. The finished array goes back through handler with what = 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The output keeps the same length and order as the input: each entry is the
                // original string with the getImageInfo result appended.
                String[] strArray = new String[splitStrMeasure.length];

                for (int i = 0; i < splitStrMeasure.length; i++) {
                    String imageInfo = ImageUtil.getImageInfo(splitStrMeasure[i]);
                    String urlStr = (splitStrMeasure[i] + imageInfo);
                    strArray[i] = urlStr;
                }
                Message message = new Message();
                message.what = 0;
                message.obj = strArray;
                handler.sendMessage(message);
            }
        }).start();

    }

    private void setGoodsImageData(String[] splitStrMeasure) {
        // Same work as setGoodsData, but the result is tagged what = 1 so handler sends it to the
        // picture slots instead of the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] strArray = new String[splitStrMeasure.length];

                for (int i = 0; i < splitStrMeasure.length; i++) {
                    String imageInfo = ImageUtil.getImageInfo(splitStrMeasure[i]);
                    String urlStr = (splitStrMeasure[i] + imageInfo);
                    strArray[i] = urlStr;
                }
                Message message = new Message();
                message.what = 1;
                message.obj = strArray;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created while the fragment is constructed with no Looper argument, so messages run on the
     * creating thread's looper and view updates happen there rather than on the worker threads.
     * The two messages come from separate threads and may arrive in either order.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String[] strArray = (String[]) msg.obj;

            switch (what) {
                case 0:
                    // The adapter is built from the finished URL array, so the list shows size
                    // images first and measure images after them.
                    GoodsDetailAdapter goodsSizeAndDesAdapter = new GoodsDetailAdapter(strArray);
                    mylistview.setAdapter(goodsSizeAndDesAdapter);
                    // The activity may already be gone when the worker's message arrives; only
                    // then is the scroll skipped. When it is present, scrollTo(0, 0) is called on
                    // its haveNet.
                    if (getActivity() != null) {
                        ((GoodsDetailActivity) getActivity()).haveNet.scrollTo(0, 0);
                    }
                    break;

                case 1:
                    setImage(strArray);
                    break;
            }
        }
    };


    /**
     * Entry i goes to slot i + 1, which is made visible before its image loads. With 3 entries,
     * slots 1 to 3 show and slots 4 to 15 keep their layout visibility. Entries after the
     * fifteenth are not shown.
     */
    private void setImage(String[] splitStr) {
        for (int i = 0; i < splitStr.length; i++) {
            if (i == 0) {
                showGoodsPic1.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic1, ImageLoaderConfigUtil.getImageLoaderConfig());

            } else if (i == 1) {
                showGoodsPic2.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic2, ImageLoaderConfigUtil.getImageLoaderConfig());

            } else if (i == 2) {
                showGoodsPic3.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic3, ImageLoaderConfigUtil.getImageLoaderConfig());

            } else if (i == 3) {
                showGoodsPic4.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic4, ImageLoaderConfigUtil.getImageLoaderConfig());

            } else if (i == 4) {
                showGoodsPic5.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic5, ImageLoaderConfigUtil.getImageLoaderConfig());

            } else if (i == 5) {
                showGoodsPic6.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic6, ImageLoaderConfigUtil.getImageLoaderConfig());

            } else if (i == 6) {
                showGoodsPic7.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic7, ImageLoaderConfigUtil.getImageLoaderConfig());

            } else if (i == 7) {
                showGoodsPic8.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic8, ImageLoaderConfigUtil.getImageLoaderConfig());

            } else if (i == 8) {
                showGoodsPic9.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic9, ImageLoaderConfigUtil.getImageLoaderConfig());
            }else if (i == 9) {
                showGoodsPic10.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic10, ImageLoaderConfigUtil.getImageLoaderConfig());
            }else if (i == 10) {
                showGoodsPic11.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic11, ImageLoaderConfigUtil.getImageLoaderConfig());
            }else if (i == 11) {
                showGoodsPic12.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic12, ImageLoaderConfigUtil.getImageLoaderConfig());
            }else if (i == 12) {
                showGoodsPic13.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic13, ImageLoaderConfigUtil.getImageLoaderConfig());
            }else if (i == 13) {
                showGoodsPic14.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic14, ImageLoaderConfigUtil.getImageLoaderConfig());
            }else if (i == 14) {
                showGoodsPic15.setVisibility(View.VISIBLE);
                imageLoader.displayImage(splitStr[i], showGoodsPic15, ImageLoaderConfigUtil.getImageLoaderConfig());
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prints the lifecycle step to standard output; no state is set up here.
        System.out.println("onCreate");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Prints when the fragment attaches to its host context.
        System.out.println("onAttach");
    }
}
