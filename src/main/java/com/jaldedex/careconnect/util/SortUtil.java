/*
 * Builds alphabet index lists and a sorted child list. Each getXxxFirstCharactor method takes the
 * first character of every item's name, uppercases it, keeps one copy of each letter and sorts the
 * result. This gives the letter headings for a list of children, sites, agencies or classrooms,
 * while sortChildren orders the children themselves.
 */
package com.jaldedex.careconnect.util;

import com.jaldedex.careconnect.model.ccm.Children;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.subsidy.Agency;
import com.jaldedex.careconnect.newModel.user.Classroom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtil {
    public static List<String> getChildrensFirstCharactor(List<Children> list){
        List<String> firstCharactor = new ArrayList<>();
        for (Children item:list) {
            // Each name must be non-null and at least one character long, or substring(0, 1)
            // throws. Lowercasing then uppercasing folds case, so names starting with a and A
            // share one entry.
            String showC = item.getChildname().substring(0, 1).toLowerCase();
            // Duplicates are skipped with contains, a linear scan per item. Example: bob, Anna,
            // ben give B then A, which sorts to A, B.
            if(!firstCharactor.contains(showC.toUpperCase())){
                firstCharactor.add(showC.toUpperCase());
            }
        }
        // Plain String order compares character codes, so digits and symbols sort before letters.
        Collections.sort(firstCharactor, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        return firstCharactor;
    }

    public static List<String> getSiteFirstCharactor(List<SiteAndClassroom> list){
        List<String> firstCharactor = new ArrayList<>();
        for (SiteAndClassroom item:list) {
            // Same steps as for children, applied to the site name.
            String showC = item.getName().substring(0, 1).toLowerCase();
            if(!firstCharactor.contains(showC.toUpperCase())){
                firstCharactor.add(showC.toUpperCase());
            }
        }
        Collections.sort(firstCharactor, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        return firstCharactor;
    }


    public static List<String> getAgencyFirstCharactor(List<Agency> list){
        List<String> firstCharactor = new ArrayList<>();
        for (Agency item:list) {
            // Same steps, applied to the agency name.
            String showC = item.getAgencyName().substring(0, 1).toLowerCase();
            if(!firstCharactor.contains(showC.toUpperCase())){
                firstCharactor.add(showC.toUpperCase());
            }
        }
        Collections.sort(firstCharactor, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        return firstCharactor;
    }


    public static List<String> getClassFirstCharactor(List<Classroom> list){
        List<String> firstCharactor = new ArrayList<>();
        for (Classroom item:list) {
            // Same steps, applied to the classroom name.
            String showC = item.getName().substring(0, 1).toLowerCase();
            if(!firstCharactor.contains(showC.toUpperCase())){
                firstCharactor.add(showC.toUpperCase());
            }
        }
        Collections.sort(firstCharactor, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        return firstCharactor;
    }

    /**
     * Sorts the given list in place, ignoring case, and returns that same list. A child whose name
     * is null or empty sorts before every named child and compares equal to other such children.
     */
    public static List<Children> sortChildren(List<Children> list){
        Collections.sort(list, new Comparator<Children>() {
            @Override
            public int compare(Children o1, Children o2) {
                // When both names are present they are compared lowercased, so Amy and ben give
                // amy before ben.
                if(o1.getChildname() != null && !o1.getChildname().equals("") && o2.getChildname() != null && !o2.getChildname().equals("")) {
                    return o1.getChildname().toLowerCase().compareTo(o2.getChildname().toLowerCase());
                }else{
                    int named1 = (o1.getChildname() != null && !o1.getChildname().equals("")) ? 1 : 0;
                    int named2 = (o2.getChildname() != null && !o2.getChildname().equals("")) ? 1 : 0;
                    // Example: o1 unnamed and o2 named gives 0 - 1 = -1, so o1 goes first; two
                    // unnamed children give 0.
                    return named1 - named2;
                }
            }
        });
        return list;
    }
}
