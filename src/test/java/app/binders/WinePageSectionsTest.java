/*
 * Builds wine page sections and click listeners directly, outside a full vintage page. Most tests
 * host them on a plain TranslationActivity that is created fresh before each test. Sections go
 * through an AdapterHost with the bind helper, and the tests then check views, dialogs found by
 * their tags, or started intents. The tests that store places, vintages or a winery initialise and
 * clear the database first. VintagePage, a bare subclass of the app's base vintage activity, hosts
 * code that needs that type; WinePageCardsTest reuses it as well.
 */
package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;
import com.soltator.activities.TranslationActivity;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dalrorel.AdapterHost;
import soltator.web.app.R;

/** Wine page sections: the log rows, the offer countdown, drinking window. */
@RunWith(RobolectricTestRunner.class)
public class WinePageSectionsTest {
    /**
     * The activity and the parent layout are rebuilt before every test, so dialogs and started
     * intents do not carry over between tests.
     */
    private TranslationActivity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    /**
     * Creates a holder for the view type at that position and binds it, the way a RecyclerView
     * would.
     */
    private RecyclerView.ViewHolder bind(AdapterHost host, int position) {
        RecyclerView.ViewHolder holder = host.onCreateViewHolder(parent, host.getItemViewType(position));
        host.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void logRowsFollowTheirEntriesAndRemoveByType() {
        AdapterHost host = new AdapterHost();
        LogAdapter log = new LogAdapter(host, activity);
        host.addSection(log);
        View.OnClickListener edit = v -> { };
        // A type 3 entry with no listeners, icon or action, next to a type 4 entry with a click
        // listener, an edit icon and an action label.
        log.entries.add(new LogEntry(3, 0, "Bought at the corner shop", null, null, null, null));
        log.entries.add(new LogEntry(4, 0, "Keep for a birthday", edit,
                android.R.drawable.ic_menu_edit, android.R.string.ok, edit));
        // The host's count follows the entries list directly, with no notify call needed after
        // adding.
        assertEquals(2, host.getItemCount());

        LogAdapter.EntryViewHolder place = (LogAdapter.EntryViewHolder) bind(host, 0);
        assertEquals("Bought at the corner shop", place.messageView.getText().toString());
        // A plain entry shows only its message; the multiline and action views are gone.
        assertEquals(View.GONE, place.multilineView.getVisibility());
        assertEquals(View.GONE, place.actionView.getVisibility());

        LogAdapter.EntryViewHolder note = (LogAdapter.EntryViewHolder) bind(host, 1);
        assertEquals("Keep for a birthday", note.multilineView.getText().toString());
        // A multiline entry shows its text in the multiline view and keeps the message view
        // INVISIBLE, which still takes up layout space.
        assertEquals(View.INVISIBLE, note.messageView.getVisibility());
        assertEquals(activity.getString(android.R.string.ok), note.actionView.getText().toString());
        assertTrue(note.itemView.hasOnClickListeners());

        // Removes only the entries of type 4 and leaves the type 3 entry in place.
        log.removeByType(4);
        assertEquals(1, host.getItemCount());
        assertEquals(3, ((LogEntry) log.entries.get(0)).type);
    }

    @Test
    public void offerCountdownShowsHoursUnderADayAndDaysFromOneDay() {
        TextView first = new TextView(activity), second = new TextView(activity), third = new TextView(activity);
        TextView unit = new TextView(activity), minUnit = new TextView(activity), secUnit = new TextView(activity);
        View container = new View(activity);
        // The countdown starts from 100,000,000 ms; the onTick calls below drive it by hand.
        OfferCountdownTimer timer = new OfferCountdownTimer(100_000_000L, first, second, third, unit, minUnit, secUnit, container);

        // 3,725,000 ms is 1 h 2 min 5 s, so under a day the fields show hours, minutes and
        // seconds: "01 02 05".
        timer.onTick(3_725_000L);
        assertEquals("01 02 05", first.getText() + " " + second.getText() + " " + third.getText());
        assertEquals(activity.getString(R.string.wine_page_offer_expiry_time_unit_hour), unit.getText().toString());
        assertEquals(activity.getString(R.string.wine_page_offer_expiry_time_unit_sec), secUnit.getText().toString());

        // 93,784,000 ms is 1 day (86,400,000) plus 7,384,000, which is 2 h and 184,000 ms, or 3
        // min 4 s. From one day up the fields show days, hours and minutes: "01 02 03". The last
        // unit then reads minutes.
        timer.onTick(93_784_000L);
        assertEquals("01 02 03", first.getText() + " " + second.getText() + " " + third.getText());
        assertEquals(activity.getString(R.string.wine_page_offer_expiry_time_unit_day), unit.getText().toString());
        assertEquals(activity.getString(R.string.wine_page_offer_expiry_time_unit_min), secUnit.getText().toString());

        // When the countdown finishes, the offer container is hidden.
        timer.onFinish();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void drinkingWindowClickShowsTheDialogWithTheYears() {
        LogAdapter log = new LogAdapter(new AdapterHost(), activity);
        View row = new View(activity);
        // The years 2024 and 2030 are expected to reach the dialog as its start_year and end_year
        // arguments.
        row.setOnClickListener(new DrinkingWindowClickListener(log, 2024, 2030));

        row.performClick();
        // Idling the main looper commits the dialog's fragment transaction, so it can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DrinkingWindowDialogFragment");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(2024, dialog.requireArguments().getInt("start_year"));
        assertEquals(2030, dialog.requireArguments().getInt("end_year"));
    }

    @Test
    public void scanPlaceRowOpensThePlacePickerForTheUserVintage() {
        DatabaseHelper.init(activity.getApplication());
        DatabaseHelper.clearAll();
        Place place = new Place();
        place.setName("Corner shop");
        // The place is stored before the user vintage that refers to it.
        DatabaseHelper.getPlaceDao().insert(place);
        UserVintage userVintage = new UserVintage();
        userVintage.setPlace(place);
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        LogAdapter log = new LogAdapter(new AdapterHost(), activity);
        View row = new View(activity);
        row.setOnClickListener(new ScannedAtClickListener(log, userVintage, 0));

        row.performClick();

        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        // The place picker is started for a result with request code 2012, keyed by the user
        // vintage's local id.
        assertEquals(2012, started.requestCode);
        assertEquals(ScannedAtActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(userVintage.getLocal_id().longValue(), started.intent.getLongExtra("LOCAL_USER_VINTAGE_ID", -1L));
        ScannedAtActivity scannedAt = Robolectric.buildActivity(ScannedAtActivity.class, started.intent).setup().get();
        // The picker's first content child is a list whose items are the names of the stored
        // places.
        android.widget.ListView places = (android.widget.ListView)
                ((android.view.ViewGroup) scannedAt.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Corner shop", places.getAdapter().getItem(0));
    }

    @Test
    public void cellarRowsOpenTheCellarAndTheNoteDialogThatSavesTheNote() {
        DatabaseHelper.init(activity.getApplication());
        DatabaseHelper.clearAll();
        Vintage vintage = new Vintage();
        // Vintage 77 and its name are stored, so the cellar screen can show that name.
        vintage.setId(77L);
        vintage.setName("Riesling 2019");
        DatabaseHelper.getVintageDao().insert(vintage);
        UserVintage userVintage = new UserVintage();
        userVintage.setVintage_id(77L);
        userVintage.personal_note = "Buy again";
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        LogAdapter log = new LogAdapter(new AdapterHost(), activity);

        View cellarRow = new View(activity);
        // Index 0 opens the cellar for a result with request code 6000; index 1, further down,
        // opens the note dialog.
        cellarRow.setOnClickListener(new VintageCellarClickListener(log, userVintage, 0));
        cellarRow.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6000, started.requestCode);
        MyCellarActivity cellar = Robolectric.buildActivity(MyCellarActivity.class, started.intent).setup().get();
        assertEquals("Riesling 2019", cellar.nameView.getText().toString());

        View noteRow = new View(activity);
        noteRow.setOnClickListener(new VintageCellarClickListener(log, userVintage, 1));
        noteRow.performClick();
        // Idling commits the dialog, so it can be found by its tag with the saved note already
        // filled in.
        shadowOf(Looper.getMainLooper()).idle();
        AddEditPersonalNoteDialogFragment dialog = (AddEditPersonalNoteDialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
        assertEquals("Buy again", dialog.noteInput.getText().toString());
        dialog.noteInput.setText("Buy a case");
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the session drops the DAO's cached entities, so the load below reads the saved
        // note from the database rather than from the same object in memory.
        DatabaseHelper.getDaoSession().clear();
        assertEquals("Buy a case", DatabaseHelper.getUserVintageDao().load(userVintage.getLocal_id()).getPersonal_note());
    }

    @Test
    public void noWineryCardHidesItsAddButton() {
        AdapterHost host = new AdapterHost();
        // A country or state card with no winery hides its add button.
        host.addSection(new CountryOrStateAdapter(host));
        RecyclerView.ViewHolder holder = bind(host, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.no_winery_add).getVisibility());
    }

    /** A wine page as the app's vintage screens extend it. */
    public static class VintagePage extends com.soltator.activities.BaseVintageActivity {
    }

    @Test
    public void glassBreakingSoundStartsWhenTheAnimationEnds() {
        // Reports every data source as 100 ms long with no prepare delay, so a player that the
        // listener creates can be prepared and started under Robolectric.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
        org.robolectric.shadows.ShadowMediaPlayer[] created = new org.robolectric.shadows.ShadowMediaPlayer[1];
        // A one-element array holds the shadow of the created player, because the lambda cannot
        // assign to a local variable.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
        VintagePage vintagePage = Robolectric.buildActivity(VintagePage.class).create().get();
        new app.callbacks4.GlassBreakingAnimationListener(vintagePage)
                .onAnimationEnd(new android.view.animation.AlphaAnimation(0f, 1f));
        // If no player was created, created[0] is still null and this line throws.
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, created[0].getState());
    }

    @Test
    public void sponsorshipCardShowsTheExtractAndReadMoreShowsTheContent() {
        DatabaseHelper.init(activity.getApplication());
        DatabaseHelper.clearAll();
        com.soltator.databasemanager.vivinomodels.Winery winery = new com.soltator.databasemanager.vivinomodels.Winery();
        winery.setName("Hillside Estate");
        DatabaseHelper.getDaoSession().getWineryDao().insert(winery);
        com.soltator.restmanager.jsonModels.WinerySponsorshipBackend sponsorship =
                new com.soltator.restmanager.jsonModels.WinerySponsorshipBackend();
        sponsorship.extract = "Family run since 1901.";
        sponsorship.content = "Family run since 1901. Four generations have farmed the south slope.";
        AdapterHost host = new AdapterHost();
        SponsorshipBinder card = new SponsorshipBinder(host, activity);
        host.addSection(card);

        // Before the winery and the sponsorship are set, the card binds an empty extract.
        SponsorshipBinder.SponsorshipHolder empty = (SponsorshipBinder.SponsorshipHolder) bind(host, 0);
        assertEquals("", empty.extract.getText().toString());

        // The fields are set first and then the card is rebound, so that the new holder shows the
        // extract.
        card.winery = winery;
        card.sponsorship = sponsorship;
        SponsorshipBinder.SponsorshipHolder holder = (SponsorshipBinder.SponsorshipHolder) bind(host, 0);
        assertEquals("Family run since 1901.", holder.extract.getText().toString());
        // Clicking the card swaps the short extract for the full content.
        holder.itemView.performClick();
        assertEquals(sponsorship.content, holder.extract.getText().toString());
    }

    @Test
    public void drinkingWindowRowWithoutAWindowAsksForOneAndOpensTheDialogAtThisYear() {
        AdapterHost host = new AdapterHost();
        // With no window set, the row's text asks the user to add one.
        DrinkingWindowSection section = new DrinkingWindowSection(host, activity, null, null);
        host.addSection(section);
        DrinkingWindowSection.DrinkingWindowHolder holder = (DrinkingWindowSection.DrinkingWindowHolder) bind(host, 0);
        assertEquals(activity.getString(R.string.add_drinking_window), holder.windowText.getText().toString());

        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is expected to default to this year through the next one, read from the clock
        // when the test runs.
        int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DrinkingWindowDialogFragment");
        assertEquals(thisYear, dialog.requireArguments().getInt("start_year"));
        assertEquals(thisYear + 1, dialog.requireArguments().getInt("end_year"));
    }
}
