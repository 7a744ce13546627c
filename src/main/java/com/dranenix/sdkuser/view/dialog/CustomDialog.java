/*
 * Builds and shows centered modal dialogs: a one-button notice, a two-button confirm whose body
 * may contain HTML, and a year/month/day wheel picker that writes a zero-padded year-month-day
 * string into a caller's TextView. Each show method inflates a layout and wires button listeners
 * that run the optional callback and then dismiss. It sizes the window to 80% of the screen width
 * and stores the new Dialog in the shared dialog field that openDialog and closeDialog act on. In
 * the picker, wheel listeners call updateDays to resize the day wheel and update yearStr, monthStr
 * and dayStr, pulling a choice in the current year back to today; the confirm button joins those
 * strings.
 */
package com.dranenix.sdkuser.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.utils.Tools;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * One instance can show many dialogs in turn; each show call replaces dialog, and the picker state
 * below is overwritten by the next showDateWheel call.
 */
public class CustomDialog {
    /**
     * The button listeners read this field when clicked, not when built, so they dismiss whichever
     * dialog this instance created last.
     */
    public Dialog dialog;
    /**
     * Replaced by every method that takes a Context, and also read later by updateDays and the
     * wheel listeners when they build adapters.
     */
    public Context mContext;
    public PositiveOnClick poClick;
    public NegativeOnClick noClick;

    /**
     * Picker result parts: the year as four digits, month and day padded to two digits; the
     * confirm button concatenates them.
     */
    private String yearStr;
    private String monthStr;
    private String dayStr;

    public CustomDialog(Context context) {
        this.mContext = context;
    }


