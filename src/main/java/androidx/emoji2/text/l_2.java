package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Emoji font loading from a downloadable-font provider.
 */
public final class l_2 {

    private l_2() {
    }

    /** Loads the emoji font of one font request and hands the result to its callback. */
    public static final class b_2 {
        public final Context a;
        public final FontRequest request;
        public final FontRequestEmojiCompatConfig.FontProviderHelper c;
        public final Object d = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback h;

        public b_2(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper helper) {
            this.a = context.getApplicationContext();
            this.request = request;
            this.c = helper;
        }

        /** Asks the provider for the request's font; fails unless it answers with one font. */
        public FontsContractCompat.FontInfo d() {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = c.fetchFonts(a, request);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("provider not found", e);
            }
            if (result.getStatusCode() != 0) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** Drops the callback once the load has ended. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
