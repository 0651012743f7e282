/*
 * Checks how ProfileViewModel picks whose profile it is for: arg_user_id from the saved state when
 * it is a nonzero id, otherwise the current user id, which is set to 42 in the preferences before
 * each test.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.SavedStateHandle;

import com.soltator.CoreApplication;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whose profile the profile state is for: the given user, or the current user for none or 0.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewModelTest {

    @Before
    public void setUp() {
        // 42 is the current user id that the fallback cases expect.
        CoreApplication.getInstance().getPreferences().edit().putLong("user_id", 42L).apply();
    }

    private static ProfileViewModel forArgument(Long userId) {
        Map<String, Object> state = new HashMap<>();
        if (userId != null) {
            // Leaving the key out models a profile opened without an argument.
            state.put("arg_user_id", userId);
        }
        return new ProfileViewModel(new SavedStateHandle(state), api.CountryCodeHelper.getRestInterface(), CoreApplication.getInstance().getPreferences());
    }

    @Test
    public void anotherUsersIdIsKept() {
        assertEquals(Long.valueOf(7L), forArgument(7L).getUserId());
    }

    @Test
    public void noIdOrZeroMeansTheCurrentUser() {
        assertEquals(Long.valueOf(42L), forArgument(null).getUserId());
        assertEquals(Long.valueOf(42L), forArgument(0L).getUserId());
        // The no-argument constructor also falls back to the current user.
        assertEquals(Long.valueOf(42L), new ProfileViewModel().getUserId());
    }
}
