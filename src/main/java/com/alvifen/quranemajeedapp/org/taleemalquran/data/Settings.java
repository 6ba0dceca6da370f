/*
 * Keeps display settings and user data in the one private SharedPreferences file named "settings".
 * Last-read positions are "surah:ayah" strings under four keys, one for each mode and kind. Mushaf
 * bookmarks and notes are each stored as a JSON array of arrays under their own key. load and add
 * do every list write as a read-modify-write of the whole array.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;

import com.alvifen.quranemajeedapp.org.taleemalquran.models.AyahBookmark;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.Note;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Display settings, and what the user saves (last-read positions, mushaf bookmarks, notes), all in
 * one SharedPreferences file.
 */
public class Settings {

    /**
     * Every accessor goes through this, so all keys share the file named "settings".
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static class Theme {
        public static boolean isDarkTheme(Context context) {
            // Follows the system night mode in the configuration; no stored preference is read.
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    public enum EnglishFont {
        ROBOTO;

        public static EnglishFont getDefaultFont() {
            return ROBOTO;
        }

        public Typeface getFont(Context context) {
            return Typeface.SANS_SERIF;
        }
    }

    public enum ArabicFont {
        PDMS;

        public static ArabicFont getSelectedArabicFontEnum(Context context) {
            // The stored value must be an enum constant's name; any other string makes valueOf
            // throw IllegalArgumentException. A missing key gives PDMS.
            return valueOf(preferences(context).getString("arabicFont", PDMS.name()));
        }

        public String formatAyah(String text, Boolean rukuEnd, Boolean sajdaAyat) {
            // The sajda mark comes first, after four spaces, and the rukuEnd mark follows after
            // two spaces. With both flags false the text is returned unchanged.
            return text + (sajdaAyat ? "    \u06de" : "") + (rukuEnd ? "  \u060f" : "");
        }

        public String formatForShare(Integer ayahNumber, String text, Boolean rukuEnd, Boolean sajdaAyat) {
            // The number is placed in parentheses before the marks: ayah 7 with text "text"
            // becomes "text (7)" plus any marks.
            return formatAyah(text + " (" + ayahNumber + ")", rukuEnd, sajdaAyat);
        }
    }

    /**
     * The last-read position of the Quran or the Mushaf reader, auto (saved by the reader) or
     * manual (saved by the user); null when none is saved.
     */
    public static AyahBookmark getLastRead(Context context, boolean mushaf, boolean auto) {
        // For example, mushaf true and auto false read the key "lastReadMushafManual".
        String saved = preferences(context).getString(lastReadKey(mushaf, auto), null);
        if (saved == null) {
            return null;
        }
        // "2:255" splits into 2 and 255. This relies on the stored form written by setLastRead.
        String[] position = saved.split(":");
        return new AyahBookmark(Integer.valueOf(position[0]), Integer.valueOf(position[1]));
    }

    public static void setLastRead(Context context, boolean mushaf, boolean auto, AyahBookmark position) {
        // Stored as "surah:ayah", the only form getLastRead can split back.
        preferences(context).edit().putString(lastReadKey(mushaf, auto),
                position.getSurahNumber() + ":" + position.getAyahNumber()).apply();
    }

    private static String lastReadKey(boolean mushaf, boolean auto) {
        // Gives four keys: lastReadAyahAuto, lastReadAyahManual, lastReadMushafAuto and
        // lastReadMushafManual.
        return "lastRead" + (mushaf ? "Mushaf" : "Ayah") + (auto ? "Auto" : "Manual");
    }

    public static List<AyahBookmark> getMushafBookmarks(Context context) {
        List<AyahBookmark> bookmarks = new ArrayList<>();
        JSONArray saved = load(context, "mushafBookmarks");
        for (int i = 0; i < saved.length(); i++) {
            JSONArray bookmark = saved.optJSONArray(i);
            // Each entry is a two-element array of surah then ayah, as addMushafBookmark writes
            // it.
            bookmarks.add(new AyahBookmark(bookmark.optInt(0), bookmark.optInt(1)));
        }
        return bookmarks;
    }

    public static void addMushafBookmark(Context context, AyahBookmark bookmark) {
        // No duplicate check is made: the pair is appended after every existing entry.
        add(context, "mushafBookmarks", new JSONArray().put(bookmark.getSurahNumber()).put(bookmark.getAyahNumber()));
    }

    public static List<Note> getNotes(Context context) {
        List<Note> notes = new ArrayList<>();
        JSONArray saved = load(context, "notes");
        for (int i = 0; i < saved.length(); i++) {
            JSONArray note = saved.optJSONArray(i);
            // Indexes 0 to 5 must stay in the same order as the puts in addNote.
            notes.add(new Note(note.optInt(0), note.optInt(1), note.optString(2), note.optString(3),
                    note.optString(4), note.optString(5)));
        }
        return notes;
    }

    public static void addNote(Context context, Note note) {
        // Stores surah, ayah, text, category, heading and surah name as a six-element array.
        add(context, "notes", new JSONArray().put(note.getSurahNumber()).put(note.getAyahNumber())
                .put(note.getNote()).put(note.getCategory()).put(note.getHeading()).put(note.getSurahName()));
    }

    private static JSONArray load(Context context, String key) {
        try {
            // A missing key reads as "[]", so a list never saved loads as an empty array.
            return new JSONArray(preferences(context).getString(key, "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void add(Context context, String key, JSONArray item) {
        // Reads the whole stored array, appends the item and writes it all back. apply updates the
        // in-memory preferences at once and writes to disk asynchronously.
        preferences(context).edit().putString(key, load(context, key).put(item).toString()).apply();
    }
}
