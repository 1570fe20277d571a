/*
 * Shows a titled two-page screen, a TV fragment and a department fragment, in a ViewPager, with a
 * radio group kept in step with the pager. Checking a radio button moves the pager, and selecting
 * a page checks the matching button. The index conversions between the two are inverse offsets of
 * one. A publish button opens the login screen when there is no token, and otherwise the text
 * publisher.
 */
package com.lorromex.aijiyuan._activity._politics;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartmentFragment;
import com.lorromex.aijiyuan._activity._politics._tv.PoliticsTvFragment;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class PoliticsActivity extends BaseActivity {
    @BindView(R.id.rgPolitics)
    RadioGroup rgPolitics;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rbPublish)
    TextView rbPublish;

    @Override
    public void initListener() {

    }

    @OnCheckedChanged({R.id.rb_tv, R.id.rb_department})
    public void onCheckChanged(CompoundButton v, boolean checked) {
        // Each switch also fires for the button losing its check; ignoring that call lets only the
        // newly checked button move the pager.
        if (!checked) {
            return;
        }
        // radio children sit one position after their pages
        viewPager.setCurrentItem(rgPolitics.indexOfChild(v) - 1, false);
    }

    @OnPageChange(value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // Inverse of onCheckChanged: page 0 checks the radio child at index 1.
        rgPolitics.setCheckedStateForView(rgPolitics.getChildAt(position + 1).getId());
    }

    @OnClick(R.id.rbPublish)
    public void onViewClicked() {
        // An empty token counts as logged out, so the user is sent to log in and nothing is
        // published.
        if (BaseApplication.getToken().length() == 0) {
            LoginActivity.start(this);
            return;
        }
        PublishTextActivity.startWithFlag(this, 2);
    }

    @Override
    public void createPresenter() {
        // No presenter is made for this screen; this hook only sets the starting radio selection
        // to the TV button.
        rgPolitics.check(R.id.rb_tv);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("问政");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PoliticsTvFragment.newInstance());
        fragments.add(PoliticsDepartmentFragment.newInstance());
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both fragments alive while the other page is
        // showing.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_politics;
    }
}
