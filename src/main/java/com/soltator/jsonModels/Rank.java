package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;

/**
 * One user's place in a ranking.
 */
public class Rank {
    public UserBackend user;
}
