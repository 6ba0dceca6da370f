/*
 * Builds SurahInfo and Ayah models from JSON assets: the surah index is a top-level array, and
 * each surah's file is an object with a "verses" array. The class holds no state, so each call
 * opens and parses its file again. readJson turns any read or parse failure into an
 * IllegalStateException that carries the asset path.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.data;

import android.content.Context;

import com.alvifen.quranemajeedapp.org.taleemalquran.models.Ayah;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.SurahInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the surahs and their ayahs from the assets: chapters/index.json and chapters/ur/N.json.
 */
public class AyahTextService {
    /**
     * Removed from the stored text; its presence sets the ayah's sajda flag instead.
     */
    private static final String SAJDA_SIGN = "\u06e9";

    public List<SurahInfo> getSurahInfoList(Context context) {
        List<SurahInfo> surahInfoList = new ArrayList<>();
        // The index must parse to a JSON array, otherwise the cast throws ClassCastException.
        JSONArray chapters = (JSONArray) readJson(context, "chapters/index.json");
        for (int i = 0; i < chapters.length(); i++) {
            JSONObject chapter = chapters.optJSONObject(i);
            SurahInfo surahInfo = new SurahInfo();
            // optInt and optString give 0 or "" for missing fields instead of throwing.
            surahInfo.setSurahNumber(chapter.optInt("id"));
            surahInfo.setNameArabic(chapter.optString("name"));
            surahInfo.setNameEnglish(chapter.optString("transliteration"));
            surahInfo.setType(chapter.optString("type"));
            surahInfo.setAyahCount(chapter.optInt("total_verses"));
            surahInfoList.add(surahInfo);
        }
        return surahInfoList;
    }

    public List<Ayah> getAyahList(Context context, int surahNumber) {
        // One file per surah, for example chapters/ur/2.json for surah 2. The top-level value must
        // be an object.
        JSONObject chapter = (JSONObject) readJson(context, "chapters/ur/" + surahNumber + ".json");
        String surahName = chapter.optString("transliteration");
        List<Ayah> ayahList = new ArrayList<>();
        JSONArray verses = chapter.optJSONArray("verses");
        for (int i = 0; i < verses.length(); i++) {
            JSONObject verse = verses.optJSONObject(i);
            String text = verse.optString("text");
            // With no sign in the text, replace returns equal text, so the equals check on the
            // sajda flag below yields false.
            String ayahText = text.replace(SAJDA_SIGN, "");
            Ayah ayah = new Ayah();
            ayah.setSurahNumber(surahNumber);
            ayah.setAyahNumber(verse.optInt("id"));
            ayah.setAyahText(ayahText);
            // The share text starts from the same stripped Arabic as the display text.
            ayah.setAyahTextForShare(ayahText);
            ayah.setSajdaAyat(!ayahText.equals(text));
            // No ayah loaded here is ever marked as a ruku end.
            ayah.setRukuEnd(false);
            ayah.setTranslation(verse.optString("translation"));
            ayah.setSurahName(surahName);
            ayahList.add(ayah);
        }
        return ayahList;
    }

    private Object readJson(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // nextValue returns the first JSON value in the file, array or object, and the callers
            // cast it to the type they expect.
            return new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
        } catch (IOException | JSONException e) {
            // The path is the exception's message, so a failure names the asset that could not be
            // read.
            throw new IllegalStateException(path, e);
        }
    }
}
