/*
 * Fills a factory detail page from the host activity's FactoryBean: the name, a five-line summary,
 * the description and a list of three certificate pictures. It casts getActivity() to
 * GoodsDetailActivity, so it must be attached only to that activity.
 */
package com.belvolio.zyebiz.b2e.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.GoodsDetailActivity;
import com.belvolio.zyebiz.b2e.adapter.FactoryAdapter;
import com.belvolio.zyebiz.b2e.bean.goodsdetail.FactoryBean;

/**
 * 商品详情二级页　厂商信息: the host's FactoryBean, its certificates one picture a row. Empty
 * while the factory reply has not arrived.
 */
public class FactoryDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_detail, container, false);
        // The bean is read once, when the view is created; data that arrives later shows only
        // after the fragment builds its view again.
        FactoryBean factoryBean = ((GoodsDetailActivity) getActivity()).getFactoryBean();
        if (factoryBean != null) {
            ((TextView) view.findViewById(R.id.factory_name)).setText(factoryBean.supplierName);
            ((TextView) view.findViewById(R.id.factory_info)).setText("成立时间：" + factoryBean.supplierSetupDate
                    + "\n注册资本：" + factoryBean.regCapital
                    + "\n法人代表：" + factoryBean.legalRepr
                    + "\n员工人数：" + factoryBean.employeeNum
                    + "\n生产设备：" + factoryBean.equipmentInfo);
            ((TextView) view.findViewById(R.id.factory_content)).setText(factoryBean.supplierContent);
            // Array order sets row order: business licence, then organisation code, then tax
            // certificate.
            String[] picArray = {factoryBean.busiLicensePicUrl, factoryBean.orgCodePicUrl, factoryBean.taxCertPicUrl};
            ((ListView) view.findViewById(R.id.factory_pic_listview)).setAdapter(new FactoryAdapter(picArray));
        }
        return view;
    }
}
