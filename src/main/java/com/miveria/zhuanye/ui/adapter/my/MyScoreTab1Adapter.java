/*
 * Lists credit records per school year, with a nested RecyclerView in each row. For each term that
 * has entries, the nested MyScoreAdapter gets a MyScoreListInfo header with the summed credits and
 * a year-plus-season label, then that term's entries. setData replaces the rows, and setYear
 * narrows them to the entry for one year, showing a toast if that year is absent. Each bind goes
 * through ViewHolder.setPosition, which rebuilds the outer list field and attaches a fresh nested
 * adapter.
 */
package com.miveria.zhuanye.ui.adapter.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.MyScoreList;
import com.miveria.zhuanye.model.bean.MyScoreListInfo;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyScoreTab1Adapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These are the outer rows. setData may swap in the caller's list or null, and getItemCount
     * counts null as zero. setYear clears and refills whatever list is held, so a list passed to
     * setData is changed in place.
     */
    private List<MyScoreList> data1 = new ArrayList<>();

    /**
     * The list of the latest bind. Each bind fills a new one, so every nested MyScoreAdapter keeps
     * the rows of its own year.
     */
    private List<Object> list = new ArrayList<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_lv_item1, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ((ViewHolder) holder).setPosition(position);
    }


    @Override
    public int getItemCount() {
        return data1 == null ? 0 : data1.size();
    }

    public void setData(List<MyScoreList> data) {
        this.data1 = data;
        notifyDataSetChanged();
    }

    /**
     * Keeps only the entry whose year equals the year string. That string must parse as an int, or
     * parseInt throws NumberFormatException. Example: entries for 2019 and 2020 with "2020" leave
     * one row. With no match the toast shows and data1 stays as it was. If several match, the last
     * one is kept, because each match clears first.
     */
    public void setYear(List<MyScoreList> list, String year) {

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Appending "" turns the int year into its decimal text, so contains can compare it
            // with the year string.
            strings.add(list.get(i).getYear() + "");
        }
        if (!(strings.contains(year))) {
            ToastUtils.showToast("您在" + year + "还没有学习内容");
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getYear() == Integer.parseInt(year)) {
                MyScoreList myScoreList = list.get(i);
                data1.clear();
                data1.add(myScoreList);
            }

        }
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.myscore_item1)
        RecyclerView myscoreItem1;
        private MyScoreList myScoreList;
        private double termScore1 = 0;
        private double termScore2 = 0;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private int position;

        public void setPosition(int position) {
            this.position = position;

            // Holders are reused, so both totals start from zero on each bind rather than carrying
            // another position's sums.
            termScore1 = 0;
            termScore2 = 0;
            list = new ArrayList<>();
            // With no data, the nested adapter is still attached, and it receives an empty list.
            if (data1.size() > 0) {
                // position indexes data1 directly, so it has to be below data1.size().
                myScoreList = data1.get(position);
                //年份
                int year = myScoreList.getYear();
                List<MyScoreList.Term1Bean> term1 = myScoreList.getTerm1();
                List<MyScoreList.Term1Bean> term2 = myScoreList.getTerm2();
                //秋季学分
                if (term1 != null && term1.size() > 0) {
                    for (int i = 0; i < term1.size(); i++) {
                        // Each credit must be numeric text, because Double.parseDouble throws on
                        // null or non-numeric input.
                        double value = Double.parseDouble(term1.get(i).getCredit());
                        // Summing through add keeps decimal credits exact. Example: 0.1 then 0.2
                        // totals 0.3, not 0.30000000000000004.
                        termScore1 = add(termScore1, value);
                    }
                    // The header goes in before its entries, and autumn before spring. Example:
                    // two autumn entries and one spring entry give five nested rows: header, 2
                    // entries, header, 1 entry.
                    list.add(new MyScoreListInfo(termScore1, year + "秋季"));
                    for (int i = 0; i < term1.size(); i++) {
                        list.add(term1.get(i));
                    }

                }
                //春季学分
                if (term2 != null && term2.size() > 0) {
                    for (int i = 0; i < term2.size(); i++) {
                        double value = Double.parseDouble(term2.get(i).getCredit());
                        termScore2 = add(termScore2, value);
                    }
                    list.add(new MyScoreListInfo(termScore2, year + "春季"));
                    for (int i = 0; i < term2.size(); i++) {
                        list.add(term2.get(i));
                    }

                }

            }
            // A new layout manager and adapter are set on every bind, so the nested list shows the
            // list just built, not the one from this holder's earlier position.
            myscoreItem1.setLayoutManager(new LinearLayoutManager(myscoreItem1.getContext()));
            MyScoreAdapter adapter = new MyScoreAdapter(list);
            myscoreItem1.setAdapter(adapter);
        }
    }

    /**
     * Double.toString gives each operand its shortest decimal text, so BigDecimal adds exact
     * decimals and rounds back to double once. Example: add(0.1, 0.2) returns 0.3.
     */
    public static double add(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();
    }

}
