/*
 * Runs the app's screens under Robolectric the way a user would: a test clicks a view, then open
 * builds the activity that the click started and pauses the screen it came from, and the
 * assertions read the shared preferences and the static element array MainActivity.el. The helpers
 * chain, with openChecklist leading to openTheme and then openElement, or to openSaves and then
 * openReport, each taking the controller that the previous one returned. storeSave writes saved
 * checks straight into the preferences, and alert dialogs are read and answered through the latest
 * one that Robolectric recorded.
 */
package com.syrora.www.eubkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The jobs of the app, each run from MainActivity the way a user goes, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * startApp sets these again before each test; settings is the preference file where the app
     * keeps its themes, saves and flags.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private SharedPreferences settings;

    @Before
    public void startApp() {
        // setup runs create, start and resume and shows the window, so views are laid out before a
        // test clicks them.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Robolectric gives every test empty preferences, so each test starts as a first run.
        settings = main.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A first start writes six themes as comma-separated strings of name, status and element ids,
     * clears firstrun, shows the main help and fills MainActivity.el.
     */
    @Test
    public void firstStartWritesThemesShowsHelpOnceAndLoadsElements() {
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getLogo());
        assertTrue(main.findViewById(R.id.button_main_checkliste).isShown());
        assertEquals(main.getString(R.string.help_main), dialogMessage());
        assertEquals(6, settings.getInt("config1_length", 0));
        assertEquals("Winterbetrieb,0,31", settings.getString("config1_theme5", ""));
        assertFalse(settings.getBoolean("firstrun", true));
        assertEquals(main.getString(R.string.element_name_31), MainActivity.el[31].getName());
        assertEquals(main.getString(R.string.element_description_0), MainActivity.el[0].getDescription());
        // Element 16 has an empty description resource, and the loaded element then takes its name
        // as its description.
        assertEquals("", main.getString(R.string.element_description_16));
        assertEquals(MainActivity.el[16].getName(), MainActivity.el[16].getDescription());

        // A second start finds firstrun false, so no new dialog appears and the count stays at the
        // one from startApp.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * onStop keeps the statuses for one later start: the next MainActivity restores them and
     * clears elsave, and the start after that is back at 0.
     */
    @Test
    public void stoppedCheckIsRestoredOnceByTheNextStart() {
        MainActivity.el[3].setStatus(2);
        MainActivity.el[20].setStatus(1);
        // Pause comes before stop, as on a device, so onStop runs while the check is still marked.
        mainController.pause().stop();

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, MainActivity.el[3].getStatus());
        assertEquals(1, MainActivity.el[20].getStatus());
        assertFalse(settings.getBoolean("elsave", true));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, MainActivity.el[3].getStatus());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the second read gets the second
     * click's intent.
     */
    @Test
    public void linkButtonsViewTheirAddresses() {
        main.findViewById(R.id.button_link_standort).performClick();
        Intent standort = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, standort.getAction());
        assertEquals("http://www.training-portal.example/startseite/seminarliste.html", standort.getDataString());

        main.findViewById(R.id.button_link_experten).performClick();
        assertEquals("http://www.training-portal.example/frag-die-experten.html",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Theme 5 holds only element 31, which is right, so the theme shows right; theme 2 holds 18 to
     * 21 with 18 wrong and none open, so it shows wrong.
     */
    @Test
    public void checklistColoursEachThemeByItsElements() {
        MainActivity.el[31].setStatus(1);
        for (int i = 18; i <= 21; i++) {
            MainActivity.el[i].setStatus(i == 18 ? 2 : 1);
        }
        MainActivity.el[22].setStatus(2);

        GridView themes = openChecklist().get().findViewById(R.id.checklist_grid);
        assertEquals(6, themes.getCount());
        assertEquals("Ladungssicherung/Anhängerbetrieb", title(themes, 4));
        assertBackground(R.drawable.listitem_background_right, themes, 5);
        assertBackground(R.drawable.listitem_background_wrong, themes, 2);
        // Theme 3 holds 22 to 25 and only 22 is marked, so its status stays 0 while the others are
        // open, and it keeps the open gradient.
        assertBackground(R.drawable.listitem_background_gradient, themes, 3);
    }

    @Test
    public void tappingAThemeListsItsElements() {
        ActivityController<ElementlistActivity> list = openTheme(openChecklist(), 1);

        assertEquals("Technik und Zubehör", text(list.get(), R.id.elementlist_title));
        GridView elements = list.get().findViewById(R.id.elementlist_grid);
        // Theme 1 holds elements 8 to 17, so it lists ten rows, and row i shows element 8 + i.
        assertEquals(10, elements.getCount());
        assertEquals(MainActivity.el[8].getName(), title(elements, 0));
        assertEquals(MainActivity.el[17].getName(), title(elements, 9));
    }

    @Test
    public void quickMarkButtonMarksTheRowRight() {
        GridView elements = openTheme(openChecklist(), 1).get().findViewById(R.id.elementlist_grid);

        // Row 2 of theme 1 is element 10; its quick button marks it right and then hides itself,
        // while row 3 keeps its button and element 11 stays open.
        elements.getChildAt(2).findViewById(R.id.layout_list_button).performClick();
        idle();

        assertEquals(1, MainActivity.el[10].getStatus());
        assertEquals(0, MainActivity.el[11].getStatus());
        assertBackground(R.drawable.listitem_background_right, elements, 2);
        assertEquals(View.INVISIBLE, elements.getChildAt(2).findViewById(R.id.layout_list_button).getVisibility());
        assertEquals(View.VISIBLE, elements.getChildAt(3).findViewById(R.id.layout_list_button).getVisibility());
    }

    /**
     * Row i of theme 0 is element i. OK marks the element right and closes the screen; Not OK
     * first shows the element's help text, and only the positive answer marks it wrong.
     */
    @Test
    public void elementScreenMarksRightOrWrongAndGoesBack() {
        ActivityController<ElementlistActivity> list = openTheme(openChecklist(), 0);
        GridView elements = list.get().findViewById(R.id.elementlist_grid);

        Activity element = openElement(list, 1).get();
        assertEquals(MainActivity.el[1].getName(), text(element, R.id.element_title));
        assertEquals(main.getString(R.string.element_description_1), text(element, R.id.element_text));
        assertEquals(R.drawable.element_picture,
                shadowOf(((android.widget.ImageView) element.findViewById(R.id.element_image)).getDrawable()).getCreatedFromResId());
        element.findViewById(R.id.button_ok).performClick();
        assertTrue(element.isFinishing());
        // This brings the paused list back as closing the element screen would, so its onResume
        // runs before the next tap.
        list.resume();

        element = openElement(list, 3).get();
        element.findViewById(R.id.button_nok).performClick();
        assertEquals(main.getString(R.string.element_helptext_3), dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(element.isFinishing());
        list.resume();
        idle();

        assertEquals(1, MainActivity.el[1].getStatus());
        assertEquals(2, MainActivity.el[3].getStatus());
        assertBackground(R.drawable.listitem_background_right, elements, 1);
        assertBackground(R.drawable.listitem_background_wrong, elements, 3);
    }

    @Test
    public void leavingAThemeStoresItsStatusForTheThemeList() {
        ActivityController<ChecklistActivity> checklist = openChecklist();
        ActivityController<ElementlistActivity> list = openTheme(checklist, 5);
        ((GridView) list.get().findViewById(R.id.elementlist_grid)).getChildAt(0)
                .findViewById(R.id.layout_list_button).performClick();

        // Leaving by Back and then resuming the theme list stores theme 5 as status 1, because its
        // one element, 31, is now right.
        list.get().onBackPressed();
        checklist.resume();
        idle();

        assertEquals("Winterbetrieb,1,31", settings.getString("config1_theme5", ""));
        assertBackground(R.drawable.listitem_background_right, checklist.get().findViewById(R.id.checklist_grid), 5);
    }

    /**
     * Each screen's toolbar menu handles settings and help, and on the element list and settings
     * screens also home; help shows the help text of the screen it was asked on.
     */
    @Test
    public void menusOpenSettingsGoHomeAndHelp() {
        assertTrue(menuItem(main, R.id.action_settings));
        open(mainController, SettingsActivity.class);
        assertTrue(menuItem(main, R.id.action_help));
        assertEquals(main.getString(R.string.help_main), dialogMessage());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));

        ActivityController<ElementlistActivity> listController = openTheme(openChecklist(), 0);
        ElementlistActivity list = listController.get();
        assertTrue(menuItem(list, R.id.action_settings));
        open(listController, SettingsActivity.class);
        assertTrue(menuItem(list, R.id.action_home));
        assertReturnsToMain(list);
        assertTrue(menuItem(list, R.id.action_help));
        assertEquals(main.getString(R.string.help_elementlist), dialogMessage());

        SettingsActivity settingsScreen = openSettings().get();
        assertTrue(menuItem(settingsScreen, R.id.action_home));
        assertReturnsToMain(settingsScreen);
        assertTrue(menuItem(settingsScreen, R.id.action_help));
        assertEquals(main.getString(R.string.help_settings), dialogMessage());
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Other keys are not consumed: dispatchKeyEvent gives false for volume up on both screens.
        assertFalse(settingsScreen.dispatchKeyEvent(volumeUp));
        assertFalse(main.dispatchKeyEvent(volumeUp));
    }

    @Test
    public void savingStoresTheCheckAndStartsANewOne() {
        MainActivity.el[0].setStatus(1);
        MainActivity.el[30].setStatus(2);
        SettingsActivity settingsScreen = openSettings().get();

        settingsScreen.findViewById(R.id.saveCurrent).performClick();
        // Declining the save dialog writes nothing and keeps the current statuses.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, settings.getInt("config1_save_length", 0));
        assertEquals(1, MainActivity.el[0].getStatus());

        settingsScreen.findViewById(R.id.saveCurrent).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Accepting stores save 1 as one int per element under config1_save1_<element>, with 0 for
        // an unmarked one, then clears the statuses.
        assertEquals(1, settings.getInt("config1_save_length", 0));
        assertEquals(1, settings.getInt("config1_save1_0", -1));
        assertEquals(2, settings.getInt("config1_save1_30", -1));
        assertEquals(0, settings.getInt("config1_save1_1", -1));
        assertEquals(0, MainActivity.el[0].getStatus());
        assertEquals(0, MainActivity.el[30].getStatus());
        assertReturnsToMain(settingsScreen);
    }

    // Covers the return to the MainActivity that onStop left behind: it is brought back, not created
    // again, so the statuses that onStop saved are not loaded over the deleted ones
    @Test
    public void deletedCheckStaysDeletedAfterReturningToMain() throws Exception {
        MainActivity.el[4].setStatus(2);
        MainActivity.el[9].setStatus(1);
        SettingsActivity settingsScreen = openSettings().get();
        // Stopping MainActivity, as the settings screen covering it would on a device, makes it
        // store the marked statuses before the delete.
        mainController.stop();

        settingsScreen.findViewById(R.id.deleteCurrent).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent home = assertReturnsToMain(settingsScreen);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, main.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
        // newIntent reaches the existing activity, then restart and resume run onRestart, onStart
        // and onResume with no new onCreate, as singleTop with CLEAR_TOP does.
        mainController.newIntent(home).restart().resume();

        assertEquals(0, MainActivity.el[4].getStatus());
        assertEquals(0, MainActivity.el[9].getStatus());
    }

    @Test
    public void deletingAllSavesLeavesNone() {
        SettingsActivity settingsScreen = openSettings().get();
        for (int i = 0; i < 2; i++) {
            settingsScreen.findViewById(R.id.saveCurrent).performClick();
            answer(AlertDialog.BUTTON_POSITIVE);
        }
        assertEquals(2, settings.getInt("config1_save_length", 0));

        settingsScreen.findViewById(R.id.deleteSaves).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);

        // The -1 default shows that the length key stays, now 0, while the element keys of save 2
        // are gone; 31 is its last element.
        assertEquals(0, settings.getInt("config1_save_length", -1));
        assertFalse(settings.contains("config1_save2_31"));
        assertReturnsToMain(settingsScreen);
    }

    @Test
    public void savedChecksAreListedNewestFirstOrSaidToBeNone() {
        ActivityController<ChecklistActivity> checklist = openChecklist();
        LinearLayout empty = openSaves(checklist).get().findViewById(R.id.old_linearlayout);
        // With no saves, the second child of the layout holds the text that says so.
        assertEquals(main.getString(R.string.text_old_empty), ((TextView) empty.getChildAt(1)).getText().toString());

        storeSave(1, "1.12.2026 9:05", 1);
        storeSave(2, "2.12.2026 17:30", 2);
        // A new saves screen is built so that it reads the two saves just stored; the higher
        // number comes first.
        GridView saves = openSaves(checklist).get().findViewById(R.id.old_grid);
        assertEquals(2, saves.getCount());
        assertEquals("2.12.2026 17:30", title(saves, 0));
        assertEquals("1.12.2026 9:05", title(saves, 1));
    }

    @Test
    public void reportColoursTheElementsOfTheTappedSave() {
        // Row 0 is save 2, the newest, with element 0 wrong, while the current element 0 is right.
        storeSave(1, "1.12.2026 9:05", 1);
        storeSave(2, "2.12.2026 17:30", 2);
        MainActivity.el[0].setStatus(1);

        LinearLayout rows = openReport(openSaves(openChecklist()), 0).get().findViewById(R.id.oldsave_linearlayout);

        assertEquals("Elektrische Ausstattung", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals(MainActivity.el[0].getName(), ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals(main.getColor(R.color.color_wrong), ((ColorDrawable) rows.getChildAt(1).getBackground()).getColor());
        // Element 1 has no status stored in save 2, and its row is white.
        assertEquals(main.getColor(R.color.color_white), ((ColorDrawable) rows.getChildAt(2).getBackground()).getColor());
        // Each theme gives a header row and then one row per element: 6 headers plus 8, 10, 4, 4,
        // 5 and 1 elements make 38 rows.
        assertEquals(1 + 8 + 1 + 10 + 1 + 4 + 1 + 4 + 1 + 5 + 1 + 1, rows.getChildCount());
        assertEquals(1, MainActivity.el[0].getStatus());
    }

    // Rules: MainActivity.checkThemeStatus and the field that updateSPTheme replaces
    @Test
    public void themeIsOpenWhileAnyElementIsOpenElseWrongIfAnyIsWrong() {
        for (int i = 18; i <= 21; i++) {
            MainActivity.el[i].setStatus(1);
        }
        MainActivity.checkThemeStatus(main, 2);
        assertEquals("Räder+und+Bremsanlage,1,18,19,20,21", settings.getString("config1_theme2", ""));

        MainActivity.el[19].setStatus(2);
        MainActivity.checkThemeStatus(main, 2);
        assertEquals("Räder+und+Bremsanlage,2,18,19,20,21", settings.getString("config1_theme2", ""));

        MainActivity.el[18].setStatus(0);
        MainActivity.checkThemeStatus(main, 2);
        assertEquals("Räder+und+Bremsanlage,0,18,19,20,21", settings.getString("config1_theme2", ""));
        assertEquals("Kontrollgerät,0,22,23,24,25", settings.getString("config1_theme3", ""));
    }

    // Rules: saves are numbered on from the last one and dated today
    @Test
    public void nextSaveTakesTheNextNumberAndTodaysDate() {
        storeSave(1, "1.12.2026 9:05", 1);
        MainActivity.el[5].setStatus(2);
        SettingsActivity settingsScreen = openSettings().get();

        settingsScreen.findViewById(R.id.saveCurrent).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);

        assertEquals(2, settings.getInt("config1_save_length", 0));
        assertEquals(2, settings.getInt("config1_save2_5", -1));
        assertEquals(1, settings.getInt("config1_save1_0", -1));
        Calendar now = Calendar.getInstance();
        String date = settings.getString("config1_save2_date", "");
        // The date is day.month.year hours:minutes at the time of saving, with day and month
        // unpadded and the month counted from 1.
        assertTrue(date, date.matches(now.get(Calendar.DAY_OF_MONTH) + "\\." + (now.get(Calendar.MONTH) + 1) + "\\."
                + now.get(Calendar.YEAR) + " \\d{1,2}:\\d\\d"));
    }

    // Rules: Themes keeps its element ids when the list is full or a swap meets itself
    @Test
    public void themeRemovesFromAFullListAndSwapsAnElementWithItself() {
        Themes theme = new Themes("Licht");
        // addElement(i + 1, i) puts id i + 1 at position i, as the results below show; removing
        // position 0 shifts the rest left, so position 0 holds 2 and position 3 holds 5.
        for (int i = 0; i < 30; i++) theme.addElement(i + 1, i);
        theme.removeElement(0);
        theme.swapElements(3, 3);
        // 29 ids remain, the freed last slot reads 0, and swapping position 3 with itself leaves
        // its id.
        assertEquals(29, theme.getAllElements().length);
        assertEquals(2, theme.getElement(0));
        assertEquals(5, theme.getElement(3));
        assertEquals(0, theme.getElement(29));
    }

    // Rules: CheckListAdapter's rows for the element list, the theme list and the saves
    @Test
    public void rowsShowTheTappedRowUnlessItsElementIsMarked() {
        ActivityController<ChecklistActivity> checklist = openChecklist();
        ActivityController<ElementlistActivity> list = openTheme(checklist, 0);
        GridView elements = list.get().findViewById(R.id.elementlist_grid);
        MainActivity.el[4].setStatus(1);
        openElement(list, 4);
        assertBackground(R.drawable.listitem_background_right, elements, 4);
        openElement(list, 5);
        assertBackground(R.drawable.listitem_background_active, elements, 5);

        list.get().onBackPressed();
        checklist.resume();
        GridView themes = checklist.get().findViewById(R.id.checklist_grid);
        assertBackground(R.drawable.listitem_background_active, themes, 0);
        assertBackground(R.drawable.listitem_background_gradient, themes, 1);
        assertEquals(View.INVISIBLE, row(themes, 1).findViewById(R.id.layout_list_button).getVisibility());

        storeSave(1, "1.12.2026 9:05", 1);
        GridView saves = openSaves(checklist).get().findViewById(R.id.old_grid);
        assertEquals(View.INVISIBLE, row(saves, 0).findViewById(R.id.layout_list_button).getVisibility());
    }

    private ActivityController<ChecklistActivity> openChecklist() {
        main.findViewById(R.id.button_main_checkliste).performClick();
        return open(mainController, ChecklistActivity.class);
    }

    private ActivityController<ElementlistActivity> openTheme(ActivityController<ChecklistActivity> checklist, int theme) {
        tap(checklist.get().findViewById(R.id.checklist_grid), theme);
        return open(checklist, ElementlistActivity.class);
    }

    private ActivityController<ElementActivity> openElement(ActivityController<ElementlistActivity> list, int row) {
        tap(list.get().findViewById(R.id.elementlist_grid), row);
        return open(list, ElementActivity.class);
    }

    private ActivityController<OldActivity> openSaves(ActivityController<ChecklistActivity> checklist) {
        checklist.get().findViewById(R.id.button_checklist_old).performClick();
        return open(checklist, OldActivity.class);
    }

    private ActivityController<ReportActivity> openReport(ActivityController<OldActivity> saves, int row) {
        tap(saves.get().findViewById(R.id.old_grid), row);
        return open(saves, ReportActivity.class);
    }

    private ActivityController<SettingsActivity> openSettings() {
        menuItem(main, R.id.action_settings);
        return open(mainController, SettingsActivity.class);
    }

    /** Creates the activity that was started last, as the platform would, while the caller pauses. */
    private <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> expected) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each click matches
        // one open, and a wrong target fails the class check.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The caller is only paused, not stopped; tests resume its controller when they return to
        // it.
        from.pause();
        ActivityController<T> opened = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return opened;
    }

    /**
     * Checks for a CLEAR_TOP intent to MainActivity without starting it, and returns the intent so
     * that a test can deliver it.
     */
    private Intent assertReturnsToMain(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return intent;
    }

    /**
     * The length key becomes number, so saves must be stored in ascending order, and only the date
     * and element 0's status are set; commit writes them at once.
     */
    private void storeSave(int number, String date, int statusOfElement0) {
        settings.edit().putInt("config1_save_length", number).putString("config1_save" + number + "_date", date)
                .putInt("config1_save" + number + "_0", statusOfElement0).commit();
    }

    /**
     * The item goes through the toolbar's menu, which holds the options menu because the toolbar
     * is the action bar; the result says whether it was handled.
     */
    private static boolean menuItem(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private static void tap(GridView grid, int position) {
        grid.performItemClick(row(grid, position), position, grid.getItemIdAtPosition(position));
        idle();
    }

    /**
     * getChildAt counts only the rows on screen, so the first visible position is subtracted; a
     * row out of view gives null.
     */
    private static View row(GridView grid, int position) {
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static String title(GridView grid, int position) {
        return ((CheckListItem) grid.getItemAtPosition(position)).getItemTitle();
    }

    /**
     * Compares the resource that the row's background was created from, not its pixels.
     */
    private static void assertBackground(int drawable, GridView grid, int position) {
        assertEquals(drawable, shadowOf(row(grid, position).getBackground()).getCreatedFromResId());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the newest alert dialog, which must still be showing, from the platform's message
     * view.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Presses the button, then drains the looper so the work that its listener posted has run.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Robolectric's main looper runs posted tasks only when told to; this runs every task that is
     * due before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
