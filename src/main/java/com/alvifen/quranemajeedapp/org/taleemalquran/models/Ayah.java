/*
 * Holds one ayah's raw text fields and formats them each time a getter is called. The Arabic text
 * goes through the currently selected Arabic font's formatter, while the text for sharing always
 * uses the PDMS formatter. Translation and tafseer have escape sequences replaced, and the
 * translation gets the marks for rukuEnd and sajdaAyat appended. Most string getters return "" for
 * null.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.models;

import android.content.Context;

import com.alvifen.quranemajeedapp.org.taleemalquran.data.Settings;
import com.alvifen.quranemajeedapp.org.taleemalquran.utils.TextUtil;

import java.io.Serializable;

public class Ayah implements Serializable {
    private Integer ayahNumber;
    private Integer surahNumber;
    private String ayahText;
    private String ayahTextForShare;
    private String translation;
    private String tafseer;
    private String words;
    private String ayahInfo;
    private String surahName;

    /**
     * Boxed flags: getTranslation unboxes both, so they must be set before a non-empty translation
     * is read.
     */
    private Boolean rukuEnd;
    private Boolean sajdaAyat;


    public Integer getAyahNumber() {
        return this.ayahNumber;
    }

    public void setAyahNumber(Integer ayahNumber) {
        this.ayahNumber = ayahNumber;
    }

    public Integer getSurahNumber() {
        return this.surahNumber;
    }

    public void setSurahNumber(Integer surahNumber) {
        this.surahNumber = surahNumber;
    }

    public String getAyahText(Context context) {
        // The font is looked up through the context on every call, so the same ayah renders
        // differently after the setting changes.
        return Settings.ArabicFont.getSelectedArabicFontEnum(context).formatAyah(ayahText,rukuEnd,sajdaAyat);
    }

    public void setAyahText(String ayahText) {
        this.ayahText = ayahText;
    }

    public String getAyahTextForShare() {
      // Sharing always uses the PDMS formatting, whatever font is selected.
      return Settings.ArabicFont.PDMS.formatForShare(ayahNumber,ayahTextForShare,rukuEnd,sajdaAyat);
    }

    public void setAyahTextForShare(String ayahTextForShare) {
        this.ayahTextForShare = ayahTextForShare;
    }

    public String getTranslation() {
        // The sajda mark (four leading spaces) comes before the ruku mark (two leading spaces)
        // when both flags are true.
        return TextUtil.isEmpty(translation) ? "" : getFormattedText(translation) + (sajdaAyat ? "    \u06de" : "") + (rukuEnd ? "  \u060f" : "");
    }

    public String getTranslationForShare() {
        // Only null gives ""; digits are stripped, and only the ruku mark is appended, never the
        // sajda mark.
        return translation == null ? "" : getFormattedText(TextUtil.removeDigits(translation)) + (rukuEnd ? "  \u060f" : "");
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getTafseer() {
        return tafseer == null ? "" : getFormattedText(tafseer);
    }

    public void setTafseer(String tafseer) {
        this.tafseer = tafseer;
    }

    public String getWords() {
        // Trims, drops spaces before a colon, then collapses runs of spaces. For example, " a  b
        // :c " becomes "a  b :c", then "a  b:c", then "a b:c".
        return words == null ? "" : words.trim().replace(" :", ":").replaceAll(" +", " ");
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getAyahInfo() {
        return ayahInfo == null ? "" : ayahInfo;
    }

    public void setAyahInfo(String ayahInfo) {
        this.ayahInfo = ayahInfo;
    }

    public String getSurahName() {
        return surahName == null ? "" : surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public void setRukuEnd(Boolean rukuEnd) {
        this.rukuEnd = rukuEnd;
    }

    public void setSajdaAyat(Boolean sajdaAyat) {
        this.sajdaAyat = sajdaAyat;
    }

    // Replaces escaped line breaks, tabs and quote characters in the stored text
    private String getFormattedText(String text) {
        // Because the double quote is replaced first, an escaped double quote becomes an escaped
        // single quote and then a plain one: backslash-quote becomes backslash-apostrophe, then
        // apostrophe.
        return text.replace("\\r\\n", "\n").replace("\\t", "").replace("\"", "'").replace("\\'", "'");
    }

}
