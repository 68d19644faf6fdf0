/*
 * Abstract FrameLayout that inflates a shared shell holding a title bar, a no-network title bar
 * and a content area, then stacks four pages in the content area: empty, no-network, success and
 * loading. Everything is built from the constructor through initView, so subclass implementations
 * of createSubTitle and the onCreate methods run before the subclass's own fields are initialized.
 * After that, the show and hide methods choose the visible page; all except showLoadinView and
 * hideLoadinView set all four pages at once. The retry button on the no-network page calls the
 * subclass's noNetLoadAgain.
 */
package com.belvolio.zyebiz.b2e.mvp.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.util.CheckNetUtil;
import com.belvolio.zyebiz.b2e.util.UIUtil;
import com.belvolio.zyebiz.b2e.util.textbold.TvBoldUtil;

// 公共页面有四种显示方式：成功、空白、无网络、Loading

public abstract class CommonPage extends FrameLayout {

    private RelativeLayout commonPage; //最外层布局
    private FrameLayout commonTitle;    //顶部的标题布局
    private FrameLayout commonContent;  //具体公共内容布局
    private View emptyView, loadingView, successedView, noNetView;
    private ImageView errorDesIv; //网络错误图片
    private TextView errorDesTitle, errorDesContent;  //网络错误描述
    private TextView tv_load_agin;  //重新加载按钮
    private LinearLayout commonNoNetTitle;  //无网络时顶部的标题布局

    private Context context;

    /**
     * 公共页面 (默认显示的页面)
     */
    public CommonPage(Context context) {
        super(context);
        // Kept only for the string lookups in showNoNetView.
        this.context = context;
        initView();
    }

    protected void initView() {
        // The shell is inflated through UIUtil rather than the passed context; every later
        // findViewById goes through it.
        commonPage = (RelativeLayout) UIUtil.inflate(R.layout.common_page);
        addView(commonPage);
        //初始化内容页面顶部标题, 需要添加标题头内容
        commonTitle = (FrameLayout) commonPage.findViewById(R.id.common_title);
        commonContent = (FrameLayout) commonPage.findViewById(R.id.common_content);
        commonNoNetTitle = (LinearLayout) commonPage.findViewById(R.id.common_no_net_title);
        //初始默认显示
        setDefault_title(true);
        if (default_title) {
            initTitle();
        } else {
            hideTitleView();
        }
        initContent();
    }

    public void hideTitleView() {
        commonTitle.setVisibility(View.GONE);
    }

    public void showTitleView() {
        commonTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化标题
     */
    public void initTitle() {
        // If createSubTitle returns null, the title area is hidden rather than left as an empty
        // bar.
        View titleView = createSubTitle();
        if(titleView!=null){
            commonTitle.addView(titleView);
        }else{
            hideTitleView();
        }
    }

    /**
     * 加载标题小布局
     */
    public abstract View createSubTitle();


    /**
     * 初始化内容
     */
    private void initContent() {
        /*******  创建各种内容页面相关的布局 ********/
        hideNoNetTitleView();
        //1.空白数据页
        emptyView = onCreateEmptyView();
        // Pages are added as empty, no-network, success, loading; in a FrameLayout later children
        // draw over earlier ones, so loading covers the rest whenever it is visible.
        commonContent.addView(emptyView);
        //2.无网络展示页
        noNetView = onCreateNoNetView();
        //初始化当网络错误时显示的内容
        initNoNetSubView();
        // initNoNetSubView must run after noNetView is assigned, because it searches that view for
        // its children.
        commonContent.addView(noNetView);
        //3.展示成功的页面
        successedView = onCreateSuccessedView();
        commonContent.addView(successedView);
        //loading页面
        loadingView = onCreateLoadingView();
        commonContent.addView(loadingView);
    }


    /*****   成功页面显示控制方法    *******/

    public void showSuccessView() {
        // Does nothing unless all four pages exist.
        if (emptyView != null && loadingView != null && successedView != null && noNetView != null) {
            emptyView.setVisibility(GONE);
            loadingView.setVisibility(GONE);
            noNetView.setVisibility(View.GONE);
            successedView.setVisibility(View.VISIBLE);
        }
    }

    //提供给子类
    protected abstract View onCreateSuccessedView();  //创建成功页面


    /*******   空布局显示控制方法    *******/

    protected abstract View onCreateEmptyView();  //创建空布局页面

    public void showEmptyView() {
        if (noNetView != null && successedView != null && emptyView != null && loadingView != null) {
            noNetView.setVisibility(View.GONE);
            successedView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showNoNetTitleView() {
        commonNoNetTitle.setVisibility(View.VISIBLE);
    }

    public void hideNoNetTitleView() {
        commonNoNetTitle.setVisibility(View.GONE);
    }

    /*******   无网络布局显示控制方法    *******/
    protected View onCreateNoNetView() {
        // Overrides must keep the child ids that initNoNetSubView looks up; a missing
        // bt_load_again makes setOnClickListener throw a NullPointerException.
        return UIUtil.inflate(R.layout.layout_no_network);
    }

    // 初始化得到无网络线布局的控件
    // 初始化当网络错误时显示的内容
    private void initNoNetSubView() {

        errorDesIv = (ImageView) noNetView.findViewById(R.id.error_des_iv);
        errorDesTitle = (TextView) noNetView.findViewById(R.id.error_des_title);
        errorDesContent = (TextView) noNetView.findViewById(R.id.error_des_content);
        tv_load_agin = (TextView) noNetView.findViewById(R.id.bt_load_again);

        tv_load_agin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                noNetLoadAgain();
            }
        });

    }

    protected abstract void noNetLoadAgain();

    //1.展示加载页面
    public void showProgerss() {
        noNetView.setVisibility(GONE);
        successedView.setVisibility(GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }
    //加载视图
    private View onCreateLoadingView() {
        return UIUtil.inflate(R.layout.common_loading_view);
    }

    //隐藏网络加载页
    public void hideProgerss() {
        noNetView.setVisibility(GONE);
        // Always ends on the success page, whatever was visible before loading started.
        successedView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    //2.网络错误时显示的页面
    public void showNoNetView() {
        noNetView.setVisibility(View.VISIBLE);
        successedView.setVisibility(GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // One page covers two cases: with a connection present the failure is shown as a system
        // error with the error_title and error_content strings, and without one it shows the
        // no-network image and bold literal text.
        if (CheckNetUtil.isHaveNetWork()) {
            errorDesIv.setBackgroundResource(R.drawable.system_error);
            errorDesTitle.setText(context.getString(R.string.error_title));
            errorDesContent.setText(context.getString(R.string.error_content));
        } else {
            errorDesIv.setBackgroundResource(R.drawable.no_newtwork);
            TvBoldUtil.setTvBold(errorDesTitle);
            errorDesTitle.setText("网络未连接");
            errorDesContent.setText("互联网似乎已断开连接~");
        }
    }

    public void showLoadinView(){
        // Only the loading page changes; the others keep their state, and loading was added last,
        // so it overlays whichever page is showing.
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadinView(){
        loadingView.setVisibility(View.GONE);
    }

    //无网络页面正在显示时切换到成功页面
    public void isShowSuccessView() {
        if (noNetView==null){
            return;
        }
        // Moves to the success page only while the no-network page is visible, so empty and
        // loading states are left alone.
        if (noNetView.getVisibility()==View.VISIBLE){
            showSuccessView();
        }
    }


    public void setDefault_title(boolean default_title) {
        this.default_title = default_title;
    }

    /**
     * Starts as true; the initializer runs before the constructor body, so initView already sees
     * it.
     */
    private boolean default_title = true;   //默认显示头标题

}
