package com.soltator.models;

import com.soltator.databasemanager.othermodels.Image;

/**
 * A message a takeover shows, as the backend sends it: title, text, the image on top, the action
 * button's label, and the answer it follows when it answers a survey.
 */
public class TakeoverMessage {
    public String title_message;
    public String message;
    public Image top_image_url;
    public String action_button;
    public String answer_given;
}
