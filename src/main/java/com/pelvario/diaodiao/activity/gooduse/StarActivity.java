/*
 * Lets the user pick a zodiac sign from a spinner and shows one text block that joins the day's
 * almanac with that sign's fortunes. Each selection asks StarPresenter for data by sign number.
 * setStarFestivalEntity formats the returned StarFestivalEntity into tv_star.
 */
package com.pelvario.diaodiao.activity.gooduse;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.FestivalEntity;
import com.pelvario.diaodiao.model.StarEntity;
import com.pelvario.diaodiao.model.StarFestivalEntity;
import com.pelvario.diaodiao.presenter.StarPresenter;

/**
 * 星座: the chosen sign's fortunes and today's almanac.
 */
public class StarActivity extends BaseActivity<StarPresenter> {
    /**
     * In astroid order, 1 to 12.
     */
    private static final String[] STARS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /**
     * Found in initData; setStarFestivalEntity needs it set first.
     */
    private TextView tvStar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_star;
    }

    @Override
    public StarPresenter newP() {
        return new StarPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvStar = findViewById(R.id.tv_star);
        Spinner spStar = findViewById(R.id.sp_star);
        spStar.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, STARS));
        // Also fires for the first sign when the spinner is shown.
        spStar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions start at 0 and sign numbers at 1, so the fifth entry, 狮子座 at
                // position 4, requests 5.
                getP().getStarData(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Every nested part must be present: a missing huangli, today, tomorrow, week, month or year
     * throws while the text is built.
     */
    public void setStarFestivalEntity(StarFestivalEntity entity) {
        FestivalEntity day = entity.festivalEntity;
        StarEntity star = entity.starEntity;
        // Layout: the date with weekday, the lunar date, the 宜 and 忌 lines, a blank line, then the
        // sign name and its today, tomorrow, week (career), month and year lines.
        tvStar.setText(day.year + "年" + day.month + "月" + day.day + "日 " + day.week
                + "\n农历" + day.lunarmonth + day.lunarday
                + "\n宜：" + day.huangli.getYi()
                + "\n忌：" + day.huangli.getJi()
                + "\n\n" + star.astroname
                + "\n今日：" + star.today.presummary
                + "\n明日：" + star.tomorrow.presummary
                + "\n本周：" + star.week.career
                + "\n本月：" + star.month.summary
                + "\n今年：" + star.year.summary);
    }
}
