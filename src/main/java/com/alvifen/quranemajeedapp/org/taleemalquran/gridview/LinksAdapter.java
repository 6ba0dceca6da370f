/*
 * Feeds a GridView with cells that each show a link name and its icon, taken from two parallel
 * arrays by position. The theme and font are read once in the constructor, so a later change to
 * either setting only shows up in a new adapter.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.gridview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.alvifen.quranemajeedapp.org.taleemalquran.R;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.Settings;

public class LinksAdapter extends BaseAdapter {

    private final Context context;
    private final String[] linkNames;
    private final int[] linkImages;
    private final boolean darkTheme;
    private final Typeface englishFont;


    public LinksAdapter(Context context, String[] linkNames, int[] linkImages) {
        this.context = context;
        darkTheme = Settings.Theme.isDarkTheme(context);
        this.linkNames = linkNames;
        this.linkImages = linkImages;
        englishFont = Settings.EnglishFont.getDefaultFont().getFont(context);
    }

    @Override
    public int getCount() {
        // The count comes from the names array alone, so linkImages needs at least as many entries
        // or getView fails on an out-of-range index.
        return linkNames.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are kept; the click handler in SurahIndexFragment works from the
        // position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A cell is inflated only when none is handed in to reuse; text, font, icon and tint are
        // set on every call, so a reused cell shows this position's link.
        if (convertView == null && inflater != null) {
            convertView = inflater.inflate(R.layout.gridview_layout, parent, false);
        }
        final TextView linkText = convertView.findViewById(R.id.gridview_link_text);
        final ImageView linkImage = convertView.findViewById(R.id.gridview_link_image);
        linkText.setText(linkNames[position]);
        linkText.setTypeface(englishFont);
        linkImage.setImageResource(linkImages[position]);
        // The icon tint is chosen per cell: the separator colour on a dark theme and the fieldHint
        // colour otherwise.
        ImageViewCompat.setImageTintList(linkImage,
                ColorStateList.valueOf(ContextCompat.getColor(context, darkTheme ? R.color.separator :
                        R.color.fieldHint)));
        return convertView;
    }
}
