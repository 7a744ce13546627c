/*
 * Provides the search screen, where a word is typed or picked from the local history and then sent
 * to WikiSearchResultActivity. goSo and history taps both go through goResult, which stores the
 * word with the current time in the LitePal table and launches the result screen with hot 0.
 * resetOnNewIntent rebuilds the history list from the ten newest stored words. It runs on setup,
 * on a new intent and on restart, so words saved during a search appear on return. The word field
 * is shared by intent loading, onResume and goSo.
 */
package com.dranenix.sdkwiki.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.GUtils;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.view.EditTextWatcher;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkdao.bean.WikiSoWordBean;
import com.dranenix.sdkdao.db.DbUtil;
import com.dranenix.sdkwiki.R;
import com.dranenix.sdkwiki.alphabetlistview.AbListViewAdapter;
import com.dranenix.sdkwiki.alphabetlistview.WidgetUtility;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * WIKI搜索
 */
public class WikiSearchActivity extends BaseActivity {

	private View emptyVeiw;
	private EditText soEditText;

	private int hot;
	/**
	 * Last search word, taken from the intent extra or from the edit box in goSo; onResume writes
	 * it back into the edit box.
	 */
	private String word;
	private ListView listView_so_history;

	@Override
	public int setContentView() {
		return R.layout.activity_wiki_search;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {

		// 顶部返回
		View topBackIMG = findViewById(R.id.topBackIMG);
		topBackIMG.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 跳转到结果
		TextView soCancelTv = findViewById(R.id.soCancelTv);
		soCancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goSo();
			}
		});

		emptyVeiw = findViewById(R.id.emptyVeiw);

		// 清除内容
		View soClearIMG = findViewById(R.id.soClearIMG);

		soEditText = findViewById(R.id.soEditText);
		EditTextWatcher.setWatcher(soEditText, 16, soClearIMG, null);
		soEditText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// True only for these four action ids, so the event is consumed; other actions
				// return false and keep their default handling. A hardware Enter key reports
				// actionId 0, which equals IME_ACTION_UNSPECIFIED, so it also searches.
				boolean flag = false;
				switch (actionId) {
				case EditorInfo.IME_ACTION_GO:
				case EditorInfo.IME_ACTION_UNSPECIFIED:
				case EditorInfo.IME_ACTION_SEARCH:
				case EditorInfo.IME_ACTION_DONE:
					goSo();
					flag = true;
					break;
				default:
					break;
				}
				return flag;
			}
		});

		TextView historyDeletTv = findViewById(R.id.historyDeletTv);
		historyDeletTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the table and then empties the list and shows the empty view directly,
				// without querying again.
				DbUtil.clearSoHistoryTableRecords();
				listView_so_history.setAdapter(null);
				emptyVeiw.setVisibility(View.VISIBLE);
			}
		});

		// Must be assigned before resetOnNewIntent runs below, which sets its adapter; the delete
		// listener above reads the field only when clicked.
		listView_so_history = findViewById(R.id.listView_so_history);
		listView_so_history
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// History rows are WikiCitiaoBean objects built in resetOnNewIntent with
						// only the name set.
						WikiCitiaoBean item = (WikiCitiaoBean) parent.getAdapter()
								.getItem(position);
						// Searching again saves the word again with a new updateTime, which moves
						// it to the top of the history.
						goResult(item.getName());
					}
				});
		// 加载搜索词并填充历史列表
		resetOnNewIntent(getIntent());
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			resetOnNewIntent(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (! GUtils.isNone(word)) {
			soEditText.setText(word);
			soEditText.setSelection(word.length());
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A null intent skips reading extras and only reloads the history list.
		resetOnNewIntent(null);
	}
	
	/**
	 * 读取传入的搜索词并重新加载历史列表
	 * @param intent 可为null,此时只刷新历史列表
	 */
	private void resetOnNewIntent(Intent intent) {

		if (intent != null) {
			// An absent "word" extra sets word to null, and the edit box keeps its current text.
			hot = intent.getIntExtra("hot", 0);
			word = intent.getStringExtra("word");
		
			if (! GUtils.isNone(word)) {
				soEditText.setText(word);
				soEditText.setSelection(word.length());
			}
		}
		//加载缓存历史列表
		List<WikiCitiaoBean> wikis = new ArrayList<>();
		// Each stored word is wrapped in a WikiCitiaoBean so the same AbListViewAdapter used for
		// results can show history.
		List<WikiSoWordBean> hiss = queryHis();
		for (int i = 0 ;i < hiss.size();i++){
			WikiCitiaoBean wiki = new WikiCitiaoBean();
			WikiSoWordBean wordBean = hiss.get(i);
			wiki.setName(wordBean.getWord());
			wikis.add(wiki);
		}
		
		final AbListViewAdapter hisadapter = new AbListViewAdapter(WikiSearchActivity.this,wikis);
		listView_so_history.setAdapter(hisadapter);
		if (wikis.size() > 0) {
			emptyVeiw.setVisibility(View.GONE);
		} else {
			emptyVeiw.setVisibility(View.VISIBLE);
		}
		// Resizes the list to fit its rows after each adapter change.
		WidgetUtility.setListViewHeightBasedOnChildren(listView_so_history);

		
	}

	private void goSo() {
		InputMethodManager imm = (InputMethodManager) soEditText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(soEditText.getWindowToken(), 0); // 隐藏键盘

		// Overwritten even when empty; goResult then shows the prompt toast and does not save.
		word = soEditText.getText().toString();
		goResult(word);
	}

	private void goResult(String word) {
		if (! GUtils.isNone(word)) {
			// 保存数据 soBean
			WikiSoWordBean soBean = new WikiSoWordBean();
			soBean.setWord(word);
			soBean.setUpdateTime(System.currentTimeMillis());//更新时间
			updateOrInsert(soBean);
			IntentParam intent = new IntentParam();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//已打开的WikiSearchResultActivity会被调到顶部
			intent.putExtra("hot", 0);
			intent.putExtra("word", word);
			IntentUtil.launch(this, intent, WikiSearchResultActivity.class);
		} else {
			GUtils.showToast(this, getString(R.string.wiki_so_word_pls),
					Toast.LENGTH_SHORT);
		}

	}
	
	/**
	 * At most 10 rows, newest updateTime first; with 12 stored words the 2 oldest are hidden but
	 * stay in the table.
	 */
	public List<WikiSoWordBean> queryHis() {
		return DataSupport.limit(10)  
                .order("updateTime DESC")  
                .find(WikiSoWordBean.class);  
	}
	
	
	private int updateOrInsert(WikiSoWordBean bean){
		// Writes this bean's word and updateTime onto every row with the same word and returns the
		// count. For example, re-searching a stored word updates 1 row, so one entry per word is
		// kept.
		int rowsAffected = bean.updateAll("word = ?", bean.getWord());  
		if (rowsAffected <= 0){
			boolean rs = bean.save();// 没有更新到记录时新增一条
			// Maps save's boolean to the same count form: 1 inserted, 0 failed.
			rowsAffected = rs ? 1: 0;
		}
		
		return rowsAffected;
	}

}
