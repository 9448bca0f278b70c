/*
 * Holds the display names Items gives its gadgets, written with & codes that Items passes through
 * Chat.color. The fields are public, static and not final, so a reassigned value shows only on
 * items built afterwards.
 */
package me.lantero.gadgets.utils;

public class Names {

    public static String explosiveBow = "&aExplosive Bow";
    public static String teleporterEnderPearl = "&aTeleportation Tool";
    public static String launchStick = "&aLaunch Stick";
    public static String tntExplosion = "&aTNT Fountain";
    public static String jetpack = "&aJetpack";
    public static String toggleFlightON = "&aToggle Jetpack [&2ON&a]";
    public static String toggleFlightOFF = "&aToggle Jetpack [&4OFF&a]";
    public static String throwableSword = "&aThrowable Sword";
    public static String grapplingHook = "&aGrappling Hook";
    public static String duplicator = "&aDuplicator";
}
