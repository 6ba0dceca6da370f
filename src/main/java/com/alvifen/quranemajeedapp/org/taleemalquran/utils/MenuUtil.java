/*
 * Static actions behind the index's links, each ending in a SurahActivity launch or a toast. The
 * go-to-ayah dialog parses "surah:ayah" and checks it against the asset index. shareApp sends a
 * text through the system chooser. The four resume methods map to one shared helper, differing
 * only in the mode and kind of the last-read position that Settings returns.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.alvifen.quranemajeedapp.org.taleemalquran.activities.quran.SurahActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.AyahTextService;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.Settings;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.AyahBookmark;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.SurahInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the index's links do.
 */
public class MenuUtil {

    /**
     * The typed text is parsed only when "Go" is pressed; "Cancel" does nothing.
     */
    public static void showJumpToAyahDialog(Context context) {
        EditText ayahField = new EditText(context);
        ayahField.setHint("surah:ayah, for example 2:255");
        new AlertDialog.Builder(context).setTitle("Go to Ayah").setView(ayahField)
                .setPositiveButton("Go", (dialog, which) -> jumpToAyah(context, ayahField.getText().toString()))
                .setNegativeButton("Cancel", null).show();
    }

    private static void jumpToAyah(Context context, String text) {
        // The whole input must match: optional spaces, one to three digits, a colon, then one to
        // three digits. " 2 : 255 " passes; "2-255", "" and "1234:1" fail.
        Matcher matcher = Pattern.compile("\\s*(\\d{1,3})\\s*:\\s*(\\d{1,3})\\s*").matcher(text);
        if (matcher.matches()) {
            int surahNumber = Integer.parseInt(matcher.group(1));
            int ayahNumber = Integer.parseInt(matcher.group(2));
            List<SurahInfo> surahInfoList = new AyahTextService().getSurahInfoList(context);
            // Both numbers are checked against the index: the surah must be between 1 and the list
            // size, and the ayah between 1 and that surah's count. "2:300" is rejected when surah
            // 2 lists fewer than 300 ayahs.
            if (surahNumber >= 1 && surahNumber <= surahInfoList.size() && ayahNumber >= 1
                    && ayahNumber <= surahInfoList.get(surahNumber - 1).getAyahCount()) {
                // Always opens in Quran mode.
                SurahActivity.open(context, surahNumber, ayahNumber, false);
                return;
            }
        }
        // Reached both when the pattern fails and when the numbers are out of range.
        Toast.makeText(context, "No such ayah: enter surah:ayah, for example 2:255", Toast.LENGTH_SHORT).show();
    }

    public static void shareApp(Context context) {
        // The text names the app by its label and ends with a store query holding the package
        // name.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                "Read the Quran with the " + context.getApplicationInfo().loadLabel(context.getPackageManager())
                        + " app: https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share App"));
    }

    /**
     * Quran mode, the position the reader saved on pause.
     */
    public static void goToLastReadAyahAuto(Context context) {
        goToLastRead(context, false, true);
    }

    /**
     * Quran mode, the position saved with "Save as last read".
     */
    public static void goToLastReadAyahManual(Context context) {
        goToLastRead(context, false, false);
    }

    /**
     * Mushaf mode, saved on pause.
     */
    public static void goToLastReadMushafAuto(Context context) {
        goToLastRead(context, true, true);
    }

    /**
     * Mushaf mode, saved by the user.
     */
    public static void goToLastReadMushafManual(Context context) {
        goToLastRead(context, true, false);
    }

    private static void goToLastRead(Context context, boolean mushaf, boolean auto) {
        // Returns null when nothing is saved under that mode and kind, and the toast is shown
        // instead of launching.
        AyahBookmark lastRead = Settings.getLastRead(context, mushaf, auto);
        if (lastRead == null) {
            Toast.makeText(context, "No last read position saved yet", Toast.LENGTH_SHORT).show();
            return;
        }
        SurahActivity.open(context, lastRead.getSurahNumber(), lastRead.getAyahNumber(), mushaf);
    }
}
