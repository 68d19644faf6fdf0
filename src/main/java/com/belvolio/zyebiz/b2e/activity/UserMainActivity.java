package com.belvolio.zyebiz.b2e.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.fragment.UserGroupFragment;
import com.belvolio.zyebiz.b2e.util.NetControlUtil;
import com.belvolio.zyebiz.b2e.view.MyListView;
import com.belvolio.zyebiz.b2e.view.MyRelativelayoutIntercept;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

/**
 * Host of UserGroupFragment (一起团). Its layout holds the side menu with the new and past notice
 * lists, the guide overlay and the touch covers; the fragment fills and switches them.
 * Extras: "come" ("1" after login, "2" back to the page); "PaySuccess" and "react" name where the
 * caller comes from and change nothing here.
 */
public class UserMainActivity extends BaseActivity {

    /** The running page; the fragment and its adapters use it as their Context. */
    public static UserMainActivity mainActivity;
    /** Set by the login screen from the server's answer: the user's school has group data. */
    public static boolean isHaveDate;
    /** 侧滑菜单 */
    public static SideMenu sm;

    public String comeFrom;
    /** Heading of the past-notice list, hidden when there are none. */
    public TextView lookHistoryNotice;
    public RelativeLayout guideViewRl;
    public Button guideClickBt;
    /** Blocks the page under the open menu or size dialog. */
    public MyRelativelayoutIntercept canNotTouchRl;
    public RelativeLayout getTouchRl;
    public MyListView slideListview;
    public MyListView slideListviewHisttory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_main);
        mainActivity = this;
        MainApplication.getInstance().addActivity(this);
        // The page's requests use the saved server address and the logged-in user's token.
        NetControlUtil.getLocalNet();
        SharedPreference.getUserInfo(this);
        comeFrom = getIntent().getStringExtra("come");

        lookHistoryNotice = (TextView) findViewById(R.id.look_history_notice);
        guideViewRl = (RelativeLayout) findViewById(R.id.guide_view_rl);
        guideClickBt = (Button) findViewById(R.id.click_guide_view);
        canNotTouchRl = (MyRelativelayoutIntercept) findViewById(R.id.can_not_touch_rl);
        getTouchRl = (RelativeLayout) findViewById(R.id.get_touch_rl);
        slideListview = (MyListView) findViewById(R.id.slide_listview);
        slideListviewHisttory = (MyListView) findViewById(R.id.slide_listview_history);
        sm = new SideMenu(findViewById(R.id.side_menu));

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_main_content, new UserGroupFragment()).commit();
        }
    }

    /**
     * The side panel with the notice lists, shown over the left of the page.
     */
    public static class SideMenu {
        private final View menuView;

        SideMenu(View menuView) {
            this.menuView = menuView;
        }

        public boolean isShowMenu() {
            return menuView.getVisibility() == View.VISIBLE;
        }

        public void showMenuView() {
            menuView.setVisibility(View.VISIBLE);
        }

        public void hideMenuView() {
            menuView.setVisibility(View.GONE);
        }
    }
}
