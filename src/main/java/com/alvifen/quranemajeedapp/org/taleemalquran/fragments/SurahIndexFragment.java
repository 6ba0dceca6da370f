/*
 * Shows the list of surahs with a search field that narrows it, plus a grid of shortcut links
 * whose set depends on mushafMode. onCreateView reads the mode from the arguments and loads the
 * full surah list from AyahTextService into a RecyclerView adapter. It then wires up the search
 * field, the scroll listener and the link grid. Every edit to the search field re-runs filter over
 * the full list and hands the matches to the adapter. The click handler picks its action from the
 * grid position, so the order of the link arrays must match the branches in addLinksListener.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.taleemalquran.R;
import com.alvifen.quranemajeedapp.org.taleemalquran.activities.mushaf.SurahMushafBookmarksActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.activities.notes.NotesViewActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.activities.quran.AyahSearchActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.adapters.quran.SurahInfoAdapter;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.AyahTextService;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.HidingScrollListener;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.Settings;
import com.alvifen.quranemajeedapp.org.taleemalquran.gridview.LinksAdapter;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.SurahInfo;
import com.alvifen.quranemajeedapp.org.taleemalquran.utils.MenuUtil;

import java.util.ArrayList;
import java.util.List;

public class SurahIndexFragment extends Fragment {
    private final AyahTextService textService = new AyahTextService();
    /**
     * Full, unfiltered list. filter always builds a fresh list from it and never replaces it, so
     * clearing the search text can bring back every surah.
     */
    private List<SurahInfo> surahInfoList;
    /**
     * Set by the constructor but overwritten from the arguments in onCreateView; the arguments are
     * the value that counts.
     */
    private boolean mushafMode;
    private RecyclerView recyclerView;
    private SurahInfoAdapter adapter;
    private Context context;
    private EditText editTextSearch;

    /**
     * Leaves mushafMode false unless the arguments of a recreated instance say otherwise.
     */
    public SurahIndexFragment() {
    }

    /**
     * Writes the flag into the arguments as well as the field. A fragment recreated through the
     * no-argument constructor still gets the mode when onCreateView reads the arguments.
     */
    public SurahIndexFragment(boolean mushafMode) {
        this.mushafMode = mushafMode;
        Bundle arguments = new Bundle();
        arguments.putBoolean("mushafMode", mushafMode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_surah_index, container, false);
        context = getActivity();
        // With no arguments this yields false, so the full link set is shown.
        mushafMode = getArguments() != null && getArguments().getBoolean("mushafMode");

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        surahInfoList = textService.getSurahInfoList(context);
        adapter = new SurahInfoAdapter(context, surahInfoList, mushafMode);
        recyclerView.setAdapter(adapter);
        // The search field must exist before the scroll listener can clear its focus; both run
        // before the view is returned, so no scroll can come first.
        initializeSearchField(view);
        handleScrollForRecyclerView();

        //populate Links
        setLinks(view);

        return view;
    }

    private void setLinks(View view) {
        // Three mushaf links at positions 0 to 2, matching the mushaf branch in addLinksListener.
        // The names and images arrays must keep the same length and order, because LinksAdapter
        // indexes both by position.
        String[] linkNames = new String[]{"Resume Auto", "Resume Manual", "Bookmarks"};
        int[] linkImages = new int[]{R.drawable.ic_auto_history_link_icon, R.drawable.ic_history, R.drawable.ic_bookmark_link_icon};

        if (!mushafMode) {

            // Six links at positions 0 to 5, matching the cases of the switch in addLinksListener.
            linkNames = new String[]{"Go to Ayah", "Search", "Share App", "Resume Auto", "Resume Manual", "Notes"};
            linkImages = new int[]{R.drawable.ic_goto_icon, R.drawable.ic_search_link_icon, R.drawable.ic_share_link_icon, R.drawable.ic_auto_history_link_icon, R.drawable.ic_history, R.drawable.ic_notes_link_icon};
        }
        GridView gridView = view.findViewById(R.id.links_gridview);
        LinksAdapter gridViewAdapter = new LinksAdapter(context, linkNames, linkImages);
        gridView.setAdapter(gridViewAdapter);
        addLinksListener(gridView);
    }

    private void addLinksListener(GridView gridView) {
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Each mushaf position returns early. A fourth mushaf link would fall through into the
            // switch and run the non-mushaf action for that position, so it needs its own branch
            // here.
            if (mushafMode) {
                if (position == 0) {
                    MenuUtil.goToLastReadMushafAuto(context);
                    return;
                } else if (position == 1) {
                    MenuUtil.goToLastReadMushafManual(context);
                    return;
                } else if (position == 2) {
                    context.startActivity(new Intent(context, SurahMushafBookmarksActivity.class));
                    return;
                }
            }
            switch (position) {
                case 0:
                    MenuUtil.showJumpToAyahDialog(context);
                    break;
                case 1:
                    Intent intent = new Intent(context, AyahSearchActivity.class);
                    // The search screen is told through the "source" extra that the search is over
                    // the Quran text.
                    intent.putExtra("source", "quran");
                    context.startActivity(intent);
                    break;
                case 2:
                    MenuUtil.shareApp(context);
                    break;
                case 3:
                    MenuUtil.goToLastReadAyahAuto(context);
                    break;
                case 4:
                    MenuUtil.goToLastReadAyahManual(context);
                    break;
                case 5:
                    context.startActivity(new Intent(context, NotesViewActivity.class));
                    break;

            }
        });
    }

    private void handleScrollForRecyclerView() {
        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // When the listener reports a hide, the search field loses focus, and its focus
                // listener then puts the hint back.
                editTextSearch.clearFocus();
            }

            @Override
            public void onShow() {
            }

        });
    }

    private void initializeSearchField(View view) {
        editTextSearch = view.findViewById(R.id.editTextSearch);

        // The text is cleared before the watcher is attached, so this does not start a filter
        // pass.
        editTextSearch.setText("");
        editTextSearch.setHint("Filter Surah List by Number or Name");
        editTextSearch.setTypeface(Settings.EnglishFont.ROBOTO.getFont(context));
        editTextSearch.setTextSize(15f);
        editTextSearch.clearFocus();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including deletions, so the list always reflects the
                // current full text.
                filter(s.toString());
            }
        });

        // The hint is hidden while typing and restored with the same wording as above when focus
        // leaves.
        editTextSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editTextSearch.setHint("");
            } else {
                editTextSearch.setHint("Filter Surah List by Number or Name");
            }
        });

    }

    /**
     * Name matches ignore case; the number is matched as a substring of its decimal text. For
     * example, "1" keeps surahs 1, 10, 11, 21 and 100, and "al" keeps any name containing "al" or
     * "Al". Empty text matches every item, because every string contains "".
     */
    private void filter(String text) {
        List<SurahInfo> filteredSurahList = new ArrayList<>();
        for (SurahInfo item : surahInfoList) {
            if (item.getNameEnglish().toLowerCase().contains(text.toLowerCase())
                    || item.getNameArabic().toLowerCase().contains(text.toLowerCase())
                    || item.getSurahNumber().toString().contains(text)) {
                filteredSurahList.add(item);
            }
        }

        adapter.filterList(filteredSurahList);
    }

}
