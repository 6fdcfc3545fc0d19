/*
 * A full-size search panel for Baidu place suggestions, scoped to the city given to show. Each
 * non-empty text change sends a suggestion request, and each non-null result replaces the whole
 * list. Tapping an item passes that suggestion to the registered listener and hides the panel. The
 * datas list is shared with the adapter, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.dw.resphotograph.ui.bdlocationd;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dw.resphotograph.R;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiSelector extends FrameLayout {

    private BaiduSearchAdatper mapAdatper;
    private TextView cancel;
    private Context mContext;
    private EditText edit;
    private ListView listView;
    private List<SuggestionResult.SuggestionInfo> datas;
    /**
     * City sent with every suggestion request; it stays empty until show is called.
     */
    private String cityName="";
    private SearchPoiSelector.OnhandleListener onhandleListener;
    private SuggestionSearch mSuggestionSearch = null;


    public SearchPoiSelector(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    /**
     * Run by every constructor, so each instance gets its own suggestion search, list and inflated
     * layout.
     */
    private void init() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        datas = new ArrayList<>();
        // The layout is inflated with no parent, so its layout params are set by hand to fill this
        // view in both directions.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_search, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        addView(view);

        cancel = (TextView)view.findViewById(R.id.popSearch_cancel);
        edit = (EditText)view.findViewById(R.id.popSearch_edit);
        listView = (ListView) view.findViewById(R.id.popSearch_listView);
        // The adapter is built over the same datas list that clearAll and addAll change, which is
        // why they only need to notify it.
        listView.setAdapter(mapAdatper = new BaiduSearchAdatper(mContext, datas, R.layout.adapter_baidumap_item));
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text sends no request, so the list keeps the last results; each
                // typed character sends a new request.
                if (s.length() > 0) {
                    // sug检索
                    mSuggestionSearch
                            .requestSuggestion((new SuggestionSearchOption())
                                    .keyword(s.toString())
                                    .city(cityName));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // 获取在线建议检索结果
                if (res != null && res.getAllSuggestions() != null) {
                    // Clearing first makes the list show only the latest response; a null response
                    // or null suggestion list leaves the previous results on screen.
                    clearAll();
                    addAll(res.getAllSuggestions());
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, a tap neither reports the choice nor hides the panel.
                if(onhandleListener!=null){
                    onhandleListener.onChoice(datas.get(position));
                    hide();
                }
            }
        });
    }

    /**
     * The city is stored before the panel is shown; the typed text and old results are not reset.
     */
    public void show(String city){
        cityName=city;
        setVisibility(VISIBLE);
    }

    public boolean showing(){
        return getVisibility()==VISIBLE;
    }

    public void hide(){
        setVisibility(GONE);
    }


    /**
     * 添加结果及刷新适配器
     */
    public void addAll(List<SuggestionResult.SuggestionInfo> arr){
        datas.addAll(arr);
        mapAdatper.notifyDataSetChanged();
    }
    public void clearAll(){
        this.datas.clear();
        mapAdatper.notifyDataSetChanged();
    }


    public void setOnhandleListener(OnhandleListener onhandleListener) {
        this.onhandleListener = onhandleListener;
    }
    /**
     * Receives the suggestion at the tapped list position.
     */
    public interface OnhandleListener{
        void onChoice(SuggestionResult.SuggestionInfo info );
    }
}
