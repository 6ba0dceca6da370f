/*
 * Adapts a list of SurahInfo to two-line RecyclerView rows: the number with both names, then the
 * ayah count with the type. A tap on a row opens SurahActivity at ayah 1 in the mode fixed when
 * the adapter was built. filterList swaps the list that is shown, and getItemCount and
 * onBindViewHolder both read that current list.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.adapters.quran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.taleemalquran.activities.quran.SurahActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.SurahInfo;

import java.util.List;

/**
 * One row a surah; a tap opens the reader at its first ayah, in the index's mode.
 */
public class SurahInfoAdapter extends RecyclerView.Adapter<SurahInfoAdapter.ViewHolder> {
    private final Context context;
    /**
     * Not final because filterList replaces it.
     */
    private List<SurahInfo> surahInfoList;
    private final boolean mushafMode;

    public SurahInfoAdapter(Context context, List<SurahInfo> surahInfoList, boolean mushafMode) {
        this.context = context;
        this.surahInfoList = surahInfoList;
        this.mushafMode = mushafMode;
    }

    /**
     * Shows the given list in place of the one shown; the list the adapter was built with is kept
     * as it is.
     */
    public void filterList(List<SurahInfo> filteredList) {
        surahInfoList = filteredList;
        // Without this call the RecyclerView would keep the old item count and rows after the
        // swap.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform two-line layout supplies the text1 and text2 views that ViewHolder looks
        // up.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SurahInfo surahInfo = surahInfoList.get(position);
        // The first surah, for example, reads "1. Al-Fatihah" followed by three spaces and its
        // Arabic name.
        holder.name.setText(surahInfo.getSurahNumber() + ". " + surahInfo.getNameEnglish() + "   " + surahInfo.getNameArabic());
        holder.details.setText(surahInfo.getAyahCount() + " ayahs, " + surahInfo.getType());
        // The listener is set again on every bind, so a recycled holder opens the surah it is
        // showing now.
        holder.itemView.setOnClickListener(v -> SurahActivity.open(context, surahInfo.getSurahNumber(), 1, mushafMode));
    }

    @Override
    public int getItemCount() {
        return surahInfoList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView details;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            details = itemView.findViewById(android.R.id.text2);
        }
    }
}
