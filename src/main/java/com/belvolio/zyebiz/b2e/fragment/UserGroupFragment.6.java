package com.belvolio.zyebiz.b2e.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.SizeExplanationActivity;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherAdapter;
import com.belvolio.zyebiz.b2e.adapter.BuyTogetherFemalAdapter;
import com.belvolio.zyebiz.b2e.adapter.IManufactureListener;
import com.belvolio.zyebiz.b2e.bean.size.SizeBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialBean;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.MaleGoodsBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.util.CloseKeybordUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.SpecialSizeUtil;
import com.belvolio.zyebiz.b2e.util.TimerCountDown;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.view.MyGrideView;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayout;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uniform group-buy screen. Every size map below is keyed by the goods list item position, and
 * manFlag decides whether the male or the female set of lists and maps is read and written.
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener, IManufactureListener,
    TimerCountDown.ICountDownListener
{

  private List<SizeBean> sizeList;
  private MySizeAdapter mySizeAdapter;
  private MySpecialSizeAdapter mySpecialSizeAdapter;
  private MyListView mMyListView;
  private List<MaleGoodsBean> maleList;
  private List<FemalGoodsBean> femalList;
  public Map<Integer, String> manMapSize;
  public Map<Integer, String> manMapSizeId;
  public Map<Integer, String> womenMapSize;
  public Map<Integer, String> womenMapSizeId;
  protected Map<Integer, String> factoryNoticeMapMan;
  protected Map<Integer, String> factoryNoticeMapWomen;

  public Map<Integer, SpecialSizeBean> specialSizeMapFinallyMan;
  public Map<Integer, SpecialSizeBean> specialSizeMapFinallyWomen;
  public Map<Integer, SpecialSizeBean> specialSizeMapInitMan;
  public Map<Integer, SpecialSizeBean> specialSizeMapInitWomen;
  public Map<Integer, Integer> showOldSizMapMan;
  public Map<Integer, Integer> showOldSizMapWomen;
  private RelativeLayout getTouchRlFragment;
  private MyRelativelayout canNotTouchRlFragment;

  /**
   * 5000 means no size is chosen yet. The confirm button in showSpecialView checks for it before
   * the value is used as a list index.
   */
  private int selectedPosition = 5000;
  private int selectedSpecialPosition = 5000;
  private TextView specialPoint;
  /**
   * Picks the male maps, the male list and sex "1" when true, and the female ones with sex "2"
   * when false.
   */
  private boolean manFlag = true;

  /**
   * 获取特米尺码,简单录入尺寸的dialog
   */
  private void showSpecialView(String catId, String height, String weight, View view,
                               LinearLayout common_size, final LinearLayout special_size, final int listItemPosition,
                               final List<SpecialBean> specialSizeList,
                               final Dialog dialog)
  {
    // Swaps the dialog from the common size layout to the special size layout inside the same
    // dialog view.
    common_size.setVisibility(View.GONE);
    special_size.setVisibility(View.VISIBLE);
    // New maps each time the dialog opens, so a measurement calculated in an earlier dialog cannot
    // be confirmed for this item.
    specialSizeMapInitMan = new HashMap<Integer, SpecialSizeBean>();
    specialSizeMapInitMan.clear();
    specialSizeMapInitWomen = new HashMap<Integer, SpecialSizeBean>();
    specialSizeMapInitWomen.clear();
    /** 身高 */
    TextView special_size1_height_tv = (TextView) view.findViewById(R.id.special_size1_height_tv);
    /** 体重 */
    TextView special_size1_weight_tv = (TextView) view.findViewById(R.id.special_size1_weight_tv);
    /** 胸围 */
    final EditText special_size2_bust = (EditText) view.findViewById(R.id.special_size2_bust);
    /** 腰围 */
    final EditText special_size2_Waistline = (EditText) view.findViewById(R.id.special_size2_Waistline);
    /** 臀围 */
    final EditText special_size3_hips = (EditText) view.findViewById(R.id.special_size3_hips);
    /** 肩宽 */
    final EditText special_size3_shoulder = (EditText) view.findViewById(R.id.special_size3_shoulder);
    /** 裤长 */
    final EditText special_size4_pants = (EditText) view.findViewById(R.id.special_size4_pants);
    /** 袖长 */
    final EditText special_size4_sleeve = (EditText) view.findViewById(R.id.special_size4_sleeve);
    /** 确认计算 */
    TextView special_compute = (TextView) view.findViewById(R.id.special_compute);
    /** 特体尺码 */
    MyGrideView special_size_gridview = (MyGrideView) view.findViewById(R.id.special_size_gridview);
    /** 确定 */
    TextView special_sure_tv = (TextView) view.findViewById(R.id.special_sure_tv);
    /** 定制标记 */
    specialPoint = (TextView) view.findViewById(R.id.special_point);
    /** 确定 */
    TextView speciaSureTv = (TextView) view.findViewById(R.id.special_sure_tv);
    /** 量体说明 */
    TextView measureDesTv = (TextView) view.findViewById(R.id.measure_des);
    /**尺码提示Tv*/
    TextView specialNotice=(TextView)view.findViewById(R.id.special_size_assistant_selected_notice);

    special_size1_height_tv.setText(height);
    special_size1_weight_tv.setText(weight);
    // The custom marker starts hidden. It is only shown again when a calculation returns the
    // custom value.
    requestSizeDes("00",specialNotice);

    // All six inputs share one watcher.
    special_size2_bust.addTextChangedListener(mTextWatcher);
    special_size2_Waistline.addTextChangedListener(mTextWatcher);
    special_size3_hips.addTextChangedListener(mTextWatcher);
    special_size3_shoulder.addTextChangedListener(mTextWatcher);
    special_size4_pants.addTextChangedListener(mTextWatcher);
    special_size4_sleeve.addTextChangedListener(mTextWatcher);

    // 量体说明
    measureDesTv.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        Intent intent = new Intent(getActivity(), SizeExplanationActivity.class);
        startActivity(intent);
      }
    });

    // Clears the custom flag before the grid is bound, so a new dialog never starts in the custom
    // state.
    setShowSpecialFlag(false);
    mySpecialSizeAdapter = new MySpecialSizeAdapter(specialSizeList);

    special_size_gridview.setAdapter(mySpecialSizeAdapter);

    // 确认计算(防空判断)
    special_compute.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        // Checks run in a fixed order and stop at the first failure: missing required fields
        // (bust, waist, hips), then the format of each required field, then the optional fields.
        // Only one field is cleared per click.
        String specialBustStr = special_size2_bust.getText().toString();
        String specialWaistlineStr = special_size2_Waistline.getText().toString();
        String specialHipsStr = special_size3_hips.getText().toString();
        String specialShoulderStr = special_size3_shoulder.getText().toString();// 可能已输入错误的非空，所以需要先判断肩宽是否符合尺寸规则
        String specialPantsStr = special_size4_pants.getText().toString();// 可能已输入错误的非空
        String specialSleeveStr = special_size4_sleeve.getText().toString();// 可能已输入错误的非空
        // 必填项为空
        if (EmptyUtil.isEmpty(specialBustStr) || EmptyUtil.isEmpty(specialWaistlineStr)
            || EmptyUtil.isEmpty(specialHipsStr))
        {
          ToastUtil.toastDes("请输入必填项");
          return;
        }
        else if (!SpecialSizeUtil.isCorrectSpecialSize(specialBustStr))
        {
          clearMessage(special_size2_bust);
          return;
        }
        else if (!SpecialSizeUtil.isCorrectSpecialSize(specialWaistlineStr))
        {
          clearMessage(special_size2_Waistline);
          return;
        }
        else if (!SpecialSizeUtil.isCorrectSpecialSize(specialHipsStr))
        {
          clearMessage(special_size3_hips);
          return;
        }
        else
        {
          // 判断可能输错非空
          if (EmptyUtil.isEmpty(specialShoulderStr))
          {
            specialShoulderStr = "0";
          }
          else if (!SpecialSizeUtil.isCorrectSpecialSize(specialShoulderStr))
          {
            clearMessage(special_size3_shoulder);
            return;
          }

          if (EmptyUtil.isEmpty(specialPantsStr))
          {
            specialPantsStr = "0";
          }
          else if (!SpecialSizeUtil.isCorrectSpecialSize(specialPantsStr))
          {
            clearMessage(special_size4_pants);
            return;
          }

          if (EmptyUtil.isEmpty(specialSleeveStr))
          {
            specialSleeveStr = "0";
          }
          else if (!SpecialSizeUtil.isCorrectSpecialSize(specialSleeveStr))
          {
            clearMessage(special_size4_sleeve);
            return;
          }
        }
        /** 装载输入尺寸 */
        SpecialSizeBean specialSizeBean = new SpecialSizeBean();
        /** 胸围 */
        specialSizeBean.setBust(specialBustStr);
        /** 腰围 */
        specialSizeBean.setWaist(specialWaistlineStr);
        /** 臀围 */
        specialSizeBean.setHip(specialHipsStr);
        /** 肩宽 */
        specialSizeBean.setShoulderWidth(specialShoulderStr);
        /** 袖长 */
        specialSizeBean.setSleeveLength(specialPantsStr);
        specialSizeBean.setOutsideLength(specialSleeveStr);
        /** 身高 */
        specialSizeBean.setHeight(height);
        /** 体重 */
        specialSizeBean.setWeight(weight);
        /** 必填项都非空时关闭键盘 */
        if (EmptyUtil.isNotEmpty(special_size2_bust) && EmptyUtil.isNotEmpty(special_size2_Waistline)
            && EmptyUtil.isNotEmpty(special_size3_hips))
        {
          CloseKeybordUtil.closeKeybord(special_size2_bust, getActivity());
          CloseKeybordUtil.closeKeybord(special_size2_Waistline, getActivity());
          CloseKeybordUtil.closeKeybord(special_size3_hips, getActivity());
          CloseKeybordUtil.closeKeybord(special_size3_shoulder, getActivity());
          CloseKeybordUtil.closeKeybord(special_size4_pants, getActivity());
          CloseKeybordUtil.closeKeybord(special_size4_sleeve, getActivity());
        }
        /** 调用计算接口进行尺寸计算 */
        computeSpecialSizeAgain(catId, height, specialBustStr, specialWaistlineStr, specialHipsStr, specialSizeBean,
            specialSizeList, specialPoint, listItemPosition, dialog);
      }
    });
    speciaSureTv.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        // A click with no computed size only shows a toast, and the dialog stays open. This guard
        // is what keeps the 5000 sentinel from reaching specialSizeList.get().
        if (dialog != null)
        {
          if (selectedSpecialPosition == 5000)
          {
            ToastUtil.toastDes("请填写信息后点击尺码计算");
          }
          else
          {
            // The overlays are hidden only after a size is confirmed. Until then the fragment
            // behind the dialog stays blocked from touch.
            dialog.dismiss();
            // 特米码设定取消遮罩
            canNotTouchRlFragment.setVisibility(View.GONE);
            getTouchRlFragment.setVisibility(View.GONE);
            setSelectedSpecialSizeDate(specialSizeList, listItemPosition);
          }
        }
      }
    });

  }



  // 设置选中的尺码
  private void setSelectedSpecialSizeDate(final List<SpecialBean> specialSizeList, final int listItemPosition)
  {
    // Stores the chosen value and id for the item, then rebuilds the list adapter from the updated
    // map so the row shows the new size. The Finally maps are not created here and must already
    // exist.
    if (manFlag)
    {
      manMapSize.put(listItemPosition, specialSizeList.get(selectedSpecialPosition).getSpecialSizeValue());
      manMapSizeId.put(listItemPosition, specialSizeList.get(selectedSpecialPosition).getSpecialSizeId());
      BuyTogetherAdapter adapter = new BuyTogetherAdapter(UserMainActivity.mainActivity, maleList,
          manMapSize, this, factoryNoticeMapMan, getFinalArriveTime());
      mMyListView.setAdapter(adapter);

      if (showOldSizMapMan != null)
      {
        showOldSizMapMan.put(listItemPosition, selectedPosition);
      }
      // The Init map holds the measurements only when the last calculation matched a listed size.
      // They move to the Finally map, and Init is emptied so they cannot carry over to another
      // item. With no match, an all "0" bean is stored instead, so the Finally map always has an
      // entry for a confirmed item.
      if(specialSizeMapInitMan!=null)
      {
        if(specialSizeMapInitMan.containsKey(listItemPosition))
        {
          specialSizeMapFinallyMan.put(listItemPosition, specialSizeMapInitMan.get(listItemPosition));
          specialSizeMapInitMan.clear();
        }
        else
        {
          SpecialSizeBean specialSizeBean=new SpecialSizeBean();
          specialSizeBean.setBust("0");
          specialSizeBean.setSleeveLength("0");
          specialSizeBean.setShoulderWidth("0");
          specialSizeBean.setHip("0");
          specialSizeBean.setHeight("0");
          specialSizeBean.setOutsideLength("0");
          specialSizeBean.setWaist("0");
          specialSizeBean.setWeight("0");
          specialSizeMapFinallyMan.put(listItemPosition, specialSizeBean);
          specialSizeMapInitMan.clear();
        }
      }

    }
    else
    {
      womenMapSize.put(listItemPosition, specialSizeList.get(selectedSpecialPosition).getSpecialSizeValue());
      womenMapSizeId.put(listItemPosition, specialSizeList.get(selectedSpecialPosition).getSpecialSizeId());
      BuyTogetherFemalAdapter adapter = new BuyTogetherFemalAdapter(UserMainActivity.mainActivity, femalList,
          womenMapSize, this, factoryNoticeMapWomen, getFinalArriveTime());
      mMyListView.setAdapter(adapter);

      if (showOldSizMapWomen != null)
      {
        showOldSizMapWomen.put(listItemPosition, selectedPosition);
      }
      if(specialSizeMapInitWomen!=null)
      {
        if(specialSizeMapInitWomen.containsKey(listItemPosition))
        {
          specialSizeMapFinallyWomen.put(listItemPosition, specialSizeMapInitWomen.get(listItemPosition));
          specialSizeMapInitWomen.clear();
        }
        else
        {
          SpecialSizeBean specialSizeBean=new SpecialSizeBean();
          specialSizeBean.setBust("0");
          specialSizeBean.setSleeveLength("0");
          specialSizeBean.setShoulderWidth("0");
          specialSizeBean.setHip("0");
          specialSizeBean.setHeight("0");
          specialSizeBean.setOutsideLength("0");
          specialSizeBean.setWaist("0");
          specialSizeBean.setWeight("0");
          specialSizeMapFinallyWomen.put(listItemPosition, specialSizeBean);
          specialSizeMapInitWomen.clear();
        }
      }
    }
  }
  /**
   * Puts an all "0" measurement bean for the item into whichever map is passed, male or female,
   * the same placeholder used when no calculation was kept.
   */
  private void setCommonSizeForSpecialNull(int mlistItemPosition,Map<Integer, SpecialSizeBean> mSpecialSizeMapFinallyMan)
  {
    SpecialSizeBean specialSizeBean=new SpecialSizeBean();
    specialSizeBean.setBust("0");
    specialSizeBean.setSleeveLength("0");
    specialSizeBean.setShoulderWidth("0");
    specialSizeBean.setHip("0");
    specialSizeBean.setHeight("0");
    specialSizeBean.setOutsideLength("0");
    specialSizeBean.setWaist("0");
    specialSizeBean.setWeight("0");

    mSpecialSizeMapFinallyMan.put(mlistItemPosition,specialSizeBean);
  }
  // 清空错误信息
  private void clearMessage(EditText et)
  {
    // Empties only the bad field and moves focus to it, so the user can retype without clearing
    // the other entries.
    ToastUtil.toastDes("输入错误，格式如175厘米,85.9千克");
    et.setText("");
    et.requestFocus();
    et.requestFocusFromTouch();
  }

  /**
   * 特殊尺码,再次计算
   * listItemPosition记录当前点击的是哪个
   */
  private void computeSpecialSizeAgain(String catId, String height, String bust, String waist, String hip,
                                       final SpecialSizeBean specialSizeBean,
                                       final List<SpecialBean> specialSizeList,
                                       final TextView specialPoint, final int listItemPosition,
                                       final Dialog dialog)
  {

    RequestParams params = new RequestParams();
    params.put("catId", catId);
    params.put("height", height);
    params.put("bust", bust);
    params.put("waist", waist);
    params.put("hip", hip);
    String sex;
    if (manFlag)
    {
      sex = "1";
    }
    else
    {
      sex = "2";
    }
    params.put("sex", sex);
    params.put("token", SharedPreference.strUserToken);
    // The result only selects a size in the grid. Nothing is stored for the item until the confirm
    // button is pressed.
    AsyncHttpUtil.post(URLInterface.COMPUTE_SPECIAL_SIZE, params, new AsyncHttpResponseHandler()
    {

      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
      {
        // A non-200 status, an empty body, a msgCode other than "0" or missing keys all end
        // quietly. The dialog stays open with the previous selection.
        if (statusCode != 200)
        {
          return;
        }
        // Decodes with the platform default charset.
        String resultDate = new String(responseBody);
        if (EmptyUtil.isNotEmpty(resultDate))
        {
          try
          {
            JSONObject jsonObject = new JSONObject(resultDate);
            if (jsonObject.has("msgCode"))
            {
              String msgCode = jsonObject.getString("msgCode");
              if ("0".equals(msgCode))
              {
                if (jsonObject.has("obj"))
                {
                  // "obj" and "body" are read as strings and parsed again, so they must each hold
                  // a JSON object.
                  String obj = jsonObject.getString("obj");
                  JSONObject jsonObject1 = new JSONObject(obj);
                  if (jsonObject1.has("body"))
                  {
                    String body = jsonObject1.getString("body");
                    JSONObject jsonObject2 = new JSONObject(body);
                    if (jsonObject2.has("clothingSizeId"))
                    {
                      jsonObject2.getString("clothingSizeId");
                    }
                    // If the value is missing, the empty string matches no listed size and the
                    // selection is left unchanged.
                    String clothingSizeValue = "";
                    if (jsonObject2.has("clothingSizeValue"))
                    {
                      clothingSizeValue = jsonObject2.getString("clothingSizeValue");
                    }
                    setSpecialSizeAutoSelected(clothingSizeValue, specialSizeList, specialPoint,
                        listItemPosition, specialSizeBean);
                  }

                }

              }
            }
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
      {
        // On a network failure the whole dialog is closed and any input is lost.
        if (dialog != null)
        {
          dialog.dismiss();
        }
        showNoNet();
      }

    });
  }

  // 特殊尺码 根据计算的尺码，自动选中该尺码
  private void setSpecialSizeAutoSelected(String specialSizeValue, List<SpecialBean> specialSizeList,
                                          TextView specialPoint, int listItemPosition, SpecialSizeBean specialSizeBean)
  {
    // The loop does not break, so with duplicate values the last match wins. With no match,
    // neither the selection, the custom marker nor the Init map changes.
    for (int i = 0; i < specialSizeList.size(); i++)
    {
      if (specialSizeValue.equals(specialSizeList.get(i).getSpecialSizeValue()))
      {
        // The custom value shows the custom marker and sets the flag. Any other listed size hides
        // the marker again.
        if ("定制".equals(specialSizeValue))
        {
          setShowSpecialFlag(true);

          specialPoint.setVisibility(View.VISIBLE);
        }
        else
        {
          setShowSpecialFlag(false);
          specialPoint.setVisibility(View.GONE);
        }
        // The bean is kept in Init only. It reaches the Finally maps once the size is confirmed.
        if (manFlag)
        {
          specialSizeMapInitMan.put(listItemPosition, specialSizeBean);
        }
        else
        {
          specialSizeMapInitWomen.put(listItemPosition, specialSizeBean);
        }

        selectedSpecialPosition = i;
        mySpecialSizeAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * 获取特体尺码列表并显示特体尺码视图
   * @param goodsTypeId 商品类型
   * @param catId 分类编号
   * @param height 身高
   * @param weight 体重
   * @param view 对话框视图
   * @param common_size 普通尺码布局
   * @param special_size 特殊尺码布局
   * @param listItemPosition 当前点击的列表项位置
   * @param dialog 对话框
   */
  private void requestSpecialHttp(String goodsTypeId, final String catId, final String height, final String weight,
                                  final View view, final LinearLayout common_size, final LinearLayout special_size,
                                  final int listItemPosition, final Dialog dialog)
  {

    // Fetches the special size list for this goods type, category and sex, and opens the special
    // view only after the list arrives.
    RequestParams params = new RequestParams();
    params.put("goodsTypeId", goodsTypeId);
    params.put("catId", catId);
    String sex;
    if (manFlag)
    {
      sex = "1";
    }
    else
    {
      sex = "2";
    }
    params.put("sex", sex);
    params.put("token", SharedPreference.strUserToken);
    AsyncHttpUtil.post(URLInterface.GET_SPECIAL_SIZE, params, new AsyncHttpResponseHandler()
    {

      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
      {
        if (statusCode != 200)
        {
          return;
        }
        String resultDate = new String(responseBody);
        if (EmptyUtil.isNotEmpty(resultDate))
        {
          try
          {
            JSONObject jsonObject = new JSONObject(resultDate);
            if (jsonObject.has("msgCode"))
            {
              String msgCode = jsonObject.getString("msgCode");
              if ("0".equals(msgCode))
              {
                if (jsonObject.has("obj"))
                {
                  String obj = jsonObject.getString("obj");
                  JSONObject jsonObject1 = new JSONObject(obj);
                  if (jsonObject1.has("body"))
                  {
                    // Here "body" is a JSON array, not a string as in the calculation response.
                    // Entries without an id or value are still added, with those fields unset.
                    JSONArray jsonArray = jsonObject1.getJSONArray("body");
                    List<SpecialBean> specialSizeList = new ArrayList<SpecialBean>();
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                      SpecialBean specialBean = new SpecialBean();
                      JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                      if (jsonObject2.has("specialSizeId"))
                      {
                        String specialSizeId = jsonObject2.getString("specialSizeId");
                        specialBean.setSpecialSizeId(specialSizeId);
                      }
                      if (jsonObject2.has("specialSizeValue"))
                      {
                        String specialSizeValue = jsonObject2.getString("specialSizeValue");
                        specialBean.setSpecialSizeValue(specialSizeValue);

                      }
                      specialSizeList.add(specialBean);
                    }
                    // Runs only on a successful, well-formed response, so the dialog keeps its
                    // common layout if the request fails.
                    showSpecialView(catId, height, weight, view, common_size, special_size, listItemPosition,
                        specialSizeList, dialog);
                  }
                }
              }
            }
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
      }

      // Failures are ignored: no toast, and the dialog stays as it is.
      @Override
      public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
      {
      }

    });
  }



  /**
   * Same matching rule as the special grid. It has no break, so the last equal value wins, and
   * with no match the previous selectedPosition is kept.
   */
  private void setSizeAutoSelected(String body, List<SizeBean> sizeList)
  {
    for (int i = 0; i < sizeList.size(); i++)
    {
      if (body.equals(sizeList.get(i).clothingSizeValue))
      {
        selectedPosition = i;
        mySizeAdapter.notifyDataSetChanged();
      }
    }
  }



}
