/*
 * Records a note against one surah and ayah, which are fixed at construction, while the text
 * fields can be changed later. Each of the three constructors sets a different subset of fields
 * and leaves the rest null: the full one sets all of them, the second sets everything except
 * marked words, and the third sets only marked words.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.models;

public class Note {
    private final Integer surahNumber;
    private final Integer ayahNumber;
    private String surahName;
    private String note;
    private String heading;
    private String category;
    private String markedWords;

    public Note(Integer surahNumber, Integer ayahNumber, String note, String category, String heading, String surahName, String markedWords) {
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
        this.note = note;
        this.heading = heading;
        this.category = category;
        this.surahName = surahName;
        this.markedWords = markedWords;
    }

    /**
     * markedWords stays null here; getMarkedWords still returns "" for it.
     */
    public Note(Integer surahNumber, Integer ayahNumber, String note, String category, String heading, String surahName) {
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
        this.note = note;
        this.heading = heading;
        this.category = category;
        this.surahName = surahName;
    }

    /**
     * Note text, heading, category and surah name stay null with this constructor.
     */
    public Note(Integer surahNumber, Integer ayahNumber, String markedWords) {
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
        this.markedWords = markedWords;
    }

    public Integer getSurahNumber() {
        return surahNumber;
    }

    public Integer getAyahNumber() {
        return ayahNumber;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * String concatenation turns a null part into "null"; for example, heading null and note "x"
     * give "null: x".
     */
    public String getNoteForDisplay() {
        return heading + ": " + note;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getSurahName() {
        return surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public String getMarkedWords() {
        // Trimmed and with runs of spaces collapsed; for example, " a   b " gives "a b".
        return markedWords == null ? "" : markedWords.trim().replaceAll(" +", " ");
    }

    public void setMarkedWords(String markedWords) {
        this.markedWords = markedWords;
    }
}
