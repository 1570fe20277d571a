/*
 * Hosts two child pages in a ViewPager and keeps them in step with a radio group of tabs. Checking
 * a tab moves the pager, and a page change marks the matching tab. The mapping assumes that pager
 * page i is radio group child i + 1. A publish button opens the login screen when no token is
 * held, and otherwise opens the text publishing screen.
 */
package com.lorromex.aijiyuan._fragment._politics;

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
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 政务
 */

public class PoliticsFragment extends BaseFragment {
    @BindView(R.id.rg_politics)
    RadioGroup rgPolitics;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rb_publish)
    TextView rbPublish;

    public static PoliticsFragment newInstance(){
        return new PoliticsFragment();
    }

    @Override
    public void initListener() {
        // Runs once the bindings exist. Checking this tab fires onCheckChanged, which selects the
        // page that matches the tab's position in the group.
        rgPolitics.check(R.id.rdb_department);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_politics;
    }

    // The first child of the radio group is not a tab, hence the offset of one
    @OnCheckedChanged({R.id.rdb_department, R.id.rdb_tv})
    public void onCheckChanged(CompoundButton btn, boolean isChecked){
        // A radio switch also reports the button being unchecked, with false. Ignoring that call
        // keeps each switch to one page change.
        if(!isChecked)return;
        viewPager.setCurrentItem(rgPolitics.indexOfChild(btn) - 1, false);
    }

    @OnPageChange(R.id.view_pager)
    public void onPageSelected(int position){
        // This is the reverse of the tab mapping: page 0 marks child 1, and page 1 marks child 2.
        rgPolitics.setCheckedStateForView(rgPolitics.getChildAt(position + 1).getId());
    }

    @Override
    public void initView(Bundle save) {
        List<Fragment> list = new ArrayList<>();
        list.add(PoliticsTvFragment.newInstance());
        list.add(PoliticsDepartmentFragment.newInstance());
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // With a limit of 2 and only 2 pages, both pages stay alive, and neither is destroyed when
        // it is swiped away.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setCurrentItem(0);

        rbPublish.setText("发布问政");
    }

    @OnClick(R.id.rb_publish)
    public void onViewClicked() {
        // An empty token counts as logged out.
        if(BaseApplication.getToken().length() == 0){
            LoginActivity.start(getContext());
        }else {
            PublishTextActivity.startWithFlag(getActivity(), 2);
        }
    }
}
