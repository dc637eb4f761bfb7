/*
 * Holds two result lists of child matches, kept apart as exact and fuzzy lookups. The getters swap
 * a null list for a new empty one, so callers can iterate without null checks, but items added to
 * that empty list are not kept.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;

public class ExistChildrenData implements Serializable {
    ArrayList<ExistsChildInfo> PreciseChildren = new ArrayList<>();//精确查找的
    ArrayList<ExistsChildInfo> FuzzyChildren = new ArrayList<>();//模糊查找的

    public ArrayList<ExistsChildInfo> getFuzzyChildren() {
        if (FuzzyChildren == null) {
            return new ArrayList<>();
        }
        return  FuzzyChildren;
    }

    public ArrayList<ExistsChildInfo> getPreciseChildren() {
        if (PreciseChildren == null) {
            return new ArrayList<>();
        }
        return PreciseChildren;
    }
}
