/*
 * Builds the main screen from five fragments in a ViewPager and a tab bar inflated from TAB_NAMES.
 * A tab click jumps to its page without animation, and every page change re-marks the tabs. Each
 * marking reloads all tab icons, preferring URLs stored in preferences and falling back to the
 * bundled drawables. The pager is kept in a static field for other pages and cleared on destroy
 * only while this instance owns it. initData asks MainPresenter for the weather of CityUtils'
 * city, and showWeather writes the result to preferences.
 */
package com.lorromex.aijiyuan._activity._main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._fragment._community.CommunityFragment;
import com.lorromex.aijiyuan._fragment._convenient.ConvenientFragment;
import com.lorromex.aijiyuan._fragment._homepage.HomepageFragment;
import com.lorromex.aijiyuan._fragment._live.LiveFragment;
import com.lorromex.aijiyuan._fragment._mine.MineFragment2;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.common.weather.model.WeatherInfo;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.tools.CityUtils;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: five tabs (home, live, community, convenience, mine) over a pager. Tab icons
 * come from the theme the launcher stored (bottomN / bottomN_check), the whole screen turns gray
 * when GRAY_MODULE is set, and the weather of the current city is fetched and stored for the pages
 * that show it.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    /**
     * TAB_NAMES, TAB_ICONS and TAB_ICONS_CHECKED are read with the same index. They must keep the
     * same length and order as the fragments added in initView.
     */
    private static final String[] TAB_NAMES = {"首页", "直播", "社区", "便民", "我的"};
    private static final int[] TAB_ICONS = {R.drawable.homepage_1, R.drawable.live_1, R.drawable.community_1,
            R.drawable.convenient_1, R.drawable.mine_1};
    private static final int[] TAB_ICONS_CHECKED = {R.drawable.homepage_2, R.drawable.live_2, R.drawable.community_2,
            R.drawable.convenient_2, R.drawable.mine_2};

    /**
     * The pager of the current main screen, for pages that switch tabs (tab 0 is the home page).
     */
    private static ViewPager viewPager;
    private LinearLayout tabBar;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns null until some main screen has run initView, and again after that screen's
     * onDestroy.
     */
    public static ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void createPresenter() {
        presenter = new MainPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        viewPager = findViewById(R.id.main_pager);
        tabBar = findViewById(R.id.main_tabs);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomepageFragment.newInstance());
        fragments.add(new LiveFragment());
        fragments.add(CommunityFragment.newInstance());
        fragments.add(ConvenientFragment.newInstance());
        fragments.add(MineFragment2.newInstance());
        // A limit equal to the page count keeps every page within reach on both sides, so no
        // fragment is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // Inflated with attachToRoot false so that the params given on addView apply: width 0
            // with weight 1 splits the bar evenly among the five tabs.
            View tab = LayoutInflater.from(this).inflate(R.layout.item_main_tab, tabBar, false);
            ((TextView) tab.findViewById(R.id.tab_text)).setText(TAB_NAMES[i]);
            // The lambda needs a final copy of i. The click changes only the page, and the page
            // listener then redraws the tabs.
            int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // This listener fires for both tab clicks and swipes, so tab marking lives in one place.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTabs(position);
            }
        });
        // Setting the adapter does not call onPageSelected for the first page, so tab 0 is marked
        // by hand.
        showTabs(0);
        // Saturation 0 turns every color gray. Putting the filter on a hardware layer of the decor
        // view applies it to everything the window draws, including content added later.
        if (PreferenceUtils.get("GRAY_MODULE", false)) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * Marks the current tab; a themed icon URL replaces the built-in icon of its state.
     */
    private void showTabs(int current) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View tab = tabBar.getChildAt(i);
            boolean checked = i == current;
            tab.setSelected(checked);
            ImageView icon = tab.findViewById(R.id.tab_icon);
            // Keys are 1-based. Tab 0 reads "bottom1" when unselected and "bottom1_check" when
            // selected, and an empty value means no themed icon.
            String themed = PreferenceUtils.get(checked ? "bottom" + (i + 1) + "_check" : "bottom" + (i + 1), "");
            if (TextUtils.isEmpty(themed)) {
                ImageLoader.loadResource(checked ? TAB_ICONS_CHECKED[i] : TAB_ICONS[i], icon);
            } else {
                ImageLoader.loadWithPlaceholder(themed, checked ? TAB_ICONS_CHECKED[i] : TAB_ICONS[i], icon);
            }
        }
    }

    @Override
    public void initData() {
        presenter.loadWeather(CityUtils.getCity());
    }

    @Override
    public void showWeather(String city, WeatherInfo weather) {
        // Stores the city and the full weather as JSON on every success. The short summary line is
        // written only when a forecast exists.
        PreferenceUtils.put("cityLocation", city);
        PreferenceUtils.put("WEATHER_DETAILS", JsonUtils.toJson(weather));
        if (weather.getForecast() != null && !weather.getForecast().isEmpty()) {
            // For example, city X with first forecast type 晴 and wendu 25 stores "X 晴 25℃".
            // Without a forecast the previous WEATHER line stays as it was.
            PreferenceUtils.put("WEATHER", city + " " + weather.getForecast().get(0).getType() + " " + weather.getWendu() + "℃");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while the static pager still belongs to this activity, so a newer main
        // screen that already set its own pager keeps it.
        if (viewPager != null && viewPager.getContext() == this) {
            viewPager = null;
        }
    }
}
