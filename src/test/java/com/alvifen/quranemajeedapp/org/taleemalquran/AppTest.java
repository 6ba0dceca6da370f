/*
 * Robolectric tests that drive the app from MainActivity as a user would, through the links grid,
 * the surah list, the reader's long-press dialog and the list screens. next() pops the intent the
 * app most recently started, and follow() builds the named activity from it, so each test walks
 * from screen to screen. The tests read these links positions: in Quran mode 0 is go-to-ayah, 1
 * search, 2 share, 3 and 4 resume auto and manual, and 5 notes; in Mushaf mode 0 and 1 are resume
 * and 2 is bookmarks. Saved state passes between screens through the app's preferences.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.taleemalquran.activities.MainActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.activities.mushaf.SurahMushafBookmarksActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.activities.notes.NotesViewActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.activities.quran.AyahSearchActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.activities.quran.SurahActivity;
import com.alvifen.quranemajeedapp.org.taleemalquran.data.AyahTextService;
import com.alvifen.quranemajeedapp.org.taleemalquran.models.Ayah;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each job of the app, from the launcher activity as the app joins its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The application context for the assets, colours and package name.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity start(boolean mushaf) {
        // setup() runs the activity through create, start and resume, so its views are laid out
        // before they are queried.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mushaf", mushaf)).setup().get();
    }

    private static GridView links(Activity index) {
        return index.findViewById(R.id.links_gridview);
    }

    private static void clickLink(Activity index, int position) {
        // The null view and 0 id are enough because the grid's click handling is driven by
        // position.
        links(index).performItemClick(null, position, 0);
        // Runs posted main-thread work, so any dialog or activity start the click triggers has
        // happened before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Each call removes the intent it returns, and it gives null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private <T extends Activity> ActivityController<T> follow(Class<T> type) {
        Intent intent = next();
        // Fails fast when a different screen was started than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras to the new activity as on a device.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private SurahActivity openSurahOne(boolean mushaf) {
        RecyclerView surahs = start(mushaf).findViewById(R.id.recycler_view);
        // Position 0 is surah 1, and the holder exists because setup() has laid out the list.
        surahs.findViewHolderForAdapterPosition(0).itemView.performClick();
        return follow(SurahActivity.class).get();
    }

    private static List<String> rows(ListActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.getListAdapter().getCount(); i++) {
            // The list adapters hold plain strings, one row's full text each.
            rows.add((String) activity.getListAdapter().getItem(i));
        }
        return rows;
    }

    private static AlertDialog longPress(SurahActivity reader, int position, int action) {
        ListView ayahs = reader.getListView();
        // The listener is called directly, with the position doubling as the id.
        ayahs.getOnItemLongClickListener().onItemLongClick(ayahs, null, position, position);
        // Action 0 saves the manual last read, 1 adds a note or bookmark, and 2 shares.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
        // After action 1 in Quran mode this is the note dialog the action opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void clickPositive(AlertDialog dialog, String text) {
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Runs the button's click, then idles the looper so its effects are done.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpened(int surahNumber, int ayahNumber, boolean mushaf) {
        Intent intent = next();
        assertEquals(SurahActivity.class.getName(), intent.getComponent().getClassName());
        // One joined string shows all three values on failure. The mushaf default is the opposite
        // of the expected value, so a missing extra can never pass.
        assertEquals(surahNumber + ":" + ayahNumber + " " + mushaf, intent.getIntExtra("surahNumber", 0) + ":"
                + intent.getIntExtra("ayahNumber", 0) + " " + intent.getBooleanExtra("mushaf", !mushaf));
    }

    private void assertNothingOpened(String toast) {
        // Both nothing started and the toast shown must hold.
        assertNull(next());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Also the README's start: draws the launcher activity's screen to target/start.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void indexListsAllSurahsAndFilters() throws IOException {
        // Puts the instrumentation in touch mode before the index is built; the focus checks at
        // the end of the test depend on how focus behaves there.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity index = start(false);
        View screen = index.getWindow().getDecorView();
        // The NATIVE graphics mode lets the drawn bitmap hold real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView surahs = index.findViewById(R.id.recycler_view);
        EditText filter = index.findViewById(R.id.editTextSearch);
        assertEquals(114, surahs.getAdapter().getItemCount());
        // The filter matches surah numbers as text: 1, 10 to 19, 21, 31 and so on to 91, and 100
        // to 114 all contain "1", so holdingOne ends at 34.
        filter.setText("1");
        int holdingOne = 0;
        for (int number = 1; number <= 114; number++) {
            holdingOne += String.valueOf(number).contains("1") ? 1 : 0;
        }
        assertEquals(holdingOne, surahs.getAdapter().getItemCount());
        // Mixed case still finds exactly one surah, so name matching ignores case.
        filter.setText("bAQARAH");
        assertEquals(1, surahs.getAdapter().getItemCount());
        // Clearing the filter restores all 114 rows.
        filter.setText("");
        assertEquals(114, surahs.getAdapter().getItemCount());

        filter.requestFocus();
        assertTrue(filter.hasFocus());
        // Two steps of 60 pixels: with HidingScrollListener's accounting and its threshold of 20,
        // the first step only accumulates 60 and the second fires onHide, and the focus is
        // expected to be gone after the second.
        surahs.scrollBy(0, 60);
        surahs.scrollBy(0, 60);
        assertFalse(filter.hasFocus());
    }

    @Test
    public void optionsMenuOpensTheOtherIndex() {
        MainActivity index = start(false);
        Menu menu = new RoboMenu(index);
        // The menu is built by hand, as Robolectric does not open options menus here.
        index.onCreateOptionsMenu(menu);
        assertEquals("Mushaf", menu.getItem(0).getTitle());
        // The item is ignored by MainActivity, which starts the index of the mode it is not
        // showing.
        index.onOptionsItemSelected(menu.getItem(0));
        MainActivity mushafIndex = follow(MainActivity.class).get();
        assertEquals(3, links(mushafIndex).getCount());
        // The menu item from the Quran index is reused; the mushaf index toggles its own mode back
        // to Quran, with 6 links.
        mushafIndex.onOptionsItemSelected(menu.getItem(0));
        assertEquals(6, links(follow(MainActivity.class).get()).getCount());
    }

    private void assertLinks(int count, boolean mushaf, int tint) {
        GridView links = links(start(mushaf));
        assertEquals(count, links.getCount());
        // Binds the first cell fresh to check its icon tint.
        View cell = links.getAdapter().getView(0, null, links);
        ImageView icon = cell.findViewById(R.id.gridview_link_image);
        assertEquals(context.getColor(tint), ImageViewCompat.getImageTintList(icon).getDefaultColor());
        // Passing the first cell back as convertView checks that a reused cell is rebound with the
        // last link's text.
        TextView reused = links.getAdapter().getView(count - 1, cell, links).findViewById(R.id.gridview_link_text);
        assertEquals(mushaf ? "Bookmarks" : "Notes", reused.getText().toString());
    }

    @Test
    public void linksGridHasTheLinksOfItsModeTintedFieldHint() {
        assertLinks(6, false, R.color.fieldHint);
        assertLinks(3, true, R.color.fieldHint);
    }

    @Test
    @Config(qualifiers = "night")
    public void linksGridIsTintedSeparatorAtNight() {
        // The night qualifier switches the tint colour to the one for dark mode.
        assertLinks(6, false, R.color.separator);
    }

    @Test
    public void tapOnSurahOpensTheReaderWithTranslationExceptInMushafMode() {
        SurahActivity reader = openSurahOne(false);
        assertEquals("Al-Fatihah", reader.getTitle());
        // Surah 1 has seven ayahs, so seven rows.
        assertEquals(7, reader.getListAdapter().getCount());
        String row = rows(reader).get(0);
        assertTrue(row.startsWith("\u0628\u0650\u0633\u06e1\u0645\u0650 "));
        // In Quran mode the translation follows the Arabic after a new line.
        assertTrue(row.endsWith("\nاللہ کے نام سے جو رحمان و رحیم ہے"));
        // Mushaf rows have no second line.
        assertFalse(rows(openSurahOne(true)).get(0).contains("\n"));
    }

    @Test
    public void goToAyahOpensTheReaderThereForValidAyahsOnly() {
        // Both the out-of-range ayah and the text that fails the pattern must start nothing and
        // show the hint toast; each try begins with a fresh index.
        for (String text : new String[]{"2:300", ""}) {
            clickLink(start(false), 0);
            clickPositive(ShadowAlertDialog.getLatestAlertDialog(), text);
            assertNothingOpened("No such ayah: enter surah:ayah, for example 2:255");
        }
        clickLink(start(false), 0);
        clickPositive(ShadowAlertDialog.getLatestAlertDialog(), "2:255");
        // Opening at 2:255 selects row 254, and the pause saves that row as the automatic last
        // read, which resume link 3 then opens.
        follow(SurahActivity.class).pause();
        clickLink(start(false), 3);
        assertOpened(2, 255, false);
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        clickLink(start(false), 2);
        // The share link starts a chooser that wraps the ACTION_SEND intent.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + context.getPackageName()));
    }

    @Test
    public void resumeLinksOpenThePositionSavedForTheirModeAndKind() {
        for (boolean mushaf : new boolean[]{false, true}) {
            // The resume links are at 3 and 4 in Quran mode and at 0 and 1 in Mushaf mode.
            int resumeAuto = mushaf ? 0 : 3;
            clickLink(start(mushaf), resumeAuto);
            // Nothing is saved yet for this mode, so both links only toast. In the second pass
            // this also shows that Quran saves do not reach the Mushaf keys.
            assertNothingOpened("No last read position saved yet");
            clickLink(start(mushaf), resumeAuto + 1);
            assertNothingOpened("No last read position saved yet");

            RecyclerView surahs = start(mushaf).findViewById(R.id.recycler_view);
            // Opens surah 2 in Quran mode and surah 1 in Mushaf mode, at ayah 1 each time.
            surahs.findViewHolderForAdapterPosition(mushaf ? 0 : 1).itemView.performClick();
            ActivityController<SurahActivity> reader = follow(SurahActivity.class);
            // Row 4 is ayah 5, saved as the manual position.
            longPress(reader.get(), 4, 0);
            // The reader is still at its top row, so the pause saves ayah 1 as the automatic
            // position.
            reader.pause();
            clickLink(start(mushaf), resumeAuto);
            assertOpened(mushaf ? 1 : 2, 1, mushaf);
            clickLink(start(mushaf), resumeAuto + 1);
            assertOpened(mushaf ? 1 : 2, 5, mushaf);
        }
    }

    @Test
    public void readerSavesNotesAndBookmarksThatTheirScreensOpen() {
        SurahActivity reader = openSurahOne(false);
        // An empty note only toasts; the second try saves "Praise" for row 3, which is ayah 4.
        clickPositive(longPress(reader, 3, 1), "");
        assertEquals("The note is empty: nothing saved", ShadowToast.getTextOfLatestToast());
        clickPositive(longPress(reader, 3, 1), "Praise");
        longPress(reader, 4, 2);
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // Row 4 shares ayah 5: the Arabic share text ends with " (5)", then the translation
        // follows on a new line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" (5)\nہم تیری ہی عبادت کرتے ہیں اور تجھی سے مدد مانگتے ہیں"));

        clickLink(start(false), 5);
        NotesViewActivity notes = follow(NotesViewActivity.class).get();
        // The note's display text begins with its heading, "Al-Fatihah 1:4", and its row ends with
        // the position on a second line.
        assertEquals(List.of("Al-Fatihah 1:4: Praise\n1:4"), rows(notes));
        notes.getListView().performItemClick(null, 0, 0);
        assertOpened(1, 4, false);

        // In mushaf mode action 1 bookmarks row 6, which is ayah 7.
        longPress(openSurahOne(true), 6, 1);
        clickLink(start(true), 2);
        SurahMushafBookmarksActivity bookmarks = follow(SurahMushafBookmarksActivity.class).get();
        assertEquals(List.of("Al-Fatihah 1:7"), rows(bookmarks));
        bookmarks.getListView().performItemClick(null, 0, 0);
        assertOpened(1, 7, true);
    }

    private List<String> search(AyahSearchActivity activity, String text) {
        EditText field = activity.findViewById(R.id.search_field);
        field.setText(text);
        // Fires the editor action as the search key would, which runs the activity's search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> found = new ArrayList<>();
        for (String row : rows(activity)) {
            // Keeps only each row's first line, the surah name with surah:ayah.
            found.add(row.split("\n")[0]);
        }
        return found;
    }

    @Test
    public void searchFindsPlainArabicAndTranslation() {
        clickLink(start(false), 1);
        AyahSearchActivity activity = follow(AyahSearchActivity.class).get();
        // Plain Arabic with no marks must match the marked ayah texts 1:1 and 1:3.
        List<String> found = search(activity, "الرحمن");
        assertTrue(found.contains("Al-Fatihah 1:1") && found.contains("Al-Fatihah 1:3"));
        activity.getListView().performItemClick(null, 0, 0);
        assertOpened(1, 1, false);

        // Part of a translation matches only ayah 5.
        assertEquals(List.of("Al-Fatihah 1:5"), search(activity, "مدد مانگتے"));
        // A lone space trims to empty and finds nothing.
        assertEquals(0, search(activity, " ").size());
    }

    @Test
    public void ayahTextMarksSajdaAndRukuEnds() {
        // Index 14 of surah 32's list is its fifteenth ayah, whose text holds the sign that
        // AyahTextService strips into the sajda flag.
        Ayah sajda = new AyahTextService().getAyahList(context, 32).get(14);
        assertTrue(sajda.getAyahText(context).endsWith("تَكۡبِرُونَ    \u06de"));
        assertTrue(sajda.getTranslation().endsWith("    \u06de"));

        // An ayah built by hand, so both flags can be true at once.
        Ayah ayah = new Ayah();
        ayah.setAyahNumber(7);
        ayah.setAyahText("text");
        ayah.setAyahTextForShare("text");
        ayah.setTranslation("ترجمہ 12۳");
        ayah.setSajdaAyat(true);
        ayah.setRukuEnd(true);
        assertEquals("text    \u06de  \u060f", ayah.getAyahText(context));
        assertEquals("ترجمہ 12۳    \u06de  \u060f", ayah.getTranslation());
        assertEquals("text (7)    \u06de  \u060f", ayah.getAyahTextForShare());
        // The share translation loses its digits, the Arabic-Indic one included, and keeps only
        // the rukuEnd mark.
        assertEquals("ترجمہ   \u060f", ayah.getTranslationForShare());
    }
}
