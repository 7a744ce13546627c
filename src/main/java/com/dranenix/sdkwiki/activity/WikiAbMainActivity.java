/*
 * Shows the wiki entries of one first-level column as an alphabetical list with letter header
 * rows, a tappable A–Z side bar, a second-level column filter and a sort menu. Data comes from a
 * JSON POST through APIClient. A successful reply is shown by notifyDataSetInvalidated and cached
 * with LitePal; on a NOTCONN failure the cached copy is read from the database and fed through the
 * same success callback. notifyDataSetInvalidated runs sortIndex then sortList to rebuild
 * indexedEntries, then builds selector, the letter-to-row map the side bar scrolls by. The filter
 * and sort menus share one ListView whose mode is held in wiki_level2_state and switched by
 * alterWikiLevel2State.
 */
package com.dranenix.sdkwiki.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.template.BaseHttpCode;
import com.dranenix.libbase.utils.GUtils;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.Log;
import com.dranenix.libbase.utils.TongJiUtil;
import com.dranenix.sdkdao.bean.WikiCategoryBean;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkdao.bean.WikiListBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.sdkwiki.alphabetlistview.AbListViewAdapter;
import com.dranenix.sdkwiki.alphabetlistview.StringHelper;
import com.dranenix.sdkwiki.alphabetlistview.WikiLevel2Adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.litepal.crud.DataSupport;

public class WikiAbMainActivity extends BaseActivity {

    /**
     * First-level column id, read from the "id" extra with 2 as the default when the extra is
     * absent. It is sent as column_id and is the key for the database cache.
     */
    private int level1Id;
    private String level1Name;

    /**
     * 0 means no second-level filter. notifyDataSetInvalidated sets it, the filter menu highlights
     * it, and the list-order view uses it to pick entries.
     */
    private int mlevel2Id = 0;//2级栏目分类
    /**
     * The last bean passed to notifyDataSetInvalidated. The filter menu reads its second columns
     * and the list-order view reads its diseases from it.
     */
    private WikiListBean mWikiListBean;

    /**
     * 26个字母
     */
    private String[] indexStr = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private AbListViewAdapter adapter;
    /**
     * Source entries for indexing. sortIndex writes a pinyin into each selected one, and
     * notifyDataSetInvalidated replaces the list with the bean's diseases.
     */
    private List<WikiCitiaoBean> entries = null;
    /**
     * This one list instance is cleared and refilled by sortList. It holds header rows (id -1) and
     * copied entry rows in display order.
     */
    private List<WikiCitiaoBean> indexedEntries = new ArrayList<>();
    /**
     * 右边的索引的高度
     */
    private int height;
    /**
     * 右边的索引的LinearLayout布局
     */
    private LinearLayout layoutIndex;

    // 索引栏只添加一次的标识
    private boolean indexBarAdded = false;

    /**
     * 顶部显示索引的控件
     */
    private LinearLayout topabindex;
    /**
     * Shows the capital index of the first visible row while the list scrolls.
     */
    private TextView topIndexTv;

    /**
     * Maps an indexStr label to a row position in indexedEntries. The side bar looks up this map
     * when touched.
     */
    private HashMap<String, Integer> selector;
    /**
     * Large letter bubble shown while a side-bar letter is being touched.
     */
    private TextView tv_show;

    private ListView listView_wiki_citiao;
    private View rl_no_content;
    private View rl_no_network;

