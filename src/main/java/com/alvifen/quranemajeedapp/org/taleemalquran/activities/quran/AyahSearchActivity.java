/*
 * Searches on the search field's editor action. The first non-empty search loads every ayah of
 * surahs 1 to 114 into allAyahs, and stores a normalised copy of each Arabic text at the same
 * index in plainAyahTexts. Later searches reuse these cached lists. Each search refills results
 * and rebuilds the adapter from it, so a row's position indexes results and a tap opens that ayah
 * in Quran mode.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.activities.quran;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alvifen.quranemajeedapp.org.taleemalquran.R;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.AyahTextService;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.Ayah;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches every ayah's Arabic text and translation for the text submitted in the field.
 */
public class AyahSearchActivity extends ListActivity {
    private final AyahTextService textService = new AyahTextService();
    /**
     * Cleared and refilled on every search, so it always matches the rows currently shown.
     */
    private final List<Ayah> results = new ArrayList<>();
    /**
     * Stays null until the first non-empty search, which fills it once for the life of the
     * activity.
     */
    private List<Ayah> allAyahs;
    /**
     * Parallel to allAyahs: entry i is the plainArabic form of allAyahs entry i, so both lists
     * must be filled in the same order.
     */
    private final List<String> plainAyahTexts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EditText searchField = findViewById(R.id.search_field);
        // The text is trimmed, so a query of only spaces becomes empty and clears the list instead
        // of searching.
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString().trim());
            return true;
        });
    }

    private void search(String text) {
        results.clear();
        // An empty query leaves results empty, so the list shows no rows.
        if (!text.isEmpty()) {
            if (allAyahs == null) {
                allAyahs = new ArrayList<>();
                for (int surahNumber = 1; surahNumber <= 114; surahNumber++) {
                    allAyahs.addAll(textService.getAyahList(this, surahNumber));
                }
                for (Ayah ayah : allAyahs) {
                    plainAyahTexts.add(plainArabic(ayah.getAyahText(this)));
                }
            }
            // The query gets the same normalisation as the ayah texts, so plain typed Arabic can
            // match marked text. A query made only of marks becomes empty, and the isEmpty check
            // stops contains("") from matching every ayah.
            String plainText = plainArabic(text);
            for (int i = 0; i < allAyahs.size(); i++) {
                Ayah ayah = allAyahs.get(i);
                if ((!plainText.isEmpty() && plainAyahTexts.get(i).contains(plainText))
                        || ayah.getTranslation().contains(text)) {
                    results.add(ayah);
                }
            }
        }
        List<String> rows = new ArrayList<>();
        for (Ayah ayah : results) {
            rows.add(ayah.getSurahName() + " " + ayah.getSurahNumber() + ":" + ayah.getAyahNumber() + "\n" + ayah.getAyahText(this));
        }
        // A new adapter is set on each search rather than the old one being updated.
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Arabic as a plain keyboard types it: diacritics, Quranic marks and tatweel dropped, ٱ read as ا.
     */
    private static String plainArabic(String text) {
        return text.replace('\u0671', '\u0627').replaceAll("[\\p{Mn}\\u06d6-\\u06ed\\u0640]", "");
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Ayah ayah = results.get(position);
        SurahActivity.open(this, ayah.getSurahNumber(), ayah.getAyahNumber(), false);
    }
}
