package com.bralator.bralator.ui.activity.business;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.R;
import com.bralator.bralator.util.IntentUtil;
import com.bralator.bralator.util.search.MyEdittext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: a search box over the history of past searches. A search (the keyboard's search or enter
 * key, or a tap on a history row) puts the words first in the history and opens the results
 * screen ("SearchActivity", SearchFragment) with the words under "name".
 */
public class SearchsActivity extends BaseDefaultActivity {

    /**
     * SpUtil key of the history: a JSON array of the words, latest first.
     */
    private static final String SEARCH_HISTORY = "search_history";

    @BindView(R.id.et_search)
    MyEdittext etSearch;
    @BindView(R.id.tv_finsh)
    TextView tv_finsh;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * The adapter is built over this same list, so changes made here show after
     * notifyDataSetChanged.
     */
    private final List<String> histories = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_searchs;
    }

    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        histories.addAll(readHistories());
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, histories);
        listView.setAdapter(historyAdapter);
        // The tapped words are read from the list at tap time, and search moves them to index 0.
        listView.setOnItemClickListener((parent, itemView, position, id) -> search(histories.get(position)));
        etSearch.setOnEditorActionListener((textView, actionId, event) -> {
            // Only the search action and the enter key's down event count, so one enter press
            // searches once. Other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        tv_finsh.setOnClickListener(v -> finish());
        tvClear.setOnClickListener(v -> {
            // An empty string is stored, which readHistories reads back as an empty list.
            SpUtil.putString(SEARCH_HISTORY, "");
            histories.clear();
            historyAdapter.notifyDataSetChanged();
        });
    }

    private void search(String words) {
        if (words.isEmpty()) {
            ToastUtil.showShort("请输入搜索内容");
            return;
        }
        // The same words are kept once, moved to the top.
        histories.remove(words);
        histories.add(0, words);
        // The whole list is rewritten on every search. The shown code puts no cap on its length.
        SpUtil.putString(SEARCH_HISTORY, new Gson().toJson(histories));
        historyAdapter.notifyDataSetChanged();
        IntentUtil.getIntentActivity(this, "SearchActivity", "name", words);
    }

    private List<String> readHistories() {
        String json = SpUtil.getString(SEARCH_HISTORY);
        // This is empty when nothing was ever saved or after tvClear emptied it.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
