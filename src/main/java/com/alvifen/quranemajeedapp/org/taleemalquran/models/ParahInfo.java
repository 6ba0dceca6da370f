/*
 * Mutable holder for one parah's number, names and ayah count.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.models;

public class ParahInfo {
    private Integer parahNumber;
    private String parahName;
    private Integer ayahCount;
    private String nameEnglish;

    public Integer getParahNumber() {
        return parahNumber;
    }

    public void setParahNumber(Integer parahNumber) {
        this.parahNumber = parahNumber;
    }

    public String getParahName() {
        // Trims on read; the name must be set before this is called, as a null field throws.
        return parahName.trim();
    }

    public void setParahName(String parahName) {
        this.parahName = parahName;
    }

    public Integer getAyahCount() {
        return ayahCount;
    }

    public void setAyahCount(Integer ayahCount) {
        this.ayahCount = ayahCount;
    }

    public String getNameEnglish() {
        // Same rule as getParahName: a null name throws when read.
        return nameEnglish.trim();
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }


}
