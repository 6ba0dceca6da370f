/*
 * Shows one surah as a list, one row per ayah, with the Arabic on its own in mushaf mode and the
 * translation added below it otherwise. open() packs the surah, the ayah and the mode as extras.
 * onCreate reads them, loads the ayahs and scrolls to the requested ayah. The ayahList field backs
 * the rows, the long-press actions and onPause. onPause stores the first visible ayah as the
 * automatic last-read position for the current mode, and the long-press dialog stores the manual
 * one, a bookmark or a note.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.activities.quran;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.alvifen.quranemajeedapp.org.taleemalquran.data.AyahTextService;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.Settings;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.Ayah;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.AyahBookmark;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.Note;
import com.alvifen.quranemajeedapp.org.taleemalquran.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader, for the Quran and (extra "mushaf") the Mushaf: the ayahs of one surah, Arabic with
 * the translation under it, Arabic alone in mushaf mode. A long-press offers the ayah's actions.
 */
public class SurahActivity extends ListActivity {
    private final AyahTextService textService = new AyahTextService();
    private List<Ayah> ayahList;
    private boolean mushaf;

    /**
     * The extra names here must match those read in onCreate. The mushaf flag picks the row format
     * and the Settings keys the reader writes to.
     */
    public static void open(Context context, int surahNumber, int ayahNumber, boolean mushaf) {
        context.startActivity(new Intent(context, SurahActivity.class).putExtra("surahNumber", surahNumber)
                .putExtra("ayahNumber", ayahNumber).putExtra("mushaf", mushaf));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mushaf = getIntent().getBooleanExtra("mushaf", false);
        // Missing extras fall back to surah 1. The same list object serves every later position
        // lookup.
        ayahList = textService.getAyahList(this, getIntent().getIntExtra("surahNumber", 1));
        // The title is taken from the first ayah, and every ayah in the list carries the same
        // surah name.
        setTitle(ayahList.get(0).getSurahName());
        List<String> rows = new ArrayList<>();
        for (Ayah ayah : ayahList) {
            rows.add(ayah.getAyahText(this) + (mushaf ? "" : "\n" + ayah.getTranslation()));
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Ayah numbers start at 1 and rows at 0, so ayah 255 selects row 254. This relies on ayah
        // n sitting at row n - 1.
        getListView().setSelection(getIntent().getIntExtra("ayahNumber", 1) - 1);
        // Returning true consumes the long-press, so no ordinary click follows it.
        getListView().setOnItemLongClickListener((parent, view, position, id) -> {
            showAyahActions(ayahList.get(position));
            return true;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so leaving the reader always records the top visible ayah as the
        // automatic position. Opened at 2:255 and left unscrolled, row 254 is first and 2:255 is
        // saved.
        Settings.setLastRead(this, mushaf, true, bookmark(ayahList.get(getListView().getFirstVisiblePosition())));
    }

    private AyahBookmark bookmark(Ayah ayah) {
        return new AyahBookmark(ayah.getSurahNumber(), ayah.getAyahNumber());
    }

    private void showAyahActions(Ayah ayah) {
        // The action order is fixed at 0, 1 and 2, and the listener branches on that index. Only
        // the middle entry changes with the mode, so index 1 reaches the mushaf or the note
        // branch.
        String[] actions = {"Save as last read", mushaf ? "Bookmark" : "Add note", "Share"};
        new AlertDialog.Builder(this).setItems(actions, (dialog, which) -> {
            if (which == 0) {
                Settings.setLastRead(this, mushaf, false, bookmark(ayah));
            } else if (which == 2) {
                // Shares the ayah's share forms of the Arabic and the translation, one after the
                // other on two lines.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        ayah.getAyahTextForShare() + "\n" + ayah.getTranslationForShare());
                startActivity(Intent.createChooser(intent, "Share"));
            } else if (mushaf) {
                // Appends without checking for an existing entry, so bookmarking the same ayah
                // twice stores it twice.
                Settings.addMushafBookmark(this, bookmark(ayah));
            } else {
                showAddNoteDialog(ayah);
            }
        }).show();
    }

    private void showAddNoteDialog(Ayah ayah) {
        EditText noteField = new EditText(this);
        String heading = ayah.getSurahName() + " " + ayah.getSurahNumber() + ":" + ayah.getAyahNumber();
        new AlertDialog.Builder(this).setTitle(heading).setView(noteField)
                .setPositiveButton("Save", (dialog, which) -> {
                    String text = noteField.getText().toString();
                    // Only null or zero-length text is rejected, so a note of only spaces is still
                    // saved.
                    if (TextUtil.isEmpty(text)) {
                        Toast.makeText(this, "The note is empty: nothing saved", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The argument order must match the fields that Settings.addNote writes and
                    // getNotes reads back. The category is always "quran" here.
                    Settings.addNote(this, new Note(ayah.getSurahNumber(), ayah.getAyahNumber(), text, "quran",
                            heading, ayah.getSurahName()));
                })
                .setNegativeButton("Cancel", null).show();
    }
}
