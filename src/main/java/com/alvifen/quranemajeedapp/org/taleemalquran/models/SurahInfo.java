/*
 * Mutable holder for one surah's number, ayah count, Arabic and English names and type. It is the
 * data the surah index lists and filters on.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.models;

public class SurahInfo {
    private Integer surahNumber;
    private Integer ayahCount;
    private String nameArabic;
    private String nameEnglish;
    private String type;
    public Integer getSurahNumber() {
        return surahNumber;
    }
    public void setSurahNumber(Integer surahNumber) {
        this.surahNumber = surahNumber;
    }

    public Integer getAyahCount() {
        return ayahCount;
    }
    public void setAyahCount(Integer ayahCount) {
        this.ayahCount = ayahCount;
    }
    public String getNameArabic() {
        // Double quotes come back as single quotes. The name must be set before reading, since
        // null throws, and the index filter reads both names for every item.
        return nameArabic.replace("\"", "'");
    }
    public void setNameArabic(String nameArabic) {
        this.nameArabic = nameArabic;
    }
    public String getNameEnglish() {
        return nameEnglish.replace("\"", "'");
    }
    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
}
