package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.vivinomodels.VintageTopListRanking;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * One ranked vintage of a top list as the backend sends it; stored as the list's ranking.
 */
public class TopListItem extends VintageTopListRanking {
    public VintageBackend vintage;

    public VintageBackend getVintage() {
        return vintage;
    }
}