    @Override
    public int setContentView() {
        return R.layout.activity_wiki_abmain;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        Intent cIntent = getIntent();
        if (cIntent != null) {
            // Without an intent both fields keep their defaults: 0 for the id and null for the
            // name, so the title falls back below.
            level1Id = cIntent.getIntExtra("id", 2);
            level1Name = cIntent.getStringExtra("name");
        }

        if (GUtils.isNone(level1Name)) {
            level1Name = getString(R.string.title_activity_wiki_main);
        }
        // The search icon opens the search screen with FLAG_ACTIVITY_CLEAR_TOP, so an existing
        // search screen in the task is brought back with everything above it cleared.
        setTitleBar(true, level1Name, R.drawable.rhfk_ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentParam intent = new IntentParam();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                IntentUtil.launch(v.getContext(), intent, WikiSearchActivity.class);
            }
        });

        findViewById(R.id.left_action_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        topabindex = findViewById(R.id.topabindex);
        topabindex.getChildAt(0).setBackgroundColor(0xfff1f1f1);
        topIndexTv = topabindex.findViewById(R.id.indexTv);
        topIndexTv.setTextColor(0xffff8f87);

        layoutIndex = findViewById(R.id.layout_AZ);
        layoutIndex.setBackgroundColor(Color.parseColor("#ffffffff"));
        listView_wiki_citiao = findViewById(R.id.listView_wiki_citiao);

        rl_no_network = findViewById(R.id.rl_no_network);
        // The refresh button on the no-network panel repeats the same request for the current
        // first-level column.
        findViewById(R.id.fuke_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWikiList(level1Id);
            }
        });
        rl_no_content = findViewById(R.id.rl_no_content);

        tv_show = findViewById(R.id.tv_A);
        tv_show.setTextColor(0xffff8f87);
        tv_show.setVisibility(View.GONE);

        // Builds an index from the fixed name list, so that indexedEntries and selector exist
        // before any network reply arrives.
        setData();

        String[] allNames = sortIndex(entries, 0);
        sortList(allNames, 0);
        // 得到每个字母第一次出现的位置
        selector = new HashMap<>();
        // put overwrites earlier values, so a label that matches several rows maps to the last
        // one. This can happen with "#", since every non-letter header row is renamed to it.
        for (int j = 0; j < indexStr.length; j++) {// 循环字母表，找出indexedEntries中对应字母的位置
            for (int i = 0; i < indexedEntries.size(); i++) {
                if (indexedEntries.get(i).getName().equals(indexStr[j])) {
                    selector.put(indexStr[j], i);
                }
            }
        }
        adapter = new AbListViewAdapter(this, indexedEntries);
        // The list stays empty until notifyDataSetInvalidated attaches an adapter for the loaded
        // data.
        listView_wiki_citiao.setAdapter(null);
        listView_wiki_citiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from whichever adapter is active, alphabetical or list order, so
                // the clicked position always matches what is on screen.
                WikiCitiaoBean item = (WikiCitiaoBean) parent.getAdapter().getItem(position);
                IntentParam intent = new IntentParam();
                intent.putExtra("wikiItem", item);
                TongJiUtil.onEvent(WikiAbMainActivity.this, 22);
                IntentUtil.launch(view.getContext(), intent, WikiDetailsActivity.class);
            }
        });
        // The first load. Its success path replaces the index built above.
        netWikiList(level1Id);

        //Level2
        frame_wiki_level2 = findViewById(R.id.frame_wiki_level2);
        listView_wiki_level2 = findViewById(R.id.listView_wiki_level2);

        left_action_filter = findViewById(R.id.left_action_filter);
        right_action_sort = findViewById(R.id.right_action_sort);
        imageView_filter_left = findViewById(R.id.imageView_filter_left);
        imageView_filter_right = findViewById(R.id.imageView_filter_right);
        imageView_sort_left = findViewById(R.id.imageView_sort_left);
        imageView_sort_right = findViewById(R.id.imageView_sort_right);

        // 0 means both menus are closed, 1 means the filter list is open, and 2 means the sort
        // list is open.
        wiki_level2_state=0;
        // The filter button opens the filter list from the closed or sort state, and closes it
        // when it is already open.
        left_action_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (wiki_level2_state) {
                    case 0: {
                        listView_wiki_level2.setVisibility(View.VISIBLE);
                        frame_wiki_level2.setVisibility(View.VISIBLE);
                        alterWikiLevel2State(0, 1);
                    }
                    break;
                    case 1: {
                        listView_wiki_level2.setVisibility(View.GONE);
                        frame_wiki_level2.setVisibility(View.GONE);
                        alterWikiLevel2State(1, 0);
                    }
                    break;
                    case 2: {
                        listView_wiki_level2.setVisibility(View.VISIBLE);
                        frame_wiki_level2.setVisibility(View.VISIBLE);
                        alterWikiLevel2State(2, 1);
                    }
                    break;
                }
            }
        });
        // The sort button opens the sort list from the closed or filter state, and closes it when
        // it is already open.
        right_action_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (wiki_level2_state) {
                    case 0: {
                        listView_wiki_level2.setVisibility(View.VISIBLE);
                        frame_wiki_level2.setVisibility(View.VISIBLE);
                        alterWikiLevel2State(0, 2);
                    }
                    break;
                    case 1: {
                        listView_wiki_level2.setVisibility(View.VISIBLE);
                        frame_wiki_level2.setVisibility(View.VISIBLE);
                        alterWikiLevel2State(1, 2);
                    }
                    break;
                    case 2: {
                        listView_wiki_level2.setVisibility(View.GONE);
                        frame_wiki_level2.setVisibility(View.GONE);
                        alterWikiLevel2State(2, 0);
                    }
                    break;
                }
            }
        });
        // Tapping the dimmed frame around the menu closes whichever menu is open.
        frame_wiki_level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterWikiLevel2State(wiki_level2_state, 0);
            }
        });
        // One listener serves both menus. wiki_level2_state tells whether the position is a
        // second-level column or a sort option.
        listView_wiki_level2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (wiki_level2_state) {
                    case 0:
                        break;
                    case 1: {
                        alterWikiLevel2State(1, 0);
                        // The menu has already been closed, so a stale or out-of-range position
                        // only dismisses it.
                        if (mWikiListBean == null
                                || mWikiListBean.getSecondColumns() == null
                                || mWikiListBean.getSecondColumns().size() <= 0
                                || position >= mWikiListBean.getSecondColumns().size()) {
                            return;
                        }
                        int level2Id = mWikiListBean.getSecondColumns().get(position).getColumn_id();
                        // Picking the column already shown does nothing beyond closing the menu.
                        if (mlevel2Id != level2Id) {
                            //2级栏目有变化
                            int lastwiki_sort_state = wiki_sort_state;
                            //更新显示
                            notifyDataSetInvalidated(mWikiListBean, level2Id);
                            //保持原有的排序按钮状态
                            if (lastwiki_sort_state == 1) {
                                // notifyDataSetInvalidated resets wiki_sort_state to 0. When list
                                // order was active, this re-enters the handler as a sort click on
                                // position 1. For example, with the old sort state 1 and the new
                                // state 0, the early-return test fails and case 1 rebuilds the
                                // list-order view for the new mlevel2Id.
                                wiki_level2_state = 2;
                                onItemClick(parent, view, 1, 0);
                            }
                        }
                    }
                    break;
                    // Positions 0 and 2 both give the alphabetical view, so a switch between them
                    // only records the position and closes the menu, without rebuilding.
                    case 2: {
                        // 排序方式未变化时只关闭菜单
                        if (position == wiki_sort_state || (wiki_sort_state == 0 && position == 2) || (wiki_sort_state == 2 && position == 0)) {
                            wiki_sort_state = position;
                            alterWikiLevel2State(2, 0);
                            return;
                        }
                        // Every branch records the choice and closes the menu before building the
                        // list. On empty data, break leaves the inner switch with the no-content
                        // panel shown and the current adapter unchanged.
                        switch (position) {
                            case 0: {
                                wiki_sort_state = position;
                                alterWikiLevel2State(2, 0);
                                if (indexedEntries == null || indexedEntries.size() <= 0) {
                                    rl_no_content.setVisibility(View.VISIBLE);
                                    break;
                                }
                                adapter = new AbListViewAdapter(view.getContext(), indexedEntries);
                                listView_wiki_citiao.setAdapter(adapter);
                                layoutIndex.setVisibility(View.VISIBLE);
                                topabindex.setVisibility(View.VISIBLE);
                            }
                            break;
                            case 1: {
                                wiki_sort_state = position;
                                alterWikiLevel2State(2, 0);
                                if (mWikiListBean == null
                                        || mWikiListBean.getDiseases() == null
                                        || mWikiListBean.getDiseases().size() <= 0) {
                                    rl_no_content.setVisibility(View.VISIBLE);
                                    break;
                                }
                                // With no filter, the diseases list is shown in its own order.
                                // Otherwise only entries whose second_column_id equals mlevel2Id
                                // are kept, in that same order.
                                if (mlevel2Id == 0) {
                                    adapter = new AbListViewAdapter(view.getContext(), mWikiListBean.getDiseases());
                                } else {
                                    List<WikiCitiaoBean> wikis = new ArrayList<WikiCitiaoBean>();
                                    for (int i = 0; i < mWikiListBean.getDiseases().size(); i++) {
                                        WikiCitiaoBean wiki = mWikiListBean.getDiseases().get(i);
                                        if (wiki.getSecond_column_id() == mlevel2Id)
                                            wikis.add(wiki);
                                    }
                                    adapter = new AbListViewAdapter(view.getContext(), wikis);
                                }
                                listView_wiki_citiao.setAdapter(adapter);
                                // INVISIBLE keeps the space of the index bar and header while
                                // hiding them, because this order is not alphabetical.
                                layoutIndex.setVisibility(View.INVISIBLE);
                                topabindex.setVisibility(View.INVISIBLE);
                            }
                            break;
                            case 2: {
                                wiki_sort_state = position;
                                alterWikiLevel2State(2, 0);
                                if (indexedEntries == null || indexedEntries.size() <= 0) {
                                    rl_no_content.setVisibility(View.VISIBLE);
                                    break;
                                }
                                adapter = new AbListViewAdapter(view.getContext(), indexedEntries);
                                listView_wiki_citiao.setAdapter(adapter);
                                layoutIndex.setVisibility(View.VISIBLE);
                                topabindex.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        listView_wiki_citiao.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header always reads from indexedEntries, even while the list-order adapter
                // is active.
                if (indexedEntries != null && indexedEntries.size() > 0)
                    topIndexTv.setText(indexedEntries.get(firstVisibleItem).getCapitalIndex());
                else
                    topIndexTv.setText(indexStr[0]);
            }
        });
    }

    //2级分类排序、筛选菜单
    private View left_action_filter, right_action_sort;
    private View frame_wiki_level2;
    private ListView listView_wiki_level2;
    //2级分类排序菜单分类状态
    private int wiki_level2_state;
    private ImageView imageView_filter_left;
    private ImageView imageView_filter_right;
    private ImageView imageView_sort_left;
    private ImageView imageView_sort_right;
    private int wiki_sort_state;

    /**
     * Sets the menu mode, then the visibility, the icons and the menu adapter to match it. Mode 0
     * also drops the adapter. Any other value only updates wiki_level2_state.
     */
    private void alterWikiLevel2State(int nowState, int newState) {
        wiki_level2_state = newState;
        switch (newState) {
            case 0:
                listView_wiki_level2.setVisibility(View.GONE);
                frame_wiki_level2.setVisibility(View.GONE);
                imageView_filter_left.setImageResource(R.drawable.rhfk_ic_filter1);
                imageView_filter_right.setImageResource(R.drawable.rhfk_down_arrow);
                imageView_sort_left.setImageResource(R.drawable.rhfk_ic_sort1);
                imageView_sort_right.setImageResource(R.drawable.rhfk_down_arrow);
                listView_wiki_level2.setAdapter(null);
                break;
            case 1:
                listView_wiki_level2.setVisibility(View.VISIBLE);
                frame_wiki_level2.setVisibility(View.VISIBLE);
                imageView_filter_left.setImageResource(R.drawable.rhfk_ic_filter2);
                imageView_filter_right.setImageResource(R.drawable.rhfk_up_arrow);
                imageView_sort_left.setImageResource(R.drawable.rhfk_ic_sort1);
                imageView_sort_right.setImageResource(R.drawable.rhfk_down_arrow);
                if (mWikiListBean != null && mWikiListBean.getSecondColumns() != null) {
                    // mlevel2Id is passed so the adapter can mark the currently selected column.
                    WikiLevel2Adapter level2Adapter = new WikiLevel2Adapter(mWikiListBean.getSecondColumns(), mlevel2Id);
                    listView_wiki_level2.setAdapter(level2Adapter);
                } else
                    listView_wiki_level2.setAdapter(null);
                break;
            case 2: {
                listView_wiki_level2.setVisibility(View.VISIBLE);
                frame_wiki_level2.setVisibility(View.VISIBLE);
                imageView_filter_left.setImageResource(R.drawable.rhfk_ic_filter1);
                imageView_filter_right.setImageResource(R.drawable.rhfk_down_arrow);
                imageView_sort_left.setImageResource(R.drawable.rhfk_ic_sort2);
                imageView_sort_right.setImageResource(R.drawable.rhfk_up_arrow);
                // The sort options adapter receives wiki_sort_state so it can mark the current
                // ordering.
                WikiLevel2Adapter sortsAdapter = new WikiLevel2Adapter(wiki_sort_state);
                listView_wiki_level2.setAdapter(sortsAdapter);
            }
            break;
        }
    }

    /**
     * 为ListView填充数据
     *
     * @param allNames    所有人名称
     * @param level2Id    2级栏目id
     */
    private void sortList(String[] allNames, int level2Id) {
        // Rebuilds indexedEntries from scratch. Single-character entries in allNames become letter
        // header rows, and longer ones pull in the matching entries.
        indexedEntries.clear();
        for (int i = 0; i < allNames.length; i++) {
            // The length of the string decides the row kind. Exactly one character makes a header
            // row, even when it is an entry's whole pinyin.
            if (allNames[i].length() != 1) {// 只选择长度大于1的
                // A pinyin shared by several entries is listed once per entry, and its first
                // copy already adds them all.
                if (Arrays.asList(allNames).indexOf(allNames[i]) != i) continue;
                for (int j = 0; j < entries.size(); j++) {
                    // A level2Id of 0 or less keeps every entry. Otherwise only entries in that
                    // second-level column are kept.
                    if (level2Id <= 0 || level2Id == entries.get(j).getSecond_column_id())
                        if (allNames[i].equals(entries.get(j).getPinyin())) {
                            // Only the name, pinyin and disease id are copied into the new row.
                            // Other fields of the source entry are not carried over.
                            WikiCitiaoBean p = new WikiCitiaoBean();
                            p.setName(entries.get(j).getName());
                            p.setPinyin(entries.get(j).getPinyin());
                            p.setEncyclopedias_disease_id(entries.get(j).getEncyclopedias_disease_id());
                            indexedEntries.add(p);
                        }
                }
            } else {
                // Header rows are marked by disease id -1. moveXend relies on this mark to rename
                // non-letter headers to "#".
                WikiCitiaoBean lp = new WikiCitiaoBean();
                lp.setName(allNames[i]);
                lp.setPinyin(allNames[i]);
                lp.setEncyclopedias_disease_id(-1);
                indexedEntries.add(lp);
            }
        }
        // Runs on the finished list, so the non-letter rows keep their sorted order among
        // themselves at the end.
        moveXend(indexedEntries);
    }

    /**
     * 把特殊字符的放到最后
     */
    private List<WikiCitiaoBean> moveXend(List<WikiCitiaoBean> listWikiCitiaoBeans){
        // Each pinyin must have at least one character, because its first character is read. A
        // moved row is appended, and size shrinks so the row is not visited again. i steps back
        // because removal shifts the next row into slot i. For example, [hdr "1", "1abc", "A",
        // "aqx"] becomes [A, aqx, #, 1abc].
        if (null!= listWikiCitiaoBeans) {
            int size = listWikiCitiaoBeans.size();
            for (int i = 0; i < size; i++) {
                WikiCitiaoBean p = listWikiCitiaoBeans.get(i);
                if (!Character.isLetter(p.getPinyin().charAt(0))) {
                    listWikiCitiaoBeans.remove(i);
                    size--;
                    i--;
                    if(-1==p.getEncyclopedias_disease_id())
                        p.setName("#");
                    listWikiCitiaoBeans.add(listWikiCitiaoBeans.size(), p);
                }
            }

        }
        return listWikiCitiaoBeans;
    }

    /**
     * 首次获得焦点时测量索引高度并添加索引栏
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs on the first focus change only, whether focus is gained or lost, because the bar's
        // measured height is known by then.
        if (!indexBarAdded) {
            // 获取索引的高度
            height = layoutIndex.getMeasuredHeight() / indexStr.length;
            getIndexView();
            indexBarAdded = true;
        }
    }

    /**
     * 对首字母进行排序
     *
     * @param entries  词条。
     * @param level2Id 2级栏目id
     * @return 以字母顺序排列的姓名。
     */
    public String[] sortIndex(List<WikiCitiaoBean> entries, int level2Id) {

        // The TreeSet removes repeated head letters. Its case-sensitive order does not matter,
        // because the whole array is sorted again at the end.
        TreeSet<String> set = new TreeSet<String>();
        int selectedEntriesLen = 0;
        // As a side effect, selected entries get their pinyin set. sortList matches rows on this
        // pinyin afterwards.
        for (WikiCitiaoBean entry : entries) {
            // A level2Id of 0 or less selects every entry, the same rule sortList applies.
            if (level2Id > 0 && level2Id != entry.getSecond_column_id())
                continue;
            selectedEntriesLen++;
            // Only the first character of the head-char string is kept, so each distinct leading
            // character yields one header.
            set.add(StringHelper.getPinYinHeadChar(entry.getName()).substring(0, 1));
        }

        // The array holds every distinct letter plus one pinyin per selected entry. It is filled
        // completely by the two copies below, so no slot stays null.
        String[] names = new String[set.size() + selectedEntriesLen];

        int i = 0;
        for (String string : set) {
            names[i] = string;
            i++;
        }

        String[] pinYinNames = new String[selectedEntriesLen];
        int k = 0;
        for (int j = 0; j < entries.size(); j++) {
            if (level2Id <= 0 || level2Id == entries.get(j).getSecond_column_id()) {
                entries.get(j).setPinyin(StringHelper.getPingYin(entries.get(j).getName()));
                // Pinyin strings are not made unique here. Repeats stay in the array, and sortList
                // adds their entries once.
                pinYinNames[k] = StringHelper.getPingYin(entries.get(j).getName());
                k++;
            }

        }

        // Pinyins fill the slots after the letters. The letters take set.size() slots and the
        // pinyins take selectedEntriesLen slots, which together is the array length.
        System.arraycopy(pinYinNames, 0, names, set.size(), pinYinNames.length);

        // Case-insensitive order puts a header before the pinyins it starts, because a shorter
        // equal prefix sorts first. For example, L, lvyou and lishi sort to L, lishi, lvyou.
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    /**
     * 添加索引栏
     */
    public void getIndexView() {
        // One LayoutParams with the per-letter height from onWindowFocusChanged is shared by all
        // label views.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, height);

        for (int i = 0; i < indexStr.length; i++) {
            final TextView tv = new TextView(this);
            tv.setLayoutParams(params);
            tv.setText(indexStr[i]);
            tv.setTextColor(getResources().getColor(
                    R.color.color3));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setPadding(10, 0, 10, 0);
            layoutIndex.addView(tv);
            // The same listener is set on the container in each pass, and the last one set is the
            // one in effect. Rows are found from the touch position, not from the label views.
            layoutIndex.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float y = event.getY();
                    // y is divided by the slice height to get the label index. For example, with
                    // 30 px slices a touch at y = 95 gives index 3, the label "D".
                    int index = (int) (y / height);
                    if (index > -1 && index < indexStr.length) {// 防止越界
                        String key = indexStr[index];
                        if (selector.containsKey(key)) {
                            int pos = selector.get(key);
                            // Header views shift adapter positions, so they are added to the row
                            // index from selector.
                            if (listView_wiki_citiao.getHeaderViewsCount() > 0) {// 防止ListView有标题栏，本例中没有。
                                listView_wiki_citiao.setSelectionFromTop(
                                        pos
                                                + listView_wiki_citiao.getHeaderViewsCount(), 0);
                            } else {
                                listView_wiki_citiao.setSelectionFromTop(pos, 0);// 滑动到对应位置
                            }
                            tv_show.setVisibility(View.VISIBLE);
                            tv_show.setText(indexStr[index]);
                        }
                    }
                    // The bar darkens on ACTION_DOWN. On ACTION_UP it turns transparent and the
                    // bubble is hidden. Other actions, such as ACTION_MOVE, only scroll the list.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layoutIndex.setBackgroundColor(Color
                                    .parseColor("#606060"));
                            break;

                        case MotionEvent.ACTION_UP:
                            layoutIndex.setBackgroundColor(Color
                                    .parseColor("#00ffffff"));
                            tv_show.setVisibility(View.GONE);
                            break;
                    }
                    // Returning true consumes ACTION_DOWN, so later move and up events keep coming
                    // to this bar.
                    return true;
                }
            });
        }
    }

    /**
     * 初始化数据
     */
    private void setData() {
        // Fixed names with no pinyin, column or id. Repeated names are kept as separate entries.
        String[] names = new String[]{"政治", "历史", "军事", "人物", "语言学",
                "经济学", "世界遗产", "艺术", "音乐", "动漫", "哲学", "电视", "电影", "宗教",
                "基督教", "佛教", "犹太教", "体育运动", "足球", "地理学", "中国", "日本", "德国",
                "台湾", "宜兰- 香港", "澳门", "湖南", "广东", "广州", "北京", "上海", "南京", "西安",
                "苏州", "天文学", "火星", "数学", "物理", "化学", "生物", "心理学", "电脑技术",
                "电子游戏", "地铁", "自由软件", "荷兰", "中华人民共和国", "三国", "福建", "航天",
                "日食", "海军交通", "建筑学", "土木工程", "电气工程", "计算机科学", "机械工程",
                "能源科学", "测绘学", "航空航天", "矿业", "冶金学", "印刷", "化学工程", "水利工程",
                "通信技术", "生物工程", "材料科学", "环境科学收藏", "饮食", "服装", "交通", "体育",
                "娱乐", "旅游", "游戏", "嗜好", "工具", "音乐", "舞蹈", "电影", "戏剧", "电视",
                "摄影", "绘画", "雕塑", "手工艺", "家庭", "文明", "文物", "节日", "虚构", "符号",
                "次文化", "动画", "漫画文化", "历史", "语言", "宗教", "教育", "家庭", "组织", "族群",
                "经济", "政治", "政府", "国家", "传统", "产业", "媒体", "体育", "安全", "法律", "犯罪",
                "奖励", "城市哲学", "文学", "艺术", "语言学", "历史学", "地理学", "心理学", "社会学",
                "政治学", "法学", "军事学", "传播学", "新闻学", "考古学", "人类学", "民族学", "教育学",
                "图书资讯科学", "经济学", "人口学", "家政学", "管理学", "性学生物", "动物", "植物",
                "气象", "季节", "化学元素", "矿物", "地理", "数学", "物理学", "力学", "化学", "天文学",
                "星座", "地球科学", "地质学", "生物学", "医学", "药学", "农学", "资讯科学", "系统科学",
                "密码学"};
        entries = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            WikiCitiaoBean p = new WikiCitiaoBean();
            p.setName(names[i]);
            entries.add(p);
        }
    }

    /**
     * Loads the list for one first-level column. Code NOTCONN in the failure callback means there is
     * no network, and then the cached copy from the local database is used if one exists.
     */
    private void netWikiList(final int level1Id) {
        // The only request parameter is column_id. The reply is parsed into a WikiListBean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("column_id", level1Id);
        begin(false);
        APIClient.getInstance().postJson(this, "https://wiki-api.example/gmlb/encyclopedias/list", map, WikiListBean.class, new RequestOneHandler<WikiListBean>() {
                    @Override
                    protected void onFail(int statusCode, String errorMsg) {
                        end();
                        Log.d("statusCode:" + statusCode + " statusCode:" + errorMsg);
                        switch (statusCode) {
                            // With no connection, the no-network panel is shown and the cache is
                            // tried. onSuccess hides the panel again if a cached copy exists.
                            case BaseHttpCode.NOTCONN: {//无网络
                                GUtils.showToast(WikiAbMainActivity.this, getString(R.string.no_network_text), Toast.LENGTH_SHORT);
                                rl_no_network.setVisibility(View.VISIBLE);
                                WikiListBean wikilist = queryWikiListBean(level1Id);
                                if (wikilist != null) {
                                    // Code -101 marks the data as coming from the cache, so
                                    // onSuccess skips writing it back to the database.
                                    onSuccess(-101, "WikiListBean db cache", wikilist);
                                }
                            }
                            break;
                            // Any other failure shows the no-content panel, and no cache is read.
                            default: {//其他网络失败
                                rl_no_content.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }

                    @Override
                    public void onSuccess(int code, String msg, WikiListBean jsonData) {
                        end();
                        Log.d("code:" + code + " msg:" + msg);
                        rl_no_network.setVisibility(View.GONE);
                        if (jsonData != null) {
                            //增加全部按钮
                            List<WikiCategoryBean> secondColumns = jsonData.getSecondColumns();
                            if (secondColumns != null) {
                                // A synthetic "全部" column with id 0 is put first, because choosing
                                // it passes level2Id 0, which means no filter. updateOrInsert
                                // skips ids of 0 or less, so the cache never stores it and a
                                // cached reply gets exactly one copy here.
                                WikiCategoryBean allCate = new WikiCategoryBean();
                                allCate.setColumn_id(0);
                                allCate.setName("全部");
                                allCate.setLevel(2);
                                allCate.setParentId(level1Id);
                                secondColumns.add(0, allCate);
                            }
                            notifyDataSetInvalidated(jsonData, 0);
                            // -101 表示数据来自本地缓存，无需再次写入
                            if (-101 != code) {
                                // Stamps the first-level id so updateOrInsert can find and replace
                                // the cached row for this column.
                                jsonData.setLevel1Id(level1Id);
                                updateOrInsert(jsonData);
                            }
                        } else {
                            rl_no_content.setVisibility(View.VISIBLE);
                        }
                    }
                }

        );
    }

    /**
     * 更新数据完成
     *
     * @param level2Id 2级菜单ID
     */
    public void notifyDataSetInvalidated(WikiListBean wikiListBean, int level2Id) {
        // A null bean leaves the old state in place. An empty diseases list also keeps the old
        // index and adapter and only shows the no-content panel.
        if (wikiListBean == null) {
            rl_no_content.setVisibility(View.VISIBLE);
        } else {
            this.mlevel2Id = level2Id;
            // Every new load or column change falls back to the alphabetical sort.
            this.wiki_sort_state = 0;
            this.mWikiListBean = wikiListBean;
            entries = mWikiListBean.getDiseases();
            if (entries == null || entries.size() == 0) {
                rl_no_content.setVisibility(View.VISIBLE);
            } else {
                // Must run in this order, because sortList matches rows on the pinyin that
                // sortIndex writes into entries.
                String[] allNames = sortIndex(entries, level2Id);
                sortList(allNames, level2Id);
                // 得到每个字母第一次出现的位置
                selector = new HashMap<>();
                // Same letter-to-row scan as in setupViews. For the same reason, the last matching
                // row wins.
                for (int j = 0; j < indexStr.length; j++) {// 循环字母表，找出indexedEntries中对应字母的位置
                    for (int i = 0; i < indexedEntries.size(); i++) {
                        if (indexedEntries.get(i).getName().equals(indexStr[j])) {
                            selector.put(indexStr[j], i);
                        }
                    }
                }

                layoutIndex.setVisibility(View.VISIBLE);
                topabindex.setVisibility(View.VISIBLE);
                adapter = new AbListViewAdapter(this, indexedEntries);
                listView_wiki_citiao.setAdapter(adapter);

                // A filter that matches no entries gives empty names from sortIndex, so
                // indexedEntries is empty. The header then shows "A" and the no-content panel
                // appears.
                if (indexedEntries != null && indexedEntries.size() > 0) {
                    topIndexTv.setText(indexedEntries.get(0).getCapitalIndex());
                    rl_no_content.setVisibility(View.GONE);
                } else {
                    topIndexTv.setText(indexStr[0]);
                    rl_no_content.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private boolean updateOrInsert(WikiListBean bean) {
        boolean ok = false;
        if (bean != null) {
            int _level1Id = bean.getLevel1Id();
            // LitePal updateAll rewrites the rows whose level1Id matches and returns their count.
            // When it returns 0, save inserts a new row instead.
            int rowsAffected = bean.updateAll("level1Id = ?", bean.getLevel1Id() + "");
            if (rowsAffected > 0) ok = true;
            else if (bean.save()) ok = true;
            if (ok) {
                final List<WikiCategoryBean> l2s = bean.getSecondColumns();
                if (null != l2s && l2s.size() > 0) {
                    // Old second-level rows for this column are deleted before the new ones are
                    // saved. If the new list is null or empty, the cached rows are left as they
                    // are.
                    DataSupport.deleteAll(WikiCategoryBean.class, "parentId = ? AND level = ?", "" + _level1Id, "2");
                    final int l2ssize = l2s.size();
                    for (int i = 0; i < l2ssize; i++) {
                        final WikiCategoryBean l2 = l2s.get(i);
                        // Null items and ids of 0 or less are skipped, which keeps the synthetic
                        // "全部" column out of the cache.
                        if (l2 != null && l2.getColumn_id() > 0) {
                            l2.setLevel(2);
                            l2.setParentId(level1Id);
                            // Because && short-circuits, once ok is false no later row is saved,
                            // and ok stays false for the rest of the method.
                            if (ok && l2.save()) ok = true;
                            else ok = false;
                        }
                    }
                }
                final List<WikiCitiaoBean> l3s = bean.getDiseases();
                if (null != l3s && l3s.size() > 0) {
                    // Entries follow the same replace-all rule, keyed by level1Id. A category
                    // failure above also stops all entry saves.
                    DataSupport.deleteAll(WikiCitiaoBean.class, "level1Id = ?", "" + _level1Id);
                    final int l3ssize = l3s.size();
                    for (int i = 0; i < l3ssize; i++) {
                        final WikiCitiaoBean l3 = l3s.get(i);
                        if (l3 != null) {
                            l3.setLevel1Id(level1Id);
                            if (ok && l3.save()) ok = true;
                            else ok = false;
                        }
                    }
                }
            }
        }
        return ok;
    }

    public WikiListBean queryWikiListBean(int level1id) {
        List<WikiListBean> beans;
        WikiListBean wikilist = null;
        // Returns null when this column was never cached. The limit of 1 takes the first match.
        beans = DataSupport.where("level1Id = ?", String.valueOf(level1id)).
                limit(1).find(WikiListBean.class);
        if (null != beans && beans.size() > 0) {
            wikilist = beans.get(0);
            // Second-level columns are read in ascending column_id order, and onSuccess then puts
            // "全部" in front of them.
            List<WikiCategoryBean> l2s = DataSupport.where("parentId = ? AND level = ?", level1id + "", "2").order("column_id ASC").find(WikiCategoryBean.class);
            wikilist.setSecondColumns(l2s);
            // Cached entries come back sorted by click_rate, highest first. This becomes the order
            // shown by sort option 1.
            List<WikiCitiaoBean> l3s = DataSupport.where("level1Id = ?", level1id + "").order("click_rate DESC").find(WikiCitiaoBean.class);
            wikilist.setDiseases(l3s);
        }
        return wikilist;
    }
}
