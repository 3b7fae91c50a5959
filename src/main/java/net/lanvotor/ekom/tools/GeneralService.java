package net.lanvotor.ekom.tools;

public class GeneralService {
}
