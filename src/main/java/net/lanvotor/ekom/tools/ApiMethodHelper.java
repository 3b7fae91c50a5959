package net.lanvotor.ekom.tools;

public class ApiMethodHelper {

    public static void getOpportunityList() {
    }
}
