package com.alvifen.quranemajeedapp.org.taleemalquran.models;

public class SurahIntro {
    private String heading;
    private String text;

    public String getHeading() {
        return heading;
    }
    public void setHeading(String heading) {
        this.heading = heading;
    }
    public String getText() {
        // Escaped "\r\n" is dropped first; then escaped "\n" becomes a newline before all remaining
        // backslashes are stripped; in the reverse order either would leave a bare "r" or "n". The
        // bracketed phrase collapses to a single character. Null reads as "".
        return text == null ?"":text.replace("\\r\\n","").replace("\\n", "\n").replace("\\", "").replace("|\"", "\"")
                .replace("|'", "'")
                .replace("(\u0635\u0644\u06cc \u0627\u0644\u0644\u06c1 \u0639\u0644\u06cc\u06c1 \u0648\u0622\u0644\u06c1 \u0648\u0633\u0644\u0645)","\ufdfa").trim();
    }
    public void setText(String text) {
        this.text = text;
    }
}
