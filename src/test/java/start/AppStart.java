package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import api.CountryCodeHelper;
import app.auth.LoginHelper;
import com.soltator.CoreApplication;
import app.di.DependencyInjectionExtensionsKt;
import go.LoginSessionProvider;
import com.soltator.restmanager.vivinomodels.UserBackend;
import stubs.server.StubServer;

/**
 * The README's start command, not a test of its own: runs the app under Robolectric as Android
 * would (the manifest's Application, then its launcher activity, then wherever the app goes),
 * with the stand-in server started first. A person's input comes one command a line from the
 * file named by {@code -Dinput=FILE}, or separated by ';' in {@code -Dsteps="..."}:
 * {@code tap TEXT} (or {@code tap @id/NAME}), {@code type TEXT} (into the focused or first text
 * field), {@code scroll} (or {@code scroll @id/NAME}), {@code back}, {@code wait}, {@code photo FILE} (an image for the camera that
 * {@code -DscanMode=SINGLE} opens). After the start and after each command it prints the visible
 * texts of the screen and saves it as target/screens/NN-Activity.png. With {@code -DsignedIn=true}
 * a new user is signed up and in on the stand-in server first; {@code -Dtweaks="KEY=VALUE&..."}
 * stores remote settings as tweak overrides first (OverrideTweaksActivity's link); {@code -Dlink=URL}
 * starts from a web link tapped outside the app, in place of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = MainThreadFilter.class)   // results on the main thread, as on a device
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The seeded user with a review, followed by the signed-in user. */
    private static Long seededFriend;
    private int shot;
    private EditText tapped;   // the field a tap last touched: "type" goes there even where focus can't move

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.shared();
        if (System.getProperty("steps") != null || System.getProperty("input") != null) {
            seed(server);   // a person's run; the suite's other tests keep an empty server
        }
        startProviders();
        com.soltator.workers.WorkerTestSupport.online();   // the device is on a network, as work waiting for one needs
        File[] earlier = new File("target/screens").listFiles();
        for (File old : earlier == null ? new File[0] : earlier) {
            old.delete();   // screens from an earlier run
        }
        if (Boolean.getBoolean("signedIn")) {
            signIn();
        }
        if (Boolean.getBoolean("signedOut")) {   // then signed out, as the settings' Sign out does, and the app started anew
            Robolectric.buildActivity(com.soltator.settings.LogoutActivity.class,
                    new Intent().putExtra("EXTRA_INITIATE_SIGN_OUT_FLOW", true)).create();
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // its sign-in prompt, closed with the app
        }
        if (System.getProperty("tweaks") != null) {   // remote settings, set as the tweak screen's link sets them
            Robolectric.buildActivity(com.soltator.activities.OverrideTweaksActivity.class, new Intent()
                    .setData(android.net.Uri.parse("app://tweaks?" + System.getProperty("tweaks")))).create();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        if (System.getProperty("link") != null) {   // a web link tapped outside the app: the activity the manifest gives it opens
            launch = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(System.getProperty("link"))).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            if (handler == null) {
                throw new IllegalStateException("The manifest gives no activity the link " + launch.getData());
            }
            launch.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        }
        if (System.getProperty("scanMode") != null) {
            launch.putExtra("scan_mode", System.getProperty("scanMode"));   // opens the label camera
        }
        open(launch);
        show("start");
        for (String step : steps()) {
            step = step.trim();
            if (!step.isEmpty()) {
                perform(step);
                show(step);
            }
        }
    }

    /**
     * A small catalogue for a person's run: three wines (one vintage each), one merchant's
     * checkout price, a description and a market price for the first, a lower one for the Rioja (of the same style: the
     * Cabernet's page offers it as a cheaper wine), one US wine club with a 6-bottle option, and
     * another user (of the device's country) with reviews of the Chardonnay (a wine of the device's country) and the Rioja and the Cabernet on his wishlist, whom a signed-in user follows.
     */
    private static void seed(StubServer server) throws IOException {
        long napa = server.addRegion("Napa Valley");
        long cabernetWine = server.addWine("Hillside Cabernet", "Oak Creek Winery", napa, "us", 1);
        server.setWineDescription(cabernetWine, "Blackcurrant and cedar from the hillside vineyards above the creek, aged in oak.");
        long cabernet = server.addVintage(cabernetWine, "2019");
        long chardonnay = server.addVintage(server.addWine("Coastal Chardonnay", "Oak Creek Winery", napa, CountryCodeHelper.getCountryCode(), 2), "2021");
        long rioja = server.addVintage(server.addWine("Rioja Reserva", "Bodega Alta", server.addRegion("Rioja"), "es", 1), "2016");
        server.addCheckoutPrice(cabernet, 7L, 3, 1L, "29.00", "USD");
        server.addMerchantOffer(7L, cabernet);   // the merchant's wines (Merchants list)
        server.setMarketPrice(cabernet, "29.00", "USD", "vc");
        server.setMarketPrice(rioja, "24.00", "USD", "vc");
        server.addWineClub("us", "USD", 15, "0", new int[] {6}, new String[] {"120"});
        Map<String, Object> friend = new HashMap<>();
        friend.put("email", "alex" + System.nanoTime() + "@example.org");
        friend.put("password", "secret123");
        friend.put("first_name", "Alex");
        friend.put("last_name", "Rivera");
        friend.put("image", "/9j/4AAQSkZJRgABAQ==");   // a profile picture, as the app sends one (JPEG in Base64)
        friend.put("address", java.util.Collections.singletonMap("country", CountryCodeHelper.getCountryCode()));
        seededFriend = (long) CountryCodeHelper.getRestInterface().createUnregisteredUser(friend).execute().body().getId();
        server.addReview(seededFriend, chardonnay, 4.0f, "Crisp pear");   // the device's country's top list
        server.addReview(seededFriend, rioja, 4.5f, "Silky, ripe cherry");
        server.setWishlisted(server.addUserVintage(seededFriend, cabernet), true);   // Alex's wishlist: the Cabernet
        server.addContent("reds-for-the-winter", "Reds for the winter", "editorial", "us", true,   // an article, for -Dlink
                "# Warm reds for cold nights\n\nWhen the days get short, a fuller red keeps the table warm: look for ripe fruit and soft tannins.\n\n"
                + "Serve them a little below room temperature, and open the bottle an hour before dinner.");
        if (System.getProperty("labelPhoto") != null) {   // the Cabernet's label, for the camera to match
            server.addLabelPhoto(cabernet, Files.readAllBytes(new File(System.getProperty("labelPhoto")).toPath()));
        }
    }

    /**
     * Signs a new user up and in on the stand-in server before the start, as a returning user
     * would be ({@code -DsignedIn=true}).
     */
    private void signIn() throws IOException {
        String email = System.getProperty("email", "start" + System.nanoTime() + "@example.org");   // -Demail: one to sign in with again
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        // The country goes in the address, as the sign-up form sends it (the device's country).
        fields.put("address", java.util.Collections.singletonMap("country", CountryCodeHelper.getCountryCode()));
        UserBackend user = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        LoginHelper.loginSync(email, "secret123", false, DependencyInjectionExtensionsKt.entryPoint(
                RuntimeEnvironment.getApplication(), LoginSessionProvider.class).getLoginSession());
        if (user == null || CoreApplication.getUserId() != user.getId()) {
            throw new IllegalStateException("The stand-in server did not sign the user in");
        }
        CountryCodeHelper.saveUserCountry(user);   // the country a returning user's sign-in kept (WelcomebackActivity.onLoginSuccess)
        // A shop of the user's, which the rating note's place row offers (no screen here adds one).
        CountryCodeHelper.getRestInterface().addPlace(user.getId(), com.soltator.requestbodies.AddPlaceBody.newLocation(
                null, null, null, "12 Vine St", CountryCodeHelper.getCountryCode(), null, "Corner Wine Shop")).execute();
        if (seededFriend != null) {
            StubServer.shared().follow(user.getId(), seededFriend);
        }
        System.out.println("(signed in as " + email + ", user " + user.getId() + ")");
    }

    /** Starts the manifest's content providers (Picasso's among them), as Android does for the app's process. */
    @SuppressWarnings("unchecked")
    private void startProviders() throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ProviderInfo[] providers = packages.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    private List<String> steps() throws IOException {
        String file = System.getProperty("input");
        if (file != null && !file.isEmpty()) {
            return Files.readAllLines(new File(file).toPath());
        }
        return Arrays.asList(System.getProperty("steps", "").split(";"));
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!screens.isEmpty()) {
            screens.peek().pause();   // the screen underneath pauses, as on a device; it resumes when this one closes
        }
        screens.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity current() {
        return screens.peek().get();
    }

    private void perform(String step) {
        String verb = step.split(" ", 2)[0];
        String argument = step.contains(" ") ? step.substring(step.indexOf(' ') + 1) : "";
        switch (verb) {
            case "tap":
                unclickable = null;
                android.widget.PopupWindow popup = shadowOf(current().getApplication()).getLatestPopupWindow();
                View target = popup != null && popup.isShowing() ? find(popup.getContentView(), argument) : null;   // a menu popped up over the screen first
                target = target != null ? target : unclickable;   // a menu item that is no clickable view itself: the row that holds it
                if (popup != null && popup.isShowing() && target == null) {
                    popup.dismiss();   // a touch outside a menu closes it and reaches nothing under it
                    System.out.println("  (menu closed)");
                    break;
                }
                target = target != null || unclickable != null ? target : find(root(), argument);
                target = target != null ? target : unclickable;   // a label a person could tap, none being a button
                if (target == null) {
                    System.out.println("  (nothing to tap: " + argument + ")");
                } else {
                    current().onUserInteraction();   // as a finger's touch on the screen tells the activity
                    EditText field = target instanceof EditText ? (EditText) target : firstField(target);
                    if (field != null) {
                        field.requestFocus();   // as a touch does, so that "type" reaches it
                        tapped = field;
                        target = target.hasOnClickListeners() ? target : field;   // a field's frame: the field
                    }
                    if (target.getParent() instanceof android.widget.AdapterView && !target.isClickable()) {
                        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                        int position = list.getPositionForView(target);   // a row of a list (a dialog's choices)
                        list.performItemClick(target, position, list.getItemIdAtPosition(position));
                    } else {
                        target.performClick();
                    }
                }
                break;
            case "type":
            case "enter":   // the keyboard's action key (Done) in that field
                EditText field = tapped != null && tapped.isShown() ? tapped
                        : current().getCurrentFocus() instanceof EditText
                        ? (EditText) current().getCurrentFocus() : firstField(root());
                if (field != null && verb.equals("enter")) {
                    field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                } else if (field != null) {
                    field.requestFocus();   // the field typed into has the focus, as a keyboard's has
                    field.setText("");
                    field.append(argument);   // the cursor ends after the text, as typing leaves it
                }
                break;
            case "back":
                Dialog open = ShadowDialog.getLatestDialog();
                if (open != null && open.isShowing()) {
                    open.onBackPressed();   // a dialog over the screen takes the back press first
                } else {
                    current().onBackPressed();   // as the back key: the screen's own handling, then its dispatcher's
                }
                break;
            case "photo":   // an image file for the open camera, through its backdoor
                Robolectric.buildActivity(com.soltator.activities.CameraBackdoorActivity.class,
                        new Intent().setData(android.net.Uri.fromFile(new File(argument)))).create();
                break;
            case "slide":   // drags a slider (a SeekBar) to a value of its scale, as a finger does
                View bar = find(root(), argument.split(" ")[0]);
                if (bar instanceof android.widget.SeekBar) {
                    android.widget.SeekBar slider = (android.widget.SeekBar) bar;
                    int inside = slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight();
                    float x = slider.getPaddingLeft() + inside * Float.parseFloat(argument.split(" ")[1]) / slider.getMax();
                    long now = android.os.SystemClock.uptimeMillis();
                    for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
                        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, slider.getHeight() / 2f, 0));
                    }
                } else {
                    System.out.println("  (no slider: " + argument + ")");
                }
                break;
            case "scroll":   // drags a list or page (@id/NAME, else the first that can scroll) up by N dp (down for a negative N; half its height without N), as a finger does, and lets go still
                String[] scrollArgs = argument.isEmpty() ? new String[0] : argument.split(" ");
                View list = scrollArgs.length == 0 || !scrollArgs[0].startsWith("@") ? scrollable(root()) : find(root(), scrollArgs[0]);
                if (list != null) {
                    String amount = scrollArgs.length == 0 ? "@" : scrollArgs[scrollArgs.length - 1];
                    float distance = amount.startsWith("@") ? list.getHeight() / 2f : Float.parseFloat(amount) * list.getResources().getDisplayMetrics().density;
                    int[] at = new int[2];
                    list.getLocationInWindow(at);
                    float x = list.getWidth() / 2f;
                    float y = at[1] + list.getHeight() * 0.75f;   // where the finger is in the window; the view may move under it
                    long start = android.os.SystemClock.uptimeMillis();
                    for (int i = 0; i <= 12; i++) {   // down, moves, then held still and lifted: no fling
                        int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 12 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                        list.getLocationInWindow(at);
                        list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + (i > 10 ? 300 : 10 * i), action, x, y - distance * Math.min(i, 10) / 10 - at[1], 0));
                    }
                } else {
                    System.out.println("  (nothing to scroll: " + argument + ")");
                }
                break;
            case "wait":
                break;
            default:
                System.out.println("  (unknown command: " + step + ")");
        }
    }

    /**
     * Lets the main looper (its clock moving, so that delayed posts run as on a device) and
     * background work settle, then follows the app to its next screen.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        Intent next = shadowOf(current()).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            Activity from = current();
            open(next);
            ShadowLooper.idleMainLooper();
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current()).getNextStartedActivity();
            }
        }
        if (next != null) {   // an app outside this one (a browser's page): not run here, named
            System.out.println("  (opens outside: " + next.getAction() + " " + next.getDataString() + ")");
        }
        for (java.util.Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (screen != screens.peek() && screen.get().isFinishing()) {
                it.remove();   // finished under the screen it opened (the splash): back does not reach it
                screen.stop().destroy();   // paused when that screen opened
            }
        }
        boolean handedBack = false;
        while (screens.size() > 1 && current().isFinishing()) {
            ActivityController<? extends Activity> done = screens.pop();
            done.pause().stop().destroy();
            try {   // a screen started for a result hands it back to the one under it, as Android does
                shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                handedBack = true;
            } catch (RuntimeException notStartedForResult) {
            }
            screens.peek().resume();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // it lays out and draws again (its list rebound on resume) before a finger can reach it, as on a device
        }
        if (handedBack && shadowOf(current()).peekNextStartedActivity() != null) {
            settle();   // the result opened another screen
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    private void show(String step) throws Exception {
        settle();
        View root = root();
        System.out.println("== " + step + " -> " + current().getClass().getName());
        if (current().isFinishing()) {   // the last screen closed: on a device, the app is left
            System.out.println("  (closed)");
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        android.widget.PopupWindow popup = shadowOf(current().getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {   // a menu popped up over the screen
            List<String> items = new ArrayList<>();
            collectTexts(popup.getContentView(), items);
            System.out.println("  (menu: " + String.join(", ", items) + ")");
        }
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {   // a toast shown since the last step
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("  (toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", shot++, current().getClass().getSimpleName()));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  [" + png.getPath() + "]");
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(view instanceof EditText ? "[" + text + "]" : text.toString());
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                texts.add("[" + ((EditText) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Toasts shown up to the last step. */
    private int toasts;

    /** The first view find met that says the text but takes no tap itself, nor a parent of it. */
    private View unclickable;

    private View find(View view, String what) {
        if (!view.isShown()) {
            return null;
        }
        if (what.startsWith("@id/")) {
            int id = view.getResources().getIdentifier(what.substring(4), "id", view.getContext().getPackageName());
            return id == 0 ? null : view.getRootView().findViewById(id);
        }
        if (view instanceof TextView && what.contentEquals(((TextView) view).getText())
                || what.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof EditText && what.equals("[" + ((EditText) view).getHint() + "]")) {   // a field as shown
            View found = clickable(view);
            if (found.isClickable() || view instanceof EditText) {
                return found;
            }
            unclickable = unclickable != null ? unclickable : found;   // a title saying what a button says: the button first
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself, or the nearest clickable parent of a label (up to a list's row). */
    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v != null && (v.isClickable() || v.getParent() instanceof android.widget.AdapterView) ? v : view;   // a list's row
    }

    /** The first shown view that can scroll down (its content goes on below). */
    private static View scrollable(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText firstField(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstField(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
