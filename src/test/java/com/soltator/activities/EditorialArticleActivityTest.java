/*
 * Tests that opening an editorial article by its link path shows the article StubServer holds for
 * that path's slug and country, or fails and closes when the country differs. Each test first adds
 * content with a fresh slug to the shared StubServer. It then opens the screen through open, which
 * pumps the main looper until the view model settles. The web-link test goes one step further
 * back: it resolves an https ACTION_VIEW intent to DeepLinkActivity. It then follows the intent
 * that screen starts into the article screen.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.DeepLinkActivity;
import app.state.LoadState;

import com.soltator.viewModels.EditorialArticleViewModel;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * An editorial article opened by its link path: the country, language and slug the path gives
 * pick the stand-in server's article; its web link reaches it through the deep link screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorialArticleActivityTest {

    /**
     * Starts the article screen with the path in the "arg_uri_path" extra and waits for its load
     * to end either way. It returns once activity.article is set or the view model's status is
     * FAILED. If neither happens in time, it returns anyway and leaves the outcome to the caller's
     * assertions.
     */
    private static EditorialArticleActivity open(String path) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorialArticleActivity.class).putExtra("arg_uri_path", path);
        EditorialArticleActivity activity = Robolectric.buildActivity(EditorialArticleActivity.class, intent).setup().get();
        EditorialArticleViewModel viewModel = new ViewModelProvider(activity).get(EditorialArticleViewModel.class);
        // At most 250 rounds of a 20 ms sleep, so about 5 seconds. The answer comes on another
        // thread, so each round also idles the main looper to run what that answer posts back.
        for (int i = 0; i < 250 && (activity.article == null && viewModel.status.getValue() != LoadState.FAILED); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void anArticleLinkShowsTheArticleOfItsCountry() throws Exception {
        // An 8-character UUID prefix gives each test a slug the shared server has not seen, so an
        // article from another test cannot match this path.
        String slug = "reds-" + UUID.randomUUID().toString().substring(0, 8);
        long id = StubServer.shared().addContent(slug, "Reds for the winter", "editorial", "us", true, null);

        EditorialArticleActivity activity = open("/us-en/wine-news/articles/" + slug);

        // The shown article is the one addContent returned; the cast unboxes cmsContentId so it
        // compares with the long id.
        assertEquals(id, (long) activity.article.cmsContentId);
        assertEquals("Reds for the winter", activity.getTitle().toString());
    }

    @Test
    public void anArticlesMarkdownTextShowsInItsList() throws Exception {
        String slug = "ports-" + UUID.randomUUID().toString().substring(0, 8);
        StubServer.shared().addContent(slug, "Ports", "editorial", "us", true, "# Ports\n\nSweet and *strong*.");

        EditorialArticleActivity activity = open("/us-en/wine-news/articles/" + slug);
        // One more idle lets the list bind the loaded text before its rows are read.
        ShadowLooper.idleMainLooper();

        // The list is taken as the first child of the content frame.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The markdown is rendered rather than shown raw: "# " and the asterisks are gone and the
        // paragraph break stays, so the list has one row holding all of it.
        assertEquals("Ports\n\nSweet and strong.", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void anArticlesWebLinkOpensTheArticleThroughTheDeepLinkScreen() throws Exception {
        String slug = "roses-" + UUID.randomUUID().toString().substring(0, 8);
        StubServer.shared().addContent(slug, "Roses", "editorial", "us", true, null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.wineshop.example/us-en/wine-news/articles/" + slug))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The package manager must route the browsable https link to DeepLinkActivity, not
        // straight to the article screen.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkActivity.class.getName(), handler.activityInfo.name);

        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();

        // DeepLinkActivity starts the article screen and finishes itself. The path it passes in
        // "arg_uri_path" is then opened like any other, to prove it loads the same article.
        Intent opened = shadowOf(deepLink).getNextStartedActivity();
        assertEquals(EditorialArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(deepLink.isFinishing());
        assertEquals("Roses", open(opened.getStringExtra("arg_uri_path")).getTitle().toString());
    }

    @Test
    public void anArticleOfAnotherCountryIsNotShown() throws Exception {
        String slug = "whites-" + UUID.randomUUID().toString().substring(0, 8);
        // The article is added under "fr" while the path asks for "us-en". So the lookup below
        // must fail, leave article null and finish the screen.
        StubServer.shared().addContent(slug, "Whites", "editorial", "fr", true, null);

        EditorialArticleActivity activity = open("/us-en/wine-news/articles/" + slug);

        assertNull(activity.article);
        assertTrue(activity.isFinishing());
        assertEquals(LoadState.FAILED, new ViewModelProvider(activity).get(EditorialArticleViewModel.class).status.getValue());
    }
}
