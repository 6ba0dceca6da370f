/*
 * Plain mutable holder for one entry of a collection. It has a numeric type and a wide set of
 * location fields: surah and ayah, parah and surah locations, ruku, hadith book and number, and
 * seerah, azkaar and fiqh chapter ids. The class itself ties no field to any type value and checks
 * none of them. Every int field defaults to 0 when never set, so 0 cannot be told apart from
 * unset; only id, being boxed, stays null until assigned.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.models;

public class CollectionItem {
    /**
     * Null until setId is called, unlike the int fields, which start at 0.
     */
    private Integer id;
    private String collectionName;
    /**
     * Stored as a bare int; this class attaches no meaning or range check to it.
     */
    private int type;
    private int surahNumber;
    private int ayahNumber;
    private int parahLocation;
    private int surahLocation;
    private int rukuNumber;
    private int hadithBookId;
    private int hadithNumber;
    private int seerahChapterId;
    private int azkaarChapterId;
    private int fiqhChapterId;
    private String label;
    private String comments;
    private int parahNumber;
    private String hadithBookName;
    private String displayLabel;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSurahNumber() {
        return surahNumber;
    }

    public void setSurahNumber(int surahNumber) {
        this.surahNumber = surahNumber;
    }

    public int getAyahNumber() {
        return ayahNumber;
    }

    public void setAyahNumber(int ayahNumber) {
        this.ayahNumber = ayahNumber;
    }

    public int getParahLocation() {
        return parahLocation;
    }

    public void setParahLocation(int parahLocation) {
        this.parahLocation = parahLocation;
    }

    public int getSurahLocation() {
        return surahLocation;
    }

    public void setSurahLocation(int surahLocation) {
        this.surahLocation = surahLocation;
    }

    public int getRukuNumber() {
        return rukuNumber;
    }

    public void setRukuNumber(int rukuNumber) {
        this.rukuNumber = rukuNumber;
    }

    public int getHadithBookId() {
        return hadithBookId;
    }

    public void setHadithBookId(int hadithBookId) {
        this.hadithBookId = hadithBookId;
    }

    public int getHadithNumber() {
        return hadithNumber;
    }

    public void setHadithNumber(int hadithNumber) {
        this.hadithNumber = hadithNumber;
    }

    public int getSeerahChapterId() {
        return seerahChapterId;
    }

    public void setSeerahChapterId(int seerahChapterId) {
        this.seerahChapterId = seerahChapterId;
    }

    public int getAzkaarChapterId() {
        return azkaarChapterId;
    }

    public void setAzkaarChapterId(int azkaarChapterId) {
        this.azkaarChapterId = azkaarChapterId;
    }

    public int getFiqhChapterId() {
        return fiqhChapterId;
    }

    public void setFiqhChapterId(int fiqhChapterId) {
        this.fiqhChapterId = fiqhChapterId;
    }

    /**
     * Returns "" for a missing label, so callers can format or compare it without a null check.
     */
    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Unlike getLabel, this and the other String getters below return null when the field was
     * never set.
     */
    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getParahNumber() {
        return parahNumber;
    }

    public void setParahNumber(int parahNumber) {
        this.parahNumber = parahNumber;
    }

    public String getHadithBookName() {
        return hadithBookName;
    }

    public void setHadithBookName(String hadithBookName) {
        this.hadithBookName = hadithBookName;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }
}
