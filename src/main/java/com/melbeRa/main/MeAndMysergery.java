package com.melbeRa.main;

/**
 * Personal and surgery information.
 */
public class MeAndMysergery extends SecondBase {
}
