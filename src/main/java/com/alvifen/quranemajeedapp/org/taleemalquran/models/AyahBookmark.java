/*
 * Fixed pair of surah and ayah numbers identifying one bookmarked ayah; neither value can change
 * after construction.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.models;

public class AyahBookmark {
    private final Integer surahNumber;
    private final Integer ayahNumber;

    public AyahBookmark(Integer surahNumber, Integer ayahNumber) {
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
    }

    public Integer getSurahNumber() {
        return surahNumber;
    }

    public Integer getAyahNumber() {
        return ayahNumber;
    }
}
