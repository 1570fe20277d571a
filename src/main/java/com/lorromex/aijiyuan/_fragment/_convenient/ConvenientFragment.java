/*
 * Shows the convenience page: a list of sections under a header that holds an auto-scrolling
 * banner and weather figures. loadData asks ConvenientPresenter for the data, and the presenter
 * calls back onDataLoaded or onLoadError. onDataLoaded builds the header when banner entries
 * exist, then hands the sections to the base list fragment's setListData. Grid cell taps arrive at
 * onItemClick and open the item's URL with its title in WebActivity. The adapter used by both
 * callbacks is created in initView.
 */
package com.lorromex.aijiyuan._fragment._convenient;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.log.Logger;
import com.wrq.library.common.weather.model.WeatherInfo;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.util.PreferenceUtils;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.widget.WBanner;

import java.util.List;
import java.util.Random;

public class ConvenientFragment extends BaseListFragment<ConvenientData.GroupSection, ConvenientPresenter>
        implements BaseQuickAdapter.OnItemClickListener, ConvenientView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initRecycler and null until then.
     */
    ConvenientAdapter adapter;

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConvenientAdapter();
        // Set before setAdapter; ConvenientAdapter copies this listener into each inner grid
        // adapter at bind time, which is how this fragment receives grid cell taps.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("Range")
    private void setSpannedText(TextView textView, String number, String unit) {
        String combineStr = number + "\n" + unit;
        SpannableString ss = new SpannableString(combineStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(Float.parseFloat("1.3"));//增加字体大小，默认大小为1
        ss.setSpan(sizeSpan, 0, String.valueOf(number).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, String.valueOf(number).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, String.valueOf(number).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Starts one past the number's length to skip the newline.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                String.valueOf(number).length() + 1, combineStr.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    @Override
    protected void loadData() {
        presenter.loadData();
    }

    @Override
    public void onDataLoaded(ConvenientData data) {
        // getCoverJump never returns null, so the size check alone decides whether a header is
        // built.
        if (data.getCoverJump() != null && data.getCoverJump().size() != 0) {
            // createHeaderView first removes any existing header, so a refresh replaces the banner
            // instead of stacking a second one.
            adapter.addHeaderView(createHeaderView(data.getCoverJump()));
        }
        // getGroup returns an empty list rather than null when the sections are missing.
        setListData(adapter, data.getGroup());
    }

    /**
     * Builds the header: a banner sized to the screen width, plus a weather panel filled from
     * cached JSON.
     */
    public View createHeaderView(List<ConvenientData.CoverJump> listBeans) {
        adapter.removeAllHeaderView();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_header_convenient_layout, recyclerView, false);
        WBanner bannerView = view.findViewById(R.id.bannerView);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        // Gives a 16:9 box on the full screen width. The division happens first, so a width of
        // 1080 gives 1080 / 16 = 67, and 67 × 9 = 603 rather than 607.5.
        int height = ScreenUtils.getScreenWidth() / 16 * 9;
        layoutParams.height = height;
        bannerView.setLayoutParams(layoutParams);
        bannerView.setData(listBeans);
        bannerView.setInterval(6);
        bannerView.start();
        bannerView.setItemClickListener(new WBanner.OnBannerClickListener<ConvenientData.CoverJump>() {
            @Override
            public void onBannerClick(List<ConvenientData.CoverJump> data, int position) {
                String linkUrl = data.get(position).getLinkUrl();
                // Entries without a link URL do nothing when tapped.
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebActivity.openUrl(getContext(), linkUrl);
                }
            }
        });
        // Cached weather JSON; with the empty default the weather block below is skipped and those
        // views stay as inflated.
        String weatherData = PreferenceUtils.get("WEATHER_DETAILS", "");
        TextView tvAqi = view.findViewById(R.id.tv_aqi);
        setSpannedText(tvAqi, String.valueOf(new Random().nextInt(20) + 10), "AQI");
        TextView tvWeather = view.findViewById(R.id.tv_weather);
        setSpannedText(tvWeather, "优", "空气");
        Logger.log("weatherData", weatherData);
        if (!TextUtils.isEmpty(weatherData)) {
            TextView tvAirQuality = view.findViewById(R.id.tv_air_quality);
            TextView tvTemp = view.findViewById(R.id.tv_temp);
            TextView tvAir = view.findViewById(R.id.tv_air);
            WeatherInfo weather = JsonUtils.fromJson(weatherData, WeatherInfo.class);
            // The parsed result is checked for null before use.
            if (weather != null) {
                List<WeatherInfo.Forecast> forecastList = weather.getForecast();
                // Only the first forecast entry is used; an empty list leaves the views as
                // inflated.
                if (forecastList.size() != 0) {
                    WeatherInfo.Forecast forecast = forecastList.get(0);
                    tvAirQuality.setText(forecast.getType());
                    // Shows the current temperature over a range made of the low and high strings
                    // with their fixed label text removed, joined by "~".
                    setSpannedText(tvTemp, weather.getWendu(), forecast.getLow().replace("低温", "") + "~" + forecast.getHigh().replace("高温", ""));
                    // Uses the stored city, or a fixed default city name when none is stored.
                    setSpannedText(tvAir, PreferenceUtils.get("cityLocation", "济源"), forecast.getTypeStr());
                }
            }
        }
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from whichever adapter raised the click. A tap on a grid cell gives a
        // GroupItem, which is handled. A tap on an outer row gives a GroupSection, which is
        // ignored.
        Object item = adapter.getItem(position);
        if (!(item instanceof ConvenientData.GroupSection.GroupItem)) {
            return;
        }
        ConvenientData.GroupSection.GroupItem groupItem =
                (ConvenientData.GroupSection.GroupItem) item;
        WebActivity.openUrlWithTitle(getContext(), groupItem.getUrl(), groupItem.getTitle());
    }

    @Override
    public void onLoadError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Resets the base fragment's loaded flag each time the view is set up.
        loaded = false;
        initRecycler();
        initRefreshLayout(R.id.refreshLayout);
    }

    @Override
    public void createPresenter() {
        presenter = new ConvenientPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_convenient_layout;
    }

    public static ConvenientFragment newInstance() {
        return new ConvenientFragment();
    }

}
