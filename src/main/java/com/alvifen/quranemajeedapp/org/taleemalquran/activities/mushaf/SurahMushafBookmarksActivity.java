/*
 * Lists every saved mushaf bookmark as a row of the surah's transliterated name and its
 * surah:ayah, and a tap on a row opens SurahActivity in mushaf mode at that bookmark. The
 * bookmarks come from Settings in saved order, and the surah names come from the asset index read
 * through AyahTextService. The bookmarks list and the adapter's rows are built in the same loop,
 * so a row's position is also the index of its bookmark.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.activities.mushaf;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alvifen.quranemajeedapp.org.taleemalquran.activities.quran.SurahActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.AyahTextService;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.Settings;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.AyahBookmark;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.SurahInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every mushaf bookmark; a tap opens the mushaf reader at it.
 */
public class SurahMushafBookmarksActivity extends ListActivity {
    /**
     * Kept after onCreate so that onListItemClick can map a tapped row's position back to its
     * bookmark; row i always comes from entry i.
     */
    private List<AyahBookmark> bookmarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Bookmarks");
        bookmarks = Settings.getMushafBookmarks(this);
        List<SurahInfo> surahInfoList = new AyahTextService().getSurahInfoList(this);
        List<String> rows = new ArrayList<>();
        for (AyahBookmark bookmark : bookmarks) {
            // Surah numbers start at 1 and the index list starts at 0, so bookmark 1:7 reads entry
            // 0 and gives the row "Al-Fatihah 1:7".
            rows.add(surahInfoList.get(bookmark.getSurahNumber() - 1).getNameEnglish() + " "
                    + bookmark.getSurahNumber() + ":" + bookmark.getAyahNumber());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        AyahBookmark bookmark = bookmarks.get(position);
        // Passes true so that the reader opens in mushaf mode, with Arabic rows only and mushaf
        // last-read keys.
        SurahActivity.open(this, bookmark.getSurahNumber(), bookmark.getAyahNumber(), true);
    }
}
