package com.soltator.jsonModels;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation survey: the answers its scale offers.
 */
public class NetPromoterScore {
    public List<String> answers = new ArrayList<>();
}
