package com.belvolio.zyebiz.b2e.bean.usergroup;

/**
 * 女款商品：一起团商品列表 sunFemaleGoodsList 的一条, with the same fields as MaleGoodsBean.
 */
public class FemalGoodsBean extends MaleGoodsBean {
}
