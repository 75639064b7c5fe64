/*
 * Lets the user pick a day from a scrolling month calendar, then opens the chat with a given
 * target at that day. startChatDateActivity packs the target id, name and group flag into the
 * intent, and initData reads them back. initData then builds the month list and wires a
 * CalendarSelector whose single-select callback parses the chosen date into epoch milliseconds and
 * passes it to startChatActivity. The adapter and the selector share one month list, and each
 * bound month view is registered with the selector by its position.
 */
package com.pelvario.diaodiao.activity.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.calendarselector.library.CalendarSelector;
import com.pelvario.diaodiao.calendarselector.library.FullDay;
import com.pelvario.diaodiao.calendarselector.library.MonthView;
import com.pelvario.diaodiao.calendarselector.library.SCDateUtils;
import com.pelvario.diaodiao.calendarselector.library.SCMonth;
import com.pelvario.diaodiao.calendarselector.library.SingleSelectListener;
import com.pelvario.diaodiao.utils.RongManagerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ChatDateSelectActivity extends BaseActivity {

    @BindView(R.id.rvCalendar)
    RecyclerView rvCalendar;

    private String targetId;
    private String targetName;
    private boolean isGroup;

    /**
     * Parses the day strings from the selector; the single-letter M and d fields also accept
     * zero-padded input, so "2021-3-5" and "2021-03-05" both give local midnight of 5 March 2021
     * in the default time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
    private CalendarSelector selector;

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_chat;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These keys must match the ones written in startChatDateActivity; a missing isGroup falls
        // back to false.
        targetId = getIntent().getStringExtra("targetId");
        targetName = getIntent().getStringExtra("targetName");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1: on 5 March it returns 2, so 3 is passed
        // along with day 5.
        List<SCMonth> months = SCDateUtils.generateMonths(2020, 1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 1);
        rvCalendar.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvCalendar.getItemAnimator()).setSupportsChangeAnimations(false);
        // Created before the adapter is attached because onBindViewHolder calls selector.bind.
        selector = new CalendarSelector(months, 2);
        selector.setSingleSelectListener(new SingleSelectListener() {
            @Override
            public void selectedDay(FullDay fullDay) {
                try {
                    // A parse failure is only logged, so no conversation is opened for that tap.
                    long time = format.parse(fullDay.getDate()).getTime();
                    startChatActivity(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        rvCalendar.setAdapter(new CalendarAdapter(months));
        // Starts scrolled to the last month in the list rather than the first.
        rvCalendar.scrollToPosition(months.size() - 1);
    }

    /**
     * Static entry point; the three extras it sets are what initData reads, so renaming a key here
     * needs the same change there.
     */
    public static void startChatDateActivity(Context context, String targetId, String targetName, boolean isGroup) {
        context.startActivity(new Intent(context, ChatDateSelectActivity.class)
                .putExtra("targetId", targetId)
                .putExtra("isGroup", isGroup)
                .putExtra("targetName", targetName));
    }

    public void startChatActivity(long dateTime) {
        RongManagerUtils.startConversation(this, targetId, targetName, dateTime, isGroup);
    }

    /**
     * Inner rather than static so that binding can reach the activity's selector and rvCalendar.
     */
    class CalendarAdapter extends RecyclerView.Adapter<CalendarViewHolder> {

        List<SCMonth> months;

        public CalendarAdapter(List<SCMonth> months) {
            this.months = months;
        }

        @NonNull
        @Override
        public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CalendarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_calendar, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CalendarViewHolder calendarViewHolder, int i) {
            SCMonth month = months.get(i);
            // Renders year then month with the Chinese year and month characters, for example
            // 2021年3月.
            calendarViewHolder.tvMonthTitle.setText(String.format("%d年%d月", month.getYear(), month.getMonth()));
            calendarViewHolder.monthView.setSCMonth(month);
            // Called on every bind rather than once per holder, because RecyclerView reuses month
            // views for other positions and the selector must learn which month index the view now
            // shows.
            selector.bind(rvCalendar, calendarViewHolder.monthView, i);
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    class CalendarViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonthTitle;
        MonthView monthView;

        public CalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMonthTitle = itemView.findViewById(R.id.tvMonthTitle);
            monthView = itemView.findViewById(R.id.ssMv);
        }
    }
}
