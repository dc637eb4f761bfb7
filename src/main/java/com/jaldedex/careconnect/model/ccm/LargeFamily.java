/*
 * Groups a family's lists with nested record types whose fields are all package-private and have
 * no accessors, so only code in this package can read or fill them.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;
import java.util.List;

public class LargeFamily implements Serializable {
    List<Children> contactList;
    List<FamilyChildren> childrenList;

    /**
     * The nested classes are inner, not static, so creating one needs an enclosing instance, as in
     * largeFamily.new FamilyContact().
     */
    public class FamilyContact implements Serializable {
        String FirstName;
        String MiddleName;
        String LastName;
        String Relation;
        String Tags;
        String Notes;
        String Parent;
    }

    public class FamilyChildren implements Serializable {
        String FirstName;
        String MiddleName;
        String LastName;
        String Gender;
        String EnrollDate;
        String DOB;
        String Tags;
        String Grade;
        String Notes;
        String EndDate;

        List<Schedule> scheduleList;

        public class ChildrenSchedule implements Serializable {
            String Site;
            String Classroom;
            String Program;
            String CareType;
            String CareStartOn;
            String CareEndOn;
            String CareCalendar;
            String SchoolCalendar;
        }
    }
}
