/*
 * Lists every note saved in Settings, one row per note, and a tap opens SurahActivity at the
 * note's ayah. The notes list and the rows are built in one loop and keep the saved order, so a
 * row's position indexes straight into the notes field.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.activities.notes;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alvifen.quranemajeedapp.org.taleemalquran.activities.quran.SurahActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.Settings;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * Every note saved from the reader; a tap opens the reader at its ayah.
 */
public class NotesViewActivity extends ListActivity {
    /**
     * Held so a tapped row's position can be mapped back to its Note.
     */
    private List<Note> notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Notes");
        notes = Settings.getNotes(this);
        List<String> rows = new ArrayList<>();
        for (Note note : notes) {
            // A row is the note's display text, then a new line and its surah:ayah, for example
            // "Al-Fatihah 1:4: Praise\n1:4".
            rows.add(note.getNoteForDisplay() + "\n" + note.getSurahNumber() + ":" + note.getAyahNumber());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Note note = notes.get(position);
        // Opens in Quran mode, the mode in which the reader offers "Add note".
        SurahActivity.open(this, note.getSurahNumber(), note.getAyahNumber(), false);
    }
}