    public void showSingleButtonDialog(String title, String content, String btn_text, final PositiveOnClick onClick) {
        // A fresh Dialog is built on every call, so no state from an earlier dialog carries over.
        dialog = new Dialog(mContext, R.style.custome_dialog_style);

        LayoutInflater inflater = LayoutInflater.from(mContext);

        View v = inflater.inflate(R.layout.single_button_dialog, null);
        TextView txt_reminder = v.findViewById(R.id.tv_title);
        TextView txt_reason = v.findViewById(R.id.tv_content);
        LinearLayout ll_btn = v.findViewById(R.id.ll_btn);
        TextView txt_btn = v.findViewById(R.id.txt_btn);
        txt_btn.setText(btn_text);

        // An empty or null title hides its view entirely instead of leaving a blank row.
        if (TextUtils.isEmpty(title)) {
            txt_reminder.setVisibility(View.GONE);
        } else {
            txt_reminder.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            txt_reason.setVisibility(View.GONE);
        } else {
            txt_reason.setText(content);
        }

        ll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, and a null callback just closes the dialog.
                if (onClick != null) {
                    onClick.onPositiveClick();
                }
                dialog.dismiss();
            }
        });


        dialog.setContentView(v);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is 80% of the value Tools.getScreenWidth returns, truncated: 1080 gives (int)
        // 864.0 = 864.
        layoutParams.width = (int) (0.8 * Tools.getScreenWidth());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        // Only this single-button variant sets a window animation; the other dialogs use the
        // style's default.
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        dialog.show();

    }

    public void showSingleButtonDialog(String title, String content, PositiveOnClick onClick) {
       // Same dialog with a fixed default label on the one button.
       showSingleButtonDialog(title,content,"确定",onClick);
    }

    /**
     * Requires an earlier show call, because dialog is only assigned inside the show methods.
     */
    public void openDialog() {
        dialog.show();
    }


    /**
     * Closes the dialog built last; it has the same precondition as openDialog.
     */
    public void closeDialog() {
        dialog.dismiss();
    }


    public void setonItemClick(PositiveOnClick poClick, NegativeOnClick noClick) {
        this.poClick = poClick;
        this.noClick = noClick;
    }

    /**
     * 基本对话框
     * 当title为空时，不显示
     */
    public void baseDialog(Context context, String title, String content, String btn_cancel, String btn_affirm,
                           final NegativeOnClick nOnClick, final PositiveOnClick pOnClick) {
        // Delegates with canCanceled true, so the back key can close the dialog.
        baseDialog(context, title, content, btn_cancel, btn_affirm, nOnClick, pOnClick, true);
    }


    /**
     * 基本对话框
     * 当title为空时，不显示
     */
    public void baseDialog(Context context, String title, String content, String btn_cancel, String btn_affirm,
                           final NegativeOnClick nOnClick, final PositiveOnClick pOnClick, boolean canCanceled) {
        mContext = context;

        dialog = new Dialog(mContext, R.style.custome_dialog_style);
        // When false, the back key cannot dismiss it and only the two buttons close it.
        dialog.setCancelable(canCanceled);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.double_button_dialog, null);
        TextView tv_title = v.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView txt_content = v.findViewById(R.id.tv_content);
        txt_content.setText(content);

        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            txt_content.setVisibility(View.GONE);
        }else{
            // Lets long content scroll inside its TextView when the layout limits its height.
            txt_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Content is parsed as HTML, so markup in it is rendered and a literal angle bracket
            // must be escaped.
            txt_content.setText(Html.fromHtml(content));
        }

        LinearLayout ll_cancel = v.findViewById(R.id.ll_cancel);
        LinearLayout ll_affirm = v.findViewById(R.id.ll_affirm);
        TextView txt_cancel = v.findViewById(R.id.txt_cancel);
        txt_cancel.setText(btn_cancel);
        TextView txt_ensure = v.findViewById(R.id.txt_ensure);
        txt_ensure.setText(btn_affirm);


        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button runs the negative callback if given, then dismisses, mirroring
                // the affirm button below.
                if (nOnClick != null) {
                    nOnClick.onNegativeClick();
                }
                dialog.dismiss();
            }
        });

        ll_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pOnClick != null) {
                    pOnClick.onPositiveClick();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (0.8 * Tools.getScreenWidth());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    public void saveTip(Context context, String title, String content,
                        final PositiveOnClick pOnClick) {
        // No negative callback, so cancel only closes the dialog.
        baseDialog(context, title, content, "取消", "确定", null, pOnClick);
    }


    public void versionTip(Context context, String title, String content,
                           final PositiveOnClick pOnClick) {
        // Cancelable upgrade prompt whose first button only closes it.
        baseDialog(context, title, content, "下次提醒", "马上升级", null, pOnClick);
    }

    public void versionTip(Context context, String title, String content,
                           final PositiveOnClick pOnClick, final NegativeOnClick nOnClick) {
        // Non-cancelable variant: the back key does nothing and the caller is told about the
        // cancel button through nOnClick.
        baseDialog(context, title, content, "取消", "马上升级", nOnClick, pOnClick, false);
    }

    /**
     * 日期选择滚轮
     */
    public void showDateWheel(Context context, final TextView txt,
                              int nowYear, int nowMonth, int nowDay, final PositiveOnClick pOnClick) {
        // nowYear, nowMonth and nowDay are 1-based calendar values, with 0 meaning use today;
        // non-zero values are not range-checked.
        mContext = context;
        dialog = new Dialog(mContext, R.style.custome_dialog_style);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_date_wheel_item, null);

        final WheelView year = v.findViewById(R.id.year);
        // All three wheels share the same look: five visible rows with identical background,
        // foreground and shadow settings.
        year.setVisibleItems(5);
        year.setWheelBackground(R.drawable.wheel_bg_holo);
        year.setWheelForeground(R.drawable.wheel_val_holo);
        year.setShadowColor(0xFFFFFF, 0xFFFFFF, 0xFFFFFF);

        final WheelView month = v.findViewById(R.id.month);
        month.setVisibleItems(5);
        month.setWheelBackground(R.drawable.wheel_bg_holo);
        month.setWheelForeground(R.drawable.wheel_val_holo);
        month.setShadowColor(0xFFFFFF, 0xFFFFFF, 0xFFFFFF);

        final WheelView day = v.findViewById(R.id.day);
        day.setVisibleItems(5);
        day.setWheelBackground(R.drawable.wheel_bg_holo);
        day.setWheelForeground(R.drawable.wheel_val_holo);
        day.setShadowColor(0xFFFFFF, 0xFFFFFF, 0xFFFFFF);

        LinearLayout ll_cancel = v.findViewById(R.id.ll_cancel);
        LinearLayout ll_affirm = v.findViewById(R.id.ll_affirm);


        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);

        // Years run from 1940 through the current year, so a year's index is year minus 1940 and
        // the last index is curYear - 1940.
        year.setViewAdapter(new DateNumericAdapter(mContext, 1940, Calendar
                .getInstance().get(Calendar.YEAR), curYear-1940, "", "年", year));
        // A preset year is taken as given; a year before 1940 or after the current year would give
        // an index outside the adapter.
        if (nowYear != 0) {
            year.setCurrentItem(nowYear - 1940);
            yearStr = String.valueOf(nowYear);
        } else {
            year.setCurrentItem(curYear - 1940);
            yearStr = String.valueOf(curYear);
        }
        year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year.setViewAdapter(new DateNumericAdapter(mContext, 1940,
                        Calendar.getInstance().get(Calendar.YEAR), newValue + 1940, "", "年", year));
                updateDays(year, month, day);
                // Since the last year is the current one, this branch is the current-year case; it
                // keeps the year there and pulls a future month back.
                if ((newValue + 1940) >= curYear) {
                    year.setCurrentItem(curYear - 1940);
                    // A month after the current one lies in the future, so it is moved back to the
                    // current month (Calendar.MONTH is zero-based like the wheel index).
                    if (month.getCurrentItem() > calendar.get(Calendar.MONTH)) {
                        month.setCurrentItem(calendar.get(Calendar.MONTH));
                    }
                    yearStr = String.valueOf(curYear);
                } else {
                    yearStr = String.valueOf(newValue + 1940);
                }
            }
        });


        // Zero-based, so it is both the month wheel index and one less than the displayed month.
        int curMonth = calendar.get(Calendar.MONTH);

        // Displays 1 to 12, so index 0 is month 1 and index 11 is month 12.
        month.setViewAdapter(new DateNumericAdapter(mContext, 1, 12, curMonth, "", "月", month));
        if (nowMonth != 0) {
            month.setCurrentItem(nowMonth - 1);
            // Pads single digits: 3 becomes "03", 11 stays "11".
            if (nowMonth < 10) {
                monthStr = "0" + String.valueOf(nowMonth);
            } else {
                monthStr = String.valueOf(nowMonth);
            }
        } else {
            month.setCurrentItem(curMonth);
            if ((curMonth + 1) < 10) {
                monthStr = "0" + String.valueOf(curMonth + 1);
            } else {
                monthStr = String.valueOf(curMonth + 1);
            }
        }
        month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                month.setViewAdapter(new DateNumericAdapter(mContext, 1, 12, newValue + 1, "", "月", month));
                updateDays(year, month, day);
                if ((year.getCurrentItem() + 1940) == curYear) {
                    // In the current year a future month snaps back: with curMonth 4 (month 5),
                    // choosing index 6 resets the wheel to 4, pulls the day back to today if past
                    // it, and stores "05".
                    if ((newValue + 1) > curMonth) {
                        month.setCurrentItem(curMonth);

                        if ((day.getCurrentItem() + 1) > calendar.get(Calendar.DAY_OF_MONTH)) {
                            day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                        }

                        if ((curMonth + 1) < 10) {
                            monthStr = "0" + String.valueOf(curMonth + 1);
                        } else {
                            monthStr = String.valueOf(curMonth + 1);
                        }

                        // Returning here skips the general update below, which would otherwise
                        // record the rejected future month.
                        return;
                    }
                }
                // Any other choice stores the chosen month padded: index 8 gives "09", index 9
                // gives "10".
                if ((newValue + 1) < 10) {
                    monthStr = "0" + String.valueOf(newValue + 1);
                } else {
                    monthStr = String.valueOf(newValue + 1);
                }
            }
        });


        // Sizes the day wheel for the preselected year and month before a day is chosen, so the
        // index set next is within the adapter.
        updateDays(year, month, day);
        int dayOfMonth;
        if (nowDay == 0) {
            // Today's day-of-month is 1-based while the wheel index is 0-based, hence the minus
            // one.
            day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            day.setCurrentItem(nowDay - 1);
            dayOfMonth = nowDay;
        }
        if (dayOfMonth < 10) {
            dayStr = "0" + String.valueOf(dayOfMonth);
        } else {
            dayStr = String.valueOf(dayOfMonth);
        }
        day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Rebuilds the day adapter so its length matches the selected year and month
                // before the new day is read.
                updateDays(year, month, day);
                int chosenDay;
                // Only a day in the current month of the current year can be in the future; it is
                // pulled back to today and today's day is recorded.
                if ((year.getCurrentItem() + 1940) == curYear) {
                    if (month.getCurrentItem() == curMonth) {
                        if ((newValue + 1) > calendar.get(Calendar.DAY_OF_MONTH)) {
                            day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                            chosenDay = calendar.get(Calendar.DAY_OF_MONTH);
                        } else {
                            chosenDay = newValue + 1;
                        }
                    } else {
                        chosenDay = newValue + 1;
                    }
                } else {
                    chosenDay = newValue + 1;
                }
                // Same padding as the month: 7 becomes "07".
                if (chosenDay < 10) {
                    dayStr = "0" + String.valueOf(chosenDay);
                } else {
                    dayStr = String.valueOf(chosenDay);
                }
            }
        });


        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel neither calls back nor touches txt, so the text view keeps its previous
                // value.
                dialog.dismiss();
            }
        });

        ll_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Produces year-month-day with dashes, e.g. month 3 and day 7 give "-03-07" after
                // the year.
                txt.setText(yearStr
                        + "-" + monthStr
                        + "-" + dayStr);

                // The callback runs after txt is updated, so it can read the new date from the
                // view.
                if (pOnClick != null) {
                    pOnClick.onPositiveClick();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (0.8 * Tools.getScreenWidth());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    public void updateDays(WheelView year, WheelView month, WheelView day) {
        // Called once during picker setup and from every wheel listener; it replaces the day
        // adapter each time instead of editing it.
        Calendar calendar = Calendar.getInstance();
        // the first day exists in every month, so today's 29th-31st cannot roll the date forward
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // the year wheel starts at 1940
        calendar.set(Calendar.YEAR, 1940 + year.getCurrentItem());
        // Calendar.MONTH is zero-based, matching the month wheel's zero-based index, so index 1 is
        // February with no adjustment.
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        // getActualMaximum accounts for month length and leap years, e.g. 29 for February of a
        // leap year and 28 otherwise.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The current argument is always 0 here, because the day of month was set to 1 above.
        day.setViewAdapter(new DateNumericAdapter(mContext, 1, maxDays,
                calendar.get(Calendar.DAY_OF_MONTH) - 1, "", "日", day));
        // A day past the month's end, e.g. the 31st when April is chosen, moves to its last day.
        day.setCurrentItem(Math.min(maxDays, day.getCurrentItem() + 1) - 1);
    }

    /**
     * Adapter for numeric wheels. Highlights the current value.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of current value
        int currentValue;
        /**
         * The wheel whose selected index decides which row gets the highlighted style.
         */
        WheelView wheel;
        private String left = "";
        private String right = "";
        private String[] strArrays;

        /**
         * Left and right are wrapped around every number, e.g. an empty prefix and a unit suffix.
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current, String left, String right, WheelView wheel) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            this.left = left;
            this.right = right;
            this.wheel = wheel;
        }

        /**
         * This constructor leaves left and right at their empty defaults, so numbers show without
         * affixes.
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current, String[] strArrays, WheelView wheel) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            this.strArrays = strArrays;
            this.wheel = wheel;
        }

        /**
         * Each item's text view is styled here: the row whose index matches the wheel's selection
         * gets the 0xFFFF5F53 color at size 15, all other rows 0xFF999999 at size 13.
         */
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // Works because getItem stores the row index in currentItem just before the parent
            // builds and configures that row's view.
            if (wheel.getCurrentItem() == currentItem) {
                view.setTextColor(0xFFFF5F53);
                view.setText(left + view.getText() + right);
                view.setTextSize(15);
            } else {
                view.setTextColor(0xFF999999);
                view.setText(left + view.getText() + right);
                view.setTextSize(13);

            }
        }

        /**
         * Records the index being built so configureTextView, run inside the super call, knows
         * which row it is styling.
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }


    }


    /**
     * Invoked by the confirm or only button before its dialog is dismissed.
     */
    public interface PositiveOnClick {
        void onPositiveClick();
    }


    /**
     * Invoked only by the cancel button of the two-button dialogs; the date picker's cancel button
     * never calls it.
     */
    public interface NegativeOnClick {
        void onNegativeClick();
    }


}
