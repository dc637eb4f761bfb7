/*
 * Adds a birth date and allergy, diet-restriction and medication lists to the FamilyMemberBaseType
 * fields; the three lists start null, unlike DateOfBirth.
 */
package com.jaldedex.careconnect.newModel.student;

import java.util.ArrayList;

public class ChildReturnType extends FamilyMemberBaseType {
    String DateOfBirth = "";
    ArrayList<String> Allergy;
    ArrayList<String> DietRestriction;
    ArrayList<String> Medication;

    public String getDateOfBirth() {
        return DateOfBirth == null ? "" : DateOfBirth;
    }

    /**
     * While a list is null, a new empty list is returned and not stored, so adding to it is lost;
     * setters keep the caller's list by reference.
     */
    public ArrayList<String> getAllergy() {
        return Allergy == null ? new ArrayList<>() : Allergy;
    }

    public ArrayList<String> getDietRestriction() {
        return DietRestriction == null ? new ArrayList<>() : DietRestriction;
    }

    public ArrayList<String> getMedication() {
        return Medication == null ? new ArrayList<>() : Medication;
    }

    public void setAllergy(ArrayList<String> allergy) {
        Allergy = allergy;
    }

    public void setDietRestriction(ArrayList<String> dietRestriction) {
        DietRestriction = dietRestriction;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setMedication(ArrayList<String> medications) {
        Medication = medications;
    }
}
