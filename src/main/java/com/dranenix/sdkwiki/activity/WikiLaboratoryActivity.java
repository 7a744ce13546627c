/*
 * Builds a screen with paired yang and yin toggles for rows 2 to 6, four cleanliness circles that
 * share one text view, and buttons that open WikiDetailsActivity. setupViews runs findView, then
 * setListener, then sets the title bar, then calls countNumber, which posts a report only when a
 * network connection is present. All click state lives in int flags that hold 0 (not selected) or
 * 1 (selected). Each row's yang and yin handlers clear the partner flag, so at most one of a pair
 * is selected. The circle handlers clear the other three circle flags, so at most one circle is
 * selected at a time.
 */
package com.dranenix.sdkwiki.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestArrayHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.template.BaseBean;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WikiLaboratoryActivity extends BaseActivity {
    /**
     * Row 2 widgets: the yang and yin toggle labels and the panel each one shows or hides. Rows 3
     * to 6 below follow the same pattern.
     */
    private TextView tv_yang2;
    private TextView tv_yin2;
    private LinearLayout ll_yang2;
    private LinearLayout ll_yin2;

    private TextView tv_yang3;
    private TextView tv_yin3;
    private LinearLayout ll_yang3;
    private LinearLayout ll_yin3;

    private TextView tv_yang4;
    private TextView tv_yin4;
    private LinearLayout ll_yang4;
    private LinearLayout ll_yin4;

    private TextView tv_yang5;
    private TextView tv_yin5;
    private LinearLayout ll_yang5;
    private LinearLayout ll_yin5;

    private TextView tv_yang6;
    private TextView tv_yin6;
    private LinearLayout ll_yang6;
    private LinearLayout ll_yin6;

    /**
     * Circle images whose drawables are swapped by setCleanlinessCircleBg between
     * cleanliness_checked and cleanliness_unchecked.
     */
    private ImageView iv_circle1;
    private ImageView iv_circle2;
    private ImageView iv_circle3;
    private ImageView iv_circle4;

    /**
     * Clickable containers for the four circles. Their clicks pass 1 to 4 into setCleanlinessShow.
     */
    private LinearLayout ll_claenliness1;
    private LinearLayout ll_claenliness2;
    private LinearLayout ll_claenliness3;
    private LinearLayout ll_claenliness4;

    /**
     * tv_claenliness is shared by all four circles: its text is replaced with the selected level's
     * content and hidden on deselect. ll_laboratory_outer gets the shape_circle background from
     * the row 2 handlers only.
     */
    private TextView tv_claenliness;
    private LinearLayout ll_laboratory_outer;

    /**
     * For each row N, at most one of yangFlagN and yinFlagN is 1, because every handler resets its
     * partner's flag to 0.
     */
    private int yangFlag2 = 0, yinFlag2 = 0;
    private int yangFlag3 = 0, yinFlag3 = 0;
    private int yangFlag4 = 0, yinFlag4 = 0;
    private int yangFlag5 = 0, yinFlag5 = 0;
    private int yangFlag6 = 0, yinFlag6 = 0;

    /**
     * Only one circleFlag can be 1, because setCleanlinessShow zeroes the other three on every
     * valid click.
     */
    private int circleFlag1 = 0, circleFlag2 = 0, circleFlag3 = 0, circleFlag4 = 0;

    /**
     * Starts the screen with a bare Intent, so the screen takes no extras as input.
     */
    public static void launch(Context context) {
        Intent it = new Intent(context, WikiLaboratoryActivity.class);
        context.startActivity(it);
    }

    @Override
    public int setContentView() {
        return R.layout.wiki_laboratory;
    }

    /**
     * findView must run before setListener, because setListener calls methods on the view fields
     * and would throw NullPointerException if they were still null. countNumber runs last, and its
     * result does not affect what the screen shows.
     */
    @Override
    public void setupViews(Bundle savedInstanceState) {
        findView();
        setListener();
        setTitleBar(true, getString(R.string.wiki_level1_fuke7), 0, null);
        countNumber();
    }

    /**
     * 访问量
     */
    private void countNumber() {
        // 请求参数
        HashMap<String, Object> map = new HashMap<String, Object>();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing user id or machine
        // model is sent as "". The token below is put in as returned, even if it is null.
        map.put("userId", TextUtils.isEmpty(GlobalVar.getUserId()) ? "" : GlobalVar.getUserId());
        map.put("phoneType", TextUtils.isEmpty(AppUtil.getMachineModel()) ? "" : AppUtil.getMachineModel());
        map.put("token", GlobalVar.getToken());

        // With no connection, no request is made and nothing is queued or retried later.
        if (AppUtil.isConnNet()) {
            // Both callbacks have empty bodies, so a success or failure response leaves the screen
            // unchanged.
            APIClient.getInstance().postJson(this, "https://report.example/gmlb/saveReport", map, BaseBean.class,
                    new RequestArrayHandler<BaseBean>() {
                        @Override
                        public void onSuccess(int statusCode, String desc, ArrayList<BaseBean> t) {

                        }

                        @Override
                        protected void onFail(int statusCode, String errorMsg) {

                        }
                    });
        }

    }

    /**
     * Assigns every view field from its layout id. Each id must exist in the wiki_laboratory
     * layout for the listeners to attach.
     */
    private void findView() {

        tv_yang2 = v(R.id.tv_yang2);
        tv_yin2 = v(R.id.tv_yin2);
        ll_yang2 = v(R.id.ll_yang2);
        ll_yin2 = v(R.id.ll_yin2);

        tv_yang3 = v(R.id.tv_yang3);
        tv_yin3 = v(R.id.tv_yin3);
        ll_yang3 = v(R.id.ll_yang3);
        ll_yin3 = v(R.id.ll_yin3);

        tv_yang4 = v(R.id.tv_yang4);
        tv_yin4 = v(R.id.tv_yin4);
        ll_yang4 = v(R.id.ll_yang4);
        ll_yin4 = v(R.id.ll_yin4);

        tv_yang5 = v(R.id.tv_yang5);
        tv_yin5 = v(R.id.tv_yin5);
        ll_yang5 = v(R.id.ll_yang5);
        ll_yin5 = v(R.id.ll_yin5);

        tv_yang6 = v(R.id.tv_yang6);
        tv_yin6 = v(R.id.tv_yin6);
        ll_yang6 = v(R.id.ll_yang6);
        ll_yin6 = v(R.id.ll_yin6);

        iv_circle1 = v(R.id.iv_circle1);
        iv_circle2 = v(R.id.iv_circle2);
        iv_circle3 = v(R.id.iv_circle3);
        iv_circle4 = v(R.id.iv_circle4);

        ll_claenliness1 = v(R.id.ll_claenliness1);
        ll_claenliness2 = v(R.id.ll_claenliness2);
        ll_claenliness3 = v(R.id.ll_claenliness3);
        ll_claenliness4 = v(R.id.ll_claenliness4);

        tv_claenliness = v(R.id.tv_claenliness);
        ll_laboratory_outer = v(R.id.ll_laboratory_outer);
    }

    /**
     * Wires every toggle, circle and detail button. Trace for row 2, starting from yinFlag2=1:
     * clicking tv_yang2 takes the else branch, which checks yang, sets color1, sets yangFlag2=1
     * and shows ll_yang2. It then clears yin: yinFlag2=0, color8, yin_unchecked, ll_yin2 gone. A
     * second click takes the first branch and unchecks yang, so both flags end at 0.
     */
    private void setListener() {
        tv_yang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 1 means yang was already selected, so this click deselects it. Any
                // other value is treated as not selected.
                if (yangFlag2 == 1) {
                    tv_yang2.setBackgroundResource(R.drawable.yang_unchecked);
                    tv_yang2.setTextColor(getResources().getColor(R.color.color8));
                    yangFlag2 = 0;
                    ll_yang2.setVisibility(View.GONE);
                } else {
                    tv_yang2.setBackgroundResource(R.drawable.yang_checked);
                    tv_yang2.setTextColor(getResources().getColor(R.color.color1));
                    yangFlag2 = 1;
                    ll_yang2.setVisibility(View.VISIBLE);
                }
                // The partner reset is unconditional and runs on deselect too. This is harmless
                // because it only sets yin to its cleared state, which may already be in place.
                yinFlag2 = 0;
                tv_yin2.setTextColor(getResources().getColor(R.color.color8));
                tv_yin2.setBackgroundResource(R.drawable.yin_unchecked);
                ll_yin2.setVisibility(View.GONE);
                // Runs on every click of tv_yang2, whether it selects or deselects.
                ll_laboratory_outer.setBackgroundResource(R.drawable.shape_circle);
            }
        });

        // Rows 3 to 6 repeat the row 2 toggle with their own flags and views. They do not touch
        // ll_laboratory_outer.
        tv_yang3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yangFlag3 == 1) {
                    tv_yang3.setBackgroundResource(R.drawable.yang_unchecked);
                    tv_yang3.setTextColor(getResources().getColor(R.color.color8));
                    yangFlag3 = 0;
                    ll_yang3.setVisibility(View.GONE);
                } else {
                    tv_yang3.setBackgroundResource(R.drawable.yang_checked);
                    tv_yang3.setTextColor(getResources().getColor(R.color.color1));
                    yangFlag3 = 1;
                    ll_yang3.setVisibility(View.VISIBLE);
                }
                yinFlag3 = 0;
                tv_yin3.setTextColor(getResources().getColor(R.color.color8));
                tv_yin3.setBackgroundResource(R.drawable.yin_unchecked);
                ll_yin3.setVisibility(View.GONE);
            }
        });
        tv_yang4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yangFlag4 == 1) {
                    tv_yang4.setBackgroundResource(R.drawable.yang_unchecked);
                    tv_yang4.setTextColor(getResources().getColor(R.color.color8));
                    yangFlag4 = 0;
                    ll_yang4.setVisibility(View.GONE);
                } else {
                    tv_yang4.setBackgroundResource(R.drawable.yang_checked);
                    tv_yang4.setTextColor(getResources().getColor(R.color.color1));
                    yangFlag4 = 1;
                    ll_yang4.setVisibility(View.VISIBLE);
                }
                yinFlag4 = 0;
                tv_yin4.setTextColor(getResources().getColor(R.color.color8));
                tv_yin4.setBackgroundResource(R.drawable.yin_unchecked);
                ll_yin4.setVisibility(View.GONE);
            }
        });
        tv_yang5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yangFlag5 == 1) {
                    tv_yang5.setBackgroundResource(R.drawable.yang_unchecked);
                    tv_yang5.setTextColor(getResources().getColor(R.color.color8));
                    yangFlag5 = 0;
                    ll_yang5.setVisibility(View.GONE);
                } else {
                    tv_yang5.setBackgroundResource(R.drawable.yang_checked);
                    tv_yang5.setTextColor(getResources().getColor(R.color.color1));
                    yangFlag5 = 1;
                    ll_yang5.setVisibility(View.VISIBLE);
                }
                yinFlag5 = 0;
                tv_yin5.setBackgroundResource(R.drawable.yin_unchecked);
                tv_yin5.setTextColor(getResources().getColor(R.color.color8));
                ll_yin5.setVisibility(View.GONE);
            }
        });
        tv_yang6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yangFlag6 == 1) {
                    tv_yang6.setBackgroundResource(R.drawable.yang_unchecked);
                    tv_yang6.setTextColor(getResources().getColor(R.color.color8));
                    yangFlag6 = 0;
                    ll_yang6.setVisibility(View.GONE);
                } else {
                    tv_yang6.setBackgroundResource(R.drawable.yang_checked);
                    tv_yang6.setTextColor(getResources().getColor(R.color.color1));
                    yangFlag6 = 1;
                    ll_yang6.setVisibility(View.VISIBLE);
                }
                yinFlag6 = 0;
                tv_yin6.setBackgroundResource(R.drawable.yin_unchecked);
                tv_yin6.setTextColor(getResources().getColor(R.color.color8));
                ll_yin6.setVisibility(View.GONE);
            }
        });

        // Mirror of the yang handlers: toggles yin for the row, then forces that row's yang back
        // to unchecked, color8 and a hidden panel.
        tv_yin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yinFlag2 == 1) {
                    tv_yin2.setBackgroundResource(R.drawable.yin_unchecked);
                    tv_yin2.setTextColor(getResources().getColor(R.color.color8));
                    yinFlag2 = 0;
                    ll_yin2.setVisibility(View.GONE);
                } else {
                    tv_yin2.setBackgroundResource(R.drawable.yin_checked);
                    tv_yin2.setTextColor(getResources().getColor(R.color.color1));
                    yinFlag2 = 1;
                    ll_yin2.setVisibility(View.VISIBLE);
                }
                yangFlag2 = 0;
                tv_yang2.setTextColor(getResources().getColor(R.color.color8));
                tv_yang2.setBackgroundResource(R.drawable.yang_unchecked);
                ll_yang2.setVisibility(View.GONE);
                ll_laboratory_outer.setBackgroundResource(R.drawable.shape_circle);

            }
        });

        // Same yin toggle for row 3. The same pattern follows for rows 4 to 6, changing only the
        // row's own views and flags.
        tv_yin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yinFlag3 == 1) {
                    tv_yin3.setBackgroundResource(R.drawable.yin_unchecked);
                    tv_yin3.setTextColor(getResources().getColor(R.color.color8));
                    yinFlag3 = 0;
                    ll_yin3.setVisibility(View.GONE);
                } else {
                    tv_yin3.setBackgroundResource(R.drawable.yin_checked);
                    tv_yin3.setTextColor(getResources().getColor(R.color.color1));
                    yinFlag3 = 1;
                    ll_yin3.setVisibility(View.VISIBLE);
                }
                yangFlag3 = 0;
                tv_yang3.setTextColor(getResources().getColor(R.color.color8));
                tv_yang3.setBackgroundResource(R.drawable.yang_unchecked);
                ll_yang3.setVisibility(View.GONE);

            }
        });
        tv_yin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yinFlag4 == 1) {
                    tv_yin4.setBackgroundResource(R.drawable.yin_unchecked);
                    tv_yin4.setTextColor(getResources().getColor(R.color.color8));
                    yinFlag4 = 0;
                    ll_yin4.setVisibility(View.GONE);
                } else {
                    tv_yin4.setBackgroundResource(R.drawable.yin_checked);
                    tv_yin4.setTextColor(getResources().getColor(R.color.color1));
                    yinFlag4 = 1;
                    ll_yin4.setVisibility(View.VISIBLE);
                }
                yangFlag4 = 0;
                tv_yang4.setTextColor(getResources().getColor(R.color.color8));
                tv_yang4.setBackgroundResource(R.drawable.yang_unchecked);
                ll_yang4.setVisibility(View.GONE);

            }
        });
        tv_yin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yinFlag5 == 1) {
                    tv_yin5.setBackgroundResource(R.drawable.yin_unchecked);
                    tv_yin5.setTextColor(getResources().getColor(R.color.color8));
                    yinFlag5 = 0;
                    ll_yin5.setVisibility(View.GONE);
                } else {
                    tv_yin5.setBackgroundResource(R.drawable.yin_checked);
                    tv_yin5.setTextColor(getResources().getColor(R.color.color1));
                    yinFlag5 = 1;
                    ll_yin5.setVisibility(View.VISIBLE);
                }
                yangFlag5 = 0;
                tv_yang5.setTextColor(getResources().getColor(R.color.color8));
                tv_yang5.setBackgroundResource(R.drawable.yang_unchecked);
                ll_yang5.setVisibility(View.GONE);

            }
        });
        tv_yin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yinFlag6 == 1) {
                    tv_yin6.setBackgroundResource(R.drawable.yin_unchecked);
                    tv_yin6.setTextColor(getResources().getColor(R.color.color8));
                    yinFlag6 = 0;
                    ll_yin6.setVisibility(View.GONE);
                } else {
                    tv_yin6.setBackgroundResource(R.drawable.yin_checked);
                    tv_yin6.setTextColor(getResources().getColor(R.color.color1));
                    yinFlag6 = 1;
                    ll_yin6.setVisibility(View.VISIBLE);
                }
                yangFlag6 = 0;
                tv_yang6.setBackgroundResource(R.drawable.yang_unchecked);
                ll_yang6.setVisibility(View.GONE);
                tv_yang6.setTextColor(getResources().getColor(R.color.color8));
            }
        });
        // Each circle container passes its fixed level. setCleanlinessShow decides from the stored
        // flag whether the click selects or deselects.
        ll_claenliness1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCleanlinessShow(1);
            }
        });
        ll_claenliness2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCleanlinessShow(2);
            }
        });
        ll_claenliness3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCleanlinessShow(3);
            }
        });
        ll_claenliness4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCleanlinessShow(4);
            }
        });

        //点击跳转
        v(R.id.tv_wiki_laboratory_name2_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpAbDetails(2, getResources().getString(R.string.wiki_laboratory_name2_button_name));
            }
        });

        // Each detail button passes its row number as level1Id and a string resource as the
        // display name.
        v(R.id.tv_wiki_laboratory_name3_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpAbDetails(3, getResources().getString(R.string.wiki_laboratory_name3_button_name));
            }
        });
        v(R.id.tv_wiki_laboratory_name4_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpAbDetails(4, getResources().getString(R.string.wiki_laboratory_name4_button_name));
            }
        });
        v(R.id.tv_wiki_laboratory_name5_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpAbDetails(5, getResources().getString(R.string.wiki_laboratory_name5_button_name));
            }
        });
        // A second button for row 5 opens the same level1Id 5 with a different name, so the name
        // is the only thing that tells the two requests apart.
        v(R.id.tv_wiki_laboratory_name5_button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpAbDetails(5, getResources().getString(R.string.wiki_laboratory_name5_button_name2));
            }
        });
        v(R.id.tv_wiki_laboratory_name6_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpAbDetails(6, getResources().getString(R.string.wiki_laboratory_name6_button_name));
            }
        });
    }

    /**
     * Builds a WikiCitiaoBean with only level1Id and name set and sends it to WikiDetailsActivity.
     * Any other bean fields keep whatever the bean's constructor gives them.
     */
    private void jumpAbDetails(int level1Id, String name) {
        // 跳详情页页面
        Intent intent = new Intent(this, WikiDetailsActivity.class);
        Bundle bundle = new Bundle();
        WikiCitiaoBean info = new WikiCitiaoBean();
        info.setLevel1Id(level1Id);
        info.setName(name);
        // The receiving activity must read this same "wikiItem" key. WikiCitiaoBean must be
        // Serializable for putSerializable to accept it.
        bundle.putSerializable("wikiItem", info);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 清洁程度
     */
    private void setCleanlinessShow(int level) {
        // Toggles one circle and keeps the others cleared. Example from all flags 0: click 2 makes
        // setCleanlinessCircleBg(2, 0) check iv_circle2, then flag2 becomes 1 and content2 is
        // shown. Click 3: flag3 is 0, so iv_circle3 is checked, the other images are unchecked,
        // flag3 becomes 1, the text switches to content3, and flag2 is reset. Clicking 3 again
        // passes 1, which unchecks iv_circle3, sets flag3 to 0 and hides the text.
        switch (level) {
            case 1: {
                if (circleFlag1 == 1) {
                    // The flag is passed before it changes, because setCleanlinessCircleBg reads
                    // clickFlag as the state before the click. Flipping the flag first would
                    // reverse which drawable is shown.
                    setCleanlinessCircleBg(level, circleFlag1);
                    circleFlag1 = 0;
                    tv_claenliness.setVisibility(View.GONE);
                } else {
                    setCleanlinessCircleBg(level, circleFlag1);
                    circleFlag1 = 1;
                    tv_claenliness.setVisibility(View.VISIBLE);
                    tv_claenliness.setText(
                            getResources().getString(R.string.wiki_laboratory_cleanliness_content1));
                }
                // Clearing the other flags means the next click on a different circle is handled
                // as a select, matching the images that setCleanlinessCircleBg already reset.
                circleFlag2 = 0;
                circleFlag3 = 0;
                circleFlag4 = 0;
                break;
            }
            case 2: {
                if (circleFlag2 == 1) {
                    setCleanlinessCircleBg(level, circleFlag2);
                    circleFlag2 = 0;
                    tv_claenliness.setVisibility(View.GONE);
                } else {
                    setCleanlinessCircleBg(level, circleFlag2);
                    circleFlag2 = 1;
                    tv_claenliness.setVisibility(View.VISIBLE);
                    tv_claenliness.setText(
                            getResources().getString(R.string.wiki_laboratory_cleanliness_content2));
                }
                circleFlag1 = 0;
                circleFlag3 = 0;
                circleFlag4 = 0;
                break;
            }
            case 3: {
                if (circleFlag3 == 1) {
                    setCleanlinessCircleBg(level, circleFlag3);
                    circleFlag3 = 0;
                    tv_claenliness.setVisibility(View.GONE);
                } else {
                    setCleanlinessCircleBg(level, circleFlag3);
                    circleFlag3 = 1;
                    tv_claenliness.setVisibility(View.VISIBLE);
                    tv_claenliness.setText(
                            getResources().getString(R.string.wiki_laboratory_cleanliness_content3));
                }
                circleFlag1 = 0;
                circleFlag2 = 0;

                // Only levels 1 to 4 are handled. Any other level falls to default and changes
                // neither flags, images nor text.
                circleFlag4 = 0;
                break;
            }
            case 4: {
                if (circleFlag4 == 1) {
                    setCleanlinessCircleBg(level, circleFlag4);
                    circleFlag4 = 0;
                    tv_claenliness.setVisibility(View.GONE);
                } else {
                    setCleanlinessCircleBg(level, circleFlag4);
                    circleFlag4 = 1;
                    tv_claenliness.setVisibility(View.VISIBLE);
                    tv_claenliness.setText(
                            getResources().getString(R.string.wiki_laboratory_cleanliness_content4));
                }

                circleFlag1 = 0;
                circleFlag2 = 0;
                circleFlag3 = 0;
                break;
            }
            default:
                break;
        }

    }

    /**
     * clickFlag is the circle's state before the click: 1 shows cleanliness_unchecked (a
     * deselect), and any other value shows cleanliness_checked. In cases 1 to 4, the other three
     * circle images are set to unchecked whatever clickFlag is.
     */
    private void setCleanlinessCircleBg(int level, int clickFlag) {
        switch (level) {
            case 1:
                if (clickFlag == 1) {
                    iv_circle1.setImageResource(R.drawable.cleanliness_unchecked);
                } else {
                    iv_circle1.setImageResource(R.drawable.cleanliness_checked);
                }
                iv_circle2.setImageResource(R.drawable.cleanliness_unchecked);
                iv_circle3.setImageResource(R.drawable.cleanliness_unchecked);
                iv_circle4.setImageResource(R.drawable.cleanliness_unchecked);

                break;
            case 2:

                if (clickFlag == 1) {
                    iv_circle2.setImageResource(R.drawable.cleanliness_unchecked);
                } else {
                    iv_circle2.setImageResource(R.drawable.cleanliness_checked);
                }
                iv_circle1.setImageResource(R.drawable.cleanliness_unchecked);
                iv_circle3.setImageResource(R.drawable.cleanliness_unchecked);
                iv_circle4.setImageResource(R.drawable.cleanliness_unchecked);

                break;
            case 3:

                if (clickFlag == 1) {
                    iv_circle3.setImageResource(R.drawable.cleanliness_unchecked);
                } else {
                    iv_circle3.setImageResource(R.drawable.cleanliness_checked);
                }

                iv_circle1.setImageResource(R.drawable.cleanliness_unchecked);
                iv_circle2.setImageResource(R.drawable.cleanliness_unchecked);
                iv_circle4.setImageResource(R.drawable.cleanliness_unchecked);

                break;
            case 4:

                if (clickFlag == 1) {
                    iv_circle4.setImageResource(R.drawable.cleanliness_unchecked);
                } else {
                    iv_circle4.setImageResource(R.drawable.cleanliness_checked);
                }

                iv_circle1.setImageResource(R.drawable.cleanliness_unchecked);
                iv_circle2.setImageResource(R.drawable.cleanliness_unchecked);
                iv_circle3.setImageResource(R.drawable.cleanliness_unchecked);
                break;
            // An unknown level leaves all four images as they are.
            default:
                break;
        }

    }
}
