package com.soltator.requestbodies;

/**
 * The body of a request that removes the user's background image.
 */
public class DeleteUserBackgroundBody {
}
